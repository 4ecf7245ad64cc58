package com.obreno.wawagame.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * What reached the engine's script bridge (its stand-in logs each call), and log lines.
 */
public final class Events {

    private Events() {
    }

    /**
     * The params of every event sent under eventName, oldest first.
     */
    public static List<String> params(String eventName) {
        List<String> params = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            if (item.msg.startsWith(eventName + " ")) {
                params.add(item.msg.substring(eventName.length() + 1));
            }
        }
        return params;
    }

    /**
     * The given key of each JSON event under eventName, oldest first.
     */
    public static List<Integer> ints(String eventName, String key) throws JSONException {
        List<Integer> values = new ArrayList<>();
        for (String param : params(eventName)) {
            values.add(new JSONObject(param).getInt(key));
        }
        return values;
    }

    public static boolean logged(String text) {
        return count(text) > 0;
    }

    /**
     * How many log lines hold the text.
     */
    public static int count(String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Runs what is due on the main thread, as its looper would.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
