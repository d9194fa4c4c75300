/*
 * Binds a banner row showing a struck-through price, whose title forwards taps to clickListener
 * through an ItemSelectClickListener carrying the bound PlaceholderHolder.
 */
package app.store.h2;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imagelist.IndexedCallback;
import app.ui.explore2.PlaceholderHolder;
import adapter.binder.BinderViewHolder;
import adapter.binder.ItemBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class StrikePriceDelegate extends ItemBinder {

    public StrikePriceDelegate(Context context) {
        super(context);
    }

    /**
     * Read when the title is tapped, not at bind time, so it can be set after binding; null makes
     * taps do nothing.
     */
    public IndexedCallback clickListener;


    @Override
    public int getLayoutId() {
        return R.layout.item_strike_price_section3_banner;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new StrikePriceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        PlaceholderHolder item = (PlaceholderHolder) o;
        StrikePriceHolder holder = (StrikePriceHolder) viewHolder;
        // setFlags replaces the paint's flags with the strike-through flag only.
        holder.strikePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Only the title view is clickable here; the holder is passed so the click can read its
        // current adapter position.
        holder.titleText.setOnClickListener(new ItemSelectClickListener(this, item, holder));


    }

    public class StrikePriceHolder extends BinderViewHolder {
        public TextView titleText;
        public TextView strikePriceText;

        public StrikePriceHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.banner_title);
            strikePriceText = itemView.findViewById(R.id.banner_strike_price);
        }
    }
}
