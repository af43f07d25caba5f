/*
 * Runs one HTTP GET per call on a new thread, then posts the outcome to the main looper, so
 * listeners always run on the UI thread. get reads the whole body through read. A failed read, a
 * body that is not a JSON object, or a JSONException from onResponse all end in onError. showText
 * is the common use: it writes a page's description into a TextView, or the load-failed string if
 * anything fails.
 */
package com.seltatix.horoscopeapp.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.seltatix.horoscopeapp.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a JSON answer of the horoscope server on a background thread and hands it to the
 * listener on the UI thread.
 */
public class ServerRequest {

    public interface Listener {
        /**
         * A JSONException thrown here, like a failed fetch, ends in onError.
         */
        void onResponse(JSONObject response) throws JSONException;

        void onError();
    }

    public static void get(final String url, final Listener listener) {
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                String body = null;
                try {
                    // Any IOException leaves body null, which the UI side turns into onError. This
                    // includes an HTTP error status, for which getInputStream throws.
                    body = read(url);
                } catch (IOException e) {
                    Log.e("ServerRequest", url, e);
                }
                // Copied into a final local because body is reassigned, and the posted Runnable
                // can only capture effectively final values.
                final String response = body;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response == null) {
                                listener.onError();
                            } else {
                                // The JSONObject constructor also throws JSONException for a body
                                // that is not a single JSON object, so parse errors and listener
                                // errors share the catch below.
                                listener.onResponse(new JSONObject(response));
                            }
                        } catch (JSONException e) {
                            Log.e("ServerRequest", url, e);
                            listener.onError();
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Shows the description of a horoscope text page in the view, or a message if the fetch fails.
     */
    public static void showText(String url, final TextView view) {
        get(url, new Listener() {
            @Override
            public void onResponse(JSONObject response) throws JSONException {
                // A missing "description" key throws JSONException, which get turns into onError
                // and so into the failure message.
                view.setText(response.getString("description"));
            }

            @Override
            public void onError() {
                view.setText(R.string.load_failed);
            }
        });
    }

    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Try-with-resources closes the stream, and finally disconnects even when reading fails.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the body in chunks of up to 4096 bytes until read returns -1 at the end of
            // the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decodes the collected bytes as UTF-8 whatever charset the response declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
