package app.vector.loader;

import android.view.View;

import com.pixplicity.sharp.SharpPicture;

/**
 * One decode of a source for a view: keeps the caller's callback and, once decoded, the picture,
 * then redraws the view.
 */
public class LoadRequest {
    public final ImageSource source;
    public final Object callback;
    public final View view;
    public SharpPicture picture;

    public LoadRequest(ImageSource source, Object callback, View view) {
        this.source = source;
        this.callback = callback;
        this.view = view;
    }

    /** Called on the main thread; picture is null when the source could not be read or parsed. */
    public void onDecoded(SharpPicture picture) {
        this.picture = picture;
        // With no view there is nothing to redraw; the picture is still kept.
        if (view != null) {
            view.invalidate();
        }
    }
}
