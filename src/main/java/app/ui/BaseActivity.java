/*
 * Hosts a single fragment per activity: subclasses supply a layout that contains
 * fragment_container and the fragment to show, and onCreate adds that fragment only if none is
 * attached yet. Helpers set the action bar title or subtitle and check for an active network
 * connection.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.github.dalsavan.voipmstools.R;

public abstract class BaseActivity extends AppCompatActivity {

    protected abstract Fragment createFragment();

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());

        FragmentManager fm = getSupportFragmentManager();
        // After a rotation or a restore the fragment manager already holds the earlier fragment,
        // so looking it up first avoids adding a second copy on top.
        Fragment fragment = fm.findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = createFragment();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    public void showTitle(String title) {
        // Needs the theme to provide an action bar; a null title leaves the current one unchanged.
        if (title != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void showSubtitle(String subtitle) {
        if (subtitle != null)
            getSupportActionBar().setSubtitle(subtitle);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (manager != null)
            networkInfo = manager.getActiveNetworkInfo();

        // False when the connectivity service is unavailable, no network is active, or the active
        // one is not connected.
        return (manager != null) && (networkInfo != null) && (networkInfo.isConnected());
    }
}
