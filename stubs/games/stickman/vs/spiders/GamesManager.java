package games.stickman.vs.spiders;

/**
 * Stand-in for the Google Play Games layer (sign-in, achievements, leaderboards), which can't be
 * reached here. Sign-in starts once the player has said yes to it and completes on the next
 * update; nothing is sent anywhere.
 */
public class GamesManager {
    /**
     * Indexes SpiderAssets.menuRows: 0 signed out, 1 signing in, 2 signed in.
     */
    public static int signInState = 0;

    public static void onResume() {
        if (GameState.debugMode && signInState == 0) {
            signInState = 1;
        }
    }

    public static void update(float delta) {
        if (signInState == 1) {
            signInState = 2;
        }
    }

    /**
     * Whether the achievements could be shown: only when signed in.
     */
    public static boolean showAchievements() {
        return signInState == 2;
    }

    public static boolean showLeaderboards() {
        return signInState == 2;
    }

    public static void unlockAchievements() {
    }

    public static void submitScores() {
    }

    public static void checkUnlocks() {
    }
}
