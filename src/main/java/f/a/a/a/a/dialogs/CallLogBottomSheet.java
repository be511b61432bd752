/*
 * Bottom sheet that, for one phone number, either opens the dialer or copies the number to the
 * clipboard. Constructors store the title and number in the fragment arguments, and onCreateView
 * reads them back into fields, fills the header and wires the two actions. Each action calls
 * dismissSheet once it has run, so the sheet closes after either choice.
 */
package f.a.a.a.a.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import f.a.a.a.a.contract.SheetMarker;

import io.github.dalsavan.voipmstools.R;

/**
 * Dialog offering call and copy options when tapping a call log
 *
 * @see CallLogViewHolder
 */
public class CallLogBottomSheet extends BottomSheetDialogFragment implements SheetMarker {
    /**
     * Both come from the arguments set at construction, which a restored sheet keeps; the call
     * and copy actions use phoneNumber, and the header uses title.
     */
    private String title, phoneNumber;

    /**
     * For the fragment manager, which restores an open sheet with its arguments, as on a rotation.
     */
    public CallLogBottomSheet() {
    }

    /**
     * Shows and dials the same string; the call log holder uses this form for outgoing calls,
     * passing the destination.
     */
    public CallLogBottomSheet(String title) {
        this(title, title);
    }

    /**
     * Values go into the arguments bundle, not the fields, so the fields are only set later in
     * onCreateView.
     */
    public CallLogBottomSheet(String title, String phoneNumber) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("phoneNumber", phoneNumber);
        setArguments(args);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Requires arguments to have been set; getArguments returns null otherwise and this line
        // throws.
        title = getArguments().getString("title");
        phoneNumber = getArguments().getString("phoneNumber");
        // The header text is the call_log_bottom_sheet_title format string filled with title.
        View view = inflater.inflate(R.layout.dialog_call_log_sheet, container, false);
        ((TextView) view.findViewById(R.id.call_log_bottom_sheet_title))
                .setText(getString(R.string.call_log_bottom_sheet_title, title));

        ((TextView) view.findViewById(R.id.call_log_bottom_sheet_call))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in, and the user
                        // still places the call; a number 5551234 becomes the URI tel:5551234.
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + phoneNumber)
                        );
                        // setFlags replaces any flags already on the intent; together these start
                        // the dialer in a new task and clear that task first.
                        intent.setFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK
                        );
                        // The dialer is launched through the hosting activity, and the sheet then
                        // closes.
                        getActivity().startActivity(intent);
                        dismissSheet();
                    }
                });

        ((TextView) view.findViewById(R.id.call_log_bottom_sheet_copy))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardManager clipboard = (ClipboardManager) getActivity()
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        // The label only describes the clip; the copied text is phoneNumber.
                        ClipData clip = ClipData.newPlainText("Phone number", phoneNumber);
                        // If the clipboard service is unavailable, nothing is copied and the
                        // failure toast shows instead.
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getActivity(), R.string.clipboard_copy_success,
                                    Toast.LENGTH_SHORT
                            ).show();
                        } else {
                            Toast.makeText(getActivity(), R.string.clipboard_copy_failure,
                                    Toast.LENGTH_SHORT
                            ).show();
                        }
                        // Runs in both branches, so a failed copy also closes the sheet.
                        dismissSheet();
                    }
                });

        return view;
    }

    /**
     * Public wrapper over dismiss, called by both actions after they finish.
     */
    public void dismissSheet() {
        dismiss();
    }
}
