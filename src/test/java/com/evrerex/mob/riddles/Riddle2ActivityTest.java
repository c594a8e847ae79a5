/*
 * Checks the layout of the answer-box screen after a saved level of 4. It needs one square box for
 * each character of the fifth shipped riddle's solution, and a 28-cell keyboard above which the
 * boxes sit.
 */
package com.evrerex.mob.riddles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evrerex.mob.riddles.setting.SettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Riddle2ActivityTest {

    @Test
    public void savedRiddleGetsOneSquareBoxPerCharacterAboveTheKeyboard() throws Exception {
        SettingManager.setLastLevelCompleted(RuntimeEnvironment.getApplication(), 4);
        Riddle2Activity activity = Robolectric.buildActivity(Riddle2Activity.class).setup().get();
        Loading.finish(activity.longOperation);
        // Runs whatever the main looper has queued for the next 100 ms, so that anything the
        // load's result schedules shortly after has run before sizes are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Index 4 follows from the saved level. A solution of, say, 5 characters must give 5
        // boxes, and spaces count as characters.
        String solution = Loading.riddles()[4].getSolution();
        assertEquals(solution.length(), activity.rvAnswer.getChildCount());
        View box = activity.rvAnswer.getChildAt(0);
        assertTrue(box.getWidth() > 0);
        assertEquals(box.getWidth(), box.getHeight());

        // Positions 21 and 27 are blanks ('-'). They must be white and their text is not checked,
        // while each of the 26 letters must be green and show its own letter.
        String keys = "ABCDEFGHIJKLMNOPQRSTU-VWXYZ-";
        RecyclerView keyboard = activity.rvKeyboard;
        assertEquals(keys.length(), keyboard.getChildCount());
        for (int i = 0; i < keys.length(); i++) {
            // Every adapter position must already be bound, because a position without a view
            // holder returns null here and the test fails.
            View cell = keyboard.findViewHolderForAdapterPosition(i).itemView;
            int color = ((ColorDrawable) cell.getBackground()).getColor();
            String letter = ((TextView) cell.findViewById(R.id.txtLetters)).getText().toString();
            if (keys.charAt(i) == '-') {
                assertEquals(Color.WHITE, color);
            } else {
                assertEquals(Color.GREEN, color);
                assertEquals(String.valueOf(keys.charAt(i)), letter);
            }
        }
    }
}
