/*
 * Gathers on a background thread what one list cell needs beyond its placeholder. That is a cached
 * drawable, a finished preview's bytes for images found in favoriteDao, and, in easy mode, the
 * total and colored cell counts. It also picks the status badge, posting that change to the UI
 * thread through LoadSvgAdapter.setStatusIcon. The results go out as one eleven-slot Object array,
 * which ThumbnailConsumer reads back by index, and then the stream completes.
 */
package app.imagelist;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.lib.api.bean.ImageInfo;
import com.base.lib.utils.AppLog;
import com.base.lib.utils.FileUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;

import org.json.JSONObject;

import app.analytics.image.ImageDrawableLoader;
import app.data.dao.UserImageInfoDaoImpl;
import app.data.model.CachedImage;
import app.data.model.ImageEntry;
import app.helper.text.StringHelper;
import com.base.lib.utils.AppUtils;

public class ItemDataSource implements io.reactivex.ObservableOnSubscribe<Object[]> {
    public final LoadSvgAdapter adapter;
    public final ImageView thumbView;
    public final ImageInfo imageInfo;
    public final RelativeLayout itemLayout;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final ImageView badgeView;
    public final ImageView statusIcon;

    public ItemDataSource(LoadSvgAdapter adapter, ImageView thumbView, ImageInfo imageInfo, RelativeLayout itemLayout,
                   ProgressBar progressBar, TextView progressText, ImageView badgeView, ImageView statusIcon) {
        this.adapter = adapter;
        this.thumbView = thumbView;
        this.imageInfo = imageInfo;
        this.itemLayout = itemLayout;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.badgeView = badgeView;
        this.statusIcon = statusIcon;
    }

    /**
     * Runs on the io scheduler set in LoadSvgAdapter.convert, so the database lookups, decryption
     * and file reads here stay off the UI thread.
     */
    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Object[]> emitter) throws Exception {
        ImageView imageView = thumbView;
        ImageInfo info = imageInfo;
        RelativeLayout layout = itemLayout;
        ProgressBar progress = progressBar;
        TextView progressLabel = progressText;
        ImageView badge = badgeView;

        // The resume icon is shown only when both AppUtils checks pass for this image.
        boolean showResume = AppUtils.isVideoImage(info) && AppUtils.isVideoReady(info);
        AppLog.d("loadsvgadapter-convert", info.id);
        // A non-null favourite record selects both the first badge below and the preview bytes
        // further down.
        CachedImage favorite = adapter.favoriteDao.findByPath(info.id);

        // Pick the corner badge for the item
        if (favorite != null) {
            // Branches are tested in order, so an item matching several conditions gets only the
            // first badge; e.g. a favourite that is also hot gets the favourite badge.
            LoadSvgAdapter.setStatusIcon(adapter, statusIcon, true, 2131689802);
        } else if (imageInfo.isAdsRecommend) {
            LoadSvgAdapter.setStatusIcon(adapter, statusIcon, true, 2131689740);
        } else if (imageInfo.isHot) {
            LoadSvgAdapter.setStatusIcon(adapter, statusIcon, true, 2131689669);
        } else if (imageInfo.type == 20) {
            LoadSvgAdapter.setStatusIcon(adapter, statusIcon, true, 2131689738);
        } else if (Integer.parseInt(imageInfo.id) > 25000000) {
            LoadSvgAdapter.setStatusIcon(adapter, statusIcon, true, 2131689801);
        } else if (imageInfo.isWallpaperCategory()) {
            LoadSvgAdapter.setStatusIcon(adapter, statusIcon, true, 2131689743);
        } else if (imageInfo.isSpecialCategory()) {
            LoadSvgAdapter.setStatusIcon(adapter, statusIcon, true, 2131689806);
        } else if (adapter.isOldUser && adapter.specialIds != null && adapter.specialIds.contains(imageInfo.id)) {
            LoadSvgAdapter.setStatusIcon(adapter, statusIcon, true, 2131689805);
        } else {
            // The last branch hides the badge view; the resource passed with it is not shown.
            LoadSvgAdapter.setStatusIcon(adapter, statusIcon, false, 2131689801);
        }

        // Both dimensions are adapter.thumbSize, which convert sets before creating this source.
        Drawable drawable = ImageDrawableLoader.loadDrawable(adapter.getContext(), info.id, adapter.thumbSize, adapter.thumbSize);
        // preview stays null for non-favourites and for favourite SVG images that are not new
        // bitmaps; ThumbnailConsumer then falls back to the drawable or a URL.
        byte[] preview = null;
        if (favorite != null) {
            if (info.isNewBitmap()) preview = StringHelper.decryptImageBytes(info);
            else if (!info.isSvg()) preview = FileUtil.fileToBytes(info.getFinishedImgPath());
        }

        // Both counts stay 0 outside easy mode, and ThumbnailConsumer shows progress only when
        // totalCells is above 0.
        int totalCells = 0;
        int coloredCells = 0;
        if (adapter.easyMode) {
            coloredCells = adapter.finishedInfoDao.countByImageId(info.id);
            // The drawing record's cellCount wins; the config file is read only when that value is
            // missing or not positive.
            ImageEntry drawRec = ((UserImageInfoDaoImpl) adapter.userImageInfoDao.dao).getUserImageInfoByImgId(info.id);
            if (drawRec != null) totalCells = drawRec.cellCount;
            // Fall back to the cell count stored in the encrypted config of the downloaded image
            if (totalCells <= 0 && new File(info.getLocalPath()).exists()) {
                try {
                    StringBuilder builder = new StringBuilder();
                    byte[] config = FileUtil.decrypt(FileUtil.fileToBytes(info.getLocalPath() + "/config.json"));
                    BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(config)));
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) break;
                        builder.append(line);
                    }
                    // Any failure reading, decrypting or parsing the config resets the total to 0,
                    // which hides the progress for this item.
                    totalCells = new JSONObject(builder.toString()).getInt("cellCount");
                } catch (Exception e) {
                    e.printStackTrace();
                    totalCells = 0;
                }
            }
        }

        // Slot order must match the index casts in ThumbnailConsumer.accept; the counts are boxed
        // as Integer and showResume as Boolean.
        emitter.onNext(new Object[]{drawable, imageView, info, preview, totalCells,
                layout, progress, coloredCells, progressLabel, badge, showResume});
        emitter.onComplete();
    }
}
