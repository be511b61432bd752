/*
 * Shows one mailbox row, with its number, name and new and urgent message counts, and opens
 * MailboxActivity for that mailbox when tapped. bindVoicemail stores the voicemail in a field that
 * onClick later reads, so a row must be bound before it can be clicked. It extends
 * RecyclerView.ViewHolder directly rather than BaseViewHolder, so its bind step is bindVoicemail.
 */
package f.a.a.a.a.viewholders;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.fragments.VoicemailFragment;

import io.github.dalsavan.voipmstools.R;
import io.github.dalsavan.voipmstools.activities.MailboxActivity;
import io.github.dalsavan.voipmstools.networking.bean.Voicemail;

import java.util.Locale;

/**
 * View holder for a voicemail entry.
 *
 * @see BaseViewHolder
 */
public class VoicemailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * The fragment that owns the list; it supplies the activity context and starts the mailbox
     * screen.
     */
    private VoicemailFragment host;
    private TextView mailboxNumberText, mailboxNameText, newCountText, urgentCountText;
    /**
     * Set by each bind; onClick sends its mailbox ID.
     */
    private Voicemail voicemail;

    public VoicemailViewHolder(VoicemailFragment host, LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.list_item_voicemail, parent, false));

        this.host = host;
        mailboxNumberText = itemView.findViewById(R.id.mailbox_number);
        mailboxNameText = itemView.findViewById(R.id.mailbox_name);
        newCountText = itemView.findViewById(R.id.new_voicemail_value);
        urgentCountText = itemView.findViewById(R.id.urgent_voicemail_value);
        itemView.setOnClickListener(this);
    }

    public void bindVoicemail(Voicemail voicemail) {
        this.voicemail = voicemail;

        mailboxNumberText.setText(voicemail.getMailboxId().toString());
        mailboxNameText.setText(voicemail.getMailboxName());
        // Locale.ENGLISH keeps the counts in ASCII digits whatever the device locale, so a count
        // of 3 shows as 3.
        newCountText.setText(String.format(Locale.ENGLISH, "%d", voicemail.getNewVoicemails()));
        urgentCountText.setText(String.format(Locale.ENGLISH, "%d", voicemail.getUrgentVoicemails
                ()));
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the host's activity but started through the fragment itself.
        Intent i = new Intent(host.getActivity(), MailboxActivity.class);
        // The mailbox ID travels under the key Mailbox Number.
        i.putExtra("Mailbox Number", voicemail.getMailboxId());
        host.startActivity(i);
    }
}
