/*
 * Quick adapter used by ExploreListAdapter to render each card with a localized title and a
 * blurred icon. For each item, convert parses the bean's name as JSON and sets the string
 * AppUtils2 picks from it. It then builds a Glide request for the icon with a placeholder, a blur
 * sized from a dimension resource and an error drawable, and GlideHelper loads that request into
 * the image view.
 */
package app.explore.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.lib.GlideApp;
import com.base.lib.GlideRequest;
import com.base.lib.api.bean.ExploreIndexResponse;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import adapter.quick.QuickAdapter;
import app.decoration.BlurTransformation;
import common.glide.GlideHelper;
import app.util.AppUtils2;
import imageloader.ImageLoader;

public class ExploreCardAdapter extends QuickAdapter<ExploreIndexResponse.ExploreIndexBean, BaseViewHolder> {
    public ExploreCardAdapter(List<ExploreIndexResponse.ExploreIndexBean> data) {
        super(2131558479, data);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, ExploreIndexResponse.ExploreIndexBean item) {
        ImageView imageView = viewHolder.getView(R.id.imageView);
        TextView textView = viewHolder.getView(2131363017);
        // A name that fails to parse leaves the title unset, so a recycled view shows whatever
        // text it held before.
        try {
            textView.setText(AppUtils2.getLocalizedName(new JSONObject(item.name)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GlideRequest<Drawable> request = GlideApp.with(getContext())
                .load(item.icon)
                .placeholder(2131689782);
        // The radius is in pixels because it comes from getDimensionPixelSize.
        int radius = getContext().getResources().getDimensionPixelSize(2131165660);
        GlideRequest<Drawable> transformed = request
                .transform(new BlurTransformation(false, radius))
                .error(2131689565);
        GlideHelper.loadInto(2131689782, ImageLoader.with(getContext()), transformed, imageView);
    }
}
