/*
 * Expanded Cast controller screen whose options menu adds a media route button, so the user can
 * switch or stop the cast device from this screen.
 */
package io.github.dalsavan.voipmstools.networking.google_cast;

import android.view.Menu;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import io.github.dalsavan.voipmstools.R;

public class ExpandedControlsActivity extends ExpandedControllerActivity {

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.expanded_controller, menu);
        CastButtonFactory.setUpMediaRouteButton(this,
                menu,
                R.id.media_route_menu_item);
        // Returning true makes the inflated menu visible.
        return true;
    }
}
