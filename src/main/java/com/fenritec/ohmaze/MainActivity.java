/*
 * Sets up the main menu. Two buttons get press feedback by swapping their background on touch down
 * and touch up, and their height is set from the screen width in dp. openLevels sends the player
 * to the tutorial or to level select based on the "firsttime" flag, and openMenu opens
 * MenuActivity.
 */
package com.fenritec.ohmaze;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final Button b1 = (Button) findViewById(R.id.button1);
        b1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    b1.setBackgroundResource(R.drawable.b2);
                }
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    b1.setBackgroundResource(R.drawable.b1);
                }

                // Returning false leaves the event unconsumed, so normal click handling, including
                // the layout's onClick, still runs.
                return false;
            }
        });
        final Button b3= (Button) findViewById(R.id.button3);
        b3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    b3.setBackgroundResource(R.drawable.b2);
                }
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    b3.setBackgroundResource(R.drawable.b1);
                }

                return false;
            }
        });

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int wid = size.x;
        int hei = size.y;


        float density = getResources().getDisplayMetrics().density;
        // Converts the width to dp: 1080 px at density 3 gives 360 dp, which falls in the ≤410
        // band, so the height is 60 dp, or 180 px.
        float dpWidth = wid/density;

        ViewGroup.LayoutParams params = b1.getLayoutParams();
        ViewGroup.LayoutParams params2 = b1.getLayoutParams();

        SharedPreferences prefs = this.getApplicationContext().getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        int defaultValue = 0;
        int unlocked = prefs.getInt("current_level", defaultValue);

        // button height depends on the screen width in dp
        if (dpWidth<=240){
            float px= 36*density;
            params.height= Math.round(px);
            params2.height= Math.round(px);
        }
        else if (dpWidth<=320){
            float px= 48*density;
            params.height= Math.round(px);
            params.height= Math.round(px);
        }
        else if (dpWidth<=410){
            float px= 60*density;
            params.height= Math.round(px);
            params.height= Math.round(px);
        }
        else if (dpWidth<=760){
            float px=72*density;
            params.height= Math.round(px);
            params.height= Math.round(px);
        }
        else if(dpWidth<=4000){
            float px=90*density;
            params.height= Math.round(px);
            params.height= Math.round(px);
        }
        else{
            float px= 90*density;
            params.height= Math.round(px);
            params.height= Math.round(px);
        }
        // The same params object is applied to both buttons, so both get the computed height.
        b1.setLayoutParams(params);
        b3.setLayoutParams(params);
    }

    public void openLevels(View v)
    {
        try{
            SharedPreferences prefs = this.getApplicationContext().getSharedPreferences(
                    "MyPref", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = prefs.edit();
            int defaultValue = 0;
            int firsttime = prefs.getInt("firsttime", defaultValue);
            // Any value other than 1, including the default 0 when the key is absent, sends the
            // player to the tutorial.
            if(!(firsttime==1)){
                Intent myIntent = new Intent(MainActivity.this, InstructionActivity.class);
                startActivity(myIntent);
            }
            else{
                Intent myIntent = new Intent(MainActivity.this, ChooseActivity.class);
                startActivity(myIntent);
            }
        }
        catch (Exception e){
            // If anything in the lookup throws, the player goes to the tutorial.
            Intent myIntent = new Intent(MainActivity.this, InstructionActivity.class);
            startActivity(myIntent);
        }

    }
    public void openMenu(View v)
    {
        Intent myIntent = new Intent(MainActivity.this, MenuActivity.class);
        startActivity(myIntent);
    }
}
