/*
 * Runs the formatting and storage rules under the screens on Robolectric, without opening any
 * screen: caller ID parsing, duration strings, call log day headers built from a parsed API reply,
 * and the credentials check over the default shared preferences.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.network.api.ApiResponse;
import app.settings.Credentials;
import app.ui.CallFormatUtils;
import f.a.a.a.a.items.DateItem;
import f.a.a.a.a.items.ListItem;
import io.github.dalsavan.voipmstools.networking.bean.CallRecord;

/** The rules under the screens: caller IDs, durations, day headers and stored credentials. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void callerIdsGiveANumberToCallAndANameToShow() {
        // A number in angle brackets is what gets dialled; BLOCKED there gives no number, and a
        // bare number comes back unchanged.
        assertEquals("5551234", CallFormatUtils.extractPhoneNumber("\"Bob\" <5551234>"));
        assertNull(CallFormatUtils.extractPhoneNumber("\"Bob\" <BLOCKED>"));
        assertEquals("+15551234", CallFormatUtils.extractPhoneNumber("+15551234"));

        // A quoted name that equals the number collapses to the number; any other caller ID is
        // shown whole.
        assertEquals("5551234", CallFormatUtils.parseCallerName("\"5551234\" <5551234>"));
        assertEquals("\"Bob\" <5551234>", CallFormatUtils.parseCallerName("\"Bob\" <5551234>"));
        assertEquals("Bob Smith <5551234>", CallFormatUtils.parseCallerName("Bob Smith <5551234>"));
    }

    @Test
    public void durationsParseAndLoseEmptyHours() {
        // Only a zero hours field is removed; "01" is kept.
        assertEquals("03:25", CallFormatUtils.stripZeroHours("00:03:25"));
        assertEquals("01:03:25", CallFormatUtils.stripZeroHours("01:03:25"));
        // 1 * 3600 + 2 * 60 + 3 = 3723.
        assertEquals(3723, CallFormatUtils.parseTimeToSeconds("1:02:03"));
        assertEquals(123, CallFormatUtils.parseTimeToSeconds("02:03"));
        // One field or four fields give 0 instead of throwing.
        assertEquals(0, CallFormatUtils.parseTimeToSeconds("5"));
        assertEquals(0, CallFormatUtils.parseTimeToSeconds("1:02:03:04"));
    }

    private static String day(int daysAgo, String time) {
        // The date daysAgo days before now in the default time zone; the long constant keeps
        // daysAgo * 86400000 from overflowing int.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L)) + " " + time;
    }

    private static List<String> kinds(List<ListItem> items) {
        List<String> kinds = new ArrayList<>();
        for (ListItem item : items) {
            // A header becomes its date text and a record its caller ID, so one list shows how
            // headers and rows interleave.
            kinds.add(item instanceof DateItem ? ((DateItem) item).getDateString() : ((CallRecord) item).getCallerId());
        }
        return kinds;
    }

    /** Records keep their order, so a day seen again later gets no second header. */
    @Test
    public void callLogGetsOneHeaderPerDay() {
        // Three records in the order today, yesterday, today again.
        ApiResponse calls = new Gson().fromJson("{\"cdr\": [{\"date\": \"" + day(0, "09:00:00") + "\", \"callerid\": \"a\"},"
                + "{\"date\": \"" + day(1, "23:00:00") + "\", \"callerid\": \"b\"},"
                + "{\"date\": \"" + day(0, "08:00:00") + "\", \"callerid\": \"c\"}]}", ApiResponse.class);
        assertEquals(List.of("Today", "a", "Yesterday", "b", "c"), kinds(calls.buildCallLogItems()));
    }

    @Test
    public void anEmptyPasswordCountsAsMissing() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes at once, so hasCredentials reads the new values on the next line.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("api_email", "a@example.com").putString("api_password", "").commit();
        // An email with an empty password is not enough; any non-empty password is.
        assertFalse(Credentials.hasCredentials(context));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("api_password", "p").commit();
        assertTrue(Credentials.hasCredentials(context));
    }
}
