/*
 * Supplies a vector image's data from a file on disk.
 */
package app.vector.loader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A vector image read from a file.
 */
public class FileImageSource extends ImageSource {
    public final File file;

    public FileImageSource(File file) {
        this.file = file;
    }

    @Override
    public InputStream open() throws IOException {
        // A new stream is opened on each call; a missing file throws FileNotFoundException.
        return new FileInputStream(file);
    }
}
