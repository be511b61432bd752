/*
 * Gson mapping of one voicemail box with its id, name and counts of new and urgent messages. Boxed
 * types let missing JSON keys stay null instead of 0. The setters allow a box to be built or
 * changed without JSON.
 */
package io.github.dalsavan.voipmstools.networking.bean;

import com.google.gson.annotations.SerializedName;

public class Voicemail {

    @SerializedName("mailbox")
    private Long mMailboxId;

    @SerializedName("name")
    private String mMailboxName;

    @SerializedName("new")
    private Integer mNewVoicemails;

    @SerializedName("urgent")
    private Integer mUrgentVoicemails;

    public Long getMailboxId() {
        return mMailboxId;
    }

    public String getMailboxName() {
        return mMailboxName;
    }

    public Integer getNewVoicemails() {
        return mNewVoicemails;
    }

    public Integer getUrgentVoicemails() {
        return mUrgentVoicemails;
    }

    public void setMailboxId(Long mailboxId) {
        this.mMailboxId = mailboxId;
    }

    public void setMailboxName(String mailboxName) {
        this.mMailboxName = mailboxName;
    }

    public void setNewVoicemails(Integer newVoicemails) {
        this.mNewVoicemails = newVoicemails;
    }

    public void setUrgentVoicemails(Integer urgentVoicemails) {
        this.mUrgentVoicemails = urgentVoicemails;
    }

}
