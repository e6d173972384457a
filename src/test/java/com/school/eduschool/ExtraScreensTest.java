package com.school.eduschool;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.school.eduschool.app.ActivityKartuKredit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtraScreensTest {

    @Test
    public void kartuKreditListsTheBanks() {
        ActivityKartuKredit activity = Robolectric.buildActivity(ActivityKartuKredit.class).setup().get();
        Spinner banks = activity.findViewById(R.id.bank);
        assertEquals(6, banks.getCount());
        assertEquals("BNI", banks.getItemAtPosition(0));
    }
}
