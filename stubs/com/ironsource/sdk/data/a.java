// Stands in for ironSource's ad data type (com.ironsource.sdk.data.a, minified), named by the decompiled
// ads/callback/LegacyAdListener; nothing creates one here.
package com.ironsource.sdk.data;

public class a {
}
