package com.google.android.gms.cast.framework;

/**
 * Stand-in for the Google Cast SDK (Google Play services cannot run here): 
 * a provider of sessions of another kind; the app adds none.
 */
public abstract class SessionProvider {
}
