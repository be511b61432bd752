package com.google.android.gms.cast;

/**
 * Stand-in for the Google Cast SDK (Google Play services cannot run here): 
 * the receiver's player states.
 */
public class MediaStatus {
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
}
