/*
 * Checks casting from the mailbox screen: with a cast session running, tapping a message's play
 * button must send the receiver the exact bytes of the message file, and the row's icon must
 * follow playback to its end and to the end of the session. A second test checks that the receiver
 * application id in the cast options matches the app_id resource and that the expanded controls'
 * toolbar carries the media route item. Sessions come from the shared CastContext, and each test's
 * session is ended afterwards so that none carries into the next test.
 */
package app.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import io.github.dalsavan.voipmstools.AppTest;
import io.github.dalsavan.voipmstools.R;
import io.github.dalsavan.voipmstools.activities.MailboxActivity;
import io.github.dalsavan.voipmstools.networking.google_cast.ExpandedControlsActivity;

public class CastTest extends AppTest {

    /**
     * Taken from the shared CastContext, so the tests and the app work on the same sessions.
     */
    private final SessionManager sessions =
            CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getSessionManager();

    @After
    public void disconnect() {
        // true also stops media playing on the receiver.
        sessions.endCurrentSession(true);
    }

    /**
     * The drawable resource that the row's play icon was created from, which tells play and stop
     * apart.
     */
    private static int icon(RecyclerView list, int position) {
        ImageView play = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.voicemail_message_play);
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void castPlaysTheMessageThroughTheAudioWebServer() throws Exception {
        signIn(true);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Sets the Wi-Fi address to loopback, so any address derived from it points at this
        // machine.
        shadowOf(wifi.getConnectionInfo()).setInetAddress(InetAddress.getLoopbackAddress());
        AppCompatActivity mailbox = start(MailboxActivity.class, new Intent().putExtra("Mailbox Number", 1001L));
        RecyclerView list = mailbox.findViewById(R.id.mailbox_recycler_view);
        // More than one child, so the row at position 1 exists.
        await(() -> list.getChildCount() > 1);
        sessions.startSession();
        RemoteMediaClient receiver = sessions.getCurrentCastSession().getRemoteMediaClient();

        // Position 1 holds the first message row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.voicemail_message_play).performClick();
        // Waits until the receiver has fetched the audio.
        await(() -> receiver.getReceivedBytes() != null);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/voipms/message.mp3")), receiver.getReceivedBytes());
        idle();
        assertEquals(R.drawable.ic_stop_button, icon(list, 1));
        // Advances the main looper's clock by four seconds, past the end of playback, after which
        // the icon is play again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(R.drawable.ic_play_button, icon(list, 1));

        // A second message, at position 3.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.voicemail_message_play).performClick();
        await(() -> icon(list, 3) == R.drawable.ic_stop_button);
        // false ends the session without stopping the receiver's media; the row must still go back
        // to its play icon.
        sessions.endCurrentSession(false);
        idle();
        assertEquals(R.drawable.ic_play_button, icon(list, 3));
    }

    @Test
    public void castOptionsComeFromTheManifestAndControlsShowTheRouteItem() {
        // The receiver id in the cast options must equal the app_id string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_id),
                CastContext.getSharedInstance(RuntimeEnvironment.getApplication()).getCastOptions().getReceiverApplicationId());
        AppCompatActivity controls = start(ExpandedControlsActivity.class, new Intent());
        // The toolbar is the first child of the content view.
        Toolbar toolbar = (Toolbar) ((ViewGroup) controls.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(toolbar.getMenu().findItem(R.id.media_route_menu_item));
    }
}
