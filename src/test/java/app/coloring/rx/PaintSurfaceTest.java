/*
 * Writes a two-region picture folder (number map, finished image, config.json and paint.svg) to a
 * temporary directory. It then loads that folder into a ColoringSurefaceView by subscribing
 * MapLoadObserver to an Observable built from MapLoader. loadedView is the setup both tests share.
 * pinch feeds hand-built two-finger MotionEvents through dispatchTouchEvent, so the view's own
 * gesture handling sets the scale. Native graphics mode gives real PNG encoding and real Path
 * bounds.
 */
package app.coloring.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseApplication;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.ActivityEvent;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.ColoringSurefaceView;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The new-format paint surface: MapLoader reads a picture folder and keeps paint.svg's line art, and a pinch on
 * the loaded view zooms it no further than the hint zoom that MapLoadObserver sets as the maximum.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintSurfaceTest {
    /**
     * TemporaryFolder gives each test a new directory and deletes it afterwards, so the fixed
     * folder name never collides between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * try-with-resources closes the stream even if write throws.
     */
    private static void write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /**
     * createBitmap reads the array row by row at width 100, so pixels must hold at least 10000
     * values.
     */
    private static byte[] png(int[] pixels) {
        Bitmap bitmap = Bitmap.createBitmap(pixels, 100, 100, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A 100x100 picture: region 1 above, region 2 below a black line; paint.svg draws the line and a bare shape. */
    private ImageInfo picture() throws IOException {
        File dir = folder.newFolder("t1001");
        int[] map = new int[100 * 100], finished = new int[100 * 100];
        for (int i = 0; i < map.length; i++) {
            int row = i / 100;
            // Trace: rows 0–47 get region value 1 and rows 52–99 get region value 2. Rows 48–51
            // stay opaque black, the same 4-pixel band the SVG path covers.
            map[i] = row < 48 ? 0xFF000001 : row >= 52 ? 0xFF000002 : 0xFF000000;
            // The finished image splits at row 50 instead: red above, green below, matching the
            // colorGroup colours.
            finished[i] = row < 50 ? Color.RED : Color.GREEN;
        }
        write(new File(dir, "map.webp"), png(map));
        write(new File(dir, "finished.webp"), png(finished));
        // Cell bounds follow the map bands: region 1 covers y 0–47, and region 2 starts at y 52
        // with height 48, ending at y 99.
        write(new File(dir, "config.json"), ("{\"cellCount\":2,\"cells\":{"
                + "\"1\":{\"topLeft\":[0,0],\"width\":100,\"height\":48,\"textSize\":20,\"textPos\":[40,14]},"
                + "\"2\":{\"topLeft\":[0,52],\"width\":100,\"height\":48,\"textSize\":20,\"textPos\":[40,14]}},"
                + "\"colorGroup\":[{\"color\":\"#FF0000\",\"regions\":[1]},{\"color\":\"#00FF00\",\"regions\":[2]}]}").getBytes());
        // M0 48h100v4H0z traces the rectangle from (0,48) to (100,52), and the rect spans (0,0) to
        // (100,2); these are the two bounds the first test expects, in document order.
        write(new File(dir, "paint.svg"), ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"100\" height=\"100\" viewBox=\"0 0 100 100\">"
                + "<path d=\"M0 48h100v4H0z\" fill=\"#000\"/><rect x=\"0\" y=\"0\" width=\"100\" height=\"2\" fill=\"#000\"/>"
                + "<path d=\"M10 10L20 10 20 20z\"/></svg>").getBytes());
        ImageInfo info = new ImageInfo();
        info.id = "1001";
        info.name = "t1001";
        info.type = 2;
        // The local path points the loader at the folder just written.
        info.setLocalPath(dir.getPath());
        return info;
    }

    private ColoringSurefaceView loadedView() throws IOException {
        ColoringSurefaceView view = new ColoringSurefaceView(context, null);
        // The subject never emits DESTROY, so this lifecycle transformer never ends the load
        // early.
        view.activityEvent = RxLifecycle.bindUntilEvent(BehaviorSubject.<ActivityEvent>create(), ActivityEvent.DESTROY);
        view.imageInfo = picture();
        // No scheduler is applied here, so the subscription runs on the test thread and the tests
        // can read the view as soon as this returns.
        Observable.create(new MapLoader(view, false, view.imageInfo)).subscribe(new MapLoadObserver(view));
        return view;
    }

    @Test
    public void mapLoaderKeepsTheLineArtOfPaintSvg() throws IOException {
        ColoringSurefaceView view = loadedView();

        // The two filled outline shapes become the drawn lines, in the SVG's coordinates; the unstyled shape
        // (a region outline of the number map) is not drawn.
        assertEquals(100, view.viewWidth);
        assertEquals(2, view.strokePaths.size());
        RectF line = new RectF();
        // With exact set to true, the bounds come from the path's outline; for these
        // straight-edged shapes that is the same as their corners.
        view.strokePaths.get(0).path.computeBounds(line, true);
        assertEquals(new RectF(0, 48, 100, 52), line);
        view.strokePaths.get(1).path.computeBounds(line, true);
        assertEquals(new RectF(0, 0, 100, 2), line);
    }

    @Test
    public void pinchZoomsThePaintViewUpToTheHintZoom() throws IOException {
        ColoringSurefaceView view = loadedView();
        // A 1000x1000 layout gives the 100-unit picture room to zoom, and pinch centres its
        // fingers at (500, 500), inside it.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);

        // Spreading from 200 to 500 pixels must zoom in, yet the result must stay strictly below
        // hintStrokeWidth, the maximum scale.
        pinch(view, 200, 500);
        assertTrue(view.scale > 1f && view.scale < view.hintStrokeWidth);

        // Each of these pinches spreads the fingers 9.9 times, far past the limit, so ending
        // exactly at hintStrokeWidth shows the scale is clamped there.
        pinch(view, 100, 990);
        pinch(view, 100, 990);
        assertEquals(view.hintStrokeWidth, view.scale, 0.001f);
    }

    /** Two fingers on the view's vertical centre line move from `from` to `to` pixels apart. */
    private static void pinch(View view, float from, float to) {
        // Every event shares downTime t, with event times rising in 10 ms steps, so the view sees
        // one continuous gesture.
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
        }
        // The first finger goes down alone at pointer 0's starting position, which is points(from)
        // for index 0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 500 - from / 2, 0));
        for (int k = 0; k <= 10; k++) {
            float span = from + (to - from) * k / 10f;
            // Step 0 adds the second finger as pointer index 1, shifted into the action bits.
            // Steps 1–10 move both fingers, so span grows evenly: 200, 230, …, 500 for the first
            // pinch.
            int action = k == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 + 10 * k, action, 2, ids, points(span), 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // The second finger lifts first, then ACTION_UP on the remaining finger ends the gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, ids, points(to), 0, 0, 1, 1, 0, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, 500, 500 - to / 2, 0));
    }

    /**
     * The two pointers sit symmetrically above and below (500, 500), so their distance is span and
     * the pinch focus stays at the view's centre.
     */
    private static MotionEvent.PointerCoords[] points(float span) {
        MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            points[i] = new MotionEvent.PointerCoords();
            points[i].x = 500;
            points[i].y = 500 + (i == 0 ? -span / 2 : span / 2);
            points[i].pressure = 1;
            points[i].size = 1;
        }
        return points;
    }
}
