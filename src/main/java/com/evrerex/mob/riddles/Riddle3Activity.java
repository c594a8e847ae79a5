/*
 * Runs a flash-card riddle viewer: riddles from the riddles.json asset are parsed and shuffled off
 * the main thread, then shown one at a time on the front of a flip card. Revealing flips the card
 * to the back, where the solution is filled in once the flip completes, fires a confetti burst and
 * may show an interstitial ad. Forward and back arrows step currentRiddleNo through the shuffled
 * list, first turning the card to its front. The riddle list stays empty until the load task's
 * onPostExecute fills it, and every handler indexes it with currentRiddleNo. A share button sends
 * the current riddle text to another app.
 */
package com.evrerex.mob.riddles;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.gson.Gson;
import com.evrerex.mob.riddles.model.Riddle;
import com.evrerex.mob.riddles.setting.SettingManager;
import com.evrerex.mob.riddles.util.Util;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class Riddle3Activity extends AppCompatActivity {

    TextView txtRiddle, txtSolution, tvReveal, tvRiddleLevel, tvAskFriend;
    ImageView imgBackward, imgForward;
    LottieAnimationView btnReveal;
    private ArrayList<Riddle> riddles;
    LongOperation longOperation;
    EasyFlipView easyFlipView;
    private KonfettiView viewKonfetti;
    private InterstitialAd interstitialAd;


    /**
     * Index into riddles for the card on screen; handlers keep it within 0 to riddles.size() - 1
     * once the list is loaded.
     */
    int currentRiddleNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riddle3);
        imgBackward = findViewById(R.id.imgBackward);
        imgForward = findViewById(R.id.imgForward);
        btnReveal = findViewById(R.id.btnReveal);
        txtRiddle = findViewById(R.id.txtRiddle);
        txtSolution = findViewById(R.id.txtSolution);
        tvReveal = findViewById(R.id.tvReveal);
        tvRiddleLevel = findViewById(R.id.tvRiddleLevel);
        tvAskFriend = findViewById(R.id.tvAskFriend);

        // One typeface is applied to five text views, with uniform auto-sizing on all of them
        // except tvAskFriend.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "crayon_kids.ttf");
        txtRiddle.setTypeface(typeface);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(txtRiddle, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        txtSolution.setTypeface(typeface);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(txtSolution, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        tvReveal.setTypeface(typeface);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(tvReveal, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        tvRiddleLevel.setTypeface(typeface);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(tvRiddleLevel, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        tvAskFriend.setTypeface(typeface);

        riddles = new ArrayList<>();
        longOperation = new LongOperation();
        longOperation.execute("");

        // Ads are set up only when this check passes; otherwise interstitialAd stays null, and
        // loadInterstatial and showInterstitial do nothing.
        if (Util.isFacebookPackageInstalled(this)) {
            initAds();
            loadInterstatial();
        }

        easyFlipView = findViewById(R.id.easyFlipView);
        // Touch flipping is off, so the card turns only through the reveal and navigation
        // handlers.
        easyFlipView.setFlipOnTouch(false);
        easyFlipView.setOnFlipListener(new EasyFlipView.OnFlipAnimationListener() {
            @Override
            public void onViewFlipCompleted(EasyFlipView easyFlipView, EasyFlipView.FlipState newCurrentSide) {

                // The solution is written only once the back side is showing; the reveal handlers
                // clear txtSolution first, so no stale text is visible while the card turns.
                if (newCurrentSide == EasyFlipView.FlipState.BACK_SIDE) {
                    txtSolution.setText(riddles.get(currentRiddleNo).getSolution());
                    tvRiddleLevel.setText("Answer");
                } else {
                    tvRiddleLevel.setText("Riddle");

                }
            }
        });
        viewKonfetti = findViewById(R.id.viewKonfetti);


        btnReveal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtSolution.setText("");
                // Bursts 150 particles in every direction from the card's horizontal centre at one
                // third of its height; a card at x=100 with width 600 gives x=400.
                viewKonfetti.build()
                        .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                        .setDirection(0.0, 359.0)
                        .setSpeed(5f, 40f)
                        .setFadeOutEnabled(true)
                        .setTimeToLive(1500L)
                        .addShapes(Shape.RECT, Shape.CIRCLE)
                        .addSizes(new Size(12, 5f))
                        .setPosition(easyFlipView.getX() + easyFlipView.getWidth() / 2, easyFlipView.getY() + easyFlipView.getHeight() / 3)
                        .burst(150);
                easyFlipView.flipTheView();
                // Both reveal controls are hidden so the same card cannot be revealed twice; the
                // arrow handlers make them visible again.
                btnReveal.setVisibility(View.INVISIBLE);
                tvReveal.setVisibility(View.INVISIBLE);


                // An ad appears only on even indices, such as riddles 0, 2 and 4, and only if one
                // has loaded.
                showInterstitial();


            }
        });

        // Does the same as btnReveal, so tapping the label also reveals.
        tvReveal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtSolution.setText("");
                viewKonfetti.build()
                        .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA)
                        .setDirection(0.0, 359.0)
                        .setSpeed(5f, 40f)
                        .setFadeOutEnabled(true)
                        .setTimeToLive(1500L)
                        .addShapes(Shape.RECT, Shape.CIRCLE)
                        .addSizes(new Size(12, 5f))
                        .setPosition(easyFlipView.getX() + easyFlipView.getWidth() / 2, easyFlipView.getY() + easyFlipView.getHeight() / 3)
                        .burst(150);
                easyFlipView.flipTheView();
                btnReveal.setVisibility(View.INVISIBLE);
                tvReveal.setVisibility(View.INVISIBLE);


                showInterstitial();

            }
        });

        imgForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the card back to its front before changing riddles, so the next riddle
                // opens on its question.
                if (easyFlipView.isBackSide()) {
                    easyFlipView.flipTheView();
                }
                // On the last riddle the index stays put, but the controls below are still reset;
                // with an empty list the check fails and nothing moves.
                if (currentRiddleNo + 1 < riddles.size()) {
                    currentRiddleNo++;
                    setCurrentRiddle();
                }
                btnReveal.setVisibility(View.VISIBLE);
                tvReveal.setVisibility(View.VISIBLE);
                txtSolution.setText("");

            }
        });

        imgBackward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (easyFlipView.isBackSide()) {
                    easyFlipView.flipTheView();
                }
                // At index 0 the subtraction gives -1, so the card stays on the first riddle.
                if (currentRiddleNo - 1 >= 0) {
                    currentRiddleNo--;
                    setCurrentRiddle();
                }
                btnReveal.setVisibility(View.VISIBLE);
                tvReveal.setVisibility(View.VISIBLE);
                txtSolution.setText("");


            }
        });

        tvAskFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    // Before loading finishes the list is empty, so get throws here; the catch
                    // below swallows it and the tap does nothing.
                    String strShareMessage = "Hey do you know the answer of this riddle?\n" + "\"" + riddles.get(currentRiddleNo).getRiddle() + "\"\n\n";
                    // The message ends with a store link built from this app's package name.
                    strShareMessage = strShareMessage + "To find more riddles checkout this app. \n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, strShareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {

                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        longOperation = null;
        super.onDestroy();
    }


    private class LongOperation extends AsyncTask<String, Void, String> {
        private List<Riddle> tempRiddles;

        @Override
        protected String doInBackground(String... params) {
            Gson gson = new Gson();
            tempRiddles = Arrays.asList(gson.fromJson(loadJSONFromAsset(Riddle3Activity.this), Riddle[].class));
            // Shuffled in the background, then added on the main thread in onPostExecute, so the
            // list the screen reads only changes there and currentRiddleNo indexes the shuffled
            // order from the first display.
            Collections.shuffle(tempRiddles);
            return "Executed";

        }

        @Override
        protected void onPostExecute(String result) {
            // Adding on the main thread and then displaying shows the first shuffled riddle, since
            // currentRiddleNo starts at 0.
            riddles.addAll(tempRiddles);
            setCurrentRiddle();
            if (easyFlipView.isFrontSide()) {
                // This solution is picked by the SettingManager level index, not by
                // currentRiddleNo, so it must be below riddles.size().
                txtSolution.setText(riddles.get(SettingManager.getLastLevelCompleted(Riddle3Activity.this)).getSolution());

            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }
    }

    /**
     * Reads currentRiddleNo as it stands; callers change the index first and then call this.
     */
    private void setCurrentRiddle() {
        txtRiddle.setText(riddles.get(currentRiddleNo).getRiddle());
    }

    private void initAds() {

        // The ad object is created once here, and the listener below only logs except on
        // dismissal.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // Set the listener to use the callbacks below
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("ads", "Interstitial ad failed to load: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("ads", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("ads", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("ads", "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("ads", "Interstitial ad displayed.");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Requests a fresh ad after each dismissal, so a later reveal has one ready.
                loadInterstatial();
                Log.e("ads", "Interstitial ad dismissed.");
            }


        });


    }

    public void loadInterstatial() {
        // Null when initAds was skipped by the package check in onCreate.
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }


    private void showInterstitial() {
        // Shows nothing when the index is odd or when the ad has not finished loading; the attempt
        // is not retried later.
        if (interstitialAd != null && currentRiddleNo % 2 == 0) {
            if (interstitialAd.isAdLoaded()) {
                interstitialAd.show();
            }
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
