// Stands in for AppLovin MAX's configuration handed to SdkInitializationListener (com.applovin.sdk.AppLovinSdkConfiguration).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
