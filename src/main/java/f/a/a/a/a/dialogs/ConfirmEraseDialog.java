package f.a.a.a.a.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.settings.AppPrefs;

import c.a.a.c.r.b_2;

import io.github.dalsavan.voipmstools.R;

/**
 * Prompts for confirmation to drop cached credentials.
 */
public class ConfirmEraseDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * Started only after the cached credentials have been cleared.
     */
    private final Intent pendingIntent;

    public ConfirmEraseDialog(Intent intent) {
        this.pendingIntent = intent;
    }

    @Override
    public Dialog n(Bundle savedInstanceState) {
        return new b_2(f())
                .c_5(R.string.confirm_erase)
                .a_6(R.drawable.ic_warning)
                .b_5(R.string.confirm)
                .c_6(android.R.string.yes, this)
                .a_7(android.R.string.no, this)
                .a();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // If clearing fails, the intent is not started and the current activity stays
                // open.
                if (AppPrefs.clearCredentials(m())) {
                    // Starts the next activity before finishing the current one.
                    f().startActivity(pendingIntent);
                    f().finish();
                }
                break;
            default:
                m0();
                break;
        }
    }
}
