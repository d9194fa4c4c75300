/*
 * Runs on the main thread for the second image slot of a StoryAdapter row, taking the array from
 * SecondImageSource and starting one Glide load into the carried view. The Glide model depends on
 * which of drawable and bytes are present, with the adapter's shared transform and error resource
 * in every branch.
 */
package app.explore.stories;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;

import app.helper.text.StringHelper;

public class ThumbImageConsumer implements io.reactivex.functions.Consumer<Object[]> {
    public final StoryAdapter adapter;

    public ThumbImageConsumer(StoryAdapter storyAdapter) {
        this.adapter = storyAdapter;
    }

    @Override
    public void accept(Object[] objArr) throws Exception {
        Drawable drawable = (Drawable) objArr[0];
        ImageView imageView = (ImageView) objArr[1];
        ImageInfo imageInfo = (ImageInfo) objArr[2];
        Object obj = objArr[3];
        // No drawable was found, so the image's thumb key is loaded instead.
        if (drawable == null) {
            StringHelper.loadThumbnail(this.adapter.context, Integer.valueOf(2131689782), GlideApp.with(this.adapter.context).load(imageInfo.getThumbKey()).transform(this.adapter.transform).error(2131689565), imageView);
        } else if (obj == null || imageInfo.isDiy) {
            // Missing bytes or a DIY image make the drawable the model.
            StringHelper.loadThumbnail(this.adapter.context, Integer.valueOf(2131689782), GlideApp.with(this.adapter.context).load(drawable).transform(this.adapter.transform).error(2131689565), imageView);
        } else {
            // Otherwise the decrypted bytes are loaded, taking priority over the drawable.
            StringHelper.loadThumbnail(this.adapter.context, Integer.valueOf(2131689782), GlideApp.with(this.adapter.context).load(obj).transform(this.adapter.transform).error(2131689565), imageView);
        }
    }
}
