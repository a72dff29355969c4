/*
 * Tests a point against a Rect; TitleScreen checks a touch, converted to world coordinates,
 * against its play button this way.
 */
package games.stickman.geometry;

public class Collisions {
    /**
     * The edges count as inside.
     */
    public static boolean contains(Rect rect, Vec2 point) {
        return rect.x <= point.x && point.x <= rect.x + rect.width
                && rect.y <= point.y && point.y <= rect.y + rect.height;
    }
}
