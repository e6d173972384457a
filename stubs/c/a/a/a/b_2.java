// Stand-in for a month-year picker dialog (no registry serves it), under its shortened name: an
// AlertDialog with a month chooser and a year chooser; OK hands (year, zero-based month) to a_2.a.
package c.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import java.text.DateFormatSymbols;

public class b_2 extends AlertDialog {
    public interface a_2 {
        void a(int year, int month);
    }

    public b_2(Context context, int month, int year, a_2 listener) {
        super(context);
        NumberPicker months = new NumberPicker(context), years = new NumberPicker(context);
        months.setMinValue(0);
        months.setMaxValue(11);
        months.setDisplayedValues(new DateFormatSymbols().getShortMonths());
        months.setValue(month);
        years.setMinValue(1900);
        years.setMaxValue(2100);
        years.setValue(year);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(android.view.Gravity.CENTER);
        row.addView(months);
        row.addView(years);
        setView(row);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, w) -> {
            if (listener != null) listener.a(years.getValue(), months.getValue());
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, w) -> {});
    }
}
