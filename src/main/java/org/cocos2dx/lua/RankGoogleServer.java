/*
 * Connects a GoogleApiClient for Games leaderboards and passes their scores to Lua. init builds
 * the client with the Games, Plus and Drive APIs and stores the activity, and it must run before
 * any other method, because they all dereference mGoogleApiClient. The score queries return at
 * once when the client is not connected. Otherwise they call the Lua function on the GL thread
 * with a pipe-separated string and then release it. The methods that show screens or log in only
 * start a connection when the client is disconnected, so the caller must try again; commit
 * connects only when isLogin is true.
 */
package org.cocos2dx.lua;

import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.Plus;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

/** google 排名管理类 */
public class RankGoogleServer {

    /**
     * Cleared by getAllLeaderboards just before it opens the leaderboard screen.
     */
    public static boolean isConnect = true;
    // 排名 Id 列表
    public static final String[] Rank_ID = {
            "YOUR_LEADERBOARD_ID_1",
            "YOUR_LEADERBOARD_ID_2",
            "YOUR_LEADERBOARD_ID_3",
            "YOUR_LEADERBOARD_ID_4",
            "YOUR_LEADERBOARD_ID_5"
    };
    // Request code to use when launching the resolution activity
    static int RC_SIGN_IN = 10001;
    /**
     * The activity used to start resolution and leaderboard screens and to run Lua calls on the GL
     * thread.
     */
    static AppActivity context = null;
    static String mAccountName;
    // Client used to interact with Google APIs.
    static GoogleApiClient mGoogleApiClient;

    /**
     * The last Lua function ids handed to the score queries; the callbacks use their own captured
     * parameters instead.
     */
    static int functionID = -1;
    static int myScoreFuncID = -1;
    private static final int REQUEST_LEADERBOARD = 10001;

    public static void init(final AppActivity context) {
        mGoogleApiClient =
                new GoogleApiClient.Builder(context)
                        .addConnectionCallbacks(
                                new GoogleApiClient.ConnectionCallbacks() {
                                    @Override
                                    public void onConnected(Bundle arg0) {
                                        Log.e("---->", "onConnected");
                                    }

                                    @Override
                                    public void onConnectionSuspended(int arg0) {
                                        Log.e("---->", "onConnectionSuspended");
                                        // Reconnects at once after the connection is suspended.
                                        mGoogleApiClient.connect();
                                    }
                                })
                        .addOnConnectionFailedListener(
                                new GoogleApiClient.OnConnectionFailedListener() {
                                    @Override
                                    public void onConnectionFailed(ConnectionResult connectionResult) {
                                        Log.e("--->", "onConnectionFailed  getErrorCode:" + connectionResult.getErrorCode());
                                        // A problem that has a resolution starts its sign-in
                                        // screen with RC_SIGN_IN, and if that cannot start, the
                                        // client reconnects. A problem without a resolution is
                                        // only logged.
                                        if (connectionResult.hasResolution()) {
                                            try {
                                                connectionResult.startResolutionForResult(context, RC_SIGN_IN);
                                            } catch (IntentSender.SendIntentException ex) {
                                                mGoogleApiClient.connect();
                                            }
                                        }
                                    }
                                })
                        .addApi(Games.API)
                        .addScope(Games.SCOPE_GAMES)
                        .addApi(Plus.API)
                        .addScope(Plus.SCOPE_PLUS_LOGIN)
                        .addApi(Drive.API)
                        .addScope(Drive.SCOPE_APPFOLDER)
                        .build();
        // Set after the client is built; the connection callbacks read the final parameter, not
        // this field.
        RankGoogleServer.context = context;
    }

    // 查询指定排行榜的前十名分数
    public static void getTopsPlayerScore(final String leaderboardId, final int functionID) {
        if (!mGoogleApiClient.isConnected()) {
            return;
        }

        RankGoogleServer.functionID = functionID;

        // Asks for the 10 best all-time public scores on that leaderboard.
        Games.Leaderboards.loadTopScores(mGoogleApiClient, leaderboardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 10).setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
            @Override
            public void onResult(final Leaderboards.LoadScoresResult result) {
                Log.e("---onResult>", "getAllPlayerScore onResult");
                AbstractDataBuffer<LeaderboardScore> scores = result.getScores();
                String rankStr=leaderboardId;
                if (scores != null) {
                    // The loop breaks after the first entry, so Lua gets the leaderboard id and
                    // the top raw score only, e.g. "board|1500". If the buffer is empty, Lua is
                    // not called and the function is not released.
                    for (LeaderboardScore entry : scores) {
                        rankStr=rankStr+"|"+entry.getRawScore();
                        final String rankStr2=rankStr;
                        context.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each request answers the function it was given, even when a later
                                // request has replaced RankGoogleServer.functionID.
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(functionID, rankStr2);
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(functionID);
                            }
                        });
                        break;
                    }
                    Log.e("---rankStr>", rankStr);
                    // The buffer is released after it is read and stays unusable after that.
                    scores.release();
                }

            }
        });
    }

    // 查询自己的排名与分数
    public static void getMyScore(final String leaderboardId, final int functionID) {
        if (!mGoogleApiClient.isConnected()) {
            return;
        }
        myScoreFuncID = functionID;
        Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mGoogleApiClient, leaderboardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC).setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
            @Override
            public void onResult(final Leaderboards.LoadPlayerScoreResult result) {
                // A null score, e.g. for a player with no entry on that board, means the Lua
                // function is neither called nor released.
                LeaderboardScore entry = result.getScore();
                if (entry != null) {
                    // For example, a leaderboard id of "board" with rank 3 and score 1500 gives
                    // "board|3|1500".
                    final String rankStr = leaderboardId + "|" + entry.getRank() + "|" + entry.getRawScore();
                    context.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxLuaJavaBridge.callLuaFunctionWithString(functionID, rankStr);
                            Cocos2dxLuaJavaBridge.releaseLuaFunction(functionID);
                        }
                    });
                }

            }
        });
    }

    // 发送分数到指定排行榜
    public static void commit(String leaderboardId, int score, boolean isLogin) {
        Log.e("commit", "commit");
        if (!mGoogleApiClient.isConnected()) {
            // When the client is disconnected, the score is dropped even if isLogin starts a
            // connection.
            if (isLogin) {
                mGoogleApiClient.connect();
            }
            return;
        }
        // Scores of zero or less are never submitted.
        if (score <= 0) {
            return;
        }
        Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardId, score);
    }

    public static void disconnect() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    public static void getAllLeaderboards() {
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
            return;
        }
        isConnect = false;
        // The first tap on a disconnected client only connects; a later call opens the screen.
        context.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), REQUEST_LEADERBOARD);
    }

    public static void getAllPlayerScore(final String leaderboardId, int functionID) {
        if (!mGoogleApiClient.isConnected()) {
            return;
        }
        RankGoogleServer.functionID = functionID;

        Games.Leaderboards.loadPlayerCenteredScores(mGoogleApiClient, leaderboardId, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC, 10).setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
            @Override
            public void onResult(final Leaderboards.LoadScoresResult result) {
                Log.e("---onResult>", "loadPlayerCenteredScores onResult");
                AbstractDataBuffer<LeaderboardScore> scores = result.getScores();
                if (scores != null) {
                    // The result is only counted, logged and released; this method never calls the
                    // stored Lua function.
                    scores.getCount();
                    Log.e("---onResult>", "loadPlayerCenteredScores onResult");
                    scores.release();

                }

            }
        });
    }

    // 登录google游戏中心
    public static void login() {
        if (!mGoogleApiClient.isConnected()) {
            Log.e("google", "login  2");
            mGoogleApiClient.connect();
        }
    }

    // 显示排行榜
    public static void showLeaderboards(String rankId) {
        Log.e("", "showLeaderboards");
        // When connected, it opens that leaderboard's screen; otherwise it only starts a
        // connection, and the caller must call again.
        if (mGoogleApiClient.isConnected()) {
            context.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, rankId), REQUEST_LEADERBOARD);
        } else {
            mGoogleApiClient.connect();
        }
    }
}
