/*
 * Stand-in for the cocos2d-x engine's activity (the engine is the host program and is not rebuilt
 * here): an Activity whose GL thread is the main thread, so runOnGLThread queues the task there.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    private final Handler glThread = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable task) {
        glThread.post(task);
    }
}
