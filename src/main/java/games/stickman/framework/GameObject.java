package games.stickman.framework;

import games.stickman.geometry.Rect;
import games.stickman.geometry.Vec2;

/**
 * Something in the world: its centre and the box around it.
 */
public class GameObject {
    public final Vec2 position;
    public final Rect bounds;

    public GameObject(float x, float y, float width, float height) {
        this.position = new Vec2(x, y);
        this.bounds = new Rect(x - width / 2, y - height / 2, width, height);
    }

    /**
     * Moves the bounds back around the position, keeping their size.
     */
    public void updateBounds() {
        this.bounds.x = this.position.x - this.bounds.width / 2;
        this.bounds.y = this.position.y - this.bounds.height / 2;
    }
}
