/*
 * Checks the repair report chart for a seed staff login, first for one month and then for one
 * year. The test opens the chart screen with a title and type extra and gets the month and year
 * fragments' views from the fragment manager. stepBackTo presses each chart's previous button
 * until the period label matches a period that holds seed records. The summary line and the first
 * bar's count are then read through text.
 */
package com.garvoto.homestead.employee.mission_service;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvoto.homestead.employee.R;
import com.garvoto.homestead.employee.login.StartChainTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The repair report by month and by year, stepped back to the seed's records. */
@RunWith(RobolectricTestRunner.class)
public class MainChartTest {

    @Test
    public void monthAndYearChartsCountThePeriodShown() {
        StaffScreens.login("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMainChart.class)
                .putExtra("title", "报修报表").putExtra("type", "2");
        ActivityMainChart screen = Robolectric.buildActivity(ActivityMainChart.class, intent).setup().get();
        View month = null, year = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentChartMonth) month = f.getView();
            if (f instanceof FragmentChartYear) year = f.getView();
        }

        stepBackTo(month, "2024年05月");
        assertEquals("总数 2    优 0    良 0    差 0", text(month, R.id.tv_chart_summary));
        // The id -1 form of text reads child 2 of the first bar row, the count for that bar.
        assertEquals("2", text(((LinearLayout) month.findViewById(R.id.ll_chart_bars)).getChildAt(0), -1));

        // tv_year switches to the year chart before its view is stepped back.
        StartChainTest.tap(screen.findViewById(R.id.tv_year));
        stepBackTo(year, "2024年");
        assertEquals("总数 3    优 0    良 0    差 0", text(year, R.id.tv_chart_summary));
    }

    private static void stepBackTo(View chart, String period) {
        for (int i = 0; i < 600 && !text(chart, R.id.tv_chart_period).equals(period); i++) {
            chart.findViewById(R.id.tv_chart_previous).performClick();
        }
        assertEquals(period, text(chart, R.id.tv_chart_period));
    }

    /** The text of the view with this id, or of a bar row's count (id -1: its last child). */
    private static String text(View v, int id) {
        // For id -1 the view is itself cast to a LinearLayout and child index 2 is read, which is
        // the last child only when the row has three.
        TextView t = id == -1 ? (TextView) ((LinearLayout) v).getChildAt(2) : (TextView) v.findViewById(id);
        return t.getText().toString();
    }
}
