/*
 * Decodes the paint view's finished image file on a background thread. On the main thread it then
 * stores the bitmap in the view and asks the view to load its contour.
 */
package app.coloring.rx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.BmpPaintView;

public class BitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
    public final BmpPaintView paintView;

    public BitmapLoadTask(BmpPaintView paintView) {
        this.paintView = paintView;
    }

    @Override
    public Bitmap doInBackground(Void... v) {
        Bitmap productImageBitmap = null;
        BmpPaintView paintView = this.paintView;
        Context context = paintView.context;

        String inPath = paintView.finishedWebpPath;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4, halving memory at the cost of alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            // decodeFile returns null when the file is missing or cannot be decoded.
            productImageBitmap = BitmapFactory.decodeFile(inPath, options);
        } catch (Exception ignored) {
            // A failed decode leaves the bitmap null.
        }

        return productImageBitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // The bitmap may be null, and loadContour is called in either case.
        paintView.bitmap = bitmap;
        paintView.loadContour(paintView.contourSvgPath, paintView.resourceId);
    }
}
