// Stands in for a Mintegral report request (com.mbridge.msdk.foundation.same.report.s, minified; s_2 is the
// decompiler's name), as the unused StringHelper.buildReportRequest builds one: new s_2.a(key).a().
package com.mbridge.msdk.foundation.same.report;

public class s_2 {
    public final String key;

    s_2(String key) {
        this.key = key;
    }

    public static class a {
        private final String key;

        public a(String key) {
            this.key = key;
        }

        public s_2 a() {
            return new s_2(key);
        }
    }
}
