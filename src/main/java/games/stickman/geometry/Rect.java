package games.stickman.geometry;

/**
 * An axis-aligned rectangle: its lower-left corner plus its size.
 */
public class Rect {
    public float x;
    public float y;
    public float width;
    public float height;

    public Rect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
