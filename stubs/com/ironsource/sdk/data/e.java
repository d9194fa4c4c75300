// Stands in for ironSource's error type (com.ironsource.sdk.data.e, minified), named by the decompiled
// ads/callback/InitCallback; nothing creates one here.
package com.ironsource.sdk.data;

public class e {
}
