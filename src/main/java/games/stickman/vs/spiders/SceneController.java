/*
 * Drives a full-screen transition as a static state machine. reset starts a 0.2 s reveal (state
 * 1), and start begins a 0.2 s cover (state 2). The cover is followed by a 1.5 s hold (state 3)
 * when an interstitial ad was shown, and then state 4 switches screens. update must be called each
 * frame, and render draws the frame for the current state.
 */
package games.stickman.vs.spiders;

import games.stickman.framework.impl.GameContext;

public class SceneController {

    /**
     * Picks the screen in state 4: 0 is TitleScreen, 1 is GameScreen and 2 is SpiderGameScreen;
     * other values switch nothing.
     */
    public static int nextScreen = 2;

    public static int state = 0;
    public static float timer = 0f;
    /**
     * Read once, when the cover ends, and then cleared.
     */
    private static boolean adPending = false;

    public static void reset() {
        state = 1;
        timer = 0f;
    }

    public static void render(GameContext gc, float cameraX) {
        switch (state) {
            case 0:
                return;
            case 1:
                // A 720 by 480 frame centred at x 360 + cameraX, so it follows the camera.
                gc.batcher.drawSprite(360f + cameraX, 240f, 720f, 480f, SpiderAssets.digitAnimDown.getKeyFrame(timer, 1));
                return;
            case 2:
                gc.batcher.drawSprite(360f + cameraX, 240f, 720f, 480f, SpiderAssets.digitAnimUp.getKeyFrame(timer, 1));
                return;
            case 3:
            case 4:
                gc.batcher.drawSprite(360f + cameraX, 240f, 720f, 480f, SpiderAssets.digitFrames[9]);
        }
    }

    public static void start(boolean showAd, int next) {
        adPending = showAd;
        state = 2;
        timer = 0f;
        nextScreen = next;
    }

    // Returns false only while no transition is running
    public static boolean update(float deltaTime) {
        // The timer runs in every state; reset and start zero it, and state 0 never reads it.
        timer += deltaTime;

        switch (state) {
            case 0:
                return false;
            case 1:
                if (timer >= 0.2f) {
                    timer = 0f;
                    state = 0;
                }
                return true;
            case 2:
                if (timer >= 0.2f) {
                    timer = 0f;
                    // showInterstitial is only asked when an ad was requested; if it returns false
                    // the hold is skipped and state 4 follows directly.
                    if (adPending && AdManager.showInterstitial()) {
                        state = 3;
                    } else {
                        state = 4;
                    }
                    adPending = false;
                }
                return true;
            case 3:
                if (timer >= 1.5f) {
                    timer = 0f;
                    state = 4;
                }
                return true;
            case 4:
                // When GameState.isRewardsUnlocked() is true, LevelSelectScreen replaces whatever
                // nextScreen names.
                if (GameState.isRewardsUnlocked()) {
                    GameState.context.setScreen(new LevelSelectScreen(GameState.context));
                    return true;
                }
                switch (nextScreen) {
                    case 0:
                        GameState.context.setScreen(new TitleScreen(GameState.context));
                        break;
                    case 1:
                        GameState.context.setScreen(new GameScreen(GameState.context));
                        break;
                    case 2:
                        GameState.context.setScreen(new SpiderGameScreen(GameState.context, true));
                }
                return true;
            default:
                return true;
        }
    }
}
