/*
 * Shows a web page in a WebView, taking its URL and bar title from the launch intent's "url" and
 * "title" extras that launch puts there. init needs mWebView, tvBarTitle and progressBar already
 * set before it runs. It fills the title, attaches a progress bar to page loading and then loads
 * the URL. The system back key first steps back through the WebView's own history, while btnBack
 * always closes the screen.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.base.lib.base.BaseActivity;
import com.base.lib.base.BasePresenter;
import com.base.lib.base.BaseView;

/**
 * Shows a web page (the terms or the privacy policy) under a title bar with a back button; the
 * views are bound by WebActivity_ViewBinding.
 */
public class WebActivity extends BaseActivity {

    public MyWebView mWebView;
    public TextView tvBarTitle;
    public ContentLoadingProgressBar progressBar;

    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // A non-activity context such as the application has no task to join, so starting an
        // activity from it needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void init() {
        tvBarTitle.setText(getIntent().getStringExtra("title"));
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100: at 40 the bar shows 40, and at 100 it is hidden for
                // good until a new load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    public void onClick(View view) {
        if (view.getId() == R.id.btnBack) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when the WebView has no earlier page left to go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
