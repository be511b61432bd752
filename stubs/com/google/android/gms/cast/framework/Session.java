package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Google Cast SDK (Google Play services cannot run here): 
 * a connection to a receiver.
 */
public class Session {
}
