/*
 * Stores the activity, context, image info and tag it is given so they are available to the
 * ImageUnlockDialog.UnlockListener it implements. All four fields are final and are set once in
 * the constructor.
 */
package app.billing.paint;

import android.content.Context;

import com.base.lib.api.bean.ImageInfo;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.BottomTabActivity;

import app.belnonor.dialog.ImageUnlockDialog;

/**
 * Unlock dialog listener bound to an image and its context.
 */
public class DownloadRequest implements ImageUnlockDialog.UnlockListener {

    public final BottomTabActivity activity;
    public final Context context;
    public final ImageInfo imageInfo;
    public final String tag;

    public DownloadRequest(BottomTabActivity activity, Context context, ImageInfo imageInfo, String tag) {
        this.activity = activity;
        this.context = context;
        this.imageInfo = imageInfo;
        this.tag = tag;
    }

}
