/*
 * Converts values for display: dp to pixels, caller ids to names or dialable numbers, API date
 * strings to Dates and locale text, and h:mm:ss durations to seconds or shorter text. startOfDay
 * supplies the day keys that ApiResponse groups records by.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.PhoneNumberUtils;
import android.util.DisplayMetrics;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CallFormatUtils {

    private static final List<String> restrictedNames =
            Arrays.asList("UNAVAILABLE", "BLOCKED", "UNKNOWN", "ANONYMOUS", "RESTRICTED");
    private static final Pattern quotedNamePattern = Pattern.compile("\"[a-zA-Z0-9]+\"");
    private static final Pattern angledNumberPattern = Pattern.compile("<[a-zA-Z0-9]+>");

    public static int dpToPx(float dp, Context context) {
        Resources r = context.getResources();
        // Scales by the density over the 160 dpi baseline and rounds; e.g. 8 dp at 480 dpi is 8 ×
        // 3 = 24 px.
        return Math.round(dp * ((float)r.getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * An angle-bracketed token takes priority, and its inside is returned only if it is a global
     * phone number. Otherwise the whole string is returned if it is a phone number and not a
     * restricted word. Null means nothing usable; e.g. "Home" <5551234567> gives 5551234567.
     */
    public static String extractPhoneNumber(String name) {
        Matcher matcher = angledNumberPattern.matcher(name);

        if (matcher.find()) {
            String match = matcher.group();
            name = match.substring(1, match.length() - 1);

            if (!PhoneNumberUtils.isGlobalPhoneNumber(name)) {
                return null;
            }

            return name;
        }

        if (PhoneNumberUtils.isGlobalPhoneNumber(name) && !restrictedNames.contains(name.toUpperCase())) {
            return name;
        }

        return null;
    }

    public static Date startOfDay(Date date) {
        // Uses the default time zone, so the same instant can fall on different days in different
        // zones.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    // Reduces a caller id of the form "\"name\" <name>" to the bare name
    public static String parseCallerName(String callerName) {
        String[] split = callerName.split("\\s+");

        // Only two whitespace-separated parts with alphanumeric insides qualify; e.g. "5551234"
        // <5551234> gives 5551234, while "Home" <5551234> is returned unchanged because the
        // insides differ.
        if (split.length == 2
                && quotedNamePattern.matcher(split[0]).matches()
                && angledNumberPattern.matcher(split[1]).matches()) {

            String name = split[0].substring(1, split[0].length() - 1);
            if (name.equals(split[1].substring(1, split[1].length() - 1)))
                return name;
        }
        return callerName;
    }

    public static String formatDateTime(Date date) {
        DateFormat format = DateFormat.getDateTimeInstance();
        return format.format(date);
    }

    public static String stripZeroHours(String duration) {
        String[] split = duration.split(":");
        // Expects hh:mm:ss; 00:03:25 becomes 03:25, and anything with nonzero hours is returned
        // whole.
        if (split[0].equalsIgnoreCase("00"))
            return split[1] + ":" + split[2];
        else
            return duration;
    }

    public static String formatDate(Date date) {
        DateFormat format = DateFormat.getDateInstance();
        return format.format(date);
    }

    public static Date parseDateTime(String date) {
        // Parsed in the default time zone; on a parse failure the stack trace is printed and the
        // current time is returned.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date callDate = new Date();
        try {
            callDate = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return callDate;
    }

    public static int parseTimeToSeconds(String time) {
        String[] split = time.split(":");

        // Accepts mm:ss or hh:mm:ss and returns 0 for any other number of parts; e.g. 01:02:03 is
        // 3 + 2×60 + 1×3600 = 3723, and non-numeric parts throw NumberFormatException.
        if (split.length > 3 || split.length < 2)
            return 0;

        int seconds = 0;
        int minutes = 0;
        int hours = 0;
        if (split.length >= 2) {
            seconds = Integer.parseInt(split[split.length - 1]);
            minutes = Integer.parseInt(split[split.length - 2]);
        }

        if (split.length >= 3)
            hours = Integer.parseInt(split[split.length - 3]);

        int total = seconds;
        total += (minutes * 60);
        total += (hours * 60 * 60);

        return total;
    }

    public static String formatDateTimeString(String dateString) {
        Date date = CallFormatUtils.parseDateTime(dateString);
        return CallFormatUtils.formatDateTime(date);
    }
}
