/*
 * Shows a list of store sections, each row with an icon taken from IdNamePair.id and a title from
 * its name. Names containing a dash are split so the text after it shows as an extra grey label
 * added at runtime to the row; the first row also gets a highlighted background.
 */
package app.store.h2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.explore2.IdNamePair;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.List;

public class SectionAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<IdNamePair> items;
    /**
     * Overwritten by every new SectionHolder, so it refers only to the most recently created row
     * view.
     */
    public View itemView;
    public final int textSize;

    public SectionAdapter(Context context, List<IdNamePair> items) {
        this.context = context;
        this.items = items;
        // Read once in pixels, which is why the detail label sets its size with COMPLEX_UNIT_PX.
        textSize = context.getResources().getDimensionPixelSize(R.dimen.store_banner_section_font);
    }

    public class SectionHolder extends RecyclerView.ViewHolder {
        public LinearLayout rowLayout;
        public LinearLayout backgroundLayout;
        public ImageView iconView;
        public TextView titleText;
        public TextView detailText;

        public SectionHolder(View view) {
            super(view);
            SectionAdapter.this.itemView = view;
            rowLayout = view.findViewById(R.id.row);
            iconView = view.findViewById(R.id.icon);
            titleText = view.findViewById(R.id.title);
            backgroundLayout = itemView.findViewById(R.id.background);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SectionHolder holder = (SectionHolder) viewHolder;
        // Uses the holder's adapter position rather than the position argument; the else branch
        // clears the background so a reused row loses the highlight.
        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition == 0) {
            holder.backgroundLayout.setBackgroundResource(R.drawable.bg_store_current_row);
        } else {
            holder.backgroundLayout.setBackground(null);
        }

        // A name of the form "title-detail" shows the detail as an extra grey label
        String input = items.get(position).name;
        // A reused holder may still carry the label from its previous row; removing it first stops
        // labels from piling up in rowLayout.
        if (holder.detailText != null) {
            holder.rowLayout.removeView(holder.detailText);
            holder.detailText = null;
        }
        // Example: 'Gems-Bonus' gives the title 'Gems' and the grey label 'Bonus'; only the first
        // two pieces are shown, and there must be text after the dash since split drops trailing
        // empty pieces.
        if (input.indexOf("-") != -1) {
            String[] strings = items.get(position).name.split("-");
            holder.titleText.setText(strings[0]);
            holder.iconView.setImageResource(items.get(position).id);

            TextView textView = new TextView(context);
            textView.setText(strings[1]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(Color.parseColor("#999999"));
            holder.rowLayout.addView(textView);
            holder.detailText = textView;
        } else {
            holder.titleText.setText(items.get(position).name);
            holder.iconView.setImageResource(items.get(position).id);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_section3_recyclerview, parent, false);
        SectionHolder holder = new SectionHolder(view);
        LinearLayout sectionContainer = itemView.findViewById(R.id.section_container);
        return holder;
    }

}
