package f.a.a.a.a.items;

import app.ui.CallFormatUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Visual element for a date header.
 *
 * @see ListItem
 */
public class DateItem extends ListItem {

    /**
     * Must already be truncated the same way as startOfDay, or it never matches Today or
     * Yesterday.
     */
    private Date date;

    public DateItem(Date date) {
        this.date = date;
    }

    /**
     * @return Date string that disambiguates today, yesterday, and other dates.
     */
    public String getDateString() {
        Calendar calendar = new GregorianCalendar();
        Date today = CallFormatUtils.startOfDay(calendar.getTime());
        // Stepping back one calendar day from the current time gives the start of yesterday.
        calendar.add(Calendar.DATE, -1);
        Date yesterday = CallFormatUtils.startOfDay(calendar.getTime());

        // Only exact equality matches, so any other time of day falls through to the formatted
        // date.
        if (date.equals(today)) return "Today";
        else if (date.equals(yesterday)) return "Yesterday";
        return CallFormatUtils.formatDate(date);
    }

    @Override
    public int getType() {
        return TYPE_DATE;
    }
}
