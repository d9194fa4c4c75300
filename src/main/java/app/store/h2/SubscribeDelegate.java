/*
 * Binds the store's subscribe row. Each SubscribeHolder sets the top margin of its spacer view
 * once, using the compact flag, and each bind attaches a SubscribeClickListener that opens the
 * subscription screen through listener.
 */
package app.store.h2;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.explore2.TextHolder;
import adapter.binder.BinderViewHolder;
import adapter.binder.ItemBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class SubscribeDelegate extends ItemBinder {
    public SubscribeListener listener;
    /**
     * Final and read only when a holder is built, so all rows from one delegate share the same
     * margin.
     */
    public final boolean compact;

    public SubscribeDelegate(Context context, boolean compact, SubscribeListener listener) {
        super(context);
        this.listener = listener;
        this.compact = compact;
    }

    /**
     * Declares no methods; SubscribeClickListener casts it to StoreActivity.SubscribeCallback to
     * get an activity.
     */
    public interface SubscribeListener {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_store_subscribe;
    }

    @Override
    public BinderViewHolder createViewHolder(View view) {
        return new SubscribeHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object o) {
        SubscribeDelegate.SubscribeHolder holder = (SubscribeDelegate.SubscribeHolder) viewHolder;
        TextHolder item = (TextHolder) o;
        holder.subscribeButton.setOnClickListener(new SubscribeClickListener(this));
    }

    public class SubscribeHolder extends BinderViewHolder {
        public View marginView;
        public Button subscribeButton;

        public SubscribeHolder(View itemView) {
            super(itemView);
            subscribeButton = itemView.findViewById(R.id.subscribe_button);
            marginView = itemView.findViewById(R.id.v_margin);
            // The spacer's layout params must be RecyclerView.LayoutParams, otherwise this cast
            // throws ClassCastException.
            RecyclerView.LayoutParams rv = (RecyclerView.LayoutParams) marginView.getLayoutParams();
            if (compact) {
                rv.topMargin = SubscribeDelegate.this.context.getResources().getDimensionPixelSize(R.dimen.common_deco_margin_top_middle_mid);
            } else {
                rv.topMargin = SubscribeDelegate.this.context.getResources().getDimensionPixelSize(R.dimen.common_deco_margin_top_middle);

            }
            // Reassigning the params asks for a new layout so the changed margin takes effect.
            marginView.setLayoutParams(rv);
        }
    }
}
