/*
 * Opens files in the app's private storage by name, for reading or writing, and hands the stream
 * to the caller, who must close it; writing in this mode replaces the file's contents.
 */
package games.stickman.framework;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files in the app's private storage.
 */
public class FileIO {
    Context context;

    public FileIO(Context context) {
        this.context = context;
    }

    public InputStream readFile(String fileName) throws IOException {
        return this.context.openFileInput(fileName);
    }

    public OutputStream writeFile(String fileName) throws IOException {
        return this.context.openFileOutput(fileName, Context.MODE_PRIVATE);
    }
}
