/*
 * Activity with an up-enabled toolbar that hosts one of three secondary screens, chosen by an
 * integer intent extra. createFragment maps that extra to the settings, help or about fragment.
 * Each of those fragments casts its host to this class to set the toolbar subtitle.
 */
package io.github.dalsavan.voipmstools.nav_drawer;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.ui.BaseActivity;

import io.github.dalsavan.voipmstools.R;

public class NavDrawerActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must become the support action bar before getSupportActionBar is read, so up
        // navigation is enabled on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected Fragment createFragment() {
        // Values 1, 2 and 3 pick settings, help and about. A missing extra yields -1 and, like any
        // other value, falls to default and returns null.
        int fragment = getIntent().getIntExtra("INFO_LIST_ACTIVITY_NAV_FRAGMENT", -1);
        switch (fragment) {
            case 1:
                return new SettingsFragment();
            case 2:
                return new HelpFragment();
            case 3:
                return new AboutFragment();
            default:
                return null;
        }
    }
}
