/*
 * Checks the typed-answer screen. The saved completed level picks which shipped riddle is shown,
 * typed text is judged with a toast, input is capped at the solution's length, and an empty field
 * is not judged.
 */
package com.evrerex.mob.riddles;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evrerex.mob.riddles.model.Riddle;
import com.evrerex.mob.riddles.setting.SettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RiddleActivityTest {

    private static RiddleActivity start() throws Exception {
        RiddleActivity activity = Robolectric.buildActivity(RiddleActivity.class).setup().get();
        Loading.finish(activity.longOperation);
        return activity;
    }

    @Test
    public void savedLevelPicksTheRiddleAndTypedAnswersAreJudged() throws Exception {
        SettingManager.setLastLevelCompleted(RuntimeEnvironment.getApplication(), 2);
        RiddleActivity activity = start();
        Riddle riddle = Loading.riddles()[2];

        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(riddle.getRiddle(), activity.txtRiddle.getText().toString());

        String solution = riddle.getSolution();
        // A correct answer must still count with its spaces removed, upper-cased and a trailing
        // space added. For example, "a cat" becomes "ACAT ", which keeps the same length of 5.
        activity.edtAnswer.setText(solution.replace(" ", "").toUpperCase() + " ");
        assertEquals("you win", ShadowToast.getTextOfLatestToast());

        // Builds a run of z's as long as the solution. The char array starts filled with '\0',
        // which replace turns into 'z', so length 4 gives "zzzz".
        activity.edtAnswer.setText(new String(new char[solution.length()]).replace('\0', 'z'));
        assertEquals("wrong guess", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freshInstallStartsAtLevelZeroCapsInputAndIgnoresAnEmptyField() throws Exception {
        RiddleActivity activity = start();
        Riddle riddle = Loading.riddles()[0];
        assertEquals(riddle.getRiddle(), activity.txtRiddle.getText().toString());

        // With no saved level, the first riddle is shown. The cap must drop one extra character,
        // so for the solution "egg", typing "aegg" keeps only 3 characters.
        activity.edtAnswer.setText("a" + riddle.getSolution());
        assertEquals(riddle.getSolution().length(), activity.edtAnswer.length());

        // Clears the toasts from the typing above, so any toast counted next could only come from
        // the empty field.
        ShadowToast.reset();
        activity.edtAnswer.setText("");
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
