/*
 * Runs on the main thread for the third image slot of a StoryAdapter row, taking the array from
 * ThirdImageSource and starting one Glide load into the carried view. It makes the same three-way
 * choice as the other image consumers, testing for a drawable first, with the shared transform and
 * error resource.
 */
package app.explore.stories;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;

import app.helper.text.StringHelper;

public class SecondImageConsumer implements io.reactivex.functions.Consumer<Object[]> {
    public final StoryAdapter adapter;

    public SecondImageConsumer(StoryAdapter storyAdapter) {
        this.adapter = storyAdapter;
    }

    @Override
    public void accept(Object[] objArr) throws Exception {
        Drawable drawable = (Drawable) objArr[0];
        ImageView imageView = (ImageView) objArr[1];
        ImageInfo imageInfo = (ImageInfo) objArr[2];
        Object obj = objArr[3];
        // With a drawable, the bytes are preferred unless they are null or the image is DIY.
        if (drawable != null) {
            if (obj == null || imageInfo.isDiy) {
                StringHelper.loadThumbnail(this.adapter.context, Integer.valueOf(2131689782), GlideApp.with(this.adapter.context).load(drawable).transform(this.adapter.transform).error(2131689565), imageView);
            } else {
                StringHelper.loadThumbnail(this.adapter.context, Integer.valueOf(2131689782), GlideApp.with(this.adapter.context).load(obj).transform(this.adapter.transform).error(2131689565), imageView);
            }
        } else {
            // No drawable: the image's thumb key is the model.
            StringHelper.loadThumbnail(this.adapter.context, Integer.valueOf(2131689782), GlideApp.with(this.adapter.context).load(imageInfo.getThumbKey()).transform(this.adapter.transform).error(2131689565), imageView);
        }
    }
}
