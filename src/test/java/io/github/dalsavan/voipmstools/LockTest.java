/*
 * Checks the launcher's lock screen with the right password stored and biometric unlock on. A
 * cancelled prompt leaves the screen open, the unlock button prompts again, and a recognised
 * finger finishes it on the way to the main list. The unable-to-unlock dialog changes nothing on
 * No; on Yes it erases the credentials and turns the unlock setting off before moving on.
 */
package io.github.dalsavan.voipmstools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.Sensor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.settings.AppPrefs;
import app.settings.Credentials;
import io.github.dalsavan.voipmstools.activities.BiometricActivity;
import io.github.dalsavan.voipmstools.activities.InfoListActivity;

/** The launcher with biometric unlock on. */
public class LockTest extends AppTest {

    /**
     * Runs before each test, so every test starts locked; signIn writes the account straight into
     * the default preferences.
     */
    @Before
    public void lock() {
        signIn(true);
        AppPrefs.setBiometricUnlock(RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void recognisedFingerOpensTheMainList() throws Exception {
        AppCompatActivity lock = start(BiometricActivity.class, new Intent(Intent.ACTION_MAIN));
        // The prompt opens as soon as the activity starts; cancelling it must not finish the
        // activity, so the user can try again from the unlock button.
        assertTrue(Sensor.prompting(lock));
        Sensor.cancel(lock);
        idle();
        assertFalse(Sensor.prompting(lock));
        assertFalse(lock.isFinishing());

        lock.findViewById(R.id.unlock_button).performClick();
        idle();
        assertTrue(Sensor.prompting(lock));
        Sensor.recognise(lock);
        idle();
        assertTrue(lock.isFinishing());
        assertEquals(InfoListActivity.class, follow(lock).getClass());
    }

    @Test
    public void unableToUnlockErasesTheCredentialsOnlyOnYes() throws Exception {
        AppCompatActivity lock = start(BiometricActivity.class, new Intent(Intent.ACTION_MAIN));
        lock.findViewById(R.id.unable_to_unlock).performClick();
        idle();
        // The negative answer comes first so that the same dialog can be opened again afterwards;
        // the credentials, the unlock setting and the lock screen must all survive it.
        answer(lock, "eraseDialog", DialogInterface.BUTTON_NEGATIVE);
        assertTrue(Credentials.hasCredentials(lock));
        assertTrue(AppPrefs.isBiometricUnlock(lock));
        assertFalse(lock.isFinishing());

        lock.findViewById(R.id.unable_to_unlock).performClick();
        idle();
        answer(lock, "eraseDialog", DialogInterface.BUTTON_POSITIVE);
        assertFalse(Credentials.hasCredentials(lock));
        assertFalse(AppPrefs.isBiometricUnlock(lock));
        assertTrue(lock.isFinishing());
        assertEquals(InfoListActivity.class, follow(lock).getClass());
    }
}
