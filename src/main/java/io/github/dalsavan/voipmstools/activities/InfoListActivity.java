/*
 * Main list screen that hosts InfoListFragment beside a navigation drawer and opens the drawer
 * from the toolbar's home button. Picking a drawer item closes the drawer and starts
 * NavDrawerActivity. That intent carries a number under INFO_LIST_ACTIVITY_NAV_FRAGMENT: 1 for
 * settings, 2 for help, 3 for feedback.
 */
package io.github.dalsavan.voipmstools.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import app.fragments.InfoListFragment;

import app.ui.BaseActivity;

import io.github.dalsavan.voipmstools.R;
import io.github.dalsavan.voipmstools.nav_drawer.NavDrawerActivity;

public class InfoListActivity extends BaseActivity {
    private DrawerLayout drawerLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fragment_drawer;
    }

    @Override
    protected Fragment createFragment() {
        return new InfoListFragment();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The home indicator becomes a menu icon, so the up button reads as a drawer toggle.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);

        // Kept in a field because both the drawer listener and onOptionsItemSelected use it.
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                drawerLayout.closeDrawers();
                Intent intent = new Intent(InfoListActivity.this, NavDrawerActivity.class);
                // Any other item id adds no extra, and NavDrawerActivity is still started.
                switch (item.getItemId()) {
                    case R.id.nav_settings:
                        intent.putExtra("INFO_LIST_ACTIVITY_NAV_FRAGMENT", 1);
                        break;
                    case R.id.nav_help:
                        intent.putExtra("INFO_LIST_ACTIVITY_NAV_FRAGMENT", 2);
                        break;
                    case R.id.nav_feedback:
                        intent.putExtra("INFO_LIST_ACTIVITY_NAV_FRAGMENT", 3);
                        break;
                }

                InfoListActivity.this.startActivity(intent);
                // Returning false leaves the picked item unmarked as selected in the drawer.
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Log.i("InfoListActivity", item.toString());
        switch (item.getItemId()) {
            // The home button, drawn as the menu icon, opens the drawer from the start edge
            // instead of navigating up.
            case android.R.id.home:
                drawerLayout.openDrawer(GravityCompat.START);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
