/*
 * Base class of the period tabs. onCreateView inflates the shared layout and puts the sign's
 * cat_name in tv_name. It then starts a fetch of pageUrl() plus cat_id, whose description fills
 * tv_text later. Subclasses supply only pageUrl().
 */
package com.seltatix.horoscopeapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltatix.horoscopeapp.R;
import com.seltatix.horoscopeapp.utils.ServerRequest;

/**
 * A tab that shows the sign's name and its text from one page of the server. The subclasses differ
 * only in that page.
 */
public abstract class HoroscopeTextFragment extends Fragment {

    /**
     * The page's URL, ending in "type_id=".
     */
    protected abstract String pageUrl();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zodiac, container, false);
        // Expects the bundle set by HoroscopeDetails_Adapter.
        Bundle b = getArguments();
        TextView tv_name = rootView.findViewById(R.id.tv_name);
        tv_name.setText(b.getString("cat_name"));
        // The view is returned before the text arrives. ServerRequest fills tv_text, or shows the
        // load-failed message, later on the UI thread.
        ServerRequest.showText(pageUrl() + b.getString("cat_id"), rootView.findViewById(R.id.tv_text));
        return rootView;
    }
}
