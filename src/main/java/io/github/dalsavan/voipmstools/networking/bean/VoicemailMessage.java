/*
 * Gson-mapped voicemail message that doubles as a list item. It holds caller, date, duration,
 * folder, message number and listened flag from the API. It also has a local playing flag that the
 * UI can toggle. Date and duration are formatted through the shared call formatting helpers.
 */
package io.github.dalsavan.voipmstools.networking.bean;

import com.google.gson.annotations.SerializedName;

import f.a.a.a.a.items.ListItem;
import app.ui.CallFormatUtils;

import java.util.Date;

public class VoicemailMessage extends ListItem {

    @SerializedName("callerid")
    private String mCallerId;

    @SerializedName("date")
    private String mDate;

    @SerializedName("duration")
    private String mDuration;

    @SerializedName("folder")
    private String mFolder;

    @SerializedName("message_num")
    private Integer mMessageNum;

    /**
     * The listened flag is kept as the raw API string, not parsed to a boolean.
     */
    @SerializedName("listened")
    private String mListened;

    /**
     * This field has no SerializedName and starts false. Only setPlaying changes it.
     */
    private boolean mPlaying = false;

    public String getCallerId() {
        return mCallerId;
    }

    public Date getDate() {
        return CallFormatUtils.parseDateTime(mDate);
    }

    public String getDateString() {
        // Unlike getDate, this formats straight from the raw string.
        return CallFormatUtils.formatDateTimeString(mDate);
    }

    public String getDuration() {
        return CallFormatUtils.stripZeroHours(mDuration);
    }

    public String getFolder() {
        return mFolder;
    }

    public String getListened() {
        return mListened;
    }

    public Integer getMessageNum() {
        return mMessageNum;
    }

    @Override
    public int getType() {
        return TYPE_GENERAL;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void setPlaying(boolean playing) {
        this.mPlaying = playing;
    }

}
