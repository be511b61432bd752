/*
 * Drives the main list with and without stored credentials. Without them, each start shows a
 * dialog tagged DialogCreds: its positive button opens settings, its negative button only
 * dismisses it, and its neutral button stops it for later starts. With credentials, a card opens
 * its detail screen, and the drawer's items open screens that name the main list as their parent.
 * fragmentOf reads whichever fragment fills R.id.fragment_container, and that is how each check
 * tells the screens apart.
 */
package io.github.dalsavan.voipmstools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.time.Duration;

import app.fragments.CallLogFragment;
import app.settings.AppPrefs;
import io.github.dalsavan.voipmstools.activities.DetailedInfoActivity;
import io.github.dalsavan.voipmstools.activities.InfoListActivity;
import io.github.dalsavan.voipmstools.nav_drawer.AboutFragment;
import io.github.dalsavan.voipmstools.nav_drawer.HelpFragment;
import io.github.dalsavan.voipmstools.nav_drawer.SettingsFragment;

/** The main list, its credentials warning and its drawer. */
public class MainListTest extends AppTest {

    private AppCompatActivity mainList() {
        return start(InfoListActivity.class, new Intent());
    }

    /**
     * The warning counts as shown whenever the fragment manager still holds a fragment under its
     * tag.
     */
    private static boolean warned(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("DialogCreds") != null;
    }

    private static Object fragmentOf(Activity activity) {
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void credentialsWarningOffersSettingsUntilTurnedOff() throws Exception {
        AppCompatActivity list = mainList();
        answer(list, "DialogCreds", DialogInterface.BUTTON_POSITIVE);
        Activity settings = follow(list);
        assertTrue(fragmentOf(settings) instanceof SettingsFragment);

        // A new list warns again after Settings was chosen; the negative button starts nothing and
        // leaves the ignore preference off, so the warning keeps returning.
        list = mainList();
        answer(list, "DialogCreds", DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertFalse(AppPrefs.isIgnoreCredDialog(list));

        // The neutral button turns the warning off for good, so a further list started from the
        // same preferences shows no dialog.
        answer(mainList(), "DialogCreds", DialogInterface.BUTTON_NEUTRAL);
        assertFalse(warned(mainList()));
    }

    @Test
    public void cardOpensItsScreenAndNoWarningWithCredentials() throws Exception {
        signIn(true);
        AppCompatActivity list = mainList();
        assertFalse(warned(list));
        RecyclerView cards = list.findViewById(R.id.info_list_recycler_view);
        // Position 1 is Call Log, the second of the three cards that StartTest reads, so its
        // detail screen must host a CallLogFragment.
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity detail = follow(list);
        assertEquals(DetailedInfoActivity.class, detail.getClass());
        assertTrue(fragmentOf(detail) instanceof CallLogFragment);
    }

    @Test
    public void drawerOpensSettingsHelpAndFeedback() throws Exception {
        signIn(true);
        AppCompatActivity list = mainList();
        DrawerLayout drawer = list.findViewById(R.id.drawer_layout);
        // Pressing the action bar's home item asks the drawer to open, and idling a second runs
        // the queued work before the frame is drawn.
        shadowOf(list).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The drawer slides in on the screen's draw passes.
        View window = list.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        NavigationView navigation = list.findViewById(R.id.nav_view);
        int[] items = {R.id.nav_settings, R.id.nav_help, R.id.nav_feedback};
        Class<?>[] fragments = {SettingsFragment.class, HelpFragment.class, AboutFragment.class};
        String[] subtitles = {"Settings", "Help", "Feedback"};
        // Each item is chosen from the same open list, and follow takes the activity asked for
        // last, so the three screens are checked in turn without restarting.
        for (int i = 0; i < items.length; i++) {
            navigation.getMenu().performIdentifierAction(items[i], 0);
            AppCompatActivity screen = (AppCompatActivity) follow(list);
            assertEquals(fragments[i], fragmentOf(screen).getClass());
            assertEquals(subtitles[i], screen.getSupportActionBar().getSubtitle());
            assertEquals(InfoListActivity.class.getName(), screen.getSupportParentActivityIntent().getComponent().getClassName());
        }
    }
}
