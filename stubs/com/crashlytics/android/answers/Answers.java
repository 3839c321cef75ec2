// Stand-in for Crashlytics' Answers kit (analytics are not rebuilt).
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
