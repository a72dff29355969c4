package games.stickman.vs.spiders;

import games.stickman.framework.Game;
import games.stickman.framework.gl.Camera2D;
import games.stickman.framework.gl.SpriteBatcher;
import games.stickman.framework.impl.GLScreen;
import games.stickman.framework.input.TouchEvent;
import games.stickman.geometry.Collisions;
import games.stickman.geometry.Rect;
import games.stickman.geometry.Vec2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The title: the game's panel and a play button, which opens the game at level select.
 */
public class TitleScreen extends GLScreen {
    Camera2D camera;
    SpriteBatcher batch;
    Vec2 touchPoint;
    Rect playBounds;
    boolean touch;

    public TitleScreen(Game game) {
        super(game);
        this.camera = new Camera2D(this.glGraphics, 720, 480);
        this.batch = this.glGame.batcher;
        this.touchPoint = new Vec2();
        // The play button is drawn centred at (360, 110).
        this.playBounds = new Rect(280, 78, 160, 64);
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
            this.touchPoint.set(event.x, event.y);
            this.camera.touchToWorld(this.touchPoint);
            // Only a release after a press seen by this screen counts.
            if (event.type == 0) {
                this.touch = true;
            } else if (event.type == 1 && this.touch) {
                this.touch = false;
                if (released()) {
                    return;
                }
            }
        }
    }

    /**
     * Handles a release at touchPoint; true when it starts a transition.
     */
    boolean released() {
        if (Collisions.contains(this.playBounds, this.touchPoint)) {
            SpiderAssets.playIfEnabled(SpiderAssets.keyPressedSound);
            SceneController.start(false, 2);
            return true;
        }
        return false;
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = this.glGraphics.getGL();
        this.camera.setViewport();
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        this.batch.beginBatch(SpiderAssets.atlasTexture);
        // the backdrop that the game's own screen draws too: the wall and six mirrored ground tiles
        this.batch.drawSprite(360, 240, 720, 480, SpiderAssets.edgeStrips[ProgressCounter.theme]);
        for (int i = 0; i < 6; i++) {
            this.batch.drawSprite(i * 120 + 60, 80, (i % 2 == 0 ? 1 : -1) * 120, 160,
                    SpiderAssets.portraitFrames[ProgressCounter.layoutIndex]);
        }
        drawPanel();
        SceneController.render(this.glGame, 0);
        this.batch.endBatch();
        gl.glDisable(GL10.GL_BLEND);
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    /**
     * What this screen shows over the backdrop.
     */
    void drawPanel() {
        this.batch.drawSprite(360, 300, 400, 232, SpiderAssets.panelWide);
        this.batch.drawSprite(360, 110, 160, 64, SpiderAssets.buttonUp);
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
