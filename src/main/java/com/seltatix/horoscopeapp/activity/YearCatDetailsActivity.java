/*
 * Shows one yearly category page for a sign. The "key" extra picks the page URL, cat_id is
 * appended to it, and the fetched description fills tv_text. The toolbar shows cat_title as its
 * title and cat_name as its subtitle, and its up arrow acts as Back.
 */
package com.seltatix.horoscopeapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.seltatix.horoscopeapp.R;
import com.seltatix.horoscopeapp.utils.ServerLinks;
import com.seltatix.horoscopeapp.utils.ServerRequest;

/**
 * Shows the yearly text of one category, chosen by the "key" extra that YearFragment sends, for
 * the sign in cat_id.
 */
public class YearCatDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_year_cat_details);

        Intent i = getIntent();
        String key = i.getStringExtra("key");
        String id = i.getStringExtra("cat_id");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(i.getStringExtra("cat_title"));
        getSupportActionBar().setSubtitle(i.getStringExtra("cat_name"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The id is appended straight to the page URL with no separator, so each yearly URL must
        // end exactly where the id belongs.
        ServerRequest.showText(pageUrl(key) + id, findViewById(R.id.tv_text));
    }

    /**
     * Maps the key to its page. Any key other than the three named ones, including "key_personal",
     * falls through to the personal page.
     */
    private static String pageUrl(String key) {
        switch (key) {
            case "key_lovecouple":
                return ServerLinks.love_couples_zodiac_url;
            case "key_lovesingle":
                return ServerLinks.love_single_zodiac_url;
            case "key_career":
                return ServerLinks.career_zodiac_url;
            default:
                return ServerLinks.personal_zodiac_url;
        }
    }
}
