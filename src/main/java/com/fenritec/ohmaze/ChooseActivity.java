/*
 * Builds a level-select grid of 48 buttons, four per row, from the highest unlocked level stored
 * as "current_level" in the "MyPref" preferences, which is seeded to 1 on first run. Buttons up to
 * that level start GameActivity with the level number in the "LEVEL_NUMBER" extra. The one level
 * just past it opens a dialog that trades 2 coins for unlocking it, saves both values and
 * relaunches this activity so the grid is rebuilt. Other locked buttons do nothing, and the back
 * button is ignored.
 */
package com.fenritec.ohmaze;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ChooseActivity extends AppCompatActivity {

    private ArrayAdapter<String> listAdapter;
    GridView levelsList;
    /**
     * Number of level buttons; the button and row arrays get one extra slot so each index equals
     * its level or row number and index 0 stays empty.
     */
    int levelsnum;
    Button[] btns;
    LinearLayout[] rows;
    /**
     * Highest playable level, kept in a field so the unlock dialog's listener can compute the next
     * value.
     */
    int unlocked;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        SharedPreferences prefs = this.getApplicationContext().getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        int defaultValue = 0;
        int unlocked = prefs.getInt("current_level", defaultValue);
        // A stored 0 means the key was never written; it becomes 1 and is saved so level 1 is
        // always playable and later reads return 1.
        if (unlocked==0){
            unlocked = 1;
            editor.putInt("current_level",unlocked);
            editor.commit();
        }
        this.unlocked = unlocked;
        levelsnum = 48;
        btns = new Button[levelsnum+1];
        // Rounds up so a partial last row still gets a layout: 48 gives 12 rows, while 50 would
        // give 13.
        int rowcount = (int)Math.ceil(levelsnum/4.0);

        rows = new LinearLayout[rowcount+1];
        for (int i = 1;i<=levelsnum;i++) {
            // Level i belongs to row ceil(i/4): levels 1–4 go to row 1 and levels 5–8 go to row 2.
            int rownum = (int)Math.ceil(i/4.0);

            if (i % 4 == 1) {
                rows[rownum] = new LinearLayout(this);

                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if (rownum==1){
                    rowParams.setMargins(0,10,0,0);
                }
                rows[rownum].setLayoutParams(rowParams);
                rows[rownum].setOrientation(LinearLayout.HORIZONTAL);

            }

            btns[i] = new Button(this);
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Weight 1 on every button splits the row width equally among its four buttons.
            btnParams.weight = 1;
            btnParams.setMargins(8, 5, 8, 10);
            btns[i].setPadding(0, 0, 0, 0);
            btns[i].setLayoutParams(btnParams);
            btns[i].setTextColor(Color.WHITE);

            // Levels 1 through unlocked are playable, for example 1–5 when unlocked is 5.
            if (unlocked >= i) {
                btns[i].setText(String.valueOf(i));
                btns[i].setBackgroundResource(R.drawable.buttons);
                final int ln = i; // local copy of i for onclick listener

                btns[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any exception from the window or action-bar calls is swallowed, so the
                        // level still launches.
                        try {
                            getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
                            getActionBar().hide();
                        } catch (Exception e) {
                            // ignore
                        }
                        // Hides the grid and puts a loading background on the scroll view while
                        // GameActivity starts.
                        LinearLayout l = ((LinearLayout) findViewById(R.id.buttonsContainer));
                        l.setVisibility(View.GONE);
                        ScrollView sv = (ScrollView) findViewById(R.id.sv1);
                        sv.setBackgroundResource(R.drawable.loading);

                        Intent myIntent = new Intent(ChooseActivity.this, GameActivity.class);
                        myIntent.putExtra("LEVEL_NUMBER", ln);
                        startActivity(myIntent);
                    }
                });
            }
            else {
                // A locked level shows a prefix before its number and uses the locked background.
                btns[i].setText("\uD83D\uDd12" + String.valueOf(i));

                btns[i].setBackgroundResource(R.drawable.buttonslocked);

                // only the level right after the last unlocked one can be bought
                if (i == unlocked+1) {
                    // Only level unlocked+1 gets a listener; when unlocked is 48, no locked button
                    // exists because the loop stops at 48.
                    btns[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ChooseActivity.this);
                            alertDialogBuilder.setMessage("Stuck on the previous level?");
                            alertDialogBuilder.setPositiveButton("Unlock for 2 coins", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    SharedPreferences prefs = ChooseActivity.this.getApplicationContext().getSharedPreferences(
                                            "MyPref", Context.MODE_PRIVATE);
                                    final SharedPreferences.Editor editor = prefs.edit();

                                    // The balance is read at click time, so the check uses the
                                    // current stored coins.
                                    int coins = prefs.getInt("coins", 0);
                                    // With fewer than 2 coins, only a message is shown and nothing
                                    // is written.
                                    if (coins < 2) {
                                        final AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(ChooseActivity.this);
                                        alertDialogBuilder2.setMessage("Not Enough coins");
                                        alertDialogBuilder2.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                //do nothing
                                            }
                                        });
                                        alertDialogBuilder2.show();

                                    } else {
                                        // Builds on the field value: with unlocked 5 and 7 coins,
                                        // this stores level 6 and 5 coins.
                                        int newUnlocked = ChooseActivity.this.unlocked + 1;
                                        editor.putInt("coins", coins - 2);
                                        editor.putInt("current_level", newUnlocked);
                                        // commit writes synchronously, so the relaunched activity
                                        // reads the new level in its onCreate.
                                        editor.commit();
                                        // A new ChooseActivity replaces this one so the grid is
                                        // rebuilt with the newly unlocked level.
                                        Intent myIntent = new Intent(ChooseActivity.this, ChooseActivity.class);
                                        startActivity(myIntent);
                                        finish();
                                    }
                                }
                            });

                            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //do nothing
                                }
                            });
                            alertDialogBuilder.show();
                        }
                    });
                }
            }


            rows[rownum].addView(btns[i]);
        }

        LinearLayout l = (LinearLayout) findViewById(R.id.buttonsContainer);
        // Rows are attached in order from 1 to rowcount, skipping the empty slot 0.
        for (int i=1;i<=rowcount;i++) {
            l.addView(rows[i]);
        }
    }

    /**
     * The empty override keeps the back button from leaving this screen.
     */
    @Override
    public void onBackPressed() {
        //Do nothing
    }
    /**
     * Converts by dividing by xdpi/160 and rounding; for example, 320 px at an xdpi of 320 gives
     * 160.
     */
    public int pxToDp(int px){
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dp = Math.round(px/(displayMetrics.xdpi/DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }

}
