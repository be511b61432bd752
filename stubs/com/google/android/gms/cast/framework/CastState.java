package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Google Cast SDK (Google Play services cannot run here): 
 * the values of CastContext.getCastState().
 */
public final class CastState {
    public static final int NO_DEVICES_AVAILABLE = 1;
    public static final int CONNECTED = 4;
}
