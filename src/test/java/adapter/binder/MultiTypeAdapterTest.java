/*
 * Checks the adapter's binder choice in two ways: one binder registered per item class, and one
 * linker that picks among binders shared by a single class. Each test builds real binders on a
 * Robolectric activity, assigns an Items list straight to the adapter, and maps each row's
 * getItemViewType through adapter.binders to see which binder was chosen. The first test also
 * creates and binds a real view holder, so a click inside the row can be traced back to the bound
 * item.
 */
package adapter.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.NoviceGiftBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.item.HeaderBinder;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.adapter.store.item.NoviceGiftItem;

/**
 * The store's multi-type list: each row goes to the binder registered for its item's class, and
 * the gift row's buy button reaches the store's listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MultiTypeAdapterTest {

    @Test
    public void picksTheBinderOfTheItemClassAndBindsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeaderBinder header = new HeaderBinder(activity);
        NoviceGiftBinder gift = new NoviceGiftBinder(activity);
        Object[] bought = new Object[1];
        // The one-element array lets the lambda record the item it receives, since a captured
        // local variable cannot be reassigned.
        gift.buyListener = (data, position) -> bought[0] = data;
        MultiTypeAdapter.Builder builder = new MultiTypeAdapter.Builder<>();
        builder.register(String.class, header);
        builder.register(NoviceGiftItem.class, gift);
        MultiTypeAdapter adapter = new MultiTypeAdapter(builder);
        Items items = new Items();
        NoviceGiftItem giftItem = new NoviceGiftItem();
        // Only the type matters for this row: being a String, it resolves to the header binder.
        items.add("");
        items.add(giftItem);
        adapter.items = items;

        int giftType = adapter.getItemViewType(1);
        // The view type is only a key into adapter.binders, so identity checks there show exactly
        // which binder each row maps to.
        assertSame(header, adapter.binders.get(adapter.getItemViewType(0)));
        assertSame(gift, adapter.binders.get(giftType));
        // bindViewHolder at position 1 hands giftItem to the gift binder; the click below must
        // give that same object back to buyListener.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), giftType);
        adapter.bindViewHolder(holder, 1);
        holder.itemView.findViewById(fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R.id.store_gift_buy).performClick();
        assertSame(giftItem, bought[0]);
    }

    @Test
    public void linkerChoosesAmongTheLinkedBinders() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeaderBinder header = new HeaderBinder(activity);
        NoviceGiftBinder gift = new NoviceGiftBinder(activity);
        MultiTypeAdapter.Builder<String> builder = new MultiTypeAdapter.Builder<>();
        // Setting itemClass and the binder array directly lets every String row share both
        // binders, with the linker choosing by returning a binder class.
        builder.itemClass = String.class;
        builder.binders = new ItemBinder[]{header, gift};
        // Trace: row 0 holds "" and is empty, so it maps to HeaderBinder; row 1 holds "gift", so
        // it maps to NoviceGiftBinder.
        builder.withLinker((position, item) -> item.isEmpty() ? HeaderBinder.class : NoviceGiftBinder.class);
        MultiTypeAdapter adapter = new MultiTypeAdapter(builder);
        Items items = new Items();
        items.add("");
        items.add("gift");
        adapter.items = items;

        assertSame(header, adapter.binders.get(adapter.getItemViewType(0)));
        assertSame(gift, adapter.binders.get(adapter.getItemViewType(1)));
        // The count comes straight from the two-row Items list.
        assertEquals(2, adapter.getItemCount());
    }
}
