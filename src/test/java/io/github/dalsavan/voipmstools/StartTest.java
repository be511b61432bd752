/*
 * Starts the launcher without signing in and with biometric unlock off, and checks that it
 * finishes straight away in favour of the main list, whose three cards it reads back.
 */
package io.github.dalsavan.voipmstools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import io.github.dalsavan.voipmstools.activities.BiometricActivity;
import io.github.dalsavan.voipmstools.activities.InfoListActivity;

public class StartTest extends AppTest {

    /** The launcher with biometric unlock off goes straight on to the main list's three cards. */
    @Test
    public void launcherOpensTheMainList() throws Exception {
        Activity launcher = start(BiometricActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(launcher.isFinishing());
        Activity main = follow(launcher);
        assertEquals(InfoListActivity.class, main.getClass());
        // texts takes every visible TextView under the recycler view depth first, so each card's
        // title comes before its description; the printed text helps to compare the two when the
        // check fails.
        String shown = String.join("\n", texts(main.findViewById(R.id.info_list_recycler_view)));
        System.out.println(shown);
        assertEquals("Usage Summary\nBalance, spending and call totals\n"
                + "Call Log\nCalls made and received\n"
                + "Voicemail\nMailboxes and their messages", shown);
    }
}
