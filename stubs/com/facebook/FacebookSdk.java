// Stands in for the Facebook SDK's entry point (com.facebook.FacebookSdk); the app uses a stand-in of the Facebook
// SDK because Facebook's services cannot be reached here. The app and client ids come from the manifest's
// meta-data (com.facebook.sdk.ApplicationId / ClientToken), when it has them.
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public final class FacebookSdk {
    private static String applicationId;
    private static String clientToken;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                applicationId = metaData.getString("com.facebook.sdk.ApplicationId");
                clientToken = metaData.getString("com.facebook.sdk.ClientToken");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data: the ids stay unset
        }
    }

    /**
     * Fixed here; the SDK gives the one set by setGraphApiVersion, else its default.
     */
    public static String getGraphApiVersion() {
        return "v15.0";
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static String getClientToken() {
        return clientToken;
    }
}
