/*
 * When a section's "more" button is clicked, opens the detail screen with an ExploreSerialInfo
 * holding the section id, the first collection's icon and the title.
 */
package app.ui.explore;

import android.view.View;

import com.base.lib.api.bean.ExploreIndexBean;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.ui.explore.ExploreDetailActivity;
import app.data.model.ExploreSerialInfo;

public class SerialOpenListener implements View.OnClickListener {
    public final ExploreSectionAdapter owner;
    public final ExploreIndexBean bean;
    public final String title;

    public SerialOpenListener(ExploreSectionAdapter owner, ExploreIndexBean bean, String title) {
        this.owner = owner;
        this.bean = bean;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        ExploreSerialInfo serial = new ExploreSerialInfo();
        serial.serials_id = String.valueOf(bean.id);
        // The icon comes from the first collection, so the section needs at least one item; an
        // empty list throws IndexOutOfBoundsException.
        serial.serials_icon = String.valueOf(bean.getCollectionBeans().get(0).icon);
        // A null title is stored as the text "null".
        serial.serials_name = String.valueOf(title);
        ExploreDetailActivity.launch(owner.context, serial);
    }
}
