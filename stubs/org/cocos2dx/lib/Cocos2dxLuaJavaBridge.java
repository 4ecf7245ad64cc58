/*
 * Stand-in for the Cocos2d-x engine's Java-to-Lua bridge; the engine and the game's scripts are
 * not here. Each call is logged under this class's tag, where the scripts would receive it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, luaFunctionName + " " + value);
        return 0;
    }
}
