// Stands in for a Firebase Analytics (measurement) internal check (com.google.android.gms.internal.measurement.zzh),
// as the unused StringHelper.getFromMeasurementList calls it: zzh(name, count, args) checks the argument count.
package com.google.android.gms.internal.measurement;

import java.util.List;

public class zzh {
    public static void zzh(String name, int count, List<?> args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(name + " operation requires " + count + " parameters found " + args.size());
        }
    }
}
