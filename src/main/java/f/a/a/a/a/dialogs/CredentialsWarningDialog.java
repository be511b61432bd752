package f.a.a.a.a.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.settings.AppPrefs;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.github.dalsavan.voipmstools.R;
import io.github.dalsavan.voipmstools.nav_drawer.NavDrawerActivity;

/**
 * Warning dialog about credentials with three choices: Yes opens NavDrawerActivity with an extra
 * that selects a navigation fragment, Don't show again records the choice through
 * AppPrefs.setIgnoreCredDialog, and No dismisses. Alert dialog buttons close the dialog after
 * onClick returns, so the first two cases need no dismiss call of their own.
 */
public class CredentialsWarningDialog extends DialogFragment implements DialogInterface.OnClickListener {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MaterialAlertDialogBuilder(getActivity())
                .setTitle(R.string.cred_dialog_title)
                .setIcon(R.drawable.ic_warning)
                .setMessage(R.string.cred_dialog_msg)
                .setPositiveButton(android.R.string.yes, this)
                .setNeutralButton(R.string.dont_show_again, this)
                .setNegativeButton(android.R.string.no, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                // Only the preference is written; the dialog closes on its own after the click.
                AppPrefs.setIgnoreCredDialog(getActivity(), true);
                break;
            case DialogInterface.BUTTON_POSITIVE:
                Intent intent = new Intent(getActivity(), NavDrawerActivity.class);
                // The value 1 goes under the INFO_LIST_ACTIVITY_NAV_FRAGMENT key for
                // NavDrawerActivity to read.
                intent.putExtra("INFO_LIST_ACTIVITY_NAV_FRAGMENT", 1);
                startActivity(intent);
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
