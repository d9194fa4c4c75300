// Stands in for an ironSource event name type (com.ironsource.mediationsdk.adunit.events.b, minified), used as a map
// key by the unused StringHelper.putEventCounts.
package com.ironsource.mediationsdk.adunit.events;

public class b {
}
