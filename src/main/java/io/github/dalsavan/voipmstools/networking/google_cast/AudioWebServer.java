/*
 * Embedded NanoHTTPD server on port 2000 that answers every request, whatever the path, with the
 * stored Base64 audio as a chunked audio/mpeg stream. setAudioBase64 must run before any request
 * arrives.
 */
package io.github.dalsavan.voipmstools.networking.google_cast;

import android.util.Base64;
import android.util.Log;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioWebServer extends NanoHTTPD {
    String audioBase64;

    public AudioWebServer() {
        super (2000);
    }

    @Override
    public Response serve(IHTTPSession session) {
        // The audio is decoded again for each request and written to a fresh temporary .mp3 file.
        byte[] decoded = Base64.decode(audioBase64.getBytes(), Base64.DEFAULT);
        FileInputStream fis = null;
        try {
            File tempAudio = File.createTempFile("audio", ".mp3");
            FileOutputStream fos = new FileOutputStream(tempAudio);
            fos.write(decoded);
            fos.close();
            fis = new FileInputStream(tempAudio);
            // The open stream keeps the data readable; NanoHTTPD closes it once it is sent.
            tempAudio.delete();
        } catch (IOException e) {
            Log.e("CastWebServer", e.getMessage());
        }

        // On an IOException, fis stays null and the response is still sent with status OK.
        return NanoHTTPD.newChunkedResponse(Response.Status.OK, "audio/mpeg", fis);
    }

    public void setAudioBase64(String audioBase64) {
        this.audioBase64 = audioBase64;
    }
}
