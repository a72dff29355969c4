package games.stickman.vs.spiders;

import games.stickman.framework.Game;
import games.stickman.framework.gl.Camera2D;
import games.stickman.framework.gl.SpriteBatcher;
import games.stickman.framework.impl.GLScreen;
import games.stickman.framework.input.TouchEvent;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The rewards screen, shown by SceneController in place of the next screen while
 * GameState.isRewardsUnlocked(). It shows the best score; a tap clears the flag, so it shows once,
 * and goes on to the screen the transition was heading for.
 */
public class LevelSelectScreen extends GLScreen {
    Camera2D camera;
    SpriteBatcher batch;
    boolean touch;

    public LevelSelectScreen(Game game) {
        super(game);
        this.camera = new Camera2D(this.glGraphics, 720, 480);
        this.batch = this.glGame.batcher;
        this.touch = false;
        SceneController.reset();
    }

    @Override
    public void update(float deltaTime) {
        this.game.getInput().getKeyEvents();
        List<TouchEvent> touchEvents = this.game.getInput().getTouchEvents();
        if (SceneController.update(deltaTime)) {
            return;
        }
        for (TouchEvent event : touchEvents) {
            if (event.type == 0) {
                this.touch = true;
            } else if (event.type == 1 && this.touch) {
                this.touch = false;
                GameState.rewardsVisited = false;
                GameState.saveGame(this.game.getFileIO());
                SceneController.start(false, SceneController.nextScreen);
                return;
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = this.glGraphics.getGL();
        this.camera.setViewport();
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.batch.beginBatch(SpiderAssets.atlasTexture);
        TitleScreen.drawBackdrop(this.batch);
        this.batch.drawSprite(360, 240, 480, 352, SpiderAssets.dotRedSmall);
        this.batch.drawSprite(360, 240, 440, 312, SpiderAssets.sideStrip);
        DigitRenderer.drawWideIconNumber(360, 240, GameState.bestScore, 1, 0);
        SceneController.render(this.glGame, 0);
        this.batch.endBatch();
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
