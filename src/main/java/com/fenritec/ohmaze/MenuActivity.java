/*
 * Shows the menu layout and gives it three button handlers. Each handler starts one further
 * screen: the character and settings screen, the collectibles screen or the policy screen.
 */
package com.fenritec.ohmaze;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Menu opened from the main screen. Leads to the character and settings, the collectibles and the
 * policy screens.
 */
public class MenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
    }

    /**
     * The View parameter is the tapped button and is unused; a public void method taking a View is
     * the signature a layout's onClick attribute needs.
     */
    public void openCharacter(View v)
    {
        Intent myIntent = new Intent(MenuActivity.this, CharacterActivity.class);
        startActivity(myIntent);
    }

    public void openCollectibles(View v)
    {
        Intent myIntent = new Intent(MenuActivity.this, CollectiblesActivity.class);
        startActivity(myIntent);
    }

    public void openPolicy(View v)
    {
        Intent myIntent = new Intent(MenuActivity.this, PolicyActivity.class);
        startActivity(myIntent);
    }
}
