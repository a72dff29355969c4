/*
 * Sets up a full-screen GL view with this Activity as its renderer, along with the graphics,
 * batcher, file, audio and input helpers. The renderer callbacks and onPause reach the current
 * screen only under this object's lock. onDrawFrame turns the time since the last frame into
 * seconds and calls update, then present.
 */
package games.stickman.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Window;
import android.view.WindowManager;

import games.stickman.framework.Audio;
import games.stickman.framework.FileIO;
import games.stickman.framework.Game;
import games.stickman.framework.Input;
import games.stickman.framework.gl.GLGraphics;
import games.stickman.framework.gl.SpriteBatcher;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The Activity that runs the game: it owns the GL view and is its renderer. Each frame updates
 * and presents the current screen; the screen is paused and resumed with the Activity.
 */
public abstract class GameContext extends Activity implements Game, GLSurfaceView.Renderer {
    /**
     * Shared by the screens that draw on the atlas.
     */
    public SpriteBatcher batcher;
    GLSurfaceView glView;
    GLGraphics glGraphics;
    Audio audio;
    Input input;
    FileIO fileIO;
    GLScreen screen;
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before setContentView, or requestWindowFeature throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.glView = new GLSurfaceView(this);
        this.glView.setRenderer(this);
        setContentView(this.glView);

        this.glGraphics = new GLGraphics(this.glView);
        // Room for 1000 sprites of 16 floats each in one batch.
        this.batcher = new SpriteBatcher(this.glGraphics, 1000);
        this.fileIO = new FileIO(this);
        this.audio = new Audio(getAssets());
        this.input = new Input(this.glView);
    }

    /**
     * A new surface: the screen shown, if any, is resumed.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The GL is stored before any screen resumes, since screens and textures reach GL only
        // through GLGraphics.
        this.glGraphics.setGL(gl);
        synchronized (this) {
            if (this.screen != null) {
                this.screen.resume();
            }
        }
        // Restarting the clock here keeps the first frame after a new surface from counting the
        // time the surface was gone.
        this.startTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        long now = SystemClock.uptimeMillis();
        // Milliseconds to seconds: 16 ms between frames gives a deltaTime of 0.016.
        float deltaTime = (now - this.startTime) / 1000.0f;
        this.startTime = now;
        synchronized (this) {
            if (this.screen != null) {
                this.screen.update(deltaTime);
                this.screen.present(deltaTime);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The GL view pauses and resumes with the Activity so its render thread stops and
        // restarts.
        this.glView.onResume();
    }

    @Override
    protected void onPause() {
        // The screen is paused before the GL view stops; when finishing, it is also disposed but
        // stays set as the current screen.
        synchronized (this) {
            if (this.screen != null) {
                this.screen.pause();
                if (isFinishing()) {
                    this.screen.dispose();
                }
            }
        }
        this.glView.onPause();
        super.onPause();
    }

    @Override
    public Input getInput() {
        return this.input;
    }

    @Override
    public FileIO getFileIO() {
        return this.fileIO;
    }

    public Audio getAudio() {
        return this.audio;
    }

    public GLGraphics getGLGraphics() {
        return this.glGraphics;
    }

    @Override
    public void setScreen(GLScreen screen) {
        // The old screen is paused and disposed before the new one resumes, and the new one
        // becomes current only after its resume returns; a null argument throws.
        if (this.screen != null) {
            this.screen.pause();
            this.screen.dispose();
        }
        screen.resume();
        this.screen = screen;
    }

    public GLScreen getCurrentScreen() {
        return this.screen;
    }
}
