package imageloader;

import android.content.Context;

import com.base.lib.GlideApp;
import com.base.lib.GlideRequests;

/**
 * The app's Glide entry for the explore list cells.
 */
public class ImageLoader {

    public static GlideRequests with(Context context) {
        // This is the same as GlideApp.with, so requests follow the given context's lifecycle.
        return GlideApp.with(context);
    }
}
