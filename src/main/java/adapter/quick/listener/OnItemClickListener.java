package adapter.quick.listener;

import android.view.View;

import androidx.annotation.NonNull;

import adapter.quick.QuickAdapter;

/**
 * Tap on a row of a {@link QuickAdapter}.
 */
public interface OnItemClickListener {
    void onItemClick(@NonNull QuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
