/*
 * Picks the first real screen from SessionPrefs, starts it flagged as coming from here, and
 * finishes itself so it drops out of the back stack.
 */
package com.dalmeto.hssapp.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmeto.hssapp.Utills.SessionPrefs;
import com.dalmeto.hssapp.view.MainActivity;

/** Launcher: a stored login opens the home page, otherwise the login screen. */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SessionPrefs must be initialised before isLoggedIn reads it.
        SessionPrefs.init(this);
        Intent intent = new Intent(this, SessionPrefs.isLoggedIn() ? HomePageActivity.class : MainActivity.class);
        intent.putExtra("isFromSplashScreen", true);
        startActivity(intent);
        finish();
    }
}
