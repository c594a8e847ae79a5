/*
 * Checks the flash-card screen's interstitial ad through the messages logged under the "ads" tag,
 * which adLog gathers in logging order. An ad is expected only when the Facebook app is installed
 * in the package manager. Robolectric gives each test a fresh package manager, so the second test
 * finds no such package. Riddle3ActivityTest.start builds the screen and waits for its riddle
 * load, so the first LOADED is already logged before any click.
 */
package com.evrerex.mob.riddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.evrerex.mob.riddles.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String LOADED = "Interstitial ad is loaded and ready to be displayed!";
    private static final String DISPLAYED = "Interstitial ad displayed.";
    private static final String DISMISSED = "Interstitial ad dismissed.";

    /**
     * Keeps only the message text of each entry, so the tests compare whole ordered lists and any
     * missing, extra or reordered message fails.
     */
    private static List<String> adLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ads")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void withTheFacebookAppARevealOnAnEvenIndexShowsTheLoadedAd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebook);

        Riddle3Activity activity = Riddle3ActivityTest.start();
        assertEquals(Arrays.asList(LOADED), adLog());

        activity.btnReveal.performClick();
        // One reveal must log the display, then a second load, then the dismissal, in exactly this
        // order.
        List<String> shownOnce = Arrays.asList(LOADED, DISPLAYED, LOADED, DISMISSED);
        assertEquals(shownOnce, adLog());

        activity.imgForward.performClick();
        // Revealing the next riddle must log nothing new, so the list stays as it was after the
        // first reveal.
        activity.btnReveal.performClick();
        assertEquals(shownOnce, adLog());
    }

    @Test
    public void withoutTheFacebookAppNoAdIsSetUp() throws Exception {
        assertFalse(Util.isFacebookPackageInstalled(RuntimeEnvironment.getApplication()));
        Riddle3Activity activity = Riddle3ActivityTest.start();
        activity.btnReveal.performClick();
        assertTrue(adLog().isEmpty());
    }
}
