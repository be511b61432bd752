/*
 * Gson fills one response object from any of the API's JSON replies, so only the fields present in
 * that reply are set and the rest stay null. Callers read the status, balance, voicemail boxes or
 * message file through getters. The two build methods turn call records or voicemail messages into
 * one flat list for a list adapter, mixing DateItem headers with the records themselves, which are
 * ListItems too.
 */
package app.network.api;

import f.a.a.a.a.items.DateItem;
import f.a.a.a.a.items.ListItem;
import app.ui.CallFormatUtils;

import com.google.gson.annotations.SerializedName;

import io.github.dalsavan.voipmstools.networking.bean.CallRecord;
import io.github.dalsavan.voipmstools.networking.bean.UsageSummary;
import io.github.dalsavan.voipmstools.networking.bean.Voicemail;
import io.github.dalsavan.voipmstools.networking.bean.VoicemailMessage;
import io.github.dalsavan.voipmstools.networking.bean.VoicemailMessageFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ApiResponse {

    @SerializedName("status")
    private String status;

    @SerializedName("cdr")
    private List<CallRecord> callRecords;

    @SerializedName("balance")
    private UsageSummary balance;

    @SerializedName("voicemails")
    private List<Voicemail> voicemails;

    @SerializedName("messages")
    private List<VoicemailMessage> messages;

    @SerializedName("message")
    private VoicemailMessageFile messageFile;


    // Inserts a date header before the first record of each day
    public List<ListItem> buildCallLogItems() {
        List<ListItem> callRecordItems = new ArrayList<>();
        // Days that already have a header; because this is a set and not a last-day check, a day
        // that shows up again later in the list gets no second header.
        Set<Date> dates = new HashSet<>();

        for (CallRecord callRecord : callRecords) {
            Date day = CallFormatUtils.startOfDay(callRecord.getDate());
            if (!dates.contains(day)){
                dates.add(day);
                callRecordItems.add(new DateItem(day));
            }
            callRecordItems.add(callRecord);
        }

        return callRecordItems;
    }

    public String getStatus() {
        return status;
    }

    public UsageSummary getBalance() {
        return balance;
    }

    public List<Voicemail> getVoicemails() {
        return voicemails;
    }

    public VoicemailMessageFile getMessageFile() {
        return messageFile;
    }

    // Sorts messages newest first, then inserts a date header before each new day
    public List<ListItem> buildVoicemailItems() {
        // Sorts the messages field in place, so later reads see the new order; negating compareTo
        // reverses it, e.g. a message from the 5th comes before one from the 3rd.
        Collections.sort(messages, new Comparator<VoicemailMessage>() {
            @Override
            public int compare(VoicemailMessage msg1, VoicemailMessage msg2) {
                return -msg1.getDate().compareTo(msg2.getDate());
            }
        });

        // With messages newest first, each header comes directly before all the messages of its
        // day.
        Set<Date> dates = new HashSet<>();
        List<ListItem> messageItems = new ArrayList<>();

        for (VoicemailMessage voicemailMessage : messages) {
            Date day = CallFormatUtils.startOfDay(voicemailMessage.getDate());
            if (!dates.contains(day)){
                dates.add(day);
                messageItems.add(new DateItem(day));
            }
            messageItems.add(voicemailMessage);
        }

        return messageItems;
    }

}
