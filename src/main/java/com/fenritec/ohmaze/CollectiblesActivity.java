/*
 * Shows two six-item collections whose progress is stored as 0/1 flags "c1"–"c12" in "MyPref".
 * Flags c1–c6 make picture pieces visible, and flags c7–c12 switch candy slots to their collected
 * images. Each set's count is shown as "n/6", and its trade button is enabled when the count
 * reaches 6. trade1 and trade2 rely on the counts set in onCreate: a full picture set becomes one
 * coin, a full candy set becomes one "timerdouble", and the set's flags and views are reset.
 */
package com.fenritec.ohmaze;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class CollectiblesActivity extends AppCompatActivity {
    /**
     * Views 1–6 are picture pieces shown or hidden by visibility; views 7–12 are candy slots that
     * change image.
     */
    ImageView collectible1;
    ImageView collectible2;
    ImageView collectible3;
    ImageView collectible4;
    ImageView collectible5;
    ImageView collectible6;
    ImageView collectible7;
    ImageView collectible8;
    ImageView collectible9;
    ImageView collectible10;
    ImageView collectible11;
    ImageView collectible12;

    TextView imgs;
    /**
     * Flags copied from preferences; only the exact value 1 counts as collected.
     */
    int cl1;
    int cl2;
    int cl3;
    int cl4;
    int cl5;
    int cl6;
    int cl7;
    int cl8;
    int cl9;
    int cl10;
    int cl11;
    int cl12;
    /**
     * Collected counts for c1–c6 (count) and c7–c12 (count2); the trade methods act only when a
     * count is 6.
     */
    int count = 0;
    int count2 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collectibles);
        collectible1 = (ImageView) findViewById(R.id.col1);
        collectible2 = (ImageView) findViewById(R.id.col2);
        collectible3 = (ImageView) findViewById(R.id.col3);
        collectible4 = (ImageView) findViewById(R.id.col4);
        collectible5 = (ImageView) findViewById(R.id.col5);
        collectible6 = (ImageView) findViewById(R.id.col6);
        collectible7 = (ImageView) findViewById(R.id.col7);
        collectible8 = (ImageView) findViewById(R.id.col8);
        collectible9 = (ImageView) findViewById(R.id.col9);
        collectible10 = (ImageView) findViewById(R.id.col10);
        collectible11 = (ImageView) findViewById(R.id.col11);
        collectible12 = (ImageView) findViewById(R.id.col12);


        SharedPreferences prefs = this.getApplicationContext().getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        cl1 = prefs.getInt("c1", 0);
        cl2 = prefs.getInt("c2", 0);
        cl3 = prefs.getInt("c3", 0);
        cl4 = prefs.getInt("c4", 0);
        cl5 = prefs.getInt("c5", 0);
        cl6 = prefs.getInt("c6", 0);
        cl7 = prefs.getInt("c7", 0);
        cl8 = prefs.getInt("c8", 0);
        cl9 = prefs.getInt("c9", 0);
        cl10 = prefs.getInt("c10", 0);
        cl11 = prefs.getInt("c11", 0);
        cl12 = prefs.getInt("c12", 0);
        // Only pieces whose flag is 1 are made visible; the rest keep the visibility set in the
        // layout.
        if(cl1 ==1){
            collectible1.setVisibility(View.VISIBLE);
            count++;
        }
        if (cl2 ==1){
            collectible2.setVisibility(View.VISIBLE);
            count++;
        }
        if (cl3 ==1){
            collectible3.setVisibility(View.VISIBLE);
            count++;
        }
        if (cl4 ==1){
            collectible4.setVisibility(View.VISIBLE);
            count++;
        }
        if (cl5 ==1){
            collectible5.setVisibility(View.VISIBLE);
            count++;
        }
        if (cl6 ==1){
            collectible6.setVisibility(View.VISIBLE);
            count++;
        }

        imgs = (TextView) findViewById(R.id.c1Info);
        String txt = "Picture pieces: " + String.valueOf(count) + "/6";
        imgs.setText(txt);
        // The trade button is enabled only with all six pieces; otherwise it keeps its state from
        // the layout.
        if(count==6){
            Button buttont1 = (Button) findViewById(R.id.buttonTrade1);
            buttont1.setEnabled(true);
        }
        // Candy slots stay on screen and swap the placeholder image for the collected image.
        if(cl7 ==1){
            collectible7.setImageResource(R.drawable.p7);
            count2++;
        }
        if (cl8 ==1){
            collectible8.setImageResource(R.drawable.p8);
            count2++;
        }
        if (cl9 ==1){
            collectible9.setImageResource(R.drawable.p9);
            count2++;
        }
        if (cl10 ==1){
            collectible10.setImageResource(R.drawable.p10);
            count2++;
        }
        if (cl11 ==1){
            collectible11.setImageResource(R.drawable.p11);
            count2++;
        }
        if (cl12 ==1){
            collectible12.setImageResource(R.drawable.p12);
            count2++;
        }
        candies = (TextView) findViewById(R.id.c2Info);
        String txt2 = "Lollipop candies: " + String.valueOf(count2) + "/6";
        candies.setText(txt2);
        if(count2==6){
            Button buttont2 = (Button) findViewById(R.id.buttonTrade2);
            buttont2.setEnabled(true);
        }


    }

    /**
     * Label for the candy count, set in onCreate and refreshed by trade2.
     */
    TextView candies;

    public void trade1(View v){
        try {
            // Relies on the count from onCreate rather than re-reading the flags; it resets the
            // count and disables the button before writing, so a second tap does nothing.
            if (count == 6) {
                count = 0;
                Button button = (Button) findViewById(R.id.buttonTrade1);
                button.setEnabled(false);

                SharedPreferences prefs = this.getApplicationContext().getSharedPreferences(
                        "MyPref", Context.MODE_PRIVATE);
                final SharedPreferences.Editor editor = prefs.edit();
                int coins = prefs.getInt("coins", 0);
                // A coin is added only while the balance is below 9999999, for example 4 becomes
                // 5; the flag and view resets happen in the same branch.
                if(coins<9999999) {
                    coins++;
                    editor.putInt("coins", coins);
                    editor.putInt("c1", 0);
                    editor.putInt("c2", 0);
                    editor.putInt("c3", 0);
                    editor.putInt("c4", 0);
                    editor.putInt("c5", 0);
                    editor.putInt("c6", 0);
                    // One commit saves the new balance and the six cleared flags together.
                    editor.commit();
                    collectible1.setVisibility(View.INVISIBLE);
                    collectible2.setVisibility(View.INVISIBLE);
                    collectible3.setVisibility(View.INVISIBLE);
                    collectible4.setVisibility(View.INVISIBLE);
                    collectible5.setVisibility(View.INVISIBLE);
                    collectible6.setVisibility(View.INVISIBLE);
                    imgs = (TextView) findViewById(R.id.c1Info);
                    imgs.setText("Picture pieces: 0/6");
                }
            }
        }
    catch (Exception e){
        // Any exception during the trade disables the button.
        Button button = (Button) findViewById(R.id.buttonTrade1);
        button.setEnabled(false);
        }
    }
    public void trade2(View v){
        try {
         // Mirrors trade1 for the candy set, but increments the "timerdouble" count instead of
         // coins.
         if (count2==6){
            count2=0;
            Button button = (Button) findViewById(R.id.buttonTrade2);
            button.setEnabled(false);

             SharedPreferences prefs = this.getApplicationContext().getSharedPreferences(
                    "MyPref", Context.MODE_PRIVATE);
             final SharedPreferences.Editor editor = prefs.edit();
             int timerdouble = prefs.getInt("timerdouble", 0);
             if(timerdouble<9999999) {
                 timerdouble++;
                 editor.putInt("timerdouble", timerdouble);
                 editor.putInt("c7", 0);
                 editor.putInt("c8", 0);
                 editor.putInt("c9", 0);
                 editor.putInt("c10", 0);
                 editor.putInt("c11", 0);
                 editor.putInt("c12", 0);
                 editor.commit();
                 // Slots go back to placeholders that alternate between pl for odd-numbered slots
                 // and pr for even-numbered slots.
                 collectible7.setImageResource(R.drawable.pl);
                 collectible8.setImageResource(R.drawable.pr);
                 collectible9.setImageResource(R.drawable.pl);
                 collectible10.setImageResource(R.drawable.pr);
                 collectible11.setImageResource(R.drawable.pl);
                 collectible12.setImageResource(R.drawable.pr);
                 candies = (TextView) findViewById(R.id.c2Info);
                 candies.setText("Lollipop candies: 0/6");
             }
         }
            }
         catch (Exception e){
             Button button = (Button) findViewById(R.id.buttonTrade2);
             button.setEnabled(false);
        }
    }
}
