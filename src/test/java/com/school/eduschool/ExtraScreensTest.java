/*
 * Runs Robolectric checks that need no server. They cover a bank spinner, the tab colours on two
 * ticket screens, image-loader setup at app start, the sampling arithmetic in SampleSizes,
 * Logger's switches and the Dimens constants. The two shadow classes replace Robolectric's TabHost
 * shadows for a single test through @Config, so real tab views are created and can be inspected.
 */
package com.school.eduschool;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.school.eduschool.app.ActivityKartuKredit;
import com.school.eduschool.app.ActivityKereta;
import com.school.eduschool.app.ActivityPesawat;

import app.image.util.Logger;
import app.image.util.SampleSizes;
import app.res.Dimens;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowViewGroup;

@RunWith(RobolectricTestRunner.class)
public class ExtraScreensTest {

    @Test
    public void kartuKreditListsTheBanks() {
        ActivityKartuKredit activity = Robolectric.buildActivity(ActivityKartuKredit.class).setup().get();
        Spinner banks = activity.findViewById(R.id.bank);
        // The six banks are present as soon as setup finishes, with BNI first.
        assertEquals(6, banks.getCount());
        assertEquals("BNI", banks.getItemAtPosition(0));
    }

    // Robolectric's own TabHost shadow adds no tab views; these let the real TabHost run.
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {}

    /**
     * Empty, so TabSpec's own methods run unchanged alongside the TabHost shadow.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {}

    @Test
    @Config(shadows = {RealTabHost.class, RealTabSpec.class})
    public void ticketTabsAreColouredAsSelected() {
        for (Class<? extends Activity> c : java.util.Arrays.asList(ActivityKereta.class, ActivityPesawat.class)) {
            TabHost tabs = Robolectric.buildActivity(c).setup().get().findViewById(R.id.tabHost);
            // Tab 0 is selected at start: the selected tab uses 0xFF1565C0 with white text and the
            // other uses 0xFFE0E0E0 with black text, and switching tabs must swap both pairs.
            assertTab(tabs, 0, 0xFF1565C0, 0xFFFFFFFF);
            assertTab(tabs, 1, 0xFFE0E0E0, 0xFF000000);
            tabs.setCurrentTab(1);
            assertTab(tabs, 0, 0xFFE0E0E0, 0xFF000000);
            assertTab(tabs, 1, 0xFF1565C0, 0xFFFFFFFF);
        }
    }

    static void assertTab(TabHost tabs, int i, int background, int text) {
        // The cast fails if a tab's background is anything other than a plain ColorDrawable.
        assertEquals(background, ((ColorDrawable) tabs.getTabWidget().getChildAt(i).getBackground()).getColor());
        assertEquals(text, ((TextView) tabs.getTabWidget().getChildAt(i).findViewById(android.R.id.title)).getCurrentTextColor());
    }

    @Test
    public void appStartSetsUpTheImageLoader() {
        // No activity is built here, so the loader must have been set up when the application
        // started.
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void sampleSizesKeepWithinTheTextureBound() {
        // 2048 is still a sample of 1, and a width of 2049 needs 2.
        assertEquals(1, SampleSizes.maxSampleSize(new ImageSize(2048, 2048)));
        assertEquals(2, SampleSizes.maxSampleSize(new ImageSize(2049, 10)));
        // A 4000×3000 source into 1000×1000 gives 2 with FIT_INSIDE when the last flag is true,
        // and 3 with CROP and false, the smaller of 4000/1000 and 3000/1000.
        assertEquals(2, SampleSizes.calculateInSampleSize(new ImageSize(4000, 3000), new ImageSize(1000, 1000), ViewScaleType.FIT_INSIDE, true));
        assertEquals(3, SampleSizes.calculateInSampleSize(new ImageSize(4000, 3000), new ImageSize(1000, 1000), ViewScaleType.CROP, false));
        // A source smaller than its target is not enlarged, so the answer is 1.
        assertEquals(1, SampleSizes.calculateInSampleSize(new ImageSize(500, 500), new ImageSize(1000, 1000), ViewScaleType.FIT_INSIDE, false));
        // The target would need no sampling, yet 3 is expected: that is 5000/2048 rounded up, the
        // same bound as the 2049 case.
        assertEquals(3, SampleSizes.calculateInSampleSize(new ImageSize(5000, 100), new ImageSize(10000, 10000), ViewScaleType.CROP, false));
        // FIT_INSIDE scales by the smaller ratio: 1000/4000 = 0.25 beats 1000/3000.
        assertEquals(0.25f, SampleSizes.calculateScale(new ImageSize(4000, 3000), new ImageSize(1000, 1000), ViewScaleType.FIT_INSIDE, false), 0);
        assertEquals(1f, SampleSizes.calculateScale(new ImageSize(1000, 1000), new ImageSize(1000, 1000), ViewScaleType.CROP, false), 0);
    }

    @Test
    public void loggerFollowsItsSwitches() {
        // Clears earlier entries so that only this test's log lines are counted.
        ShadowLog.clear();
        Logger.setDebugEnabled(false);
        Logger.debug("hidden");
        // With debug off, debug() is dropped but info() still logs and fills its format: "n=%d"
        // with 3 gives "n=3".
        Logger.info("n=%d", 3);
        Logger.setDebugEnabled(true);
        // Logged as is, so the lone % in it is not treated as a format.
        Logger.debug("100%");
        // The exception entry holds the message, a newline and then the stack trace.
        Logger.logException(new RuntimeException("boom"));
        // Debug is turned off again because the setting lives in Logger and would carry into other
        // tests.
        Logger.setDebugEnabled(false);
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(ImageLoader.TAG);
        // Three entries under ImageLoader.TAG, in order: info, debug and the exception.
        assertEquals(3, logs.size());
        assertEquals("n=3", logs.get(0).msg);
        assertEquals(Log.DEBUG, logs.get(1).type);
        assertEquals("100%", logs.get(1).msg);
        assertTrue(logs.get(2).msg.startsWith("boom\njava.lang.RuntimeException: boom"));
    }

    @Test
    public void dimensNameTheirDimens() {
        Resources r = RuntimeEnvironment.getApplication().getResources();
        // Each Dimens constant must be the resource id whose entry name matches the field's name.
        assertEquals("compat_button_inset_horizontal_material", r.getResourceEntryName(Dimens.compat_button_inset_horizontal_material));
        assertEquals("fastscroll_minimum_range", r.getResourceEntryName(Dimens.fastscroll_minimum_range));
        assertEquals("notification_top_pad_large_text", r.getResourceEntryName(Dimens.notification_top_pad_large_text));
        // This one is compared by resolved pixel size against R.dimen's entry of the same name.
        assertEquals(r.getDimensionPixelSize(R.dimen.notification_large_icon_width), r.getDimensionPixelSize(Dimens.notification_large_icon_width));
    }
}
