/*
 * Registers itself on the view as its touch and key listener and takes focus. The view's callbacks
 * append events to two buffers under this object's lock. The game loop calls getTouchEvents and
 * getKeyEvents each frame, which swap in fresh lists under the same lock, so each event is handed
 * out exactly once.
 */
package games.stickman.framework;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import games.stickman.framework.input.TouchEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the view's touches and key presses as they arrive; the game takes them once a frame.
 */
public class Input implements View.OnTouchListener, View.OnKeyListener {
    List<TouchEvent> touchBuffer = new ArrayList<TouchEvent>();
    List<Integer> keyBuffer = new ArrayList<Integer>();

    public Input(View view) {
        view.setOnTouchListener(this);
        view.setOnKeyListener(this);
        // Without focus in touch mode the view would receive no key events.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        synchronized (this) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                // Down and pointer-down record only the pointer that changed, found by
                // getActionIndex.
                case MotionEvent.ACTION_POINTER_DOWN:
                    add(TouchEvent.TOUCH_DOWN, event, event.getActionIndex());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                // A cancel is recorded as a release at the pointer's last position, so a screen
                // waiting for a release still sees one.
                case MotionEvent.ACTION_CANCEL:
                    add(TouchEvent.TOUCH_UP, event, event.getActionIndex());
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A move carries every pointer, so each one is recorded as a drag.
                    for (int i = 0; i < event.getPointerCount(); i++) {
                        add(TouchEvent.TOUCH_DRAGGED, event, i);
                    }
                    break;
            }
        }
        // Returning true claims the gesture, so the view keeps sending the rest of it.
        return true;
    }

    private void add(int type, MotionEvent event, int index) {
        TouchEvent touch = new TouchEvent();
        touch.type = type;
        touch.x = (int) event.getX(index);
        touch.y = (int) event.getY(index);
        this.touchBuffer.add(touch);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        synchronized (this) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                this.keyBuffer.add(keyCode);
            }
        }
        // Returning false passes the key on to the rest of Android's key handling.
        return false;
    }

    /**
     * The key codes pressed since the last call.
     */
    public synchronized List<Integer> getKeyEvents() {
        List<Integer> keys = this.keyBuffer;
        this.keyBuffer = new ArrayList<Integer>();
        return keys;
    }

    /**
     * The touches since the last call, oldest first.
     */
    public synchronized List<TouchEvent> getTouchEvents() {
        List<TouchEvent> touches = this.touchBuffer;
        this.touchBuffer = new ArrayList<TouchEvent>();
        return touches;
    }
}
