package games.stickman.vs.spiders;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the game in Robolectric and plays the script named by -Dscript=FILE, one step a
 * line (down X Y, move X Y, up X Y, tap X Y, wait SECONDS, pause, resume; X Y in the 720x480
 * world). Prints each line with the screen shown after it, then the saved file. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() throws Exception {
        Device device = new Device();
        String script = System.getProperty("script");
        List<String> lines = script == null || script.isEmpty()
                ? Collections.singletonList("wait 5") : Files.readAllLines(new File(script).toPath());
        for (String line : lines) {
            String[] words = line.trim().split("\\s+");
            float x = words.length > 2 ? Float.parseFloat(words[1]) : 0;
            float y = words.length > 2 ? Float.parseFloat(words[2]) : 0;
            switch (words[0]) {
                case "down":
                    device.touch(MotionEvent.ACTION_DOWN, x, y);
                    break;
                case "move":
                    device.touch(MotionEvent.ACTION_MOVE, x, y);
                    break;
                case "up":
                    device.touch(MotionEvent.ACTION_UP, x, y);
                    break;
                case "tap":
                    device.tap(x, y);
                    break;
                case "wait":
                    device.play(Double.parseDouble(words[1]));
                    break;
                case "pause":
                    device.pause();
                    break;
                case "resume":
                    device.resume();
                    break;
                default:
                    continue;
            }
            System.out.println(line.trim() + " -> " + device.screen().getClass().getSimpleName());
        }
        System.out.println("saved file:");
        for (String line : device.saved()) {
            System.out.println(line);
        }
    }
}
