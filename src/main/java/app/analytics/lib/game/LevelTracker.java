/*
 * Static pass-throughs to UMGameAgent, one per level event. They add nothing of their own, and the
 * level string goes through unchanged.
 */
package app.analytics.lib.game;

import com.umeng.analytics.game.UMGameAgent;

/**
 * Hands level start, finish and fail to the analytics library's game agent.
 */
public class LevelTracker {
    public static void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    public static void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    public static void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }
}
