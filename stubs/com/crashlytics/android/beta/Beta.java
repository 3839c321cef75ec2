// Stand-in for Crashlytics' Beta kit (test distribution is not rebuilt).
package com.crashlytics.android.beta;

import io.fabric.sdk.android.Kit;

public class Beta extends Kit {
}
