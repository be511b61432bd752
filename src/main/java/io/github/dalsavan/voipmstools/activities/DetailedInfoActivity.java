/*
 * Hosts one detail fragment chosen by the title extra of the launching intent, and logs that title
 * as a Firebase select-content event. The screen also shows a toolbar with an up arrow.
 */
package io.github.dalsavan.voipmstools.activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.fragments.CallLogFragment;
import app.fragments.UsageSummaryFragment;
import app.fragments.VoicemailFragment;

import app.ui.BaseActivity;

import io.github.dalsavan.voipmstools.R;

public class DetailedInfoActivity extends BaseActivity {
    private FirebaseAnalytics analytics;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected Fragment createFragment() {
        String title = getIntent().getStringExtra("InfoListFragment_title");
        // A missing title becomes "unknown", which is still logged and then falls to the default
        // case.
        if (title == null) {
            title = "unknown";
        }

        Bundle logData = new Bundle();
        logData.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, title);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, logData);

        // Matching is case-insensitive through toLowerCase; any unrecognised title, including
        // "unknown", shows the usage summary.
        switch (title.toLowerCase()) {
            case "usage summary":
                return new UsageSummaryFragment();
            case "call log":
                return new CallLogFragment();
            case "voicemail":
                return new VoicemailFragment();
            default:
                return new UsageSummaryFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The analytics instance is set before super.onCreate, so it already exists if
        // createFragment runs during that call.
        analytics = FirebaseAnalytics.getInstance(this);
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
}
