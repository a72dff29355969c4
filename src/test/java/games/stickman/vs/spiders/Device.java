package games.stickman.vs.spiders;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import games.stickman.framework.impl.GLScreen;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the device's part for the game under Robolectric: creates the main Activity, hands it GL
 * surfaces and frames (60 a second of game time) with the GL10 stand-in, and touches at points of
 * the 720x480 world.
 */
class Device {
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final View view;
    GL10 gl = DeviceGL.create();
    long frames;

    Device() {
        // Tracks longer than any play: a looping one that reaches its end piles up the shadow's events.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(Integer.MAX_VALUE, 0));
        this.controller = Robolectric.buildActivity(MainActivity.class).setup();
        this.activity = this.controller.get();
        this.view = ((ViewGroup) this.activity.findViewById(android.R.id.content)).getChildAt(0);
        surface();
    }

    /**
     * Puts back the state a new install starts with: the statics outlive each test's Activity.
     */
    static void defaults() {
        GameState.musicEnabled = true;
        GameState.signInAccepted = false;
        GameState.rewardsVisited = true;
        GameState.soundEnabled = true;
        GameState.bestScore = 0;
        GameState.hpCoins = 0;
        GameState.atkCoins = 0;
        GameState.upgradeLevels = new int[] { 0, 0, 0 };
        GameState.powerUses = new int[] { 5 };
        GameState.heroUnlocked = new boolean[] { true, false, false, false, false, false, false, false };
        GameState.weaponUnlocked = new boolean[] { true, false, false, false, false, false, false, false };
        GameState.heroId = 0;
        GameState.weaponId = 0;
        GameState.heroItem = 8;
        GameState.weaponItem = 16;
        GamesManager.signInState = 0;
        GamesManager.achievements = new boolean[3];
    }

    /**
     * From the splash to the title, then to level select.
     */
    void toLevels() {
        play(3.5);
        tap(360, 110);
        play(0.5);
    }

    SpiderGameScreen toPlay(float x, float y) {
        toLevels();
        tap(x, y);
        frame();
        frame();
        return (SpiderGameScreen) screen();
    }

    /**
     * Level 1, then the shop from its pause menu.
     */
    GameScreen toShop() {
        toPlay(265, 255);
        tap(32, 448);
        tap(360, 314);
        play(0.5);
        return (GameScreen) screen();
    }

    void surface() {
        this.activity.onSurfaceCreated(this.gl, null);
        this.activity.onSurfaceChanged(this.gl, this.view.getWidth(), this.view.getHeight());
    }

    void frame() {
        long before = Math.round(this.frames * 1000.0 / 60);
        this.frames++;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(this.frames * 1000.0 / 60) - before));
        this.activity.onDrawFrame(this.gl);
    }

    void play(double seconds) {
        for (long i = Math.round(seconds * 60); i > 0; i--) {
            frame();
        }
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action,
                x / 720 * this.view.getWidth(), (1 - y / 480) * this.view.getHeight(), 0);
        this.view.dispatchTouchEvent(event);
        event.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void pause() {
        this.controller.pause();
    }

    void resume() {
        this.controller.resume();
        surface();
    }

    /**
     * The lines of the saved file; none before the first save.
     */
    List<String> saved() throws IOException {
        File save = new File(this.activity.getFilesDir(), ".save");
        return save.exists() ? Files.readAllLines(save.toPath()) : Collections.emptyList();
    }

    GLScreen screen() {
        return this.activity.getCurrentScreen();
    }
}
