/*
 * Stand-in for the cocos2d-x engine's Lua bridge (the Lua script runs inside the engine, which is
 * not rebuilt here): each call the Java side makes into the script is written to the log under the
 * tag "Lua", which stands for the script receiving it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

    public static final String TAG = "Lua";

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "call " + luaFunctionId + " " + value);
        // Always 0, since no script runs here; the engine's native bridge passes back what the Lua
        // function returned.
        return 0;
    }

    public static int callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
        Log.i(TAG, "global " + luaFunctionName + " " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "release " + luaFunctionId);
        return 0;
    }
}
