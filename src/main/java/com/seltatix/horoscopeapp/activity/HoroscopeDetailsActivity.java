/*
 * Shows one horoscope category, chosen by the launching Intent's "cat_id", "cat_title" and
 * "cat_img" extras. The title goes on the toolbar, and all three values go to
 * HoroscopeDetails_Adapter, which fills the ViewPager whose pages the TabLayout mirrors. The
 * adapter is installed only when InternetConnection reports a connection. Otherwise the
 * no-internet RelativeLayout is shown, and its button repeats the same check, installing the
 * adapter on success or showing a Snackbar on failure.
 */
package com.seltatix.horoscopeapp.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltatix.horoscopeapp.R;
import com.seltatix.horoscopeapp.adapter.HoroscopeDetails_Adapter;
import com.seltatix.horoscopeapp.utils.InternetConnection;

public class HoroscopeDetailsActivity extends AppCompatActivity {

    private Button btn_nointernet;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private RelativeLayout relativeLayout;
    private TextView tv_sample;
    // Connection detector class
    private InternetConnection internetConnection;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope_details);

        internetConnection = new InternetConnection(this);

        Intent i = getIntent();
        // getStringExtra returns null for a missing extra. The three values are final so the retry
        // listener below can reuse them.
        final String id = i.getStringExtra("cat_id");
        final String title = i.getStringExtra("cat_title");
        final String image = i.getStringExtra("cat_img");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // This only works after setSupportActionBar, which is why the toolbar is attached first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btn_nointernet = findViewById(R.id.btn_nointernet);
        relativeLayout = findViewById(R.id.relativeLayout);
        tv_sample = findViewById(R.id.tv_sample);

        tv_sample.setText(Html.fromHtml(getString(R.string.sample_string)));

        viewPager = findViewById(R.id.viewPager);

        // If the device is offline at creation, the pager has no adapter and the tabs stay empty
        // until a retry succeeds.
        if (internetConnection.isConnectingToInternet()) {
            relativeLayout.setVisibility(View.GONE);
            HoroscopeDetails_Adapter adapter = new HoroscopeDetails_Adapter(getSupportFragmentManager(), id, image, title);
            viewPager.setAdapter(adapter);
        } else {
            relativeLayout.setVisibility(View.VISIBLE);
        }

        btn_nointernet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (internetConnection.isConnectingToInternet()) {
                    relativeLayout.setVisibility(View.GONE);
                    // Each successful retry builds a fresh adapter and replaces any earlier one.
                    HoroscopeDetails_Adapter adapter = new HoroscopeDetails_Adapter(getSupportFragmentManager(), id, image, title);
                    viewPager.setAdapter(adapter);
                } else {
                    relativeLayout.setVisibility(View.VISIBLE);
                    Snackbar.make(findViewById(android.R.id.content), "Check your internet connection", Snackbar.LENGTH_LONG).show();
                }
            }
        });


        tabLayout = findViewById(R.id.tablayout);

        // The first colour is for unselected tabs and the second for the selected tab.
        tabLayout.setTabTextColors(Color.parseColor("#a7a6a5"), Color.parseColor("#D47F3A"));
        // This runs after any adapter has been set. The tabs follow the pager's adapter, including
        // one installed later by the retry button.
        tabLayout.setupWithViewPager(viewPager);
    }

}
