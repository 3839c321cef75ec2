// Stand-in for AppsFlyer's conversion listener (attribution analytics are not rebuilt).
package com.appsflyer;

public interface AppsFlyerConversionListener {
}
