/*
 * Fetches the sign list once in onCreate, but only when a connection is present, and shows each
 * sign's title in a list. A tap passes the chosen sign's id, title and image on to
 * HoroscopeDetailsActivity. The fetch replaces signs and fills titles, which backs the adapter, so
 * list position n and signs entry n name the same sign. Without a connection only a toast is shown
 * and the list stays empty.
 */
package com.seltatix.horoscopeapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.seltatix.horoscopeapp.R;
import com.seltatix.horoscopeapp.utils.InternetConnection;
import com.seltatix.horoscopeapp.utils.ServerLinks;
import com.seltatix.horoscopeapp.utils.ServerRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the signs from the server by title. A tap opens the sign's HoroscopeDetailsActivity.
 */
public class MainActivity extends AppCompatActivity {

    // Connection detector class
    private InternetConnection internetConnection;

    /**
     * Replaced as a whole by the server's "categories" array when the fetch succeeds; until then
     * it is empty.
     */
    private JSONArray signs = new JSONArray();
    /**
     * The adapter reads this list directly, so titles added here appear once notifyDataSetChanged
     * is called.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        internetConnection = new InternetConnection(this);

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
        ListView listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes signs because titles was filled from signs in the same
                // order. In the three-sign answer the tests use, position 1 is Taurus with id "2".
                JSONObject sign = signs.optJSONObject(position);
                Intent i = new Intent(MainActivity.this, HoroscopeDetailsActivity.class);
                // These are the same three extras the detail tests build when they open
                // HoroscopeDetailsActivity themselves.
                i.putExtra("cat_id", sign.optString("id"));
                i.putExtra("cat_title", sign.optString("title"));
                i.putExtra("cat_img", sign.optString("image"));
                startActivity(i);
            }
        });

        if (internetConnection.isConnectingToInternet()) {
            ServerRequest.get(ServerLinks.category_list_url, new ServerRequest.Listener() {
                @Override
                public void onResponse(JSONObject response) throws JSONException {
                    // Runs on the UI thread, so changing signs and titles here does not race the
                    // click listener. A missing "categories" or "title" key throws, and
                    // ServerRequest then calls onError.
                    signs = response.getJSONArray("categories");
                    for (int n = 0; n < signs.length(); n++) {
                        titles.add(signs.getJSONObject(n).getString("title"));
                    }
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError() {
                    Toast.makeText(MainActivity.this, "Could not load the signs", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
}
