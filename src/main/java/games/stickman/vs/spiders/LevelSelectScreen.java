package games.stickman.vs.spiders;

import games.stickman.framework.Game;

/**
 * The rewards screen, shown by SceneController in place of the next screen while
 * GameState.isRewardsUnlocked(). It shows the best score over the title's backdrop; a tap clears
 * the flag, so it shows once, and goes on to the screen the transition was heading for.
 */
public class LevelSelectScreen extends TitleScreen {
    public LevelSelectScreen(Game game) {
        super(game);
    }

    @Override
    boolean released() {
        GameState.rewardsVisited = false;
        GameState.saveGame(this.game.getFileIO());
        SceneController.start(false, SceneController.nextScreen);
        return true;
    }

    @Override
    void drawPanel() {
        this.batch.drawSprite(360, 240, 480, 352, SpiderAssets.dotRedSmall);
        this.batch.drawSprite(360, 240, 440, 312, SpiderAssets.sideStrip);
        DigitRenderer.drawWideIconNumber(360, 240, GameState.bestScore, 1, 0);
    }
}
