/*
 * WebView subclass that logs each call to dispatchTouchEvent, onInterceptTouchEvent and
 * onTouchEvent, then returns WebView's own result, so touch routing is traced but unchanged.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.lib.utils.AppLog;

public class MyWebView extends WebView {

    /**
     * The only constructor takes an AttributeSet, as layout inflation supplies.
     */
    public MyWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        AppLog.d("MyWebView", "dispatchTouchEvent");
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        AppLog.d("MyWebView", "onInterceptTouchEvent");
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppLog.d("MyWebView", "onTouchEvent");
        return super.onTouchEvent(event);
    }
}
