package com.obreno.wawagame.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import com.obreno.wawagame.sdk.SDKWrapper;
import com.obreno.wawagame.sdk.data.AdvertRequest;
import com.obreno.wawagame.sdk.data.ChargeMenu;
import com.obreno.wawagame.sdk.data.ChargeRequest;
import com.obreno.wawagame.sdk.data.ExitRequest;
import com.obreno.wawagame.sdk.data.LoginRequest;
import com.obreno.wawagame.utils.JavaBridge;
import com.obreno.wawagame.utils.PhoneUtils;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android would (see Device), follows the screens it opens,
 * then plays the game scripts' part once on the game activity and prints the events that come
 * back. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Device device = new Device();
        // launch stops at the launcher activity; follow then starts each activity of this app that
        // it asked for, so the second line names the screen the app settles on.
        show("launched", device.launch());
        show("reached", device.follow());

        // The game's scripts' part.
        SDKWrapper sdk = SDKWrapper.getInstance();
        sdk.initBaseGameInfo("{\"sp\":1,\"op\":2,\"hallId\":3,\"gameId\":4,\"gameVersion\":\"2.0.1\"}");
        sdk.onLoginSuccess("{\"userId\":10001,\"password\":\"secret\",\"nickName\":\"player\"}");
        script("login", sdk.login(new LoginRequest("{\"eventName\":\"onLogin\"}")));
        script("charge", sdk.charge(new ChargeRequest(new ChargeMenu("{\"sdkChargeType\":19,\"menuData\":\"gold_60\","
                + "\"name\":\"60 gold\",\"actMoneyFen\":600,\"chargeCmd\":\"http://localhost/notify\","
                + "\"orderParam\":\"order1001,x\",\"eventName\":\"onCharge\"}"))));
        script("banner", sdk.showNativeAd(new AdvertRequest("{\"sdkType\":326,\"showType\":2,\"eventName\":\"onBanner\"}")));
        ViewGroup root = PhoneUtils.getRootFrameLayout();
        // The banner is taken to be the root layout's last child; performClick is true only when a
        // click listener ran.
        System.out.println("[player] taps the banner: " + root.getChildAt(root.getChildCount() - 1).performClick());
        // Drains the looper so that what the click posted runs before the interstitial call.
        idle();
        script("interstitial", sdk.showNativeAd(new AdvertRequest("{\"sdkType\":326,\"showType\":1,\"eventName\":\"onInter\"}")));
        script("video", sdk.showNativeAd(new AdvertRequest("{\"sdkType\":326,\"showType\":3,\"eventName\":\"onVideo\"}")));
        script("exit", sdk.exit(new ExitRequest("onExit")));
        JavaBridge.setUserDefaultString("lastRoom", "room-7");
        System.out.println("[script] saved setting lastRoom reads back: " + JavaBridge.getUserDefaultString("lastRoom"));

        System.out.println("Events that reached the game's scripts:");
        // Only messages logged under Cocos2dxLuaJavaBridge.TAG count as events that reached the
        // scripts, and Robolectric's ShadowLog is where they are read back.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            System.out.println("  " + item.msg);
        }
    }

    /**
     * Drains the main looper before printing, so the log lines of answers the call posted come
     * before its [script] line; returned is the call's own immediate result.
     */
    private static void script(String call, boolean returned) {
        idle();
        System.out.println("[script] " + call + " returned " + returned);
    }

    private static void show(String what, Activity activity) {
        idle();
        System.out.println("[device] " + what + " " + activity.getClass().getName());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may already have been dismissed, so only one that is still showing is
        // printed.
        if (dialog != null && dialog.isShowing()) {
            ShadowAlertDialog shadow = shadowOf(dialog);
            System.out.println("[device] dialog: " + shadow.getTitle() + " / " + shadow.getMessage());
            // Each of the three button slots is printed only when it exists and is visible, so
            // absent buttons are skipped.
            for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                if (button != null && button.getVisibility() == Button.VISIBLE) {
                    System.out.println("[device]   button: " + button.getText());
                }
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
