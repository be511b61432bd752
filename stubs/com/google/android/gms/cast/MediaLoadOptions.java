package com.google.android.gms.cast;

/**
 * Stand-in for the Google Cast SDK (Google Play services cannot run here): 
 * how the receiver starts what it loads.
 */
public class MediaLoadOptions {
    boolean autoplay;
    long playPosition;

    public boolean getAutoplay() {
        return autoplay;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public static class Builder {
        private final MediaLoadOptions options = new MediaLoadOptions();

        public Builder setAutoplay(boolean autoplay) {
            options.autoplay = autoplay;
            return this;
        }

        public Builder setPlayPosition(long playPosition) {
            options.playPosition = playPosition;
            return this;
        }

        public MediaLoadOptions build() {
            return options;
        }
    }
}
