/*
 * Confirmation dialog for clearing stored credentials. Yes calls AppPrefs.clearCredentials and,
 * only when it reports success, starts the intent given at construction and finishes the current
 * activity; No, or any other button, only dismisses.
 */
package f.a.a.a.a.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.settings.AppPrefs;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.github.dalsavan.voipmstools.R;

/**
 * Prompts for confirmation to drop cached credentials.
 */
public class ConfirmEraseDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Supplied by the caller and launched only after a successful clear.
     */
    private final Intent pendingIntent;

    public ConfirmEraseDialog(Intent intent) {
        this.pendingIntent = intent;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.confirm_erase)
                .setIcon(R.drawable.ic_warning)
                .setMessage(R.string.confirm)
                .setPositiveButton(android.R.string.yes, this)
                .setNegativeButton(android.R.string.no, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // A false result skips both steps, so the user stays on the current screen with no
                // message.
                if (AppPrefs.clearCredentials(getContext())) {
                    // Starting first and then finishing replaces the current activity with the
                    // pending one.
                    getActivity().startActivity(pendingIntent);
                    getActivity().finish();
                }
                break;
            // Negative button, and any other which value, only dismisses.
            default:
                dismiss();
                break;
        }
    }
}
