/*
 * Gson mapping that holds a single "data" string from the API response.
 */
package io.github.dalsavan.voipmstools.networking.bean;

import com.google.gson.annotations.SerializedName;

public class VoicemailMessageFile {

    @SerializedName("data")
    private String mData;

    public String getData() {
        return mData;
    }

    public void setData(String mData) {
        this.mData = mData;
    }

}
