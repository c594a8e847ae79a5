package com.evrerex.mob.riddles;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.evrerex.mob.riddles.model.Riddle;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

/** Lets a screen's background load of riddles.json end, as the device would. */
final class Loading {

    /** Waits for the load on its background thread, then runs its result on the main looper. */
    static void finish(AsyncTask<?, ?, ?> load) throws Exception {
        // The timeout turns a hung load into a failure rather than a stuck run, and get rethrows
        // any background exception.
        load.get(10, TimeUnit.SECONDS);
        // onPostExecute is queued on the main looper and runs only once that looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shipped riddles, in the asset's order. */
    static Riddle[] riddles() throws Exception {
        return new Gson().fromJson(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("riddles.json"), "UTF-8"), Riddle[].class);
    }
}
