/*
 * Fills a three-column grid of purchase cards, one per entry of a ProductsContainer's product
 * list. ProductGridDelegate creates a new adapter on each section bind; ProductViewHolder caches
 * each card's views, onBindViewHolder styles the card by index alone, and each buy button gets an
 * ItemClickListener that reports the tapped product to clickListener.
 */
package app.store.h2;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.imagelist.IndexedCallback;
import app.ui.explore2.ProductsContainer;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

public class ProductAdapter extends RecyclerView.Adapter {
    public ProductsContainer group;
    public IndexedCallback clickListener;
    public Context context;

    public ProductAdapter(Context context, ProductsContainer group, IndexedCallback clickListener) {
        this.context = context;
        this.group = group;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return group.products.size();
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView amountText;
        public TextView percentText;
        public Button buyButton;
        public ImageView badgeImage;
        public TextView strikePriceText;
        public View ribbonView;

        public ProductViewHolder(@NonNull View itemView) {
            super(itemView);

            buyButton = itemView.findViewById(R.id.text_button);
            amountText = itemView.findViewById(R.id.amount);
            badgeImage = itemView.findViewById(R.id.best_seller);
            ribbonView = itemView.findViewById(R.id.ribbon);
            percentText = itemView.findViewById(R.id.percent);
            strikePriceText = itemView.findViewById(R.id.strike_price);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder viewHolder = (ProductViewHolder) holder;

        viewHolder.amountText.setText(group.products.get(position).amount);
        // setFlags replaces the paint's whole flag set with just the strike-through flag, so other
        // flags on that text's paint are cleared.
        viewHolder.strikePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);


        // Styling depends on the index, not on product data: index 0 shows the badge and a blank
        // button, any other index shows '$' plus the price, so a price of 4.99 reads '$4.99'.
        if (position == 0) {
            viewHolder.badgeImage.setVisibility(View.VISIBLE);
            viewHolder.buyButton.setText("");
        } else {
            viewHolder.badgeImage.setVisibility(View.GONE);
            StringBuilder sb = new StringBuilder("$");
            sb.append(group.products.get(position).price);
            viewHolder.buyButton.setText(sb.toString());
        }
        // Indexes 0 and 1 drop the struck price from layout and hide the ribbon while keeping its
        // space; both branches set both views, so a recycled card never keeps the other branch's
        // state.
        if (position == 0 || position == 1) {
            viewHolder.strikePriceText.setVisibility(View.GONE);
            viewHolder.ribbonView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.ribbonView.setVisibility(View.VISIBLE);
            viewHolder.strikePriceText.setVisibility(View.VISIBLE);
        }

        // Fixed discount and original amount for the higher tiers
        switch (position) {
            // Example: index 3 shows '50%' and a struck '1200'; indexes above 5 match no case and
            // keep whatever percent and struck text the view already had.
            case 2:
                viewHolder.percentText.setText("20%");
                viewHolder.strikePriceText.setText("600");
                break;
            case 3:
                viewHolder.percentText.setText("50%");
                viewHolder.strikePriceText.setText("1200");
                break;
            case 4:
                viewHolder.percentText.setText("67%");
                viewHolder.strikePriceText.setText("2000");
                break;
            case 5:
                viewHolder.percentText.setText("100%");
                viewHolder.strikePriceText.setText("3000");
        }


        // The listener captures this bind's index, so a recycled card reports its new position.
        viewHolder.buyButton.setOnClickListener(new ItemClickListener(this, position));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_section3_sell, parent, false);
        ProductViewHolder holder = new ProductViewHolder(view);
        holder.badgeImage = view.findViewById(R.id.best_seller);
        holder.buyButton = view.findViewById(R.id.text_button);
        holder.amountText = view.findViewById(R.id.amount);
        return holder;
    }


}
