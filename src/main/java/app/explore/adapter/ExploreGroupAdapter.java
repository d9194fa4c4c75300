package app.explore.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.data.model.ExploreGroup;
import app.decoration.BlurTransformation;
import app.helper.text.StringHelper;
import app.repository.ImageFileCache;
import c.h.a.m.t.k_2;
import com.base.lib.GlideApp;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ironsource.sdk.mediation.R;

import java.util.List;

/**
 * Each group fills four slot views. The third and fourth read list indices 2 and 3, so every group
 * needs at least four entries.
 */
public class ExploreGroupAdapter extends c.a.a.a.a.d<ExploreGroup, BaseViewHolder> {
    public final Context context;
    public final BlurTransformation transform;
    /**
     * thumbSize is fixed once here, unlike the grid adapters, which pick it per item category on
     * each bind.
     */
    public final int thumbSize;
    public final ImageFileCache idCache = new ImageFileCache();

    public ExploreGroupAdapter(Context context, int layoutResId, List<ExploreGroup> list) {
        super(layoutResId, list);
        this.context = context;
        this.transform = new BlurTransformation(false, context.getResources().getDimensionPixelSize(2131165660));
        this.thumbSize = context.getResources().getDimensionPixelSize(2131165905);
    }

    @Override
    public void a(BaseViewHolder helper, ExploreGroup item) {
        ImageView one = helper.getView(R.id.one);
        ImageView two = helper.getView(R.id.two);
        ImageView three = helper.getView(R.id.three);
        ImageView four = helper.getView(R.id.four);

        // All four views get the placeholder before any loader starts, so recycled rows never keep
        // the previous group's images.
        StringHelper.loadThumbnail(context, 2131689782, GlideApp.with(context).load(2131689782).diskCacheStrategy(k_2.a_4).placeholder(2131689782).transform(transform).error(2131689565), one);
        StringHelper.loadThumbnail(context, 2131689782, GlideApp.with(context).load(2131689782).diskCacheStrategy(k_2.a_4).placeholder(2131689782).transform(transform).error(2131689565), two);
        StringHelper.loadThumbnail(context, 2131689782, GlideApp.with(context).load(2131689782).diskCacheStrategy(k_2.a_4).placeholder(2131689782).transform(transform).error(2131689565), three);

        GlideApp.with(context).load(2131689782).diskCacheStrategy(k_2.a_4).placeholder(2131689782).transform(transform).error(2131689565)
                .thumbnail(c.h.a.c_2.j(context).load(2131689782))
                .into(four);


        // Four independent loads. They may finish in any order, and each consumer binds only its
        // own view.
        new u.a.w.e.b.c_2<>(new ExploreFirstItemLoader(this, one, item)).v(u.a.z.a.b).p(u.a.s.a.a.a()).t(new ThumbLoadConsumer(this), u.a.w.b.a.e_3, u.a.w.b.a.c_4, u.a.w.b.a.d);
        new u.a.w.e.b.c_2<>(new ExploreSecondItemLoader(this, two, item)).v(u.a.z.a.b).p(u.a.s.a.a.a()).t(new ThumbLoadRetryConsumer(this), u.a.w.b.a.e_3, u.a.w.b.a.c_4, u.a.w.b.a.d);
        new u.a.w.e.b.c_2<>(new ExploreSlot2Source(this, three, item)).v(u.a.z.a.b).p(u.a.s.a.a.a()).t(new ThumbLoadThirdConsumer(this), u.a.w.b.a.e_3, u.a.w.b.a.c_4, u.a.w.b.a.d);
        new u.a.w.e.b.c_2<>(new ExploreSlot3Source(this, four, item)).v(u.a.z.a.b).p(u.a.s.a.a.a()).t(new ExploreThumbConsumer(this), u.a.w.b.a.e_3, u.a.w.b.a.c_4, u.a.w.b.a.d);
    }
}
