// Stand-in for MPAndroidChart's PercentFormatter (no registry serves it), under its shortened
// name: writes a slice value with one decimal, with " %" when the chart shows percentages.
package c.a.b.a.d;

import com.github.mikephil.charting.charts.PieChart;
import java.text.DecimalFormat;

public class e_2 {
    final PieChart chart;
    final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public e_2(PieChart chart) { this.chart = chart; }

    public String a(float value) { return format.format(value) + (chart.usePercent ? " %" : ""); }
}
