/*
 * Builds a two-region picture folder in a temporary directory and points
 * BaseApplication.svgPathLogo2 at it. It wires a ColoringSurefaceView to MapLoader,
 * MapLoadObserver, and a region subject that feeds ColorRecordConsumer. The test then selects the
 * first colour and waits for the view to unlock and list its hint regions. It taps each half and
 * checks the view's pixel buffer and the FinishedStore rows. Native graphics mode gives real
 * bitmap decoding and pixel values.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.coloring.rx.ColorRecordConsumer;
import app.coloring.rx.ErrorIgnoreConsumer;
import app.coloring.rx.MapLoadObserver;
import app.coloring.rx.MapLoader;
import app.repository.FinishedStore;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.base.BaseApplication;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The paint screen's new-bitmap path, wired as VectorPaintActivity.setupNewPaint
 * wires it: MapLoader reads the picture folder, a tap on a region of the selected colour fills it,
 * and ColorRecordConsumer stores the fill in the region table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewBitmapPaintTest {
    /**
     * A fresh root for each test, deleted afterwards; both the picture folder and svgPathLogo2
     * point into it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * RED and GREEN are opaque ARGB values, compared directly against pixels read back from the
     * view.
     */
    private static final int SIZE = 200, RED = 0xFFFF0000, GREEN = 0xFF00FF00;

    /** 200x200 picture: region 1 is the left half, region 2 the right half, 0 a 1-px border. */
    private File makePicture() throws Exception {
        // The folder name matches the info.name set in the test.
        File dir = new File(tmp.getRoot(), "t1001");
        dir.mkdirs();
        BufferedImage map = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        BufferedImage finished = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // The condition x == SIZE / 2 is column 100, a vertical border splitting the
                // halves. With the outer edge, region ids are 0 on the border, 1 for x 1 to 99 and
                // 2 for x 101 to 198.
                boolean border = x == 0 || y == 0 || x == SIZE - 1 || y == SIZE - 1 || x == SIZE / 2;
                int region = border ? 0 : x < SIZE / 2 ? 1 : 2;
                // The region id sits in the low byte of an opaque black pixel, so region 1 is
                // 0xFF000001.
                map.setRGB(x, y, 0xFF000000 | region);
                // Each region's final colour: red on the left, green on the right, black on every
                // border pixel.
                finished.setRGB(x, y, region == 1 ? RED : region == 2 ? GREEN : 0xFF000000);
            }
        }
        // PNG bytes under the .webp names: BitmapFactory goes by the content, and PNG is lossless.
        // The colours are exact in RGB_565, the format MapLoader decodes finished.webp in.
        ImageIO.write(map, "png", new File(dir, "map.webp"));
        ImageIO.write(finished, "png", new File(dir, "finished.webp"));
        // Cell template whose %d is the x of topLeft: 0 for region 1 and 100 for region 2, each
        // 100 wide and the full 200 high.
        String cell = "{\"topLeft\":[%d,0],\"width\":100,\"height\":200,\"textSize\":20,\"textPos\":[40,90]}";
        // Two cells and two colour groups, #FF0000 for region 1 and #00FF00 for region 2, matching
        // RED and GREEN.
        Files.write(new File(dir, "config.json").toPath(), ("{\"cellCount\":2,\"cells\":{\"1\":" + String.format(cell, 0)
                + ",\"2\":" + String.format(cell, 100) + "},\"colorGroup\":[{\"color\":\"#FF0000\",\"regions\":[1]},"
                + "{\"color\":\"#00FF00\",\"regions\":[2]}]}").getBytes(StandardCharsets.UTF_8));
        // A one-pixel filled strip at x 100 over a 200 by 200 viewBox, the same column as the
        // border in the map.
        Files.write(new File(dir, "paint.svg").toPath(), ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"200\""
                + " viewBox=\"0 0 200 200\"><path d=\"M100 0h1v200h-1z\" fill=\"#000\"/></svg>").getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    /**
     * Alternates idling the main looper with 10 ms sleeps, for up to 500 rounds or about five
     * seconds, so both main-thread posts and other-thread work can finish. It fails if the
     * condition is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void tapOnARegionOfTheSelectedColourFillsItAndStoresIt() throws Exception {
        makePicture();
        // Set to the temporary root before loading starts.
        BaseApplication.svgPathLogo2 = tmp.getRoot().getAbsolutePath();
        ImageInfo info = new ImageInfo();
        info.id = "1001";
        info.name = "t1001";
        info.type = 2;
        // The type 2 set just above makes isNewBitmap true; the rest of the test assumes that
        // path.
        assertTrue(info.isNewBitmap());

        ColoringSurefaceView view = new ColoringSurefaceView(RuntimeEnvironment.getApplication(), null);
        view.setActivityEvent(RxLifecycle.bind(PublishSubject.create()));
        // Region fills flow through this subject to ColorRecordConsumer; errors go to
        // ErrorIgnoreConsumer.
        view.regionSubject = PublishSubject.create();
        view.regionSubject.subscribe(new ColorRecordConsumer(view), new ErrorIgnoreConsumer(view));
        view.imageInfo = info;
        // The asserts right after this read the loaded state without waiting, so the load finishes
        // within this subscribe call.
        Observable.create(new MapLoader(view, false, info)).subscribe(new MapLoadObserver(view));

        assertEquals(SIZE, view.viewWidth);
        assertEquals(2, view.getRegionCount());
        assertEquals(2, view.getColorInfoList().size());
        // Index 100 * SIZE + 50 is row 100, column 50, inside region 1; it is white before any
        // fill.
        assertEquals(0xFFFFFFFF, view.pixels[100 * SIZE + 50]);

        // Selecting the first colour makes its regions the tappable ones.
        view.setCurrentColor(0);
        // Waits until the view is unlocked and hints exactly one region: region 1, the only region
        // of colour 0.
        await(() -> !view.isLocked && view.hintRegions.size() == 1);

        // A tap on the right half (colour 2) does nothing; one on the left half fills region 1.
        view.onPhotoTap(view, 0.9f, 0.5f, 0, 0);
        // A tap at relative x 0.9 (pixel 180) hits region 2, which is not of the selected colour,
        // so nothing is filled.
        assertEquals(0, view.filledRegions.size());
        // Relative x 0.25 is pixel 50, inside region 1.
        view.onPhotoTap(view, 0.25f, 0.5f, 0, 0);
        // The fill is animated; waiting for the animation to end lets the pixel and store checks
        // see the final state.
        await(() -> !view.isTapAnimating);

        assertEquals(1, view.filledRegions.size());
        assertEquals(RED, view.pixels[100 * SIZE + 50]);
        // Column 150 lies in region 2, which stays white.
        assertEquals(0xFFFFFFFF, view.pixels[100 * SIZE + 150]);
        FinishedStore store = new FinishedStore();
        // Only region 1 has a stored record for image 1001.
        assertNotNull(store.findByImageIdAndNumber("1001", 1));
        assertNull(store.findByImageIdAndNumber("1001", 2));
    }
}
