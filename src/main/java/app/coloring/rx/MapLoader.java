/*
 * Builds all drawing state of a ColoringSurefaceView from an image's local folder, acting as the
 * source function of an Observable. It reads hint colours from preferences and picks the half-size
 * and line modes. It then decrypts and decodes the number map into one char per pixel, the
 * finished picture into originalPixels, an optional gray base into the working pixels, and the
 * paint SVG. Finally it loads saved regions and replays them through AutoPaintMapper into
 * AutoPaintObserver. On success it emits once; on any exception it only logs, and in both cases it
 * completes, after which MapLoadObserver builds the zoom attacher.
 */
package app.coloring.rx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.FileUtil;
import com.base.lib.utils.SpUtil;

import app.analytics.AnalyticsTracker;
import app.data.model.MapRegion;
import app.repository.DrawingStore;
import com.pixplicity.sharp.ByteArraySharp;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Arrays;
import java.util.List;

/**
 * 加载 ColoringSurefaceView 的地图数据
 */
public class MapLoader implements ObservableOnSubscribe<Object> {
    private final boolean halfSize;
    private final ColoringSurefaceView view;
    private final ImageInfo imageInfo;

    public MapLoader(ColoringSurefaceView view, boolean halfSize, ImageInfo imageInfo) {
        this.view = view;
        this.halfSize = halfSize;
        this.imageInfo = imageInfo;
    }


    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Exception {
        try {
            // Stored colours override the defaults; parseColor throws on a malformed string, which
            // ends up in the catch at the bottom.
            view.pendingHintIndex = Color.parseColor(SpUtil.getInstance().getString("hintColor-1", "#E688898A"));
            view.currentHintStep = Color.parseColor(SpUtil.getInstance().getString("hintColor-2", "#E6C4C4C4"));
            view.regionStore = new DrawingStore();
            view.pathMatrix = new Matrix();
            if (halfSize) {
                view.isHalfSize = true;
                // Half-size maps paths to half scale and halves the brush radius, matching the
                // halved bitmaps decoded below.
                view.pathMatrix.postScale(0.5f, 0.5f);
                view.brushRadius = view.brushRadius/2;
            } else {
                view.isHalfSize = false;
                if (imageInfo.isGrayBgType()) {
                    view.shouldFillRegion = true;
                    AppLog.d("ColoringTextureView",
                            "isGrayBgType");
                    // The gray-background palette replaces the hint colours only while the first
                    // one still equals its default, so a stored custom colour is kept.
                    if (view.pendingHintIndex == Color.parseColor("#E688898A")) {
                        view.pendingHintIndex = Color.parseColor("#e6bfd1f5");
                        view.currentHintStep = Color.parseColor("#e67ca0ea");
                    }
                }
            }
            ColoringSurefaceView.loadRegionsFromConfig(view, imageInfo);
            AppLog.d("initJson", view.maxTextSize + "  " + view.minTextSize);
            //文字水平居中
            view.textPaint.setTextAlign(Paint.Align.CENTER);
            //开启抗锯齿
            view.textPaint.setAntiAlias(true);
            view.textPaint.setColor(Color.BLACK);
            //数字区域图 map.webp
            byte[] bytes = FileUtil.fileToBytes(imageInfo.getLocalPath() + "/map.webp");

            //解密
            byte[] decrypt = FileUtil.decrypt(bytes);
            BitmapFactory.Options options = new BitmapFactory.Options();
            //可修改的 Bitmap
            options.inMutable = true;
            //设置颜色
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            // Line mode is forced on for DIY images, half-size maps and gray-background images;
            // otherwise the stored preference decides, defaulting to true.
            if (imageInfo.isDiyById()) {
                view.isFullRegionMode = true;
                view.isBlackLineMode = true;
            } else {
                view.isBlackLineMode = SpUtil.getInstance().getBoolean("key_line_mode", true);
                if (!view.isBlackLineMode && halfSize) {
                    view.isBlackLineMode = true;
                }
                if (view.shouldFillRegion) {
                    view.isBlackLineMode = true;
                }

            }

            AnalyticsTracker.getInstance().is_black_line_mode(view.isBlackLineMode);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decrypt, 0, decrypt.length, options);

            // Dimensions come from the full-resolution map and are halved below when isHalfSize is
            // set; i is the height and j the width.
            float i = bitmap.getHeight();
            float j = bitmap.getWidth();
            view.viewWidth = (int) j;
            view.viewHeight = (int) i;
            int[] mapData = new int[view.viewWidth * view.viewHeight];//number image
            bitmap.getPixels(mapData, 0, view.viewWidth, 0, 0, view.viewWidth, view.viewHeight);

            // Only the copy in mapData is needed after this point, so the bitmap is released.
            bitmap.recycle();

            int scaleRate = 1;
            if (view.isHalfSize) {
                view.viewWidth = view.viewWidth / 2;
                view.viewHeight = view.viewHeight / 2;
                // options is reused for the later decodes, so setting inSampleSize here makes
                // finished.webp and gray.webp decode at half size to match the halved viewWidth
                // and viewHeight.
                options.inSampleSize = 2;//设置缩放比
                scaleRate = 2;
            }

            view.regionMap = new char[view.viewWidth * view.viewHeight];
            for (int k = 0; k < view.regionMap.length; k++) {

                // Each target index k is split into row k / viewWidth and column k % viewWidth,
                // and both are scaled back to the full map, whose row length is j. Example: at
                // half size with a full width of 100 and viewWidth 50, k = 51 is row 1, column 1,
                // read from mapData[1*2*100 + 1*2] = mapData[202].
                view.regionMap[k] = (char) (mapData[
                        k / view.viewWidth * scaleRate * (int) j +
                                k % view.viewWidth * scaleRate] + 48);// 加上 '0' 偏移
            }

            byte[] finished = FileUtil.fileToBytes(imageInfo.getLocalPath() + "/finished.webp");
            byte[] decrypt1 = FileUtil.decrypt(finished);
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap decodeByteArray = BitmapFactory.decodeByteArray(decrypt1, 0, decrypt1.length, options);

            view.originalPixels = new int[view.viewWidth * view.viewHeight];
            decodeByteArray.getPixels(view.originalPixels, 0, view.viewWidth, 0, 0, view.viewWidth, view.viewHeight);
            //线稿模式
            if (!view.isBlackLineMode) {
                // In colour mode the finished bitmap stays alive as the fill shader; in line mode
                // only originalPixels is kept and the bitmap is released.
                view.fillShader = new BitmapShader(decodeByteArray, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            } else {

                decodeByteArray.recycle();
            }

            // fillBitmap starts blank; AutoPaintObserver writes pixels into it once the saved
            // regions have been replayed.
            view.fillBitmap = Bitmap.createBitmap(view.viewWidth, view.viewHeight, Bitmap.Config.RGB_565);
            view.pixels = new int[view.viewWidth * view.viewHeight];

            // With a gray base, the working pixels start as its colours; otherwise every pixel
            // starts white.
            if (view.shouldFillRegion) {
                byte[] graybytes = FileUtil.fileToBytes(imageInfo.getLocalPath() + "/gray.webp");

                byte[] decryptgray = FileUtil.decrypt(graybytes);
                Bitmap gdecodeByteArray = BitmapFactory.decodeByteArray(decryptgray, 0, decryptgray.length, options);
                view.colorBuffer = new int[view.viewWidth * view.viewHeight];
                gdecodeByteArray.getPixels(view.colorBuffer, 0, view.viewWidth, 0, 0, view.viewWidth, view.viewHeight);
                gdecodeByteArray.recycle();
                for (int k = 0; k < view.colorBuffer.length; k++) {
                    view.pixels[k] = view.colorBuffer[k];
                }
            } else {
                Arrays.fill(view.pixels, 0, view.viewWidth * view.viewHeight, Color.WHITE);
            }

            byte[] paintPath = FileUtil.fileToBytes(imageInfo.getLocalPath() + "/paint.svg");
            byte[] decrypt2 = FileUtil.decrypt(paintPath);
            view.svgDrawer = new ByteArraySharp(1.0F, decrypt2);

            // The view is registered as element listener before getSharpPicture builds the
            // picture, so its callbacks are in place during that build.
            view.svgDrawer.setOnElementListener(view);
            view.svgDrawer.getSharpPicture();
            ColoringSurefaceView.loadFilledRegions(view);
            //自动填充
            List<MapRegion> mapRegions = view.filledRegions;
            AppLog.d("ColoringTextureView",
                    "autoPaintStart");
            if (mapRegions != null) {
                // The replay runs flatMap with unbounded concurrency, and AutoPaintObserver stores
                // its subscription in view.scaleDisposable.
                Observable
                        .fromIterable(mapRegions)
                        .compose(view.activityEvent)
                        .flatMap(new AutoPaintMapper(view), false, Integer.MAX_VALUE)
                        .subscribe(new AutoPaintObserver(view));
            }

            // The empty string only signals MapLoadObserver.onNext; its value is never read.
            emitter.onNext("");
        } catch (Exception e) {
            // Any failure above is logged and swallowed, so no onNext is sent, but onComplete
            // below still runs.
            AppLog.d("ColoringTextureView   initMapError", e.getMessage());
            e.printStackTrace();
        }
        emitter.onComplete();
    }
}
