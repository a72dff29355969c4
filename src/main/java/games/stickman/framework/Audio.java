/*
 * Opens assets by name and turns them into playable objects: newMusic wraps a file in a Toggleable
 * streamed by its own MediaPlayer, and newSound loads it into the one SoundPool that every Sound
 * made here shares. A file that can't be opened becomes a RuntimeException naming it.
 */
package games.stickman.framework;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Loads sounds and tracks from the app's assets.
 */
public class Audio {
    AssetManager assets;
    SoundPool soundPool;

    public Audio(AssetManager assets) {
        this.assets = assets;
        // At most 20 effects sound at once; past that SoundPool stops one to make room.
        this.soundPool = new SoundPool.Builder()
                .setMaxStreams(20)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
    }

    public Toggleable newMusic(String fileName) {
        try (AssetFileDescriptor descriptor = this.assets.openFd(fileName)) {
            return new Toggleable(descriptor);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
        }
    }

    public Sound newSound(String fileName) {
        try (AssetFileDescriptor descriptor = this.assets.openFd(fileName)) {
            // The id that load returns is what the Sound later plays and unloads by.
            return new Sound(this.soundPool, this.soundPool.load(descriptor, 1));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }
}
