// Stands in for Mintegral's screen helper (com.mbridge.msdk.foundation.tools.af, minified), as the unused
// StringHelper.dpToPixels calls it: b(context, dp) gives pixels.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;

public class af {
    public static int b(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
