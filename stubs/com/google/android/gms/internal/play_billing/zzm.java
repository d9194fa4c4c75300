// Stands in for a Play Billing internal check (com.google.android.gms.internal.play_billing.zzm), as the billing
// flow code calls it: zzc(value, message) throws when the value is missing.
package com.google.android.gms.internal.play_billing;

public class zzm {
    public static void zzc(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
