/*
 * Stand-in for Google Play games services (play-services-games, -plus and -drive are not served by
 * Maven Central; sign-in and the games server are not rebuilt here): connect() signs the one local
 * player in, and leaderboard scores live in memory, per leaderboard, for as long as the process.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The local sign-in offers no resolution screen.
     */
    public boolean hasResolution() {
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Always throws here; the real one launches the resolution, throwing only when sending
        // fails.
        throw new IntentSender.SendIntentException("no resolution");
    }
}
