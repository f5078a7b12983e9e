/*
 * Stand-in for Google Play games services (play-services-games, -plus and -drive are not served by
 * Maven Central; sign-in and the games server are not rebuilt here): connect() signs the one local
 * player in, and leaderboard scores live in memory, per leaderboard, for as long as the process.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * A result that is handed to its callback on the main looper.
 */
public class PendingResult<R> {

    private final R result;

    /**
     * Holds a fixed result; unlike Play services' PendingResult, nothing here waits, times out or
     * can be canceled.
     */
    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
