/*
 * A transparent SurfaceView, drawn above the window, that runs a render loop on its own
 * HandlerThread by posting itself as a Runnable. surfaceCreated paints the surface white and calls
 * startRendering. startRendering creates the thread and handler on first use and posts the first
 * frame. Each run locks the canvas, hands it to the subclass's drawFrame, posts the result and
 * schedules the next run. surfaceDestroyed calls stopRendering, which clears the running flag and
 * drops the pending repost. The flag and each frame are guarded by the view's own monitor.
 */
package app.coloring.rx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import com.base.lib.utils.AppLog;
import com.base.lib.utils.TimeUtils;

public abstract class BaseSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * Taken from getHolder in setupSurface and used on both the UI thread and the render thread.
     */
    public SurfaceHolder surfaceHolder;
    /**
     * Created together with renderThread on the first startRendering and kept after a stop, so a
     * restart reuses the same thread.
     */
    public RenderHandler renderHandler;
    public HandlerThread renderThread;
    /**
     * Read at the start of every run, and false ends the loop without a repost.
     */
    public boolean running;
    /**
     * Delay in ms before the next frame once a frame took 16 ms or more; 1 by default.
     */
    public int frameDuration = 1;

    public BaseSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Paint();
        setupSurface();
    }

    public BaseSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Paint();
        setupSurface();
    }

    /**
     * Registering this view as the holder callback lets the surface lifecycle start and stop the
     * loop, and the transparent format leaves unpainted pixels see-through.
     */
    public void setupSurface() {
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setZOrderOnTop(true);
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderMediaOverlay(true);
    }

    public int getFrameDuration() {
        return frameDuration;
    }

    public abstract int getDefaultWidth();

    public abstract int getDefaultHeight();

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        AppLog.d("baseSurfaceView-----","surfaceCreated");

        try {
            running = true;
            // Takes the same monitor as run and stopRendering, so the white clear and the first
            // post cannot overlap a frame in progress.
            synchronized (BaseSurfaceView.this) {
                Canvas canvas = surfaceHolder.lockCanvas();
                canvas.drawColor(Color.WHITE);
                surfaceHolder.unlockCanvasAndPost(canvas);
                startRendering();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Draws one frame; returning false makes the frame get cleared to white.
     */
    public abstract boolean drawFrame(Canvas canvas);

    public abstract void onRenderError(Exception e);

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        AppLog.d("baseSurfaceView-----","surfaceDestroyed");
        stopRendering();
    }

    public final void startRendering() {
        running = true;
        // The thread is built only once per view, so later calls just post another run.
        if (renderHandler == null || renderThread == null) {
            renderThread = new HandlerThread("SurfaceViewThread");
            renderThread.start();
            renderHandler = new RenderHandler(renderThread.getLooper());
        }
        if (renderHandler != null) {
            renderHandler.post(this);
        }
    }

    public void stopRendering() {
        synchronized (this) {
            running = false;
            if (renderHandler != null) {
                // Removes only queued runs of this view; the HandlerThread itself is not quit.
                renderHandler.removeCallbacks(this);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    @SuppressLint("NewApi")
    public void run() {
        // The lock is held for the whole frame, including the repost. A concurrent stopRendering
        // therefore either waits and then removes the repost, or runs first so this frame returns
        // at the running check.
        synchronized (BaseSurfaceView.this) {
            if (!running) return;
            long startTime = TimeUtils.getNowMills();
            try {
                Canvas canvas = surfaceHolder.lockCanvas();
                // Returning here schedules no further frame, so the loop stays idle until
                // startRendering is called again.
                if (canvas == null) {
                    return;
                }

                try {
                    boolean frameDrawn = drawFrame(canvas);

                    if (!frameDrawn) {
                        canvas.drawColor(Color.WHITE);
                    }
                } finally {
                    // Running in finally posts the canvas even when drawFrame throws, so the
                    // surface is not left locked for the next frame.
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The loop keeps going after an error, because the repost below still runs.
                onRenderError(e);
            }

            long endTime = TimeUtils.getNowMills();
            long processTime = endTime - startTime;
            // Fast frames are padded to about 16 ms; slower ones wait frameDuration.
            long delay = frameDuration;
            // A frame that took 10 ms waits 16 - 10 = 6 ms, while one that took 20 ms waits
            // frameDuration, for example 1 ms.
            if (processTime < 16) {
                delay = 16 - processTime;
            }
            if (renderHandler != null) {
                renderHandler.postDelayed(this, delay);
            }
        }
    }

    public void setFrameDuration(int frameDuration) {
        this.frameDuration = frameDuration;
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            AppLog.d("baseSurfaceView-----", "VISIBLE");
        } else {
            AppLog.d("baseSurfaceView-----", "GONE");
        }
    }

    /**
     * Used only to run posted Runnables on the render thread's looper, and handleMessage adds
     * nothing to the base Handler.
     */
    public class RenderHandler extends Handler {
        public RenderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
