package app.ui.biometric;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import app.settings.AppPrefs;

/**
 * Used when biometric unlock is switched on in the settings: a prompt that ends without success
 * turns it back off.
 */
public class BiometricHandler extends BiometricPrompt.AuthenticationCallback {

    private final Context context;

    public BiometricHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        AppPrefs.setBiometricUnlock(context, false);
    }
}
