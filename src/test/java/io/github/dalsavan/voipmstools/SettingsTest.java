/*
 * Opens the settings fragment inside a NavDrawerActivity, chosen by the
 * INFO_LIST_ACTIVITY_NAV_FRAGMENT extra set to 1, and checks its behaviour. The e-mail and
 * password summaries follow the stored preferences as they change, and the dark theme switch sets
 * night mode and recreates the screen. The biometric switch is disabled without hardware and stays
 * off unless its prompt completes.
 */
package io.github.dalsavan.voipmstools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.biometric.Sensor;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;

import app.settings.AppPrefs;
import io.github.dalsavan.voipmstools.nav_drawer.NavDrawerActivity;
import io.github.dalsavan.voipmstools.nav_drawer.SettingsFragment;

public class SettingsTest extends AppTest {

    private SettingsFragment settings() {
        AppCompatActivity activity = start(NavDrawerActivity.class,
                new Intent().putExtra("INFO_LIST_ACTIVITY_NAV_FRAGMENT", 1));
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void summariesShowTheEmailAndAMaskedPassword() {
        signIn(true);
        SettingsFragment settings = settings();
        assertEquals("demo@example.com", settings.findPreference("api_email").getSummary());
        // Thirteen asterisks here for the thirteen-character demo-password.
        assertEquals("*************", settings.findPreference("api_password").getSummary());

        // The preferences are written directly while the fragment is still open, and both
        // summaries must change without reopening the screen; empty strings count as unset.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("api_email", "").putString("api_password", "").commit();
        assertEquals("No e-mail set", settings.findPreference("api_email").getSummary());
        assertEquals("No password set", settings.findPreference("api_password").getSummary());
    }

    @Test
    public void darkThemeSwitchSetsNightModeAndRecreates() {
        SettingsFragment settings = settings();
        FragmentActivity screen = settings.requireActivity();
        settings.<SwitchPreferenceCompat>findPreference("dark_theme").performClick();
        idle();
        // Night mode is process-wide in AppCompatDelegate, so the test puts it back to
        // MODE_NIGHT_NO at the end; otherwise later tests would start in the dark theme.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Recreation destroys the old activity and detaches the fragment, so only the objects held
        // from before can be checked here.
        assertTrue(screen.isDestroyed());
        assertFalse(settings.isAdded());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void biometricSwitchNeedsHardwareAndACompletedPrompt() {
        BiometricManager sensor = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ShadowBiometricManager hardware = Shadow.extract(sensor);
        // The Robolectric shadow decides what the biometric manager reports; while it is false,
        // the switch is built disabled and its summary explains why.
        hardware.setCanAuthenticate(false);
        SwitchPreferenceCompat unlock = settings().findPreference("biometric_unlock");
        assertFalse(unlock.isEnabled());
        assertEquals("This device cannot authenticate with biometrics", unlock.getSummary());

        hardware.setCanAuthenticate(true);
        // A second settings screen is opened after the shadow changes, so its switch is built with
        // the hardware present.
        SettingsFragment settings = settings();
        unlock = settings.findPreference("biometric_unlock");
        assertTrue(unlock.isEnabled());
        unlock.performClick();
        idle();
        assertTrue(Sensor.prompting(settings.requireActivity()));
        // Cancelling must leave both the stored preference and the switch off, because turning
        // unlock on needs a completed prompt.
        Sensor.cancel(settings.requireActivity());
        idle();
        assertFalse(AppPrefs.isBiometricUnlock(settings.requireContext()));
        assertFalse(unlock.isChecked());
    }
}
