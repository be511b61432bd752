package com.google.android.gms.cast;

import android.os.Bundle;

/**
 * Stand-in for the Google Cast SDK (Google Play services cannot run here): 
 * the title and other texts the receiver shows.
 */
public class MediaMetadata {
    public static final int MEDIA_TYPE_MUSIC_TRACK = 3;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";

    private final int mediaType;
    private final Bundle values = new Bundle();

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    public void putString(String key, String value) {
        values.putString(key, value);
    }
}
