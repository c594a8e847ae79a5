/*
 * Shows one riddle as a grid of answer cells above a grid of letter keys. onCreate builds both
 * grids and starts a background task that parses every riddle in the riddles.json asset. When that
 * task finishes on the main thread, setCurrentRiddle picks the riddle at the index given by the
 * last level completed, as stored by SettingManager, and hands it to the answer adapter. Until
 * then the adapter holds an empty placeholder riddle.
 */
package com.evrerex.mob.riddles;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.evrerex.mob.riddles.adapter.AnswerAdapter;
import com.evrerex.mob.riddles.adapter.KeyboardAdapter;
import com.evrerex.mob.riddles.model.Riddle;
import com.evrerex.mob.riddles.setting.SettingManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Riddle2Activity extends AppCompatActivity {

    ProgressBar progressBar;
    Riddle currentRiddle;
    RecyclerView rvAnswer, rvKeyboard;
    AnswerAdapter answerAdapter;

    private ArrayList<Riddle> riddles;
    LongOperation longOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riddle2);
        rvAnswer = findViewById(R.id.rvAnswer);
        rvKeyboard = findViewById(R.id.rvKeyboard);
        progressBar = findViewById(R.id.progressBar);

        riddles = new ArrayList<>();
        // Empty placeholder, so the answer adapter has a riddle to bind before parsing has
        // finished.
        currentRiddle = new Riddle("", "");
        longOperation = new LongOperation();
        // Starting the task before the adapter exists still works: onPostExecute is posted to the
        // main thread, so it cannot run until onCreate has returned and answerAdapter is set.
        longOperation.execute("");
        answerAdapter = new AnswerAdapter(this, currentRiddle);
        // Answer cells wrap at 8 per row; the keyboard below wraps at 7.
        RecyclerView.LayoutManager lm = new GridLayoutManager(this, 8);
        rvAnswer.setLayoutManager(lm);
        rvAnswer.setAdapter(answerAdapter);


        KeyboardAdapter keyboardAdapter = new KeyboardAdapter(this);
        RecyclerView.LayoutManager lm2 = new GridLayoutManager(this, 7);
        rvKeyboard.setLayoutManager(lm2);
        rvKeyboard.setAdapter(keyboardAdapter);

    }

    private void setCurrentRiddle() {
        // The stored level count is used directly as a zero-based index, so 3 completed levels
        // selects the fourth riddle; the value must be below riddles.size().
        currentRiddle = riddles.get(SettingManager.getLastLevelCompleted(this));
        answerAdapter.setRiddle(currentRiddle);
        answerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Only drops the field; the task already started is not cancelled by this.
        longOperation = null;
        super.onDestroy();
    }

    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            Gson gson = new Gson();
            List<Riddle> tempRiddles = Arrays.asList(gson.fromJson(loadJSONFromAsset(Riddle2Activity.this), Riddle[].class));
            riddles.addAll(tempRiddles);
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            setCurrentRiddle();
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    /**
     * Reads the whole asset into one buffer sized from available() and decodes it as UTF-8;
     * returns null when opening or reading throws IOException.
     */
    public String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("riddles.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }
}
