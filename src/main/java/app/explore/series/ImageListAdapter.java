/*
 * Grid adapter for the images of one series. Each convert picks a pixel size by category, shows a
 * placeholder and the page index, then starts an ImageLoadSource on an IO thread whose result
 * ImageLoadConsumer applies on the main thread. The consumer records each position's checked flag
 * in checkedStates, which later binds read back through isChecked.
 */
package app.explore.series;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.lib.GlideApp;
import com.base.lib.api.bean.ImageInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.repository.FinishedCache;
import app.repository.ImageFileCache;
import app.helper.text.StringHelper;
import app.decoration.BlurTransformation;
import fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
   public final FinishedCache finishedCache;
   public final BlurTransformation cornerTransform;


   public final int pageIndex;



   public final ImageFileCache unlockCache;

   /**
    * Written by every convert and copied by the ImageLoadSource constructor in the same call, so
    * each load uses the size chosen for its own item.
    */
   public int itemSize;

   public Map<Integer, Boolean> checkedStates = new HashMap<>();

   /**
    * Holds at most one live load per view holder; a rebind disposes the previous load, so a slow
    * result for an earlier item is not delivered to the reused views.
    */
   private final Map<BaseViewHolder, io.reactivex.disposables.Disposable> pendingLoads = new HashMap<>();



   public ImageListAdapter(Context context, @Nullable List<ImageInfo> data, int pageIndex) {
      super(2131558474, data);
      this.pageIndex = pageIndex;

      this.finishedCache = new FinishedCache();
      this.cornerTransform = new BlurTransformation(false, context.getResources().getDimensionPixelSize(2131165660));
      this.unlockCache = new ImageFileCache();
   }

   @Override
   public void convert(@NonNull BaseViewHolder helper, Object item) {
      ImageInfo info = (ImageInfo)item;

      if(info.isWallpaperCategory()){
         itemSize = getContext().getResources().getDimensionPixelSize(2131165905);
      }else{
         itemSize = getContext().getResources().getDimensionPixelSize(2131166017);
      }

      final ImageView imageView = helper.getView(R.id.imageView);
      final ImageView statusView = helper.getView(R.id.thumbStatuView);

      final LinearLayout dialog = helper.getView(2131362393);
      final TextView indexText = helper.getView(R.id.tv_seq);
      // Every row shows the same number, the pageIndex given at construction, not the row's own
      // position.
      indexText.setText(StringHelper.newBuilderWithString("").append(pageIndex).toString());
      StringHelper.loadWithPlaceholder(2131689782, GlideApp.with(getContext()), 2131689782)
              .transform()
              .error(2131689565)
              .thumbnail(com.bumptech.glide.Glide.with(getContext()).load(Integer.valueOf(2131689782)))
              .into(imageView);

      io.reactivex.disposables.Disposable previous = pendingLoads.remove(helper);
      if (previous != null) {
         previous.dispose();
      }
      ImageLoadSource source = new ImageLoadSource(this,helper,imageView,statusView,dialog,info);
      io.reactivex.Observable<Object[]> observable = io.reactivex.Observable.create(source);
      pendingLoads.put(helper, observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(new ImageLoadConsumer(this)));

   }



   /**
    * Returns false for a position that has not been recorded yet; a stored value is unboxed from
    * the map.
    */
   public boolean isChecked(int pos) {
      if (checkedStates.get(pos) == null) {
         return false;
      }

      return checkedStates.get(pos);
   }



}
