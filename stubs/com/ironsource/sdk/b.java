// Stands in for ironSource's banner view type (com.ironsource.sdk.b, minified), named by the decompiled
// ads/callback/BannerListener; nothing creates one here.
package com.ironsource.sdk;

public class b {
}
