/*
 * Gson-mapped call detail record that doubles as a list item. It stores every API field as a
 * string. Getters convert the date to a Date or a formatted string, trim a zero hours part from
 * the duration, and format the cost as US currency.
 */
package io.github.dalsavan.voipmstools.networking.bean;

import com.google.gson.annotations.SerializedName;

import f.a.a.a.a.items.ListItem;
import app.ui.CallFormatUtils;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public class CallRecord extends ListItem {

    @SerializedName("account")
    private String mAccount;

    @SerializedName("callerid")
    private String mCallerId;

    @SerializedName("date")
    private String mDate;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("disposition")
    private String mDisposition;

    @SerializedName("duration")
    private String mDuration;

    @SerializedName("destination")
    private String mDestination;

    @SerializedName("total")
    private String mTotal;

    public String getAccount() {
        return mAccount;
    }

    public String getCallerId() {
        return mCallerId;
    }

    /**
     * This is parsed again on every call; getDateString builds on it.
     */
    public Date getDate() { return CallFormatUtils.parseDateTime(mDate); }

    public String getDateString() { return CallFormatUtils.formatDateTime(getDate()); }

    public String getDescription() {
        return mDescription;
    }

    public String getDestination() { return mDestination; }

    public String getDisposition() {
        return mDisposition;
    }

    public String getDuration() { return CallFormatUtils.stripZeroHours(mDuration); }

    public String getTotal() {
        // The total is parsed as a float and formatted with US dollar rules, so "1.5" becomes
        // "$1.50". A null or non-numeric total throws.
        return NumberFormat.getCurrencyInstance(Locale.US).format(Float.parseFloat(mTotal));
    }

    @Override
    public int getType() {
        return TYPE_GENERAL;
    }

}
