// Stands in for Google Mobile Ads' media content (com.google.android.gms.ads.MediaContent); the SDK is not served here.
package com.google.android.gms.ads;

public interface MediaContent {
    boolean hasVideoContent();
}
