/*
 * Shows a character picker and three option checkboxes, and stores every choice in the private
 * "MyPref" shared preferences. Tapping one of three images plays its sound through one reused
 * MediaPlayer and records "character" as 1, 2 or 3. The checkboxes start from the stored "sounds",
 * "themed_levels" and "music" flags and write 0 or 1 back when clicked. onStop releases the player
 * when the screen leaves view.
 */
package com.fenritec.ohmaze;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

public class CharacterActivity extends AppCompatActivity {
    /**
     * Holds at most one player. Each tap releases the previous one before creating the next, and
     * onStop releases it and sets the field to null.
     */
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_character);

        ImageView adamFrame = (ImageView) findViewById(R.id.charAdam);
        adamFrame.setClickable(true);
        adamFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stopping before release ends a sound that is still playing, so taps never
                // overlap. The null check covers the first tap and any tap after onStop.
                if(mediaPlayer != null){
                    if(mediaPlayer.isPlaying())
                        mediaPlayer.stop();
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(CharacterActivity.this, R.raw.boy);
                // MediaPlayer.create returns null when it cannot build a player, so start may
                // throw. The empty catch drops that case and any start failure, and the character
                // choice below is still saved.
                try {
                    mediaPlayer.start();
                }catch (Exception e){
                }


                SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                // Writes only when the stored value differs, which skips a synchronous commit when
                // the same image is tapped again. A missing key reads as 0, so the first pick
                // always writes.
                if(prefs.getInt("character", 0) != 1 ) {
                    editor.putInt("character", 1);
                    editor.commit();
                }

            }
        });

        ImageView catFrame = (ImageView) findViewById(R.id.charCat);
        catFrame.setClickable(true);
        catFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mediaPlayer != null){
                    if(mediaPlayer.isPlaying())
                        mediaPlayer.stop();
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(CharacterActivity.this, R.raw.cat);
                try {
                    mediaPlayer.start();
                }catch (Exception e){
                }


                SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                // Same change-only write as the first image, with the value 2.
                if(prefs.getInt("character", 0) != 2 ) {
                    editor.putInt("character", 2);
                    editor.commit();
                }
            }
        });

        ImageView dogFrame = (ImageView) findViewById(R.id.charDog);
        dogFrame.setClickable(true);
        dogFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(mediaPlayer != null){
                    if(mediaPlayer.isPlaying())
                        mediaPlayer.stop();
                    mediaPlayer.release();
                }
                mediaPlayer = MediaPlayer.create(CharacterActivity.this, R.raw.dog);
                try {
                    mediaPlayer.start();
                }catch (Exception e){
                }


                SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();

                // Same change-only write, with the value 3.
                if(prefs.getInt("character", 0) != 3 ) {
                    editor.putInt("character", 3);
                    editor.commit();
                }
            }
        });

        // Missing keys default to 1, so on a fresh install all three boxes start checked. A stored
        // 0 leaves the box as the layout defines it, since nothing here unchecks it.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        if(prefs.getInt("sounds", 1) == 1 ){
            CheckBox checkBox = (CheckBox) findViewById(R.id.checkbox_sound);
            checkBox.setChecked(true);
        }
        if(prefs.getInt("themed_levels", 1) == 1 ){
            CheckBox checkBox = (CheckBox) findViewById(R.id.checkbox_themes);
            checkBox.setChecked(true);
        }
        if(prefs.getInt("music", 1) == 1 ){
            CheckBox checkBox = (CheckBox) findViewById(R.id.checkbox_music);
            checkBox.setChecked(true);
        }
    }

    /**
     * Dispatches on the clicked view's id and stores the box's new state as 1 or 0 under its key.
     * The cast assumes only CheckBox views reach this method, and any other id matches no case and
     * has no effect.
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        switch(view.getId()) {
            case R.id.checkbox_sound:
                if (checked)
                {
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();

                    // The defaults here are 1, matching onCreate. Checking a box with no stored
                    // key writes nothing, and unchecking it always writes 0.
                    if(prefs.getInt("sounds", 1) != 1 ) {
                        editor.putInt("sounds", 1);
                        editor.commit();
                    }
                }
                else
                {
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();

                    if(prefs.getInt("sounds", 1) != 0 ) {
                        editor.putInt("sounds", 0);
                        editor.commit();
                    }
                }

                break;
            case R.id.checkbox_themes:

                if (checked)
                {
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();

                    if(prefs.getInt("themed_levels", 1) != 1 ) {
                        editor.putInt("themed_levels", 1);
                        editor.commit();
                    }
                }
                else
                {
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();

                    if(prefs.getInt("themed_levels", 1) != 0 ) {
                        editor.putInt("themed_levels", 0);
                        editor.commit();
                    }
                }

                break;
            case R.id.checkbox_music:
                if (checked)
                {
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();

                    if(prefs.getInt("music", 1) != 1 ) {
                        editor.putInt("music", 1);
                        editor.commit();
                    }
                }
                else
                {
                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();

                    if(prefs.getInt("music", 1) != 0 ) {
                        editor.putInt("music", 0);
                        editor.commit();
                    }
                }
                break;
        }
    }
    /**
     * Releases the player without stopping it first and sets the field to null, so a tap after the
     * activity restarts builds a new player instead of using a released one.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
    }

}
