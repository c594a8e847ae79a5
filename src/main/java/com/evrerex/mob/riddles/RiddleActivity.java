/*
 * Shows one riddle as text and checks the answer typed under it. A background task parses the
 * riddles.json asset while a progress bar is visible. On completion, setCurrentRiddle chooses the
 * riddle at the last completed level from SettingManager and limits the input to the solution's
 * length. On each edit a text watcher compares the input with the solution, ignoring spaces and
 * case, and shows a toast for a match or for a full-length miss.
 */
package com.evrerex.mob.riddles;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evrerex.mob.riddles.model.Riddle;
import com.evrerex.mob.riddles.setting.SettingManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RiddleActivity extends AppCompatActivity {

    TextView txtRiddle;
    ProgressBar progressBar;
    Riddle currentRiddle;
    EditText edtAnswer;
    private ArrayList<Riddle> riddles;
    LongOperation longOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riddle);
        txtRiddle = findViewById(R.id.txtRiddle);
        progressBar = findViewById(R.id.progressBar);
        edtAnswer = findViewById(R.id.edtAnswer);
        riddles = new ArrayList<>();
        // Empty placeholder, so the watcher can read a solution before loading finishes; with it
        // no edit produces a toast.
        currentRiddle = new Riddle("", "");
        edtAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String answer = currentRiddle.getSolution();
                String userEnteredValue = edtAnswer.getText().toString();
                // Spaces are removed from both sides before comparing. Solution "An Egg" matches
                // typed "anegg", and typing "an egh" (6 characters, the same as the solution)
                // shows "wrong guess".
                answer = answer.replaceAll(" ", "");
                userEnteredValue = userEnteredValue.replaceAll(" ", "");
                // An empty field, for example after clearing it, shows no toast.
                if (s.length() != 0) {
                    if (answer.equalsIgnoreCase(userEnteredValue)) {
                        Toast.makeText(RiddleActivity.this, "you win", Toast.LENGTH_SHORT).show();
                    } else if (currentRiddle.getSolution().length() == edtAnswer.getText().length()) {
                        Toast.makeText(RiddleActivity.this, "wrong guess", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        longOperation = new LongOperation();
        longOperation.execute("");
    }

    private void setCurrentRiddle() {
        // The stored level count is used directly as a zero-based index; it must be below
        // riddles.size().
        currentRiddle = riddles.get(SettingManager.getLastLevelCompleted(this));
        txtRiddle.setText(currentRiddle.getRiddle());
        // The input cannot grow past the solution's length, spaces included, which is what makes
        // the full-length check in the watcher reachable.
        edtAnswer.setFilters(new InputFilter[]{new InputFilter.LengthFilter(currentRiddle.getSolution().length())});
    }

    @Override
    protected void onDestroy() {
        longOperation = null;
        super.onDestroy();
    }

    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            Gson gson = new Gson();
            List<Riddle> tempRiddles = Arrays.asList(gson.fromJson(loadJSONFromAsset(RiddleActivity.this), Riddle[].class));
            riddles.addAll(tempRiddles);
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            setCurrentRiddle();
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the bar shows for the whole parse.
            progressBar.setVisibility(View.VISIBLE);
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
