package app.coloring.rx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.view.paint.BmpShowImageView;

/**
 * Decodes the finished image of a show view off the UI thread, then stores it and loads the
 * contour on the UI thread.
 */
public class ShowBitmapLoadTask extends AsyncTask<Void, Void, Bitmap> {
    /**
     * The view stays referenced until the task has finished.
     */
    public final BmpShowImageView view;

    public ShowBitmapLoadTask(BmpShowImageView view) {
        this.view = view;
    }

    @Override
    public Bitmap doInBackground(Void... v) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 takes 2 bytes per pixel and keeps no alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // Null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(view.finishedWebpPath, options);
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // May be null. It is stored anyway and the contour still loads.
        view.bitmap = bitmap;
        // Runs on the UI thread after decoding, so the contour always loads after the bitmap is
        // set.
        view.loadContour(view.contourSvgPath, view.resourceId);
    }
}
