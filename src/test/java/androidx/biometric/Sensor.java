/*
 * Answers the androidx biometric prompt in tests by posting results and errors to the activity's
 * BiometricViewModel, where the prompt's own code picks them up as it would a reply from the
 * system.
 */
package androidx.biometric;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * The test device's biometric sensor: answers the prompt that the activity shows, as the
 * system's prompt does.
 */
public final class Sensor {

    private static BiometricViewModel prompt(FragmentActivity activity) {
        // ViewModelProvider returns the one instance scoped to this activity, the same one the
        // shown prompt uses.
        return new ViewModelProvider(activity).get(BiometricViewModel.class);
    }

    public static boolean prompting(FragmentActivity activity) {
        return prompt(activity).isPromptShowing();
    }

    public static void recognise(FragmentActivity activity) {
        // No crypto object, and a result of the biometric type.
        prompt(activity).setAuthenticationResult(new BiometricPrompt.AuthenticationResult(
                null, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
    }

    public static void cancel(FragmentActivity activity) {
        prompt(activity).setAuthenticationError(new BiometricErrorData(
                BiometricPrompt.ERROR_USER_CANCELED, "Cancelled"));
    }
}
