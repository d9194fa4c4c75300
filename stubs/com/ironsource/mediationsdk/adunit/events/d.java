// Stands in for ironSource's event counters (com.ironsource.mediationsdk.adunit.events.d, minified); d.a holds the
// pair of counts the unused StringHelper.putEventCounts stores.
package com.ironsource.mediationsdk.adunit.events;

public class d {
    public static class a {
        public final int first;
        public final int second;

        public a(int first, int second) {
            this.first = first;
            this.second = second;
        }
    }
}
