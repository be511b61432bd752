/*
 * Preference screen that inflates its entries from XML and keeps them in sync with stored values.
 * When built, it disables the biometric switch on devices that cannot use it and sets the email
 * and password summaries. While resumed, it listens for preference changes. A theme change applies
 * night mode and recreates the activity, a credential change refreshes that summary, and turning
 * biometric unlock on starts an authentication prompt.
 */
package io.github.dalsavan.voipmstools.nav_drawer;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.biometric.BiometricManager;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import app.ui.biometric.BiometricHandler;
import app.ui.biometric.BiometricHelper;
import app.settings.AppPrefs;

import io.github.dalsavan.voipmstools.R;

import java.util.Arrays;

public class SettingsFragment extends com.takisoft.preferencex.PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    // Email and Password preferences: show current input as summary
    private Preference emailPreference, passwordPreference;
    private SwitchPreferenceCompat biometricPreference;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((NavDrawerActivity) getActivity()).showSubtitle(getString(R.string.settings));

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreatePreferencesFix(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.preferences);

        // findPreference returns null if the XML lacks the key, so each use below checks for null
        // first.
        biometricPreference = findPreference("biometric_unlock");
        // Initial biometric support check
        BiometricManager biometricManager = BiometricManager.from(getActivity());
        // Biometrics need Android 6 (M) or later and a usable enrolled sensor. The summary names
        // which of the two conditions failed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || biometricManager.canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS) {
            if (biometricPreference != null) {
                biometricPreference.setEnabled(false);
                biometricPreference.setSummary(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? R.string.biometric_under_6 : R.string.biometric_no_support);
            }
        }

        emailPreference = findPreference("api_email");
        passwordPreference = findPreference("api_password");

        // Summaries are set once here, and after that only when the listener reports a change.
        SharedPreferences sharedPreferences = getPreferenceManager().getSharedPreferences();
        updateEmailSummary(sharedPreferences);
        updatePasswordSummary(sharedPreferences);
    }

    private void updateEmailSummary(SharedPreferences sharedPreferences) {
        if (emailPreference == null) return;
        String email = sharedPreferences.getString("api_email", null);
        // A null value means the key was never stored, so the summary from the XML is left as is.
        // An empty string shows the "no email" text instead.
        if (email == null) return;
        if (email.length() == 0) emailPreference.setSummary(getString(R.string.settings_no_email));
        else emailPreference.setSummary(email);
    }

    private void updatePasswordSummary(SharedPreferences sharedPreferences) {
        if (passwordPreference == null) return;
        String password = sharedPreferences.getString("api_password", null);
        // The same three cases apply as for email: null leaves the summary, empty shows the "no
        // password" text, and anything else is masked.
        if (password == null) return;
        if (password.length() == 0) passwordPreference.setSummary(getString(R.string.settings_no_password));
        else {
            // Mask password with *
            char[] masked = new char[password.length()];
            // The mask keeps only the length, so "abc12" shows as "*****".
            Arrays.fill(masked, '*');
            passwordPreference.setSummary(new String(masked));
        }
    }

    @Override
    public void onPause() {
        // The listener is removed before pausing and re-added after resuming, so only the visible
        // screen reacts to changes.
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            // Apply night mode and recreate the activity
            case "dark_theme":
                // Dark theme on maps to MODE_NIGHT_YES and off maps to MODE_NIGHT_NO. Recreating
                // the activity redraws it in the new mode.
                AppCompatDelegate.setDefaultNightMode(!AppPrefs.isDarkTheme(getActivity())
                        ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
                getActivity().recreate();
                break;

            case "api_email":
                updateEmailSummary(sharedPreferences);
                break;
            case "api_password":
                updatePasswordSummary(sharedPreferences);
                break;

            case "biometric_unlock":
                boolean enabled = sharedPreferences.getBoolean("biometric_unlock", false);
                // This keeps the switch matching the stored value when the value is written
                // elsewhere.
                biometricPreference.setChecked(enabled);
                if (enabled) {
                    // Authentication is only started when the switch is turned on; turning it off
                    // just stores false.
                    BiometricHelper helper = new BiometricHelper(this, new BiometricHandler(getActivity()));
                    helper.authenticate(false);
                }
                break;
        }
    }
}
