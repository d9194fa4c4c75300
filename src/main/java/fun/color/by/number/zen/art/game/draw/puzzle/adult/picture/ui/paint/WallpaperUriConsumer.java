/*
 * Turns the Uri of the saved wallpaper image into a share. It builds an ACTION_SEND intent with
 * the image stream and the app name as text, and grants receivers read and write access to the
 * Uri. If an app can handle the intent, it starts a chooser for result code 100. It then hides the
 * save spinner.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.paint;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ShareCompat;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;
import io.reactivex.functions.Consumer;

/**
 * Opens the share chooser for the wallpaper's saved image Uri (request code 100) and hides the
 * save spinner.
 */
public class WallpaperUriConsumer implements Consumer<Uri> {

    public final WallpaperFinishActivity activity;

    public WallpaperUriConsumer(WallpaperFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Uri uri) throws Exception {
        Intent intent = ShareCompat.IntentBuilder.from(activity)
                .setType("image/*")
                .setText(activity.getString(R.string.app_name))
                .setStream(uri)
                .getIntent();
        // Without these grants, the receiving app could not open or write the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Sets the action and extras again with the same values that ShareCompat already filled
        // in.
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name));
        // If no installed app can receive the intent, no chooser opens, but the spinner below is
        // still hidden.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.share_image)), 100);
        }
        activity.gifViewSave.setVisibility(View.GONE);
    }
}
