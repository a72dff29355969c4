package games.stickman.vs.spiders;

import games.stickman.framework.Game;
import games.stickman.framework.gl.Camera2D;
import games.stickman.framework.gl.SpriteBatcher;
import games.stickman.framework.impl.GLScreen;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows a full-screen splash logo while the game's assets load, then hands over to TitleScreen.
 * update steps through three phases across frames, driven by loadAll and doLoad, while totalTime
 * keeps counting through all of them.
 */
public class SplashScreen extends GLScreen {
    boolean loadAll;
    boolean doLoad;

    SpriteBatcher batch;
    Camera2D camera;

    float totalTime;

    public SplashScreen(Game game) {
        super(game);

        this.loadAll = true;
        this.doLoad = false;

        this.batch = new SpriteBatcher(this.glGraphics, 5);
        this.camera = new Camera2D(this.glGraphics, 720, 480);

        this.totalTime = 0;
    }

    @Override
    public void pause() {
    }

    @Override
    public void update(float deltaTime) {
        game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();
        this.totalTime += deltaTime;
        // the first frame only shows the splash, the second one loads the assets
        if (this.loadAll) {
            loadAll = false;
            doLoad = true;
        } else if (doLoad) {
            SpiderAssets.loadAll(glGame);
            doLoad = false;
        } else {
            // totalTime includes the frames spent loading, so a slow load uses up part of the 3
            // that must pass before TitleScreen appears.
            if (this.totalTime > 3) {
                game.setScreen(new TitleScreen(game));
            }
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void present(float deltaTime) {
        GL10 gl = glGraphics.getGL();
        // The color buffer is cleared each frame before the single logo sprite covers the 720×480
        // view.
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        camera.setViewport();

        gl.glEnable(GL10.GL_TEXTURE_2D);
        batch.beginBatch(SpiderAssets.splashTexture);
        batch.drawSprite(720 / 2, 480 / 2, 720, 480,
                SpiderAssets.splashLogo);
        batch.endBatch();
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    @Override
    public void dispose() {
    }

}
