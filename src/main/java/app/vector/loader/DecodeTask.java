/*
 * Decodes an SVG from an ImageSource on AsyncTask's background thread using Sharp. The resulting
 * picture goes to LoadRequest.onDecoded on the main thread.
 */
package app.vector.loader;

import android.os.AsyncTask;

import com.pixplicity.sharp.Sharp;
import com.pixplicity.sharp.SharpPicture;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses the source's SVG off the main thread and hands the picture to the request.
 */
public class DecodeTask extends AsyncTask<Void, Void, SharpPicture> {
    public final ImageSource source;
    public final LoadRequest request;

    public DecodeTask(ImageSource source, LoadRequest request) {
        this.source = source;
        this.request = request;
    }

    @Override
    protected SharpPicture doInBackground(Void... voids) {
        try {
            // Sharp reads its input through openInputStream, so overriding it streams the data
            // straight from the source.
            return new Sharp(1.0f) {
                @Override
                protected InputStream openInputStream() throws IOException {
                    return source.open();
                }
            }.getSharpPicture();
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(SharpPicture picture) {
        request.onDecoded(picture);
    }
}
