/*
 * Stand-in for Google Play games services (play-services-games, -plus and -drive are not served by
 * Maven Central; sign-in and the games server are not rebuilt here): connect() signs the one local
 * player in, and leaderboard scores live in memory, per leaderboard, for as long as the process.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each leaderboard keeps the local player's best score; with one player that score is rank 1. A
 * client that is not signed in submits nothing and sees no scores. Time span and collection are
 * taken as given and not told apart.
 */
public class Leaderboards {

    public interface LoadScoresResult {
        AbstractDataBuffer<LeaderboardScore> getScores();
    }

    public interface LoadPlayerScoreResult {
        LeaderboardScore getScore();
    }

    private final Map<String, Long> bestScores = new HashMap<>();

    public synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        Long best = bestScores.get(leaderboardId);
        // Always keeps the larger score, even where the real service would rank lower scores
        // higher on an ascending leaderboard.
        if (client.isConnected() && (best == null || score > best)) {
            bestScores.put(leaderboardId, score);
        }
    }

    private synchronized LeaderboardScore playerScore(GoogleApiClient client, String leaderboardId) {
        Long best = bestScores.get(leaderboardId);
        return client.isConnected() && best != null ? new LeaderboardScore(1, best) : null;
    }

    private PendingResult<LoadScoresResult> loadScores(GoogleApiClient client, String leaderboardId, int maxResults) {
        final List<LeaderboardScore> scores = new ArrayList<>();
        LeaderboardScore score = playerScore(client, leaderboardId);
        // The real API takes maxResults from 1 to 25; here any positive value yields the single
        // score, and zero or less yields none.
        if (score != null && maxResults > 0) {
            scores.add(score);
        }
        return new PendingResult<LoadScoresResult>(new LoadScoresResult() {
            @Override
            public AbstractDataBuffer<LeaderboardScore> getScores() {
                return new AbstractDataBuffer<>(scores);
            }
        });
    }

    public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int timeSpan,
                                                         int collection, int maxResults) {
        return loadScores(client, leaderboardId, maxResults);
    }

    public PendingResult<LoadScoresResult> loadPlayerCenteredScores(GoogleApiClient client, String leaderboardId,
                                                                    int timeSpan, int collection, int maxResults) {
        return loadScores(client, leaderboardId, maxResults);
    }

    public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
                                                                                  String leaderboardId, int timeSpan,
                                                                                  int collection) {
        final LeaderboardScore score = playerScore(client, leaderboardId);
        return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult() {
            @Override
            public LeaderboardScore getScore() {
                return score;
            }
        });
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES")
                .putExtra("com.google.android.gms.games.LEADERBOARD_ID", leaderboardId);
    }
}
