/*
 * Displays a static screen: when created, the activity sets the activity_policy layout as its
 * entire content.
 */
package com.fenritec.ohmaze;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class PolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
    }
}
