package games.stickman.vs.spiders;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import games.stickman.framework.impl.GLScreen;

import java.time.Duration;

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
    final GL10 gl = DeviceGL.create();
    long frames;

    Device() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        this.controller = Robolectric.buildActivity(MainActivity.class).setup();
        this.activity = this.controller.get();
        this.view = ((ViewGroup) this.activity.findViewById(android.R.id.content)).getChildAt(0);
        surface();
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

    GLScreen screen() {
        return this.activity.getCurrentScreen();
    }
}
