package games.stickman.framework.graphics;

/**
 * Frames shown one after another, each for frameDuration seconds.
 */
public class Animation {
    final SpriteRegion[] keyFrames;
    final float frameDuration;

    public Animation(float frameDuration, SpriteRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    /**
     * Mode 0 starts over after the last frame; mode 1 holds the last frame.
     */
    public SpriteRegion getKeyFrame(float stateTime, int mode) {
        int frameNumber = (int) (stateTime / this.frameDuration);
        if (mode == 1) {
            frameNumber = Math.min(this.keyFrames.length - 1, frameNumber);
        } else {
            frameNumber = frameNumber % this.keyFrames.length;
        }
        return this.keyFrames[frameNumber];
    }
}
