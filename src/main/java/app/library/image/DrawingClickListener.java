/*
 * Click handler that opens the painting screen for one image from a LibraryFragment, tagging the
 * launch with the unfinished_img_pop source.
 */
package app.library.image;

import android.view.View;

import com.base.lib.api.bean.ImageInfo;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.VectorPaintActivity;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LibraryFragment;

public class DrawingClickListener implements View.OnClickListener{
    public final ImageInfo imageInfo;
    public final LibraryFragment fragment;

    public DrawingClickListener(LibraryFragment fragment, ImageInfo imageInfo){
        this.fragment = fragment;
        this.imageInfo = imageInfo;
    }

    @Override
    public void onClick(View view) {
        // The image is bound when the listener is built, so each clickable view needs its own
        // instance.
        VectorPaintActivity.start(fragment.getActivity(), imageInfo, "unfinished_img_pop");
    }
}
