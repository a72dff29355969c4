package games.stickman.vs.spiders;

import games.stickman.framework.impl.GameContext;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The launcher Activity. The first surface loads the save and the splash and shows SplashScreen; a
 * later surface uploads the textures again.
 */
public class MainActivity extends GameContext {
    boolean firstTimeCreate = true;

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        super.onSurfaceCreated(gl, config);
        if (this.firstTimeCreate) {
            GameState.context = this;
            GameState.loadGame(getFileIO());
            SpiderAssets.loadSplash(this);
            DigitRenderer.setAtlas(this.batcher);
            setScreen(new SplashScreen(this));
            this.firstTimeCreate = false;
        } else {
            SpiderAssets.reloadTextures();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) {
            SpiderAssets.disposeAll();
        }
    }
}
