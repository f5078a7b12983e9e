/*
 * Stand-in for Google Play games services (play-services-games, -plus and -drive are not served by
 * Maven Central; sign-in and the games server are not rebuilt here): connect() signs the one local
 * player in, and leaderboard scores live in memory, per leaderboard, for as long as the process.
 */
package com.google.android.gms.common.api;

/**
 * Not generic here, unlike the SDK's Api<O>.
 */
public final class Api {
}
