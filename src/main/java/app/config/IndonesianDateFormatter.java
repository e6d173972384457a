/*
 * Turns a server date string into a weekday, day, month-name and year line. The weekday comes from
 * a Gregorian calendar and the names come from two fixed arrays.
 */
package app.config;

import android.app.Activity;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** Writes a "yyyy-MM-dd[ HH:mm:ss]" date as an Indonesian long date, e.g. "Senin, 14 Desember 2026". */
public class IndonesianDateFormatter {
    /**
     * DAYS is indexed by DAY_OF_WEEK minus 1, because Calendar numbers Sunday as 1.
     */
    private static final String[] DAYS = {"Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu"};
    private static final String[] MONTHS = {"Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli",
            "Agustus", "September", "Oktober", "November", "Desember"};

    public IndonesianDateFormatter(Activity activity) {
    }

    /** Text that is not such a date is returned unchanged. */
    public String formatDate(String date) {
        try {
            // Only the part before the first space is used, so any time suffix is dropped.
            String[] p = date.trim().split(" ")[0].split("-");
            // Example: "2026-12-14" gives y 2026, m 12, d 14. A missing or non-numeric part throws
            // and falls through to the catch, and so does a null date.
            int y = Integer.parseInt(p[0]), m = Integer.parseInt(p[1]), d = Integer.parseInt(p[2]);
            Calendar c = new GregorianCalendar(y, m - 1, d);
            // MONTHS[m - 1] maps 12 to index 11. A month outside 1 to 12 makes this lookup throw,
            // so the input is returned unchanged.
            return DAYS[c.get(Calendar.DAY_OF_WEEK) - 1] + ", " + d + " " + MONTHS[m - 1] + " " + y;
        } catch (Exception e) {
            return date;
        }
    }
}
