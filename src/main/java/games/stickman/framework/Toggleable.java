/*
 * Wraps a MediaPlayer that is prepared at construction; the prepared flag tracks whether start is
 * allowed. Stopping leaves the player needing prepare again, so stop clears the flag and play
 * prepares before starting. dispose stops and then releases the player, after which the object
 * can't be used.
 */
package games.stickman.framework;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A streamed track, played by a MediaPlayer. A stopped track is prepared again on the next play.
 */
public class Toggleable {
    MediaPlayer mediaPlayer;
    boolean prepared;

    public Toggleable(AssetFileDescriptor descriptor) throws IOException {
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setDataSource(descriptor.getFileDescriptor(),
                descriptor.getStartOffset(), descriptor.getLength());
        this.mediaPlayer.prepare();
        this.prepared = true;
    }

    public void play() {
        // A start while already playing is skipped, so the track does not restart.
        if (this.mediaPlayer.isPlaying()) {
            return;
        }
        try {
            if (!this.prepared) {
                this.mediaPlayer.prepare();
                this.prepared = true;
            }
            this.mediaPlayer.start();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't prepare the track", e);
        }
    }

    public void stop() {
        // The flag makes a second stop do nothing.
        if (this.prepared) {
            this.mediaPlayer.stop();
            this.prepared = false;
        }
    }

    public void setLooping(boolean looping) {
        this.mediaPlayer.setLooping(looping);
    }

    public void setVolume(float volume) {
        this.mediaPlayer.setVolume(volume, volume);
    }

    public void dispose() {
        stop();
        this.mediaPlayer.release();
    }
}
