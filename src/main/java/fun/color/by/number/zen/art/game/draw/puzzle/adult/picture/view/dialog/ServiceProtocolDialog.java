/*
 * Shows a non-full-screen dialog whose text mixes plain strings with two underlined, colored
 * links. Each link opens a web page in WebActivity, titled with the link's own label. ButterKnife
 * binds the text view, and initData then builds the spanned text. The confirm button stores an
 * acknowledgement flag through SpUtil and dismisses the dialog.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.base.BaseDialogFragment;
import com.base.lib.utils.SpUtil;
import com.base.lib.utils.SpanUtils;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.WebActivity;

/**
 * 服务协议
 *
 */
public class ServiceProtocolDialog extends BaseDialogFragment {
    /**
     * Assigned by ServiceProtocolDialog_ViewBinding and set back to null by its unbind, so it can
     * be used only while the bindings are live.
     */
    @BindView(R.id.tv_service_protocol_content)
    public TextView tvServiceProtocolContent;

    @Override
    public int layoutResId() {
        return R.layout.dialog_service_protocol;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isBackKeyDismiss() {
        return false;
    }

    @Override
    public void initData() {
        // A transparent highlight color hides the background tint a TextView draws over a
        // ClickableSpan while it is pressed.
        tvServiceProtocolContent.setHighlightColor(Color.TRANSPARENT);
        // The chain appends text in reading order: content 1, link 1, content 2, link 2, content
        // 3. Each setClickSpan is placed right after the link label it goes with, and create()
        // ends the chain, so reordering these calls changes which words behave as links.
        SpanUtils.with(tvServiceProtocolContent)
                .append(getString(R.string.dialog_btn_service_protocol_content_1))
                .append(getString(R.string.dialog_btn_service_protocol_item_1))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens the fixed terms page and reuses the link label as the page title,
                        // so the title matches the text the user tapped.
                        WebActivity.launch(
                                getContext(),
                                "https://legal.example/terms.htm",
                                getString(R.string.dialog_btn_service_protocol_item_1)
                        );

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // The super call applies the default link styling first, and the color and
                        // underline set after it override that styling.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#6991E6"));
                        ds.setUnderlineText(true);
                    }
                })
                .append(getString(R.string.dialog_btn_service_protocol_content_2))
                .append(getString(R.string.dialog_btn_service_protocol_item_2))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Same pattern as the first link, but for the privacy page and the second
                        // label.
                        WebActivity.launch(
                                getContext(),
                                "https://legal.example/privacy.htm",
                                getString(R.string.dialog_btn_service_protocol_item_2)
                        );

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#6991E6"));
                        ds.setUnderlineText(true);
                    }
                })
                .append(getString(R.string.dialog_btn_service_protocol_content_3))
                .create();
    }

    @OnClick(R.id.tv_i_know)
    public void onClick(View v) {
        // The flag is written before the isAdded check, so it is stored even when the fragment is
        // no longer added. The check keeps dismissAllowingStateLoss from being called on a
        // fragment that is not attached.
        SpUtil.getInstance().putBoolean("service_protocol_i_know", true);
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
