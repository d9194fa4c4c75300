// Stands in for an AdColony internal JSON-ish builder (com.adcolony.sdk.e0, minified; e0_2 is the decompiler's
// name), as the unused StringHelper methods build one: new e0_2.a().a(text).a(text) collects the parts.
package com.adcolony.sdk;

public class e0_2 {
    public static class a {
        private final StringBuilder text = new StringBuilder();

        public a a(String part) {
            text.append(part);
            return this;
        }

        @Override
        public String toString() {
            return text.toString();
        }
    }
}
