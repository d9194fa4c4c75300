// Stands in for an AppLovin internal timing record (com.applovin.impl.sdk.c.b, minified), as the unused
// StringHelper.createDurationTimer calls it: d(name, millis) makes one.
package com.applovin.impl.sdk.c;

public class b {
    public final String name;
    public final long millis;

    private b(String name, long millis) {
        this.name = name;
        this.millis = millis;
    }

    public static b d(String name, long millis) {
        return new b(name, millis);
    }
}
