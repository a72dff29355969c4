/*
 * Plays or frees one effect by the id SoundPool.load returned, in a pool shared with other Sounds;
 * the volume goes to both channels.
 */
package games.stickman.framework;

import android.media.SoundPool;

/**
 * A short effect held in the shared SoundPool.
 */
public class Sound {
    SoundPool soundPool;
    int soundId;

    public Sound(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    public void play(float volume) {
        this.soundPool.play(this.soundId, volume, volume, 0, 0, 1);
    }

    public void dispose() {
        this.soundPool.unload(this.soundId);
    }
}
