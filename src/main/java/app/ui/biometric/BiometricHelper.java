package app.ui.biometric;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.github.dalsavan.voipmstools.R;

/**
 * Shows the system biometric prompt and reports its outcome to the given callback.
 */
public class BiometricHelper {

    private final BiometricPrompt prompt;
    private final String title, cancel;

    public BiometricHelper(FragmentActivity activity, BiometricPrompt.AuthenticationCallback callback) {
        prompt = new BiometricPrompt(activity, callback);
        title = activity.getString(R.string.biometric_unlock);
        cancel = activity.getString(android.R.string.cancel);
    }

    public BiometricHelper(Fragment fragment, BiometricPrompt.AuthenticationCallback callback) {
        prompt = new BiometricPrompt(fragment, callback);
        title = fragment.getString(R.string.biometric_unlock);
        cancel = fragment.getString(android.R.string.cancel);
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
                .setTitle(title)
                .setNegativeButtonText(cancel)
                .setConfirmationRequired(confirmationRequired)
                .build());
    }
}
