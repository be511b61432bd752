/*
 * Describes one entry of a summary screen: the constructor maps a section name, matched
 * case-insensitively, to a description string and an icon from resources. Names other than call
 * log, voicemail and usage summary leave both null, while getType still returns the name as given.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import io.github.dalsavan.voipmstools.R;

public class SummaryCard {

    private String description;
    private Drawable icon;
    private String type;
    private Context context;

    public SummaryCard(String type, Context context) {
        this.context = context;
        this.type = type;

        loadDescriptionAndIcon(this.type);
    }

    private void loadDescriptionAndIcon(String sectionName) {
        Resources resources = context.getResources();

        int drawableId;
        // A null type throws here, inside the constructor.
        switch(sectionName.toLowerCase()) {
            case "call log":
                description = resources.getString(R.string.call_log_description);
                drawableId = R.drawable.ic_call_log;
                break;
            case "voicemail":
                description = resources.getString(R.string.voicemail_description);
                drawableId = R.drawable.ic_voicemail;
                break;
            case "usage summary":
                description = resources.getString(R.string.usage_description);
                drawableId = R.drawable.ic_usage_summary;
                break;
            default:
                return;
        }
        // Reached only for the three matched names, since the default case returns early.
        icon = resources.getDrawable(drawableId);
    }

    public String getDescription() {
        return description;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }
}
