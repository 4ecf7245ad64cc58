/*
 * Singleton hub that reads the comma-separated R.string.sdk_all resource once in initApplication
 * and then passes every lifecycle call, touch event and activity result on to each SDK registered
 * there. Each pass looks the SDK object up again through getBaseSDK, which loads its class by
 * reflection. It uses the class's static getInstance() when there is one, and otherwise a new
 * no-argument instance. Login, logout, charge and advert requests go to one chosen SDK and run on
 * the UI thread of the current activity: the main one once it is set, otherwise the splash.
 * initApplication must run first, because until then SDK_ENUM_MAP is empty and every pass does
 * nothing.
 */
package com.obreno.wawagame.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.obreno.wawagame.SplashActivity;
import com.obreno.wawagame.config.AdvertConst.SdkTypeEnum;
import com.obreno.wawagame.config.AdvertConst.ShowAdResultEnum;
import com.obreno.wawagame.config.ChargeConst.ChargeResultEnum;
import com.obreno.wawagame.config.ChargeConst.ChargeTypeEnum;
import com.obreno.wawagame.config.LoginConst.LoginResultEnum;
import com.obreno.wawagame.config.LoginConst.LogoutResultEnum;
import com.obreno.wawagame.config.SDKConst.RequestCodeEnum;
import com.obreno.wawagame.config.SDKConst.SDKEnum;
import com.obreno.wawagame.data.BaseGameInfo;
import com.obreno.wawagame.sdk.data.AdvertRequest;
import com.obreno.wawagame.sdk.data.AdvertResponse;
import com.obreno.wawagame.sdk.data.ChargeRequest;
import com.obreno.wawagame.sdk.data.ChargeResponse;
import com.obreno.wawagame.sdk.data.ExitRequest;
import com.obreno.wawagame.sdk.data.ExitResponse;
import com.obreno.wawagame.sdk.data.LoginRequest;
import com.obreno.wawagame.sdk.data.LoginResponse;
import com.obreno.wawagame.sdk.data.LogoutRequest;
import com.obreno.wawagame.sdk.data.LogoutResponse;
import com.obreno.wawagame.sdk.service.AdvertSDK;
import com.obreno.wawagame.sdk.service.BaseSDK;
import com.obreno.wawagame.sdk.service.ChargeSDK;
import com.obreno.wawagame.sdk.service.LoginSDK;
import com.obreno.wawagame.sdk.service.SDKCallback;
import com.obreno.wawagame.sdk.wwsdk.R;
import com.obreno.wawagame.utils.GameDataManager;
import com.obreno.wawagame.utils.ImageUtils;
import com.obreno.wawagame.utils.LogWawa;
import com.obreno.wawagame.utils.PermissionManager;
import com.obreno.wawagame.utils.StorageUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that forwards lifecycle events and login, charge, advert and exit
 * requests to the SDKs listed in the R.string.sdk_all resource.
 */
public final class SDKWrapper {
	private static final String TAG = SDKWrapper.class.getSimpleName() + "...";
	
	
	private SDKWrapper() {
	}
	
	/**
	 * Holder class: the JVM creates the instance on the first getInstance call, lazily and under
	 * class-initialisation locking.
	 */
	private static class SingletonClassInstance {
		private static final SDKWrapper instance = new SDKWrapper();
	}

	public static SDKWrapper getInstance() {
		return SingletonClassInstance.instance;
	} 

	/**
	 * Set by setSplashActivity and initSplashActivity; the fallback for getCurrActive until a main
	 * activity exists.
	 */
	private Activity spalshActive = null;
	/**
	 * Set by initMainActivity and setGLSurfaceView; nothing shown here clears it, so once set it
	 * takes priority from then on.
	 */
	private Activity mainActive = null;

	public void setSplashActivity(SplashActivity spalshActive) {
		this.spalshActive = spalshActive;
	}

	/**
	 * Returns null when neither activity has been registered yet; login, logout, charge and
	 * showNativeAd call runOnUiThread on this result.
	 */
	public Activity getCurrActive() {

		return null == mainActive ? spalshActive : mainActive;
	}

	/**
	 * Saved state handed to initMainActivity, kept so it can be read back later through
	 * getMainBundle.
	 */
	private Bundle mainBundle;
	public Bundle getMainBundle() {
		return mainBundle;
	}

	public void setMainBundle(Bundle mainBundle) {
		this.mainBundle = mainBundle;
	}

	/**
	 * Resolves the string through the main activity first, then the splash one. It returns ""
	 * before either is registered, which makes getLoginSdkName empty and getLoginSDK null.
	 */
	public String getString(int rid) {

		if (null != mainActive) {
			return mainActive.getString(rid);
		}
		if (null != spalshActive) {
			return spalshActive.getString(rid);
		}
		return "";
	}

	
	public void initApplication(Application app) {

		// Storage is set up before any SDK's initAppliaction runs.
		StorageUtils.init(app);
		String sdkAllstr = app.getString(R.string.sdk_all);
		LogWawa.i(TAG + " initApplication:sdk_all=" + sdkAllstr);
		String[] sdkAllArray = sdkAllstr.split(",");
		if (sdkAllArray.length > 0) {
			for (String name : sdkAllArray) {
				SDKEnum sdkEnum = SDKEnum.of(name);
				if (null != sdkEnum) {
					// Keyed by getName, so a name listed twice keeps one map entry. HashMap gives
					// no fixed order, so the order in which SDKs receive the passed-on calls is
					// unspecified.
					SDK_ENUM_MAP.put(sdkEnum.getName(), sdkEnum);
					BaseSDK bs = getBaseSDK(sdkEnum);
					if (null != bs) {
						// Called once per listed occurrence: with sdk_all "A,B,A", SDK A gets
						// initAppliaction twice even though it is stored once.
						bs.initAppliaction(app);
					}
				}
			}
		}
	}

	public void initSplashActivity(Activity splash, Bundle savedInstanceState) {

		// Stored before the SDKs are initialised, so getCurrActive already returns the splash
		// activity during their initSplashActivity calls.
		spalshActive = splash;

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.initSplashActivity(splash, savedInstanceState);
			}
		}
	}

	public void initMainActivity(Activity main, Bundle savedInstanceState) {
		mainActive = main;
		mainBundle = savedInstanceState;
		// Requests use RequestCodeEnum.DEFAULT. onRequestPermissionsResult passes the answer only
		// to SDKs whose getRequestCode matches that code.
		PermissionManager.getInstance().checkAndRequestAllNeedPermissions(main, RequestCodeEnum.DEFAULT.code());

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.initMainActivity(main, savedInstanceState);
			}
		}
	}

	/**
	 * All three getters run before any setter, so a missing key or bad JSON leaves BaseGameInfo
	 * unchanged and loginSuccess unset. The SDKs are still told onLoginSuccess with that info, and
	 * the method returns true in every case.
	 */
	public boolean onLoginSuccess(String bgiJsonStr) {

		BaseGameInfo info = GameDataManager.getInstance().getBaseGameInfo();
		try {
			JSONObject jsonObj = new JSONObject(bgiJsonStr);
			long userId = jsonObj.getLong("userId");
			String password = jsonObj.getString("password");
			String nickName = jsonObj.getString("nickName");
			info.setUserId(userId);
			info.setPassword(password);
			info.setNickName(nickName);
			info.setLoginSuccess(true);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onLoginSuccess(info);
			}
		}
		return true;
	}

	/**
	 * Joins the asset's lines without line breaks: the lines "{" and "\"a\":1}" become
	 * "{\"a\":1}". The result is then trimmed.
	 */
	private String getJson(Context context, String fileName) {

		StringBuilder sb = new StringBuilder();
		AssetManager am = context.getAssets();
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)));
			String next;
			while ((next = br.readLine()) != null) {
				sb.append(next);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Drops any partly read text, so the caller gets either the whole file or "".
			sb.delete(0, sb.length());
		}

		return sb.toString().trim();
	}

	public void setGLSurfaceView(GLSurfaceView glv, Activity act) {

		// Also records act as the main activity, so getCurrActive switches to it even when
		// initMainActivity has not run.
		mainActive = act;

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.setGLSurfaceView(glv);
			}
		}
	}

	public void attachBaseContext(Application app) {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.attachBaseContext(app);
			}
		}
	}

	public void onSplashNewIntent(Intent intent) {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onSplashNewIntent(intent);
			}
		}
	}

	public void onSplashRestart(Activity act) {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onSplashRestart();
			}
		}
	}

	public void onSplashConfigurationChanged(Configuration newConfig) {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onSplashConfigurationChanged(newConfig);
			}
		}
	}

	public void onSplashResume() {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onSplashResume();
			}
		}
	}

	public void onSplashPause() {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onSplashPause();
			}
		}
	}

	public void onSplashStop() {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onSplashStop();
			}
		}
	}

	public void onSplashDestroy() {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onSplashDestroy();
			}
		}
	}

	public void onStop() {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onStop();
			}
		}
	}

	public void onDestroy() {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onDestroy();
			}
		}
	}

	public void onResume() {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onResume();
			}
		}
	}

	public void onPause() {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onPause();
			}
		}
	}

	public void onNewIntent(Intent intent) {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onNewIntent(intent);
			}
		}
	}

	public void onStart() {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onStart();
			}
		}
	}

	public void onRestart() {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onRestart();
			}
		}
	}

	public void onShutdown() {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onShutdown();
			}
		}
	}

	public void onBackPressed() {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onBackPressed();
			}
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onConfigurationChanged(newConfig);
			}
		}
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onRestoreInstanceState(savedInstanceState);
			}
		}
	}

	public void onSaveInstanceState(Bundle outState) {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.onSaveInstanceState(outState);
			}
		}
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

		// ImageUtils gets the first look; when it reports the result as handled, no SDK receives
		// it.
		boolean isHandler = ImageUtils.onActivityResult(activity, requestCode, resultCode, data);
		if (!isHandler) {
			for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
				BaseSDK bs = getBaseSDK(sdkEnum);
				if (null != bs) {
					bs.onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			// Only SDKs that asked with this request code receive the answer; the others are
			// skipped.
			if (null != bs && bs.getRequestCode() == requestCode) {
				bs.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}

	/**
	 * Registered SDK names mapped to their enum entries; filled only by initApplication.
	 */
	private final Map<String, SDKEnum> SDK_ENUM_MAP = new HashMap<String, SDKEnum>();

	public boolean containsSdk(String sdk) {
		return sdk != null && SDK_ENUM_MAP.containsKey(sdk);
	}

	/**
	 * True when any registered SDK declares support for the given ad type; false on an empty map.
	 */
	public boolean containsAdSdk(SdkTypeEnum sdk) {
		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			if (sdkEnum.containsAdSdkType(sdk)) {
				return true;
			}
		}
		return false;
	}

	private static final String PREFIX_PACK = "com.obreno.wawagame.sdk.wwsdk.";

	// Loads the SDK class by name (short names get PREFIX_PACK) and uses its getInstance() if present.
	private Object getSdkInstance(String className) throws InvocationTargetException, IllegalAccessException, InstantiationException {
		// A null class name yields no instance, which getBaseSDK turns into null.
		if (className == null) {
			return null;
		}
		Class<?> clz;
		Method method = null;
		try {
			// A dotted name is taken as fully qualified; a short name such as "Foo" is looked up
			// as PREFIX_PACK + "Foo".
			if (className.contains(".")) {
				clz = Class.forName(className);
			} else {
				clz = Class.forName(PREFIX_PACK + className);
			}
		} catch (ClassNotFoundException e) {
			// An unknown class gives null rather than an exception, so callers simply skip that
			// SDK.
			return null;
		}

		try {
			// Only a public no-argument getInstance is found; invoke(null) below treats it as
			// static.
			method = clz.getMethod("getInstance");
		} catch (NoSuchMethodException e) {

		}
		Object sdk = null;
		if (method != null) {
			sdk = method.invoke(null);
		} else {
			// Without getInstance a new object is built on every lookup, so state set on one
			// lookup's object is not seen by the next.
			sdk = clz.newInstance();
		}

		LogWawa.i(TAG + "End getSdkClass sdk=" + sdk);
		return sdk;
	}

	/**
	 * True when the MIGUCLOUD entry is among the registered SDKs.
	 */
	public boolean isMiguCloud() {
		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			if (sdkEnum.getName().equals(SDKEnum.MIGUCLOUD.getName())) {
				return true;
			}
		}
		return false;
	}

	public BaseSDK getBaseSDK(String name) {
		// A null or empty name gives null, and so does a name missing from the map, because get
		// returns null and the enum overload rejects it.
		return !TextUtils.isEmpty(name) ? getBaseSDK(SDK_ENUM_MAP.get(name)) : null;
	}

	public BaseSDK getBaseSDK(SDKEnum sdk) {
		if (sdk == null) {
			return null;
		}

		Object objSdk = null;

		try {
			// Any Throwable from loading, invoking or constructing is printed and treated as "no
			// SDK".
			objSdk = this.getSdkInstance(sdk.getClassName());
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// instanceof is false for null, so both failed loads and classes that are not BaseSDK end
		// up as null.
		if (objSdk instanceof BaseSDK) {
			BaseSDK baseSDK = (BaseSDK) objSdk;
			// Stamped on every lookup, so the returned object always carries the enum entry it was
			// loaded for.
			baseSDK.setSDKEnum(sdk);
			return baseSDK;
		}
		return null;
	}

	public String getLoginSdkName() {
		// Read through the current activity, so it is "" before any activity is registered.
		return getString(R.string.sdk_login);
	}

	public LoginSDK getLoginSDK() {
		// Null when the configured login SDK is unregistered, fails to load or does not implement
		// LoginSDK.
		BaseSDK sdk = getBaseSDK(getLoginSdkName());
		if (sdk instanceof LoginSDK) {
			return (LoginSDK) sdk;
		}
		return null;
	}

	public AdvertSDK getAdvertSDK(SdkTypeEnum sdkType) {

		SDKEnum sdkEnum = null;

		// Takes the first match in HashMap order. If two SDKs declare the same ad type, which one
		// wins is not fixed.
		for (SDKEnum sdkEm : SDK_ENUM_MAP.values()) {
			if (sdkEm.containsAdSdkType(sdkType)) {
				sdkEnum = sdkEm;
				break;
			}
		}

		// With no match sdkEnum stays null, getBaseSDK returns null, and so does this method.
		BaseSDK sdk = getBaseSDK(sdkEnum);
		if (sdk instanceof AdvertSDK) {
			return (AdvertSDK) sdk;
		}
		return null;
	}

	public ChargeSDK getChargeSDK(ChargeTypeEnum ct) {

		SDKEnum sdkEnum = null;

		// Same first-match rule as getAdvertSDK, applied to charge types.
		for (SDKEnum sdkEm : SDK_ENUM_MAP.values()) {
			if (sdkEm.containsChargeType(ct)) {
				sdkEnum = sdkEm;
				break;
			}
		}

		BaseSDK sdk = getBaseSDK(sdkEnum);
		if (sdk instanceof ChargeSDK) {
			return (ChargeSDK) sdk;
		}
		return null;
	}

	public void dispatchTouchEvent(MotionEvent event) {

		for (SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				bs.dispatchTouchEvent(event);
			}
		}
	}
	/**
	 * Reads sp, op, hallId, gameId and gameVersion. All reads come before any write, so a missing
	 * or mistyped key prints the exception and leaves BaseGameInfo untouched.
	 */
	public void initBaseGameInfo(String bgiJsonStr){

		try {
			JSONObject jsonObj = new JSONObject(bgiJsonStr);
			int sp = jsonObj.getInt("sp");
			int op = jsonObj.getInt("op");
			int hallId = jsonObj.getInt("hallId");
			int gameId = jsonObj.getInt("gameId");
			String gameVersion = jsonObj.getString("gameVersion");

			BaseGameInfo gi = GameDataManager.getInstance().getBaseGameInfo();
			gi.setSp(sp);
			gi.setOp(op);
			gi.setHallId(hallId);
			gi.setGameId(gameId);
			gi.setGameVersion(gameVersion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * False means no usable login SDK. True only means the call was queued; the outcome arrives
	 * later through the SDK's SDKCallback.
	 */
	public boolean login(final LoginRequest request){
		final LoginSDK sdk = getLoginSDK();
		if (sdk == null) {
			return false;
		}
		// Stamped on the request before the response is built from it.
		request.setLoginType(sdk.getLoginType().type());	//set loginType

		final LoginResponse response = new LoginResponse(request);
		Activity currActive = getCurrActive();
		final SDKCallback callback = sdk.getSDKCallback();
		LogWawa.i(TAG + " login:request=" + request);
		// Runs later on the UI thread, so login returns before sdk.login is called.
		currActive.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					sdk.login(request, response);	//invoke API of SDK
				} catch (Throwable e){
					response.setResult(LoginResultEnum.EXCEPTION);
					response.setDesc(sdk.getClass().getSimpleName() + " login exception:" + e.getMessage());
					callback.onLoginResponse(response);
				}
			}
		});
		return true;
	}

	public boolean logout(final LogoutRequest request){
		final LoginSDK sdk = getLoginSDK();
		if (sdk == null) {
			return false;
		}

		final LogoutResponse response = new LogoutResponse(request);
		Activity currActive = getCurrActive();
		final SDKCallback callback = sdk.getSDKCallback();
		LogWawa.i(TAG + " logout:request=" + request);
		currActive.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					sdk.logout(request, response);
				} catch (Throwable e){
					// A logout failure is reported as FAILED, with no description attached.
					response.setResult(LogoutResultEnum.FAILED);
					callback.onLogoutResponse(response);
				}
			}
		});
		return true;
	}

	public boolean charge(final ChargeRequest request){

		// The SDK is chosen by the request's charge type; false is returned when no registered SDK
		// claims it.
		final ChargeSDK sdk = getChargeSDK(request.getChargeType());
		if (sdk == null) {
			return false;
		}

		final ChargeResponse response = new ChargeResponse(request);
		Activity currActive = getCurrActive();
		LogWawa.i(TAG + " charge:request=" + request);
		final SDKCallback callback = sdk.getSDKCallback();
		currActive.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					sdk.charge(request, response);	//invoke API of SDK
				} catch (Throwable e){
					// As with logout, a throw becomes a FAILED response sent through the SDK's
					// callback.
					response.setResult(ChargeResultEnum.FAILED);
					callback.onChargeResponse(response);
				}
			}
		});
		return true;
	}

	public boolean showNativeAd(final AdvertRequest request){

		final AdvertSDK sdk = getAdvertSDK(request.getSdkType());
		if (sdk == null) {
			return false;
		}

		final Activity currActive = getCurrActive();

		final AdvertResponse response = new AdvertResponse(request);
		final SDKCallback callback = sdk.getSDKCallback();
		currActive.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Each show type maps to one AdvertSDK call. The default branch answers any other
				// show type with FAIL through the callback.
				switch (request.getShowType()) {
					case SPLASH:
						sdk.showSplashAd(request, response);
						break;
					case INTER:
						sdk.showInterAd(request, response);
						break;
					case BANNER:
						sdk.showBannerAd(request, response);
						break;
					case VIDEO:
						sdk.showVideoAd(request, response);
						break;
					case CLICKACTION:
						sdk.doClickAction(request, response);
						break;
					case CLOSE_BANNER:
						sdk.closeBannerAd(request, response);
						break;
					default:
						response.setResult(ShowAdResultEnum.FAIL);
						callback.onShowNativeAdResponse(response);
						break;
				}
			}
		});


		return true;
	}

	/**
	 * Offers the exit to each SDK in turn, each with a fresh ExitResponse. The first SDK that
	 * returns true stops the loop and its true is returned; the result is false when none accepts
	 * or none is registered.
	 */
	public boolean exit(ExitRequest request) {
		boolean ret = false;
		for(SDKEnum sdkEnum : SDK_ENUM_MAP.values()) {
			BaseSDK bs = getBaseSDK(sdkEnum);
			if (null != bs) {
				ExitResponse response = new ExitResponse(request);
				ret = bs.exit(request, response);
				if (ret) {
					break;
				}
			}
		}
		LogWawa.i(TAG + "exit ret=" + ret);
		return ret;
	}
}
