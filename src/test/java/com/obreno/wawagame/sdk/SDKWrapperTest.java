/*
 * Robolectric tests of SDKWrapper as the scripts call it, each run after @Before has launched the
 * game activity. They cover four cases. Game info is stored only from a JSON that carries all its
 * fields. A login fills the shared BaseGameInfo and the registered SDK's user id. Login, logout
 * and exit return false and call no script when no SDK takes them. The real-name dialog pops only
 * in one state.
 */
package com.obreno.wawagame.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obreno.wawagame.data.BaseGameInfo;
import com.obreno.wawagame.sdk.data.ExitRequest;
import com.obreno.wawagame.sdk.data.LoginRequest;
import com.obreno.wawagame.sdk.data.LogoutRequest;
import com.obreno.wawagame.sdk.impl.BaseSDKAdapter;
import com.obreno.wawagame.sdk.service.LoginSDK;
import com.obreno.wawagame.start.Device;
import com.obreno.wawagame.testing.Events;
import com.obreno.wawagame.utils.GameDataManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * J7 game and player info, J8 login and logout, J9 real-name state, J13 exit: the scripts' calls on
 * the running game activity.
 */
@RunWith(RobolectricTestRunner.class)
public class SDKWrapperTest {

    /**
     * Shared login JSON; its userId 10001 is expected later in both BaseGameInfo and the SDK.
     */
    private static final String LOGIN = "{\"userId\":10001,\"password\":\"pw\",\"nickName\":\"nick\"}";

    private final SDKWrapper sdk = SDKWrapper.getInstance();

    @Before
    public void startTheGame() {
        new Device().launchAndFollow();
    }

    @Test
    public void gameInfoIsKeptWholeAndLoginReachesEverySdk() {
        // Fetched before the calls: the wrapper updates this same instance in place.
        BaseGameInfo info = GameDataManager.getInstance().getBaseGameInfo();
        sdk.initBaseGameInfo("{\"sp\":1,\"op\":2,\"hallId\":3,\"gameId\":4,\"gameVersion\":\"2.0.1\"}");
        // A JSON that lacks gameVersion leaves the stored info as it was.
        sdk.initBaseGameInfo("{\"sp\":9,\"op\":9,\"hallId\":9,\"gameId\":9}");
        assertEquals(1, info.getSp());
        assertEquals(2, info.getOp());
        assertEquals(3, info.getHallId());
        assertEquals(4, info.getGameId());
        assertEquals("2.0.1", info.getGameVersion());

        BaseSDKAdapter google = (BaseSDKAdapter) sdk.getBaseSDK("google");
        // The SDK holds no user id until a login reaches it.
        assertEquals(0L, google.getUserId());
        assertTrue(sdk.onLoginSuccess(LOGIN));
        assertTrue(info.isLoginSuccess());
        assertEquals(10001L, info.getUserId());
        assertTrue(info.toString().contains("nickName='nick'"));
        assertEquals(10001L, google.getUserId());
    }

    @Test
    public void withoutALoginSdkLoginLogoutAndExitAreNotTaken() {
        assertFalse(sdk.login(new LoginRequest("{\"eventName\":\"onLogin\"}")));
        assertFalse(sdk.logout(new LogoutRequest("onLogout")));
        assertFalse(sdk.exit(new ExitRequest("onExit")));
        Events.idle();
        // No script callback may be logged under the bridge's tag.
        assertTrue(ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).isEmpty());
    }

    @Test
    public void realNameStateCountsOnlyAfterLoginAndPopsOnlyWhenAllowedAndUnverified() {
        LoginSDK google = (LoginSDK) sdk.getBaseSDK("google");
        // State set before login is recorded but cannot make the dialog pop.
        google.antiAddictAuthState(-1, 16, false, true);
        assertFalse(google.popRealNameAuthDialog());

        sdk.onLoginSuccess(LOGIN);
        // Logging in does not revive the earlier state; the dialog pops only once the state is set
        // again. After that, changing only the last argument to false, or only the first to 1,
        // stops it.
        assertFalse(google.popRealNameAuthDialog());
        google.antiAddictAuthState(-1, 16, false, true);
        assertTrue(google.popRealNameAuthDialog());
        google.antiAddictAuthState(-1, 16, false, false);
        assertFalse(google.popRealNameAuthDialog());
        google.antiAddictAuthState(1, 16, false, true);
        assertFalse(google.popRealNameAuthDialog());
    }
}
