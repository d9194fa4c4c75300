/*
 * Loads a coloring image from a file path and reports fill progress to the hosting activity.
 * loadImage resets the region lists, derives imageId from the MD5 of the path and stops early if
 * the file is missing. Otherwise it wraps the file in a FileImageSource and starts a DecodeTask
 * whose PaintCallback wraps this view. drawRegions and notifyProgress talk to the listener given
 * to setLoadListener. Most other Controller callbacks are empty.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.vector.loader.DecodeTask;
import app.vector.loader.FileImageSource;
import app.vector.loader.ImageSource;
import app.vector.loader.LoadRequest;

import com.base.lib.utils.AppLog;
import com.base.lib.utils.Md5Util;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;

import app.coloring.rx.BasePaintView;
import app.coloring.rx.ColorProgressCallback;
import app.coloring.rx.PaintCallback;
import app.data.model.MapRegion;
import app.coloring.rx.BasePaintView.LoadListener;

public class VectorShowImageView extends BasePaintView implements BasePaintView.Controller{
    /**
     * Read by drawRegions and notifyProgress, which both cast it to
     * VectorPaintActivity.FillCountListener, so a listener of any other type throws
     * ClassCastException there.
     */
    public BasePaintView.LoadListener loadListener;
    /**
     * Replaced on each loadImage that finds its file, after the decode task starts, with a 1px
     * anti-aliased stroke paint.
     */
    public Paint paint;

    public VectorShowImageView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }

    @Override
    public void initCommands(){
        // Throws ClassCastException unless the commands listener is a VectorPaintActivity.
        VectorPaintActivity activity = (VectorPaintActivity) getOnImageCommandsListener();
        String imageName = activity.imageInfo.name;
    }

    @Override
    public void drawRegions(@NonNull Canvas canvas, @Nullable RectF rectF){
        // Both lists must be non-null here; loadImage assigns fresh ones.
        this.pendingRegions.clear();
        this.colorRegions.clear();
        LoadListener loadListener2 = this.loadListener;
        if(loadListener2!=null){
            // The null check cannot fail because of the guard above, but the cast still throws if
            // the listener is another type.
            Objects.requireNonNull((VectorPaintActivity.FillCountListener) loadListener2);
        }
    }

    @Override
    public void drawOverlay(@NonNull Canvas canvas, @Nullable RectF rectF){
        super.drawOverlay(canvas, rectF);
    }

    @Override
    public List<MapRegion> getRegionColors(){

        return super.getRegionColors();
    }

    @Override
    public void onDraw(Canvas canvas){
        super.onDraw(canvas);
    }

    @Override
    public void setLoadListener(BasePaintView.LoadListener loadListener2){
        this.loadListener = loadListener2;
    }

    @Override
    public void loadImage(String path,String name){
        // All fields are reset before the file check, so a missing file still leaves empty lists
        // and progress 0.
        this.path = path;
        this.colorRegions = new ArrayList<>();
        this.borderRegions = new ArrayList<>();
        this.fillRegions = new ArrayList<>();
        this.pendingRegions = new ArrayList<>();
        this.fillQueue = new ArrayList<>();
        // The id depends only on the path string, so loading the same path again gives the same
        // id.
        this.imageId = Md5Util.md5(this.path);
        this.progress = 0;
        AppLog.d("ZGP","path: "+path);
        Log.e("ZGP", "imageId:" + this.imageId);

        File file = new File(path);
        // With no file, the method returns without decoding, creating the paint or calling the
        // listener.
        if(!file.exists()){
            return;
        }

        DecodeTask decodeTask;

        ImageSource imageSource = new FileImageSource(file);;
        this.imageSource = imageSource;
        imageSource.view = this.paintView;
        // The PaintCallback is given this view, and the image source and request both get
        // paintView.
        LoadRequest loadRequest = new LoadRequest(imageSource, new PaintCallback(this), this.paintView);
        decodeTask = new DecodeTask(imageSource, loadRequest);
        // Each load creates its own cached thread pool. The decode runs off the calling thread, so
        // loadImage returns, and the paint below is set up, before decoding ends.
        decodeTask.executeOnExecutor(Executors.newCachedThreadPool(), new Void[0]);
        Matrix matrix3 = new Matrix();
        Paint paint3 = new Paint();
        this.paint = paint3;
        paint3.setStrokeWidth(1.0f);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
    }

    @Override
    public void setColorProgressCallback(ColorProgressCallback colorProgressCallback){
    }

    @Override
    public void notifyProgress(){
        LoadListener loadListener2 = this.loadListener;
        if(loadListener2!=null){
            int i = this.progress;
            ((VectorPaintActivity.FillCountListener) loadListener2).onLoaded(i);
        }
    }

    @Override
    public void setRegionFillListener(BasePaintView.RegionFillListener regionFillListener){
    }

    @Override
    public void onReset(){
    }

    @Override
    public void onPause(){
    }

    @Override
    public void onResume(){
    }

    @Override
    public boolean isRegionEnabled(int i){
        // Returns false for every index.
        return false;
    }

    @Override
    public void setRegionColor(MapRegion mapRegion,boolean z){
    }

    @Override
    public void setCanTouch(boolean z){
    }
}
