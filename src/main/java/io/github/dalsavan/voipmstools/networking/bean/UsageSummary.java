/*
 * Read-only Gson mapping of account usage totals for today and overall. Call counts are ints,
 * money amounts are floats, and talk times stay as the raw strings from the API.
 */
package io.github.dalsavan.voipmstools.networking.bean;

import com.google.gson.annotations.SerializedName;

public class UsageSummary {

    @SerializedName("calls_today")
    private int mCallsToday;

    @SerializedName("calls_total")
    private int mCallsTotal;

    @SerializedName("current_balance")
    private float mCurrentBalance;

    @SerializedName("spent_today")
    private float mSpentToday;

    @SerializedName("spent_total")
    private float mSpentTotal;

    /**
     * There are no setters; values come only from deserialization.
     */
    @SerializedName("time_today")
    private String mTimeToday;

    @SerializedName("time_total")
    private String mTimeTotal;

    public int getCallsToday() {
        return mCallsToday;
    }

    public int getCallsTotal() {
        return mCallsTotal;
    }

    public float getCurrentBalance() {
        return mCurrentBalance;
    }

    public float getSpentToday() {
        return mSpentToday;
    }

    public float getSpentTotal() {
        return mSpentTotal;
    }

    public String getTimeToday() { return mTimeToday; }

    public String getTimeTotal() { return mTimeTotal; }
}
