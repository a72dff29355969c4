/*
 * Swings value between min and max at speed units per second, starting at max and moving down;
 * update must be called once per frame.
 */
package games.stickman.vs.spiders;

public class Oscillator {
    int speed;
    int min;
    int max;
    float value;
    int direction;

    public Oscillator(int speed, int min, int max) {
        this.speed = speed;
        this.min = min;
        this.max = max;
        this.value = max;
        this.direction = -1;
    }

    public void update(float delta) {
        value += speed * direction * delta;

        // An overshoot is clamped to the bound before the direction turns.
        if (direction == -1 && value < min) {
            value = min;
            direction = 1;
        } else if (direction == 1 && value > max) {
            value = max;
            direction = -1;
        }
    }
}
