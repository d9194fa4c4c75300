/*
 * Reads a JSON payload with "tag" and "content" strings once, at construction. As a lifecycle
 * observer, it acts on that payload every time its owner resumes. A "returnUser" tag only parses
 * the content into a PlaceholderInfo. A "newImage" tag parses it into an ImageInfo and shows a
 * NotificationImageDialog, whose listener carries this manager. On destroy, the context is dropped
 * when it is an Activity.
 */
package fun.color.by.number.zen.art.game.draw.puzzle.adult.picture.manager.notification;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.base.lib.api.bean.ImageInfo;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.model.PlaceholderInfo;
import app.belnonor.dialog.NotificationImageDialog;

public class NotificationManager implements LifecycleObserver {
    public Context context;
    public String json;
    /**
     * An empty tag means there is nothing to do, and the constructor resets it to empty whenever
     * parsing fails.
     */
    public String tag = "";
    public String content = "";

    public NotificationManager(Context context, String json) {
        this.context = context;
        this.json = json;
        try {
            JSONObject jsonObject = new JSONObject(this.json);
            tag = jsonObject.getString("tag");
            content = jsonObject.getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached when the payload is not JSON or lacks either key. The tag may already be set
            // when only "content" is missing, so resetting it here makes apply() skip the whole
            // payload.
            tag = "";
        }
    }

    /**
     * Runs on every resume, so a "newImage" payload builds and shows a new dialog each time the
     * owner comes back to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void apply() {
        if (TextUtils.isEmpty(tag)) {
            Log.e(getClass().getSimpleName(), "notification tag not be null or empty");
            return;
        }

        switch (tag) {
            case "returnUser":
                PlaceholderInfo info = new Gson().fromJson(content, PlaceholderInfo.class);
                // The parsed info is not used, so content that Gson parses to null is accepted.
                break;
            case "newImage": {
                ImageInfo info2 = new Gson().fromJson(content, ImageInfo.class);
                Context finalContext = context;
                NotificationImageDialog.ImageDialogListener imageDialogListener = new ImageDialogHandler(this) {
                    @Override
                    public void onStatus(int status) {
                        // Nothing to do on status changes.
                    }
                };
                // When Gson yields a null ImageInfo, no dialog is built, so null is never passed
                // into it.
                if (info2 != null) {
                    Dialog notificationImageDialog = new NotificationImageDialog(finalContext, info2, imageDialogListener);
                    if (!notificationImageDialog.isShowing()) {
                        notificationImageDialog.show();
                    }
                }
            }
            break;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Only an Activity context is cleared, so the observer stops holding a destroyed Activity;
        // any other context is kept.
        if (context instanceof Activity) {
            context = null;
        }
    }

    /** The "newImage" dialog's listener; the dialog reaches this manager's context through it. */
    public abstract static class ImageDialogHandler implements NotificationImageDialog.ImageDialogListener {
        public final NotificationManager manager;

        public ImageDialogHandler(NotificationManager manager) {
            this.manager = manager;
        }
    }
}
