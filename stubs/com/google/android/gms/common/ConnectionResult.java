// Stand-in for Play services' ConnectionResult (device services are not rebuilt).
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
