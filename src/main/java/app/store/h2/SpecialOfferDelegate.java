/*
 * Binds the store's special-offer row: ItemBinder inflates item_store_video_offer,
 * SpecialOfferHolder finds its button, and each bind clears the button label and attaches a
 * SpecialOfferClickListener that reaches the activity through listener.
 */
package app.store.h2;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.explore2.EmptyHolder;
import adapter.binder.BinderViewHolder;
import adapter.binder.ItemBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.Objects;

public class SpecialOfferDelegate extends ItemBinder {
    /**
     * Set by each new holder, so it holds only the most recently created row view.
     */
    public View itemView;
    public OfferListener listener;

    public SpecialOfferDelegate(Context context, OfferListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Declares no methods; SpecialOfferClickListener casts it to
     * StoreActivity.SpecialOfferCallback to get an activity.
     */
    public interface OfferListener {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store_video_offer;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new SpecialOfferHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        SpecialOfferDelegate.SpecialOfferHolder holder = (SpecialOfferDelegate.SpecialOfferHolder) viewHolder;
        EmptyHolder emptyHolder = (EmptyHolder) o;
        // The button is looked up in the view of the holder being bound.
        holder.offerButton = holder.itemView.findViewById(R.id.offer_button);
        // Throws NullPointerException for a null item before the button is touched.
        Objects.requireNonNull(emptyHolder);
        // A null text leaves the button with an empty label.
        holder.offerButton.setText(null);
        // Replaces any listener from an earlier bind of this holder.
        holder.offerButton.setOnClickListener(new SpecialOfferClickListener(this));
    }

    public class SpecialOfferHolder extends BinderViewHolder {

        public Button offerButton;

        public SpecialOfferHolder(View itemView) {
            super(itemView);
            // Shares the view with the delegate through its itemView field.
            SpecialOfferDelegate.this.itemView = itemView;
            offerButton = itemView.findViewById(R.id.offer_button);
        }
    }
}
