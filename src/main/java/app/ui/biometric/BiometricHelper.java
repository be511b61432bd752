package app.ui.biometric;

import android.content.Context;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.github.dalsavan.voipmstools.R;

/**
 * Shows the system biometric prompt and reports its outcome to the given callback.
 */
public class BiometricHelper {

    private final BiometricPrompt prompt;
    private final Context context;

    public BiometricHelper(FragmentActivity activity, BiometricPrompt.AuthenticationCallback callback) {
        prompt = new BiometricPrompt(activity, callback);
        context = activity;
    }

    public BiometricHelper(Fragment fragment, BiometricPrompt.AuthenticationCallback callback) {
        prompt = new BiometricPrompt(fragment, callback);
        context = fragment.requireContext();
    }

    public void authenticate() {
        authenticate(true);
    }

    /**
     * With confirmationRequired false, a passive biometric such as a face succeeds without a
     * further tap.
     */
    public void authenticate(boolean confirmationRequired) {
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.biometric_unlock))
                .setNegativeButtonText(context.getString(android.R.string.cancel))
                .setConfirmationRequired(confirmationRequired)
                .build());
    }
}
