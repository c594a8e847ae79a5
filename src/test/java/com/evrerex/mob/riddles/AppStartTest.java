/*
 * Checks that the launcher entry opens the flash-card screen and that, once its load has finished,
 * the screen shows a riddle text taken from the shipped riddles.json.
 */
package com.evrerex.mob.riddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.evrerex.mob.riddles.model.Riddle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherIsTheFlashCardScreenShowingAShippedRiddle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Riddle3Activity.class.getName(), launch.getComponent().getClassName());

        // Building the screen with the launch intent starts it as the launcher would.
        // Loading.finish then waits up to ten seconds for the background load and runs its result
        // on the main looper.
        Riddle3Activity activity = Robolectric.buildActivity(Riddle3Activity.class, launch).setup().get();
        Loading.finish(activity.longOperation);

        List<String> shipped = new ArrayList<>();
        for (Riddle riddle : Loading.riddles()) {
            shipped.add(riddle.getRiddle());
        }
        assertTrue(shipped.contains(activity.txtRiddle.getText().toString()));
    }
}
