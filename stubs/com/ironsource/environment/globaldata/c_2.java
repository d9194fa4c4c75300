// Stands in for ironSource's global data holder (com.ironsource.environment.globaldata.c, minified; c_2 is the
// decompiler's name), as the decompiled app/environment/EnvironmentHolder creates one.
package com.ironsource.environment.globaldata;

public class c_2 {
}
