/*
 * Resolves a document, content or file Uri to a local file path and reports the result through the
 * callback: onSuccess with the File when a path is found, onEmpty otherwise. Document Uris are
 * handled per provider (external storage, downloads, media); other content Uris go through
 * AppUtils2.getDataColumn, and file Uris use their path directly. onError is never called from
 * this task.
 */
package app.analytics;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import app.util.AppUtils2;

import java.io.File;

public class ResolveFileTask implements Runnable {
    public final Activity activity;
    public final Uri uri;
    public final FileResultCallback callback;

    public ResolveFileTask(Activity activity, Uri uri, FileResultCallback callback) {
        this.activity = activity;
        this.uri = uri;
        this.callback = callback;
    }

    @Override
    public void run() {
        Context context = activity;
        Uri uri = this.uri;
        final int currentapiVersion = Build.VERSION.SDK_INT;
        String filePath = null;
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                // Document ids have the form type:path, so "primary:Pictures/a.png" resolves to
                // the external storage root plus "/Pictures/a.png"; an id with no colon has no
                // split[1], and the index throws out of run.
                String[] split = docId.split(":");
                String type = split[0];

                // Ids for volumes other than the primary one leave filePath null, which ends in
                // onEmpty.
                if ("primary".equalsIgnoreCase(type)) {
                    // Below API 29 the path is resolved against the shared external storage root.
                    // From 29 on it is resolved against the same shared root.
                    if (currentapiVersion < 29) {
                        filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    } else {
                        File extcaheDir = Environment.getExternalStorageDirectory();
                        filePath = extcaheDir + "/" + split[1];
                    }
                }
            }
            // DownloadsProvider
            else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                final String id = DocumentsContract.getDocumentId(uri);
                // Long.valueOf throws NumberFormatException for a non-numeric id. It is caught
                // here, so such ids leave filePath null and end in onEmpty.
                try {
                    final Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    filePath = AppUtils2.getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    filePath = null;
                }
            }
            // MediaProvider
            else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];

                // Any media type other than image, video or audio leaves contentUri null.
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.getContentUri("external");
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.getContentUri("external");
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.getContentUri("external");
                }

                // The query selects the row whose _id is the numeric part of the id; for example,
                // "image:42" queries _id=42.
                final String selection = "_id=?";
                final String[] selectionArgs = new String[]{
                        split[1]
                };

                filePath = AppUtils2.getDataColumn(context, contentUri, selection, selectionArgs);
            }
        }
        // MediaStore (and general)
        else if ("content".equalsIgnoreCase(uri.getScheme())) {

            // For Photos content Uris, the last path segment is used as the path.
            if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                filePath = uri.getLastPathSegment();
            } else {
                filePath = AppUtils2.getDataColumn(context, uri, null, null);
            }
        }
        // File
        else if ("file".equalsIgnoreCase(uri.getScheme())) {
            filePath = uri.getPath();
        }
        // A null callback means the result is dropped without any notification.
        if (filePath == null) {
            if (callback != null) {
                callback.onEmpty();
            }
        } else {
            if (callback != null) {
                callback.onSuccess(new File(filePath));
            }
        }
    }
}
