/*
 * Binds banner items into a carousel. Items with a banner get their own view type and layout, are
 * loaded with Glide through a shared transformation sized from a dimension resource, and show a
 * badge only for type 1. Each gets a BannerClickListener2 handler that reads this adapter's
 * context and clickListener. With a null context, no transformation is made, binding does nothing
 * and holder creation returns null.
 */
package app.library.image;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.GlideApp;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.youth.banner.adapter.BannerAdapter;

import app.data.model.BannerItem;
import app.decoration.BlurTransformation;

import java.util.List;

public class ImageBannerAdapter extends BannerAdapter<BannerItem, ImageBannerAdapter.ImageViewHolder> {

    public Context context;
    /**
     * The click handler casts this to BannerClickListener for every type except 1.
     */
    public ItemClickCallback clickListener;

    /**
     * Null when the adapter was built with a null context.
     */
    public BlurTransformation cornerTransform;

    public ImageBannerAdapter(Context context, List<BannerItem> list) {
        super(list);
        this.context = context;
        if (context != null) {
            cornerTransform = new BlurTransformation(false, context.getResources().getDimensionPixelSize(2131165771));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // getRealPosition maps the carousel position to an index in the data list, which may
        // differ from the raw position.
        BannerItem data = getData(getRealPosition(position));
        if (data.banner != null) {
            // 66 is the view-type code that onCreateHolder checks before inflating the banner
            // layout.
            return 66;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindView(ImageViewHolder holder, BannerItem data, int position, int size) {
        if (context == null) {
            return;
        }
        if (data.banner != null) {
            GlideApp.with(context)
                    .load(data.banner.path)
                    .transform(cornerTransform)
                    .into(holder.imageView);
            if (1 == data.banner.type) {
                holder.typeBadgeView.setVisibility(View.VISIBLE);
            } else {
                holder.typeBadgeView.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new BannerClickListener2(this, data));
        } else {
            // A bound item without a banner is rejected with a NullPointerException, so every item
            // in the list must carry a banner.
            throw new NullPointerException();
        }
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            return null;
        }
        View view;
        if (viewType == 66) {
            view = LayoutInflater.from(context).inflate(2131558631, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(2131558587, parent, false);
        }
        return new ImageViewHolder(view);
    }

    /**
     * An empty marker type. Whatever is assigned to clickListener must also be a
     * BannerClickListener.
     */
    public interface ItemClickCallback {
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public TextView titleView;

        public TextView subtitleView;

        public TextView labelView;

        public ImageView iconView;

        public NativeAdView nativeAdView;

        public ImageView cornerIconView;

        public ImageView typeBadgeView;

        /**
         * findViewById returns null for ids missing from the inflated layout, so which fields are
         * set depends on which of the two layouts was used.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            iconView = itemView.findViewById(R.id.icon);
            nativeAdView = itemView.findViewById(R.id.native_ad_view);
            cornerIconView = itemView.findViewById(R.id.cornerIconView);
            titleView = itemView.findViewById(R.id.titleTextView);
            subtitleView = itemView.findViewById(R.id.subTitleTextView);
            labelView = itemView.findViewById(R.id.categoryTitleView);
            typeBadgeView = itemView.findViewById(R.id.typeBadgeView);
        }
    }
}
