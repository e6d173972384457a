/*
 * Checks the attendance screens against the local test server, always signing in as the same user
 * of school 12. Values are read back from the views themselves: rows() and shown() flatten the
 * visible TextViews into newline-joined text, and all() gathers the views of one type in layout
 * order. drawn() replays a pie chart onto a recording Canvas to learn what text it writes and
 * where. percent() queries the server's recap endpoint directly, so the chart expectations follow
 * whatever counts the server holds.
 */
package com.school.eduschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;


import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.imanoweb.calendarview.DayView;
import com.school.eduschool.app.ActivityAbsenGuru;
import com.school.eduschool.app.ActivityDashboard;
import com.school.eduschool.app.ActivityListGuru;

import java.net.URL;
import java.text.DecimalFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Attendance: a class's students on a day, my own month on the calendar, the teachers' charts and lists. */
public class AttendanceTest extends AppTestBase {

    /**
     * Fixed once per test instance so that every date comparison in a test uses the same day.
     */
    final LocalDate today = LocalDate.now();

    @Test
    public void classAndDateShowTheCountsAndNames() {
        View root = open(R.id.nav_absen);
        Spinner kelas = root.findViewById(R.id.kelas);
        // Three kelas entries mean the class list has loaded; idling runs any work still pending
        // from that load before the selection changes.
        waitUntil(() -> kelas.getCount() == 3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        kelas.setSelection(1);
        root.findViewById(R.id.date).performClick();
        // After idling, the DatePickerDialog is showing; confirming it unchanged picks today,
        // which tanggal must then show.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // badge shows four counters, one per line; the first, 2, matches the two students that
        // have a Datang time below.
        waitUntil(() -> shown(root.findViewById(R.id.badge)).equals("2\n0\n0\n0\n"));
        assertEquals(today.toString(), ((TextView) root.findViewById(R.id.tanggal)).getText().toString());
        // The header comes first, then for each student the name, the Datang time and the Pulang
        // value; only the hour of each time is pinned, and a student with no record shows only
        // Belum Absen. The actual text is passed as the message so that a failure prints it.
        assertTrue(rows(root.findViewById(R.id.listview)), rows(root.findViewById(R.id.listview)).matches(
                "Nama\nDatang\nPulang\nAni Lestari\n06:\\d\\d\n-\nBayu Saputra\n07:\\d\\d\n-\nCitra Maharani\nBelum Absen\n"));
        // Tapping the first statusabsen view opens a popup that shows the attendance photo in
        // imagePopUp.
        all(root.findViewById(R.id.listview), TextView.class).stream().filter(t -> t.getId() == R.id.statusabsen).findFirst().get().performClick();
        ImageView photo = ShadowDialog.getLatestDialog().findViewById(R.id.imagePopUp);
        // A null drawable right after the tap shows that the dialog opens before the image load
        // finishes.
        assertNull(photo.getDrawable()); // the tap does not wait for the photo
        waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap() != null);
        // The toast is checked with no wait, so the submit must answer on the spot.
        root.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Data berhasil disimpan !.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calendarColoursTheMonthAndListsATappedDay() {
        View cal = openCalendar();
        // colour() returns 0 until the cell has a ColorDrawable background, so a non-zero value
        // for today means the month's data has arrived.
        waitUntil(() -> colour(day(cal, today)) != 0);
        assertColoured(cal, today);
        day(cal, today).performClick();
        // The day list is outside the calendar view, so it is reached through the root view; a
        // wait for its first data row shows the tapped day has loaded.
        waitUntil(() -> rows(cal.getRootView().findViewById(R.id.listview)).startsWith("Tanggal\nDatang\nPulang\n" + today));
        assertTrue(rows(cal.getRootView().findViewById(R.id.listview)).matches("Tanggal\nDatang\nPulang\n" + today + "\n06:\\d\\d\n-\n"));
        ListView list = cal.getRootView().findViewById(R.id.listview);
        TextView in = list.getAdapter().getView(1, null, list).findViewById(R.id.statusabsen);
        // Row 0 is the header, so row 1 is today's entry; the drawable resource set on its
        // statusabsen view tells on-time from late.
        assertEquals(R.drawable.label_tepat_waktu, shadowOf(in.getBackground()).getCreatedFromResId()); // on time
    }

    @Test
    public void changingMonthLoadsThatMonth() {
        View cal = openCalendar();
        waitUntil(() -> colour(day(cal, today)) != 0);
        // The first day of the previous month, which the "<" button should bring into view.
        LocalDate last = today.minusMonths(1).withDayOfMonth(1);
        all(cal, Button.class).stream().filter(b -> b.getText().equals("<")).findFirst().get().performClick();
        // Waits for that first day to be visible and coloured; if it is a Sunday the next day is
        // checked instead, because Sundays stay uncoloured.
        waitUntil(() -> day(cal, last) != null && colour(day(cal, last.plusDays(last.getDayOfWeek() == DayOfWeek.SUNDAY ? 1 : 0))) != 0);
        // Judged up to the month's last day, so every non-Sunday day of the previous month must be
        // coloured.
        assertColoured(cal, last.withDayOfMonth(last.lengthOfMonth()));
    }

    @Test
    public void teacherChartsShowTheServersCounts() {
        Activity a = openTeachers();
        // Charts are collected in layout order: charts.get(0) follows the plain recap and
        // charts.get(1) the chosen month.
        List<PieChart> charts = all(a.findViewById(android.R.id.content), PieChart.class);
        waitUntil(() -> slice(charts.get(0), "Hadir") != null && slice(charts.get(1), "Hadir") != null);
        // The first chart must equal the server's rekap=1 figure, formatted as the chart writes
        // it.
        assertEquals(percent("rekap=1"), slice(charts.get(0), "Hadir"));
        LocalDate last = today.minusMonths(1);
        a.findViewById(R.id.dateButton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = all(picker.getWindow().getDecorView(), NumberPicker.class);
        // The first picker takes a zero-based month, hence the minus one, and the second picker
        // takes the year.
        pickers.get(0).setValue(last.getMonthValue() - 1);
        pickers.get(1).setValue(last.getYear());
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The month query runs from its first to its last day; for a 30-day month, start_date ends
        // in -01 and end_date in -30.
        String want = percent("rekap=1&start_date=" + last.withDayOfMonth(1) + "&end_date=" + last.withDayOfMonth(last.lengthOfMonth()));
        waitUntil(() -> want.equals(slice(charts.get(1), "Hadir")));
        // The button shows the chosen month as two digits, a slash and the year.
        assertEquals(String.format("%02d/%d", last.getMonthValue(), last.getYear()), ((Button) a.findViewById(R.id.dateButton)).getText());
    }

    @Test
    public void tappedSliceListsTheTeachersPresent() {
        Activity a = openTeachers();
        // The chart inside the today container, whose Hadir slice is tapped below.
        View chart = all(a.findViewById(R.id.today), PieChart.class).get(0);
        waitUntil(() -> slice(chart, "Hadir") != null);
        float[] at = new float[2];
        // Fills at with the position where the Hadir value text was drawn, which is then used as
        // the touch point.
        drawn(chart, "Hadir", at);
        // A down followed by an up at the same point gives the chart's gesture handling a tap.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            chart.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0], at[1], 0));
        Intent started = shadowOf(a).getNextStartedActivity();
        // The list screen receives the slice value as a float hadir extra; the -1 fallback makes a
        // missing extra fail this check.
        assertEquals(0f, started.getFloatExtra("hadir", -1), 0);
        Activity list = Robolectric.buildActivity(ActivityListGuru.class, started).setup().get();
        // The screen built from that intent loads the matching teachers, and the two names must
        // come back in this order.
        waitUntil(() -> rows(list.findViewById(R.id.listview)).equals("Budi Santoso\nJoko Prasetyo\n"));
    }

    // ---- opening the screens, signed in as budi (levels 2 and 4) of school 12 ----

    View openCalendar() {
        // The calendar widget that the nav_absenku item places in the frame.
        return open(R.id.nav_absenku).findViewById(R.id.calendar_view);
    }

    /** Opens a drawer item of the dashboard; returns the frame holding its fragment. */
    View open(int navId) {
        // Every call signs in afresh, so each test starts from the login screen.
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        openDrawerItem(dashboard, navId);
        return dashboard.findViewById(R.id.frame);
    }

    /** Opens the "Absen Guru" home tile (level 2; after the eight fixed tiles and level 4's). */
    Activity openTeachers() {
        ActivityDashboard dashboard = signIn("12", "budi", "budi123");
        // Position 9 is the tenth tile, which is Absen Guru for this user.
        tapTile(dashboard, 9);
        return Robolectric.buildActivity(ActivityAbsenGuru.class, started(dashboard)).setup().get();
    }

    // ---- reading the screen ----

    /** Every day of that date's month up to it is coloured when it was a school day (or today), the rest not. */
    void assertColoured(View cal, LocalDate upTo) {
        for (DayView d : all(cal, DayView.class)) {
            // DayView holds a java.util.Date; converting it in the default zone gives the local
            // day the calendar shows.
            LocalDate x = d.getDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            // Cells from neighbouring months are skipped. For example, with upTo on the 10th, days
            // 1 to 10 must be coloured except Sundays, and days 11 onward must not be; today
            // counts even when it is a Sunday.
            if (x.getMonth() == upTo.getMonth())
                assertEquals(x.toString(), !x.isAfter(upTo) && (x.equals(today) || x.getDayOfWeek() != DayOfWeek.SUNDAY), colour(d) != 0);
        }
    }

    static DayView day(View cal, LocalDate date) {
        for (DayView d : all(cal, DayView.class))
            if (d.getDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate().equals(date) && d.getVisibility() == View.VISIBLE) return d;
        return null;
    }

    static int colour(View v) {
        // 0 stands for no colour, covering a null view and any background that is not a
        // ColorDrawable; a real colour value of 0 would also read as none.
        return v != null && v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor() : 0;
    }

    /** The value a pie chart writes on the slice with that label (and where), null before it has data. */
    static String slice(View chart, String label) {
        return drawn(chart, label, new float[2]);
    }

    static String drawn(View chart, String label, float[] at) {
        List<String> texts = new ArrayList<>();
        List<float[]> where = new ArrayList<>();
        // Draws the chart onto an offscreen bitmap of its own size through a Canvas that records
        // each drawText call and its position instead of painting.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                where.add(new float[] {x, y});
            }
        });
        // The value is taken as the text drawn just before the label's last occurrence; for
        // example, texts ending [..., "66.7 %", "Hadir"] give k pointing at "66.7 %".
        int k = texts.lastIndexOf(label) - 1;
        // Returns null when the label is missing or first, or when it was drawn only once (indexOf
        // equals lastIndexOf); a single occurrence counts as no data yet.
        if (k < 0 || texts.indexOf(label) == k + 1) return null;
        // Hands the x and y of the value text back through the caller's array.
        System.arraycopy(where.get(k), 0, at, 0, 2);
        return texts.get(k);
    }

    /** The present share the server reports for that recap, as the chart writes it. */
    String percent(String query) {
        // Queries school 12's recap endpoint over plain HTTP; the \A delimiter makes next() return
        // the whole body.
        try (Scanner s = new Scanner(new URL(server.url + "api/12/absengurutendik?" + query).openStream())) {
            JsonObject r = new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject();
            // Both counts are held as floats so that the division below is not integer division.
            float h = r.get("hadir").getAsInt(), x = r.get("absen").getAsInt();
            // For example, hadir 2 and absen 1 give 2/3*100 = 66.67, which is formatted with one
            // decimal as "66.7 %"; with both counts at 0 the quotient is NaN.
            return new DecimalFormat("###,###,##0.0").format(h / (h + x) * 100) + " %";
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** What every row of a list shows, scrolled through. */
    static String rows(ListView list) {
        StringBuilder s = new StringBuilder();
        // Every row is built fresh from the adapter, so rows outside the visible area count too; a
        // missing adapter gives an empty string.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) s.append(shown(list.getAdapter().getView(i, null, list)));
        return s.toString();
    }

    static String shown(View v) {
        // INVISIBLE and GONE views and their whole subtrees are left out.
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        // A TextView ends the recursion with its text and a newline.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        // Other view groups add their visible children depth first, in child order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s.append(shown(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Pre-order walk: the view itself comes before its children's subtrees, so results follow
        // layout order.
        if (type.isInstance(v)) found.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) found.addAll(all(((ViewGroup) v).getChildAt(i), type));
        return found;
    }
}
