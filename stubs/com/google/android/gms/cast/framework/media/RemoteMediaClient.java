package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Cast SDK (Google Play services cannot run here): 
 * the player on a connected receiver. On load it fetches the media's URL, as a receiver does,
 * then reports playing and, once the stream's duration has passed, idle, to the registered
 * callbacks on the main thread.
 */
public class RemoteMediaClient {

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private byte[] receivedBytes;
    private final Runnable finish = () -> setPlayerState(MediaStatus.PLAYER_STATE_IDLE);

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public int getPlayerState() {
        return playerState;
    }

    public void load(MediaInfo mediaInfo, MediaLoadOptions options) {
        handler.removeCallbacks(finish);
        try (InputStream in = new URL(mediaInfo.getContentId()).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                out.write(chunk, 0, n);
            }
            receivedBytes = out.toByteArray();
        } catch (IOException e) {
            receivedBytes = null;
            setPlayerState(MediaStatus.PLAYER_STATE_IDLE);
            return;
        }
        if (options.getAutoplay()) {
            setPlayerState(MediaStatus.PLAYER_STATE_PLAYING);
            handler.postDelayed(finish, Math.max(0L, mediaInfo.getStreamDuration() - options.getPlayPosition()));
        }
    }

    public void stop() {
        handler.removeCallbacks(finish);
        setPlayerState(MediaStatus.PLAYER_STATE_IDLE);
    }

    /**
     * Stand-in only: the bytes the receiver fetched on its last load.
     */
    public byte[] getReceivedBytes() {
        return receivedBytes;
    }

    private void setPlayerState(int state) {
        playerState = state;
        handler.post(() -> {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onStatusUpdated();
            }
        });
    }
}
