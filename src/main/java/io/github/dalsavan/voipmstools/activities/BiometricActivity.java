/*
 * Entry screen that applies the saved theme, then either forwards straight to InfoListActivity
 * when biometric unlock is off, or shows an unlock layout and starts authentication at once.
 * BiometricHelper, built with a LockGate that names InfoListActivity, runs the prompt. The unlock
 * button repeats it, and the hint text opens ConfirmEraseDialog, which is handed the same forward
 * intent.
 */
package io.github.dalsavan.voipmstools.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;

import f.a.a.a.a.dialogs.ConfirmEraseDialog;
import app.ui.biometric.BiometricHelper;
import app.ui.biometric.LockGate;

import app.settings.AppPrefs;

import io.github.dalsavan.voipmstools.R;

public class BiometricActivity extends AppCompatActivity {
    private BiometricHelper biometricHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen from the stored preference before setContentView below inflates any
        // layout.
        AppCompatDelegate.setDefaultNightMode(AppPrefs.isDarkTheme(this)
                ? AppCompatDelegate.MODE_NIGHT_YES
                : AppCompatDelegate.MODE_NIGHT_NO);

        LockGate lockGate = new LockGate(this, InfoListActivity.class);
        biometricHelper = new BiometricHelper(this, lockGate);

        Intent afterUnlock = new Intent(this, InfoListActivity.class);

        // With the lock off, the next screen is started and this activity finishes, so Back does
        // not return here.
        if (!AppPrefs.isBiometricUnlock(this)) {
            startActivity(afterUnlock);
            finish();
        } else {
            setContentView(R.layout.activity_biometric);
            MaterialButton button = findViewById(R.id.unlock_button);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    biometricHelper.authenticate();
                }
            });

            TextView hint = this.findViewById(R.id.unable_to_unlock);
            hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentManager manager = getSupportFragmentManager();
                    new ConfirmEraseDialog(afterUnlock).show(manager, "eraseDialog");
                }
            });

            // Prompts immediately on creation; the button only repeats this call.
            biometricHelper.authenticate();
        }
    }
}
