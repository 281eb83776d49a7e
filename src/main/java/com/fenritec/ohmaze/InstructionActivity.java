/*
 * Runs the tutorial. Opening the screen stores "firsttime" = 1 in "MyPref", and each nextSection
 * call advances num through four pages of image and text. On the last page, the next button is
 * hidden and the start button is shown. skipTutorial asks for confirmation and then opens
 * ChooseActivity, while startGame opens it directly; neither finishes this activity.
 */
package com.fenritec.ohmaze;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class InstructionActivity extends AppCompatActivity {

    private ArrayAdapter<String> listAdapter;
    GridView levelsList;
    int levelsnum;
    Button[] btns;
    LinearLayout[] rows;
    int unlocked;
    /**
     * Index of the page shown; 0 is the page in the layout, and 3 is the last page, after which
     * num stops advancing.
     */
    int num = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instruction);

        Button start = (Button) findViewById(R.id.button3);

        SharedPreferences prefs = this.getApplicationContext().getSharedPreferences(
                "MyPref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        int defaultValue = 0;
        int firsttime = prefs.getInt("firsttime", defaultValue);
        // The flag is saved as soon as the screen opens, so MainActivity.openLevels goes straight
        // to level select next time even if the tutorial was abandoned.
        if(firsttime !=1){
            //if first time then change the flag to 1
            editor.putInt("firsttime", 1);
            editor.commit();
        }

    }
    public void skipTutorial(View v){
        final AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(InstructionActivity.this);
        alertDialogBuilder2.setMessage("Are you sure you want to skip the tutorial? You might not understand the game");
        alertDialogBuilder2.setPositiveButton("Skip", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent myIntent = new Intent(InstructionActivity.this, ChooseActivity.class);
                startActivity(myIntent);
            }
        });
        alertDialogBuilder2.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //do nothing
            }
        });
        alertDialogBuilder2.show();
    }
    public void nextSection(View v){
        TextView help = (TextView) findViewById(R.id.helpText);
        ImageView photo = (ImageView) findViewById(R.id.helpImage);
        // Each branch replaces the image and text, then moves num forward by one.
        if(num==0){
            photo.setImageResource(R.drawable.i2);
            help.setText("Take the keys to remove the locks. There can be up to 3 different keys and locks, coloured in red, blue, and green.");
            num++;
        }
        else if(num ==1){
            photo.setImageResource(R.drawable.i3);
            help.setText("Watch out for bees! many levels have a bee that if it touches me game over! Also, not all keys are your friend, in some levels a bee is behind a lock, and taking the key to that lock lets the bee out into the whole maze, so take care!");
            num++;
        }
        else if(num==2){
            photo.setImageResource(R.drawable.i4);
            help.setText("Try to grab collectibles whenever you find them while playing, when you complete a collection you can trade for a prize and start completing it again, to access collections go to collectibles section from main menu.");
            num++;
        }
        else if(num==3){
            photo.setImageResource(R.drawable.i5);
            help.setText("Stuck on a level? Click on the level after it to unlock it for 2 coins");
            // Swapping the buttons leaves startGame as the only way forward from the last page.
            Button next = (Button) findViewById(R.id.button2);
            Button start = (Button) findViewById(R.id.button3);
            next.setVisibility(View.GONE);
            start.setVisibility(View.VISIBLE);

        }
    }

    public void startGame(View v){
        Intent myIntent = new Intent(InstructionActivity.this, ChooseActivity.class);
        startActivity(myIntent);
    }

}
