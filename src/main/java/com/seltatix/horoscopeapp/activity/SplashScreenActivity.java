/*
 * Full-screen splash screen that waits four seconds on a background thread, then opens
 * MainActivity in a new, cleared task and finishes itself.
 */
package com.seltatix.horoscopeapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.seltatix.horoscopeapp.R;
import com.seltatix.horoscopeapp.utils.InternetConnection;
import com.seltatix.horoscopeapp.utils.SharedPreferenceClass;

public class SplashScreenActivity extends Activity {

    // Connection detector class
    private InternetConnection internetConnection;
    // Shared Preferences
    private SharedPreferenceClass sharedPreferenceClass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        internetConnection = new InternetConnection(this);
        sharedPreferenceClass = new SharedPreferenceClass(this);

        // Thread with a splashTimer
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    // The four-second wait runs on the worker thread, so the UI thread stays free
                    // to draw the splash layout.
                    sleep(4000L);
                } catch (InterruptedException e) {
                    return;
                } finally {

                    // Because this sits in finally, MainActivity still opens when the sleep is
                    // interrupted and the catch returns.
                    Intent i = new Intent(SplashScreenActivity.this,
                            MainActivity.class);
                    // CLEAR_TASK with NEW_TASK removes the splash from the back stack, so Back
                    // from MainActivity does not return here.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    SplashScreenActivity.this.finish();
                }
            }
        };
        splashThread.start();
    }
}
