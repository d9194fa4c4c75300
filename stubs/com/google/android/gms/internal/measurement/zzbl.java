// Stands in for a Firebase Analytics (measurement) internal command name (com.google.android.gms.internal.measurement.zzbl),
// as the unused StringHelper.getFromMeasurementList reads its name(); no command is ever built here.
package com.google.android.gms.internal.measurement;

public enum zzbl {
}
