package app.vector.loader;

import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where a vector image is read from, and the view it is shown in.
 */
public abstract class ImageSource {
    public View view;

    /**
     * Implementations throw IOException when the source cannot be read.
     */
    public abstract InputStream open() throws IOException;
}
