package app.ui.biometric;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

/**
 * Lets the user past the lock screen: a successful prompt opens the next activity and finishes
 * the guarded one. Errors and failed attempts leave the lock screen as it is.
 */
public class LockGate extends BiometricPrompt.AuthenticationCallback {

    private final Activity activity;
    private final Class<? extends Activity> next;

    public LockGate(Activity activity, Class<? extends Activity> next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        activity.startActivity(new Intent(activity, next));
        activity.finish();
    }
}
