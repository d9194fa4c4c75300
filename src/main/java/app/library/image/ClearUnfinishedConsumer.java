/*
 * Deletes the saved "last_unfinished_draw" preference entry each time it receives a value,
 * whatever the value is.
 */
package app.library.image;

import com.base.lib.utils.SpUtil;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.library.LibraryFragment;

import io.reactivex.functions.Consumer;

public class ClearUnfinishedConsumer implements Consumer<Long> {

    public ClearUnfinishedConsumer(LibraryFragment fragment) {

    }

    @Override
    public void accept(Long event) throws Exception {
        SpUtil.getInstance().remove("last_unfinished_draw");
    }
}
