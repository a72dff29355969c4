package games.stickman.framework.graphics;

/**
 * How a held shape moves over time: keyframes of an offset (x, y) and an angle in degrees, one
 * every frameDuration seconds, for a shape of the given width and height.
 */
public class ShapeOutline {
    public final float width;
    public final float height;
    final float frameDuration;
    final boolean looping;
    final boolean interpolated;
    final float[] xs, ys, angles;
    int count;

    /**
     * A looping outline starts over after its last keyframe, otherwise it holds that keyframe. An
     * interpolated outline moves evenly from one keyframe to the next, otherwise it jumps.
     */
    public ShapeOutline(float frameDuration, int capacity, float width, float height,
            boolean looping, boolean interpolated) {
        this.frameDuration = frameDuration;
        this.width = width;
        this.height = height;
        this.looping = looping;
        this.interpolated = interpolated;
        this.xs = new float[capacity];
        this.ys = new float[capacity];
        this.angles = new float[capacity];
    }

    public ShapeOutline add(float x, float y, float angle) {
        this.xs[this.count] = x;
        this.ys[this.count] = y;
        this.angles[this.count] = angle;
        this.count++;
        return this;
    }

    /**
     * Writes the x, y and angle for stateTime into keyFrame.
     */
    public void getKeyFrame(float stateTime, float[] keyFrame) {
        float position = stateTime / this.frameDuration;
        int index = (int) position;
        float fraction = position - index;
        int next;
        if (this.looping) {
            index = index % this.count;
            next = (index + 1) % this.count;
        } else if (index >= this.count - 1) {
            index = this.count - 1;
            next = index;
        } else {
            next = index + 1;
        }
        if (!this.interpolated) {
            fraction = 0;
        }
        keyFrame[0] = this.xs[index] + (this.xs[next] - this.xs[index]) * fraction;
        keyFrame[1] = this.ys[index] + (this.ys[next] - this.ys[index]) * fraction;
        keyFrame[2] = this.angles[index] + (this.angles[next] - this.angles[index]) * fraction;
    }
}
