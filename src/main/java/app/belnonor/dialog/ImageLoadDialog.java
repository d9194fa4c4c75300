/*
 * Shows a centered dialog that loads a file-backed image off the main thread, beside a message
 * with the theme name coloured red. The constructor builds the layout, starts the load at once and
 * keeps its Disposable in loadDisposable. FileDecryptSource reads imageUrl on an io thread, and
 * the result reaches ImageLoadConsumer or ErrorConsumer on the main thread.
 * DisposeOnDismissListener cancels the subscription when the dialog goes away. Close and OK both
 * dismiss; only close also makes the painting activity exit.
 */
package app.belnonor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.billing.paint.PaintCallback;
import app.util.AppUtils2;
import app.belnonor.CornerTransformation;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ImageLoadDialog extends Dialog implements View.OnClickListener {

    /**
     * Read by DisposeOnDismissListener when the dialog is dismissed.
     */
    public Disposable loadDisposable;
    public final String imageUrl;
    public final String highlightText;
    public final CornerTransformation cornerTransform;
    public Context context;
    public ImageLoadCallback listener;

    public ImageLoadDialog(@NonNull Context context, String themeName, String previewUrl, ImageLoadCallback listener) {
        super(context, 2131952215);
        this.listener = listener;
        this.highlightText = themeName;
        this.imageUrl = previewUrl;
        cornerTransform = new CornerTransformation(false, context.getResources().getDimensionPixelSize(2131165994));
        this.context = context;
        View view = LayoutInflater.from(context).inflate(2131558601, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 75% of the screen width, truncated; a 1080 px wide screen gives 810 px.
        layoutParams.width = (int) (AppUtils2.getScreenWidth(context) * 0.75D);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.cb_ok).setOnClickListener(this);
        ImageView imageView = view.findViewById(2131362275);

        // The source reads imageUrl from this dialog, which is already assigned above.
        final FileDecryptSource fileDecrypt = new FileDecryptSource(this);
        Observable<byte[]> encryptedFile = Observable.create(fileDecrypt);

        // Subscribing here starts the read right away; results are observed on the main thread so
        // the consumers can update the ImageView.
        loadDisposable = encryptedFile
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageLoadConsumer(this, imageView), new ErrorConsumer(this));

        TextView message = view.findViewById(2131362926);
        String highlightedLabel = String.format(this.context.getResources().getString(2131886667), themeName);
        final String themeHighlight = themeName;
        // The red span covers the first occurrence of themeName in the formatted label. For
        // example, a name of 5 characters starting at index 7 is coloured from 7 up to 12, and
        // text inserted later at either edge stays uncoloured.
        int startIndex = highlightedLabel.indexOf(themeHighlight);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(highlightedLabel);
        spannableString.setSpan(new ForegroundColorSpan(Color.RED), startIndex, startIndex + themeHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setText(spannableString);

        setOnDismissListener(new DisposeOnDismissListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                dismiss();
                if (listener != null) {
                    // A non-null listener must be a PaintCallback, or the cast throws; the dialog
                    // is already dismissed when the activity's exit handling runs.
                    VectorPaintActivity activity = ((PaintCallback) listener).activity;
                    activity.handleExit();
                }
                break;
            }
            case R.id.cb_ok: {
                dismiss();
                if (listener != null) {
                    // Only the cast check runs; OK has no effect beyond dismissing.
                    Objects.requireNonNull((PaintCallback) listener);
                }
                break;
            }
        }
    }

    /**
     * Declares no methods; onClick casts it to PaintCallback.
     */
    public interface ImageLoadCallback {
    }
}
