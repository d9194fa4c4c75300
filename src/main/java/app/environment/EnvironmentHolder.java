/*
 * Creates and keeps one c_2 object per holder, in globalData.
 */
package app.environment;

import com.ironsource.environment.globaldata.c_2;

import kotlin.Metadata;

@Metadata
public final class EnvironmentHolder {
    public final c_2 globalData = new c_2();
}
