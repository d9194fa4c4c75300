// Stands in for ironSource's banner position type (com.ironsource.sdk.WPAD.b, minified), named by the decompiled
// ads/callback/BannerListener; nothing creates one here.
package com.ironsource.sdk.WPAD;

public class b {
}
