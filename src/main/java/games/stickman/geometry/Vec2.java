/*
 * A mutable 2D point: set and add change it in place and return it, so calls chain and one
 * instance can be reused.
 */
package games.stickman.geometry;

/**
 * A point or direction in the 2D world.
 */
public class Vec2 {
    public float x;
    public float y;

    public Vec2() {
    }

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vec2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public Vec2 add(float x, float y) {
        this.x += x;
        this.y += y;
        return this;
    }
}
