/*
 * Drives the flash-card screen through its controls: revealing the answer, stepping with the
 * arrows, stopping at the ends of the list, and sharing the shown riddle. Each test builds its
 * screen with start, which AdsTest also uses, so every screen acted on has finished loading
 * riddles.json. Expected answers are looked up in the shipped asset by the riddle text on screen,
 * not by position.
 */
package com.evrerex.mob.riddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.evrerex.mob.riddles.model.Riddle;

import nl.dionsegijn.konfetti.KonfettiView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Riddle3ActivityTest {

    /**
     * Builds and fully starts the screen, then waits for its background load and runs the result
     * on the main looper, so the riddle text is set before it returns.
     */
    static Riddle3Activity start() throws Exception {
        Riddle3Activity activity = Robolectric.buildActivity(Riddle3Activity.class).setup().get();
        Loading.finish(activity.longOperation);
        return activity;
    }

    private static String shown(Riddle3Activity activity) {
        return activity.txtRiddle.getText().toString();
    }

    @Test
    public void revealBurstsConfettiFlipsTheCardAndShowsItsAnswer() throws Exception {
        // Both controls must behave alike. Each gets a fresh screen because revealing hides both
        // reveal controls.
        for (int control : new int[]{R.id.btnReveal, R.id.tvReveal}) {
            Riddle3Activity activity = start();
            assertEquals("Riddle", activity.tvRiddleLevel.getText().toString());

            activity.findViewById(control).performClick();

            assertTrue(((KonfettiView) activity.findViewById(R.id.viewKonfetti)).isActive());
            assertTrue(activity.easyFlipView.isBackSide());
            assertEquals(View.VISIBLE, activity.txtSolution.getVisibility());
            assertEquals(View.INVISIBLE, activity.txtRiddle.getVisibility());
            assertEquals(View.INVISIBLE, activity.btnReveal.getVisibility());
            assertEquals(View.INVISIBLE, activity.tvReveal.getVisibility());
            String solution = null;
            // The expected answer is the solution of the riddle whose text is shown. If two
            // riddles share that text, the later one wins. If none matches, the expected value
            // stays null and the comparison fails.
            for (Riddle riddle : Loading.riddles()) {
                if (riddle.getRiddle().equals(shown(activity))) {
                    solution = riddle.getSolution();
                }
            }
            assertEquals(solution, activity.txtSolution.getText().toString());
            assertEquals("Answer", activity.tvRiddleLevel.getText().toString());
        }
    }

    @Test
    public void arrowsTurnTheCardFaceUpAndStepOneRiddle() throws Exception {
        Riddle3Activity activity = start();
        String first = shown(activity);
        activity.btnReveal.performClick();

        // Stepping forward from a revealed card must turn it face up, show both reveal controls
        // again and clear the old answer text.
        activity.imgForward.performClick();
        assertTrue(activity.easyFlipView.isFrontSide());
        assertEquals("Riddle", activity.tvRiddleLevel.getText().toString());
        assertNotEquals(first, shown(activity));
        assertEquals(View.VISIBLE, activity.btnReveal.getVisibility());
        assertEquals(View.VISIBLE, activity.tvReveal.getVisibility());
        assertEquals("", activity.txtSolution.getText().toString());

        activity.btnReveal.performClick();
        activity.imgBackward.performClick();
        assertTrue(activity.easyFlipView.isFrontSide());
        assertEquals(first, shown(activity));
        assertEquals(View.VISIBLE, activity.tvReveal.getVisibility());
    }

    @Test
    public void arrowsStopAtEitherEndOfTheList() throws Exception {
        Riddle3Activity activity = start();
        String first = shown(activity);
        activity.imgBackward.performClick();
        assertEquals(first, shown(activity));

        int count = Loading.riddles().length;
        // Starting from the first riddle, count - 1 forward clicks reach the last one. With 10
        // riddles, 9 clicks go from index 0 to index 9, and the tenth click must not move.
        for (int i = 1; i < count; i++) {
            activity.imgForward.performClick();
        }
        String last = shown(activity);
        activity.imgForward.performClick();
        assertEquals(last, shown(activity));
    }

    @Test
    public void askAFriendSharesTheShownRiddleWithTheStoreLink() throws Exception {
        Riddle3Activity activity = start();
        activity.tvAskFriend.performClick();

        // Sharing must start a chooser wrapping a plain-text send. Its text must quote the shown
        // riddle and end with "?id=" followed by the package name.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("\"" + shown(activity) + "\""));
        assertTrue(text.endsWith("?id=" + activity.getPackageName()));
    }
}
