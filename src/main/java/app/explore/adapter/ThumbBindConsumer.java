/*
 * Loads a grid thumbnail from a four-slot array of drawable, view, info and bytes. It uses the
 * grid adapter's context, the given blur transformation, and the placeholder and error images.
 * Each branch builds one Glide request and hands it, with a resource id and the view, to
 * StringHelper.loadThumbnail.
 */
package app.explore.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;
import app.decoration.BlurTransformation;
import app.helper.text.StringHelper;
import io.reactivex.functions.Consumer;

public class ThumbBindConsumer implements Consumer<Object> {
    public final ExploreGridItemAdapter presenter;
    public final BlurTransformation transformation;

    public ThumbBindConsumer(ExploreGridItemAdapter exploreGridItemAdapter, BlurTransformation blurTransformation) {
        this.presenter = exploreGridItemAdapter;
        this.transformation = blurTransformation;
    }

    @Override
    public void accept(Object item) throws Exception {
        Object[] o = (Object[]) item;
        Drawable imgDrawable = (Drawable) o[0];
        ImageView imageView = (ImageView) o[1];
        ImageInfo info = (ImageInfo) o[2];
        byte[] imgBytes = (byte[]) o[3];
        // With no local drawable, the remote thumbnail key is used even when bytes exist, so bytes
        // are considered only when a drawable was loaded.
        if (imgDrawable == null) {
            StringHelper.loadThumbnail(this.presenter.context, Integer.valueOf(2131689782), GlideApp.with(this.presenter.context).load(info.getThumbKey()).placeholder(2131689782).transform(this.transformation).error(2131689565), imageView);
        } else if (imgBytes == null || info.isDiy) {
            StringHelper.loadThumbnail(this.presenter.context, Integer.valueOf(2131689782), GlideApp.with(this.presenter.context).load(imgDrawable).placeholder(2131689782).transform(this.transformation).error(2131689565), imageView);
        } else {
            AppLog.d("finishedbytes", "加载完成");
            StringHelper.loadThumbnail(this.presenter.context, Integer.valueOf(2131689782), GlideApp.with(this.presenter.context).load(imgBytes).placeholder(2131689782).transform(this.transformation).error(2131689565), imageView);
        }
    }
}
