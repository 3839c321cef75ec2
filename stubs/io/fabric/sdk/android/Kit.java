// Stand-in for Fabric's Kit (crash reporting is not rebuilt): a part handed to Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
