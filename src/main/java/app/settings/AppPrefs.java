/*
 * Reads and writes app settings in the default shared preferences under fixed keys, so every
 * screen sees the same values. Missing keys fall back to null for the credentials, 0 for the call
 * log length and false for the flags. Setters apply in the background, while clearCredentials
 * commits synchronously so it can report whether the removal was stored.
 */
package app.settings;

import android.content.Context;

import androidx.preference.PreferenceManager;

public class AppPrefs {

    public static String getApiEmail(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getString("api_email", null);
    }

    public static String getApiPassword(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getString("api_password", null);
    }

    public static int getCallLogLength(Context context){
        // Returns 0 when no length has been saved yet.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("call_log_length", 0);
    }

    public static boolean isDarkTheme(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false);
    }

    public static boolean isIgnoreCredDialog(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("ignore_cred_dialog", false);
    }

    public static boolean isBiometricUnlock(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("biometric_unlock", false);
    }

    public static void setCallLogLength(Context context, int length){
        // apply updates the in-memory values at once and writes to disk later, so an immediate
        // read already sees the new length.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("call_log_length", length).apply();
    }

    public static void setIgnoreCredDialog(Context context, boolean ignore){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ignore_cred_dialog", ignore).apply();
    }

    public static void setBiometricUnlock(Context context, boolean enabled){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("biometric_unlock", enabled).apply();
    }

    // Removes the stored API credentials and, on success, turns biometric unlock off
    public static boolean clearCredentials(Context context){
        // commit, not apply, because its boolean result decides whether biometric unlock is
        // switched off and is returned to the caller.
        boolean deleted = PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove("api_email")
                .remove("api_password")
                .commit();

        // When the commit fails, biometric unlock keeps its setting, so it is only turned off once
        // the credentials are gone.
        if (deleted) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("biometric_unlock", false).apply();
        }
        return deleted;
    }
}
