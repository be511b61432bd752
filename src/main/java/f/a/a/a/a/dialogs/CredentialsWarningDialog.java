package f.a.a.a.a.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.settings.AppPrefs;

import c.a.a.c.r.b_2;

import io.github.dalsavan.voipmstools.R;
import io.github.dalsavan.voipmstools.nav_drawer.NavDrawerActivity;

/**
 * Offers yes, "don't show again" and no, all handled by onClick.
 */
public class CredentialsWarningDialog extends DialogFragment implements DialogInterface.OnClickListener {
    @Override
    public Dialog n(Bundle savedInstanceState) {
        return new b_2(f())
                .c_5(R.string.cred_dialog_title)
                .a_6(R.drawable.ic_warning)
                .b_5(R.string.cred_dialog_msg)
                .c_6(android.R.string.yes, this)
                .b_6(R.string.dont_show_again, this)
                .a_7(android.R.string.no, this)
                .a();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Only the neutral button stores the opt-out preference.
            case DialogInterface.BUTTON_NEUTRAL:
                AppPrefs.setIgnoreCredDialog(f(), true);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                Intent intent = new Intent(f(), NavDrawerActivity.class);
                // The key and the value must match what NavDrawerActivity reads to pick its
                // starting fragment.
                intent.putExtra("INFO_LIST_ACTIVITY_NAV_FRAGMENT", 1);
                startActivity(intent);
                break;
            default:
                // Any other button, including no, just dismisses the dialog.
                dialog.dismiss();
                break;
        }
    }
}
