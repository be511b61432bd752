/*
 * Binds one call record to a list row and opens a call sheet when the row is tapped. bind works
 * out the direction from whether the description contains inbound, ignoring case, then sets the
 * texts and a status icon and keeps the record and direction in fields. onClick reads those
 * fields: inbound rows need a phone number extracted from the caller ID, while outgoing rows use
 * the destination directly. bind must run before any click, since onClick reads currentRecord.
 */
package f.a.a.a.a.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import f.a.a.a.a.dialogs.CallLogBottomSheet;
import app.ui.CallFormatUtils;

import androidx.core.content.ContextCompat;

import io.github.dalsavan.voipmstools.R;
import io.github.dalsavan.voipmstools.networking.bean.CallRecord;

/**
 * View holder for a call log entry.
 *
 * @see BaseViewHolder
 * @see CallRecord
 */
public class CallLogViewHolder extends BaseViewHolder<CallRecord>
        implements View.OnClickListener {

    private final FragmentActivity activity;
    private final TextView callerIdText, dateText, lengthText, costText;
    private final ImageView statusIcon;
    /**
     * Record and direction from the latest bind; a recycled holder overwrites both.
     */
    private CallRecord currentRecord;
    private boolean outgoing = false;

    public CallLogViewHolder(
            FragmentActivity activity, LayoutInflater inflater,
            ViewGroup parent
    ) {
        // attachToRoot is false so the RecyclerView adds the row itself.
        super(inflater.inflate(R.layout.list_item_call_log, parent, false));

        this.activity = activity;
        // The whole row is the click target, handled by onClick below.
        this.itemView.setOnClickListener(this);

        // Find views
        callerIdText = itemView.findViewById(R.id.caller_id);
        dateText = itemView.findViewById(R.id.call_date);
        lengthText = itemView.findViewById(R.id.call_length);
        costText = itemView.findViewById(R.id.call_cost);
        statusIcon = itemView.findViewById(R.id.call_status);
    }

    @Override
    public void bind(CallRecord record) {
        currentRecord = record;
        dateText.setText(record.getDateString());
        lengthText.setText(record.getDuration());
        costText.setText(record.getTotal());
        // Cleared first because recycled holders keep the previous row's icon and not every
        // disposition sets one.
        statusIcon.setImageDrawable(null);
        // Inbound
        if (record.getDescription().toLowerCase().contains("inbound")) {
            outgoing = false;
            // Inbound rows show the parsed caller name rather than the raw caller ID.
            callerIdText.setText(CallFormatUtils.parseCallerName(record.getCallerId()));
            // A null disposition throws here; other values leave statusIcon empty.
            switch (record.getDisposition()) {
                case "ANSWERED":
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_call_received));
                    break;
                case "NO ANSWER":
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_call_missed));
                    break;
            }
        }
        // Outbound
        else {
            outgoing = true;
            callerIdText.setText(record.getDestination());
            // Busy and unanswered outgoing calls share one icon, while an unanswered inbound call
            // gets the missed icon; other dispositions leave it empty.
            switch (record.getDisposition()) {
                case "BUSY":
                case "NO ANSWER":
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_call_busy));
                    break;
                case "ANSWERED":
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_call_made));
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        DialogFragment sheet;

        if (!outgoing) {
            // A null result means the caller ID holds no usable number, so only a toast shows and
            // no sheet opens.
            String number = CallFormatUtils.extractPhoneNumber(currentRecord.getCallerId());
            if (number == null) {
                Toast.makeText(activity, R.string.call_log_bottom_sheet_unknown,
                        Toast.LENGTH_SHORT
                ).show();
                return;
            } else {
                // The header shows the parsed name while the sheet dials the extracted number.
                sheet = new CallLogBottomSheet(
                        CallFormatUtils.parseCallerName(currentRecord.getCallerId()), number
                );
            }
        } else {
            // The destination serves as both header and dialed number.
            sheet = new CallLogBottomSheet(currentRecord.getDestination());
        }

        // The tag names the sheet in the activity's fragment manager.
        sheet.show(
                activity.getSupportFragmentManager(), "CallLogViewHolder"
        );
    }
}
