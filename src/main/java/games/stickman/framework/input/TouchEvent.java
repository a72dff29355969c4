package games.stickman.framework.input;

/**
 * One touch, in the view's pixels (y grows downwards).
 */
public class TouchEvent {
    public static final int TOUCH_DOWN = 0;
    public static final int TOUCH_UP = 1;
    public static final int TOUCH_DRAGGED = 2;

    public int type;
    public int x, y;
}
