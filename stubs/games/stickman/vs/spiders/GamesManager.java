package games.stickman.vs.spiders;

/**
 * Stand-in for the Google Play Games layer (sign-in, achievements, leaderboards), which can't be
 * reached here. Sign-in starts once the player has said yes to it and completes on the next
 * update. While signed in, it keeps here what the service would hold: the achievements that
 * GameState's rules grant and the leaderboard's score; nothing is sent anywhere.
 */
public class GamesManager {
    /**
     * Indexes SpiderAssets.menuRows: 0 signed out, 1 signing in, 2 signed in.
     */
    public static int signInState = 0;
    /**
     * The achievements earned: 0 hero set full, 1 weapon set full, 2 fully upgraded.
     */
    public static boolean[] achievements = new boolean[3];
    public static int leaderboardScore = 0;

    public static void onResume() {
        if (GameState.signInAccepted && signInState == 0) {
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
        checkUnlocks();
    }

    public static void submitScores() {
        if (signInState == 2) {
            leaderboardScore = GameState.bestScore;
        }
    }

    /**
     * Signed out, the service refuses and nothing is recorded.
     */
    public static void checkUnlocks() {
        if (signInState != 2) {
            return;
        }
        achievements[0] |= GameState.isHeroSetFull();
        achievements[1] |= GameState.isWeaponSetFull();
        achievements[2] |= GameState.isFullyUpgraded();
    }
}
