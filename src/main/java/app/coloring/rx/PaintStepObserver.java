package app.coloring.rx;

import android.graphics.Matrix;
import android.util.Log;

import com.base.lib.utils.AppLog;

import app.billing.paint.CellInfo;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 提示动画的每一步：把目标区域平移（必要时放大）到目标点
 */
public class PaintStepObserver implements Observer<Object> {
    private final boolean zoomed;
    private final CellInfo bounds;
    private final float targetX;
    private final float targetY;
    private final ColoringSurefaceView view;

    public PaintStepObserver(ColoringSurefaceView view, boolean zoomed, CellInfo bounds, float targetX, float targetY) {
        this.view = view;
        this.zoomed = zoomed;
        this.bounds = bounds;
        this.targetX = targetX;
        this.targetY = targetY;
    }

    @Override
    public void onSubscribe(Disposable d) {
        view.hintDisposable = d;
    }

    @Override
    public void onNext(Object o) {
        // targetWidth is compared with photoView.getScale() below to decide whether to zoom; a
        // zoomed hint uses the full hintStrokeWidth, otherwise half of it.
        float targetWidth = zoomed ? view.hintStrokeWidth : view.hintStrokeWidth / 2;
        maxUnfill(view,bounds, targetX, targetY, targetWidth, view.hintDuration);
        // hintDuration is the number of steps left. Each step moves by the remaining offset
        // divided by the steps left, so the point lands on the target at the last step.
        --view.hintDuration;

        // After the last step, stop the stream, tell the guide listener it ended and clear
        // isRegionShowing.
        if (view.hintDuration < 1) {
            view.hintDisposable.dispose();
            if (view.guideEndListener != null) {
                view.guideEndListener.onGuideEnd();
            }
            view.isRegionShowing = false;
        }
    }

    @Override
    public void onError(Throwable e) {
        view.isRegionShowing = false;
    }

    @Override
    public void onComplete() {
        view.isRegionShowing = false;
    }

    private void maxUnfill(ColoringSurefaceView view, CellInfo cellInfo, float newX, float newY, float targetStroke,
                           float duration) {
        float[] pi = {cellInfo.left + cellInfo.textX + cellInfo.textSize / 2, cellInfo.top + cellInfo.textY + cellInfo.textSize
                / 2};//中心点
        float[] pi2 ;
        float[] pj2 = new float[2];
        Log.d("number", duration + " ...");
        view.photoView.baseMatrix.mapPoints(pj2, pi);//点映射
        pi2 = pj2;

        Log.d("src1", "" + pi[0] + "," + pi[1]);
        Log.d("dst1", "" + pj2[0] + "," + pj2[1]);

        // This works on a copy of suppMatrix, so it is unchanged until setDisplayMatrix(m) applies
        // the result.
        Matrix m = new Matrix(view.photoView.suppMatrix);
        m.mapPoints(pj2, pi2);
        Log.d("dst2", "" + pj2[0] + "," + pj2[1]);


        // For example, 90 px left with 3 steps left gives 30 px now, then 60/2 and 30/1. This
        // needs duration of at least 1, and onNext disposes once it drops below 1.
        float dx1 = (newX - pj2[0]) / duration;
        float dy1 = (newY - pj2[1]) / duration;

        Log.d("x11 - x12", "" + dx1 + "  ,  " + dy1);
        m.postTranslate(dx1, dy1);


        float dScale = 1f;
        view.scale = view.photoView.getScale();
        // A negative lastScale marks the first step; record the starting step count so the zoom
        // curve is relative to it.
        if (view.lastScale < 0) {
            view.lastScale = duration;
        }

        if (targetStroke > view.photoView.getScale()) {
            if (duration < view.lastScale / 2) {
                // The zoom only runs in the second half of the steps. For example, with lastScale
                // 20 and duration 5, this gives 2^(2-1) = 2, and it approaches 4 near the end. It
                // is divided by getScale() so the result is an absolute target.
                dScale = (float) (Math.pow(2, 1 + 1 - duration * 4 / view.lastScale)) / view.photoView.getScale();
                AppLog.d("vvvv", "" + ((float) (Math.pow(2, 1 + 1 - duration * 4 / view.lastScale))));
                // The pivot is the point after this step's move, so zooming does not shift it off
                // its path.
                m.postScale(dScale, dScale, pj2[0] + dx1, pj2[1] + dy1);
            }
        }

        view.photoView.setDisplayMatrix(m);
    }
}
