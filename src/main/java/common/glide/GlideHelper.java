package common.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.GlideRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Small Glide shortcuts of the list adapters.
 */
public class GlideHelper {

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }

    /** Loads request into view, showing the placeholder image until it arrives. */
    public static void loadInto(int placeholder, RequestManager requestManager, GlideRequest<Drawable> request, ImageView view) {
        // Integer.valueOf picks Glide's resource-id load. The thumbnail shows the placeholder
        // until the main image replaces it.
        request.thumbnail(requestManager.load(Integer.valueOf(placeholder))).into(view);
    }
}
