/*
 * Shows a page of four tappable text items. A tap opens YearCatDetailsActivity for the chosen
 * item, then loads and shows a full-screen interstitial ad. onCreateView reads the category id,
 * image and name from the fragment arguments, pairs them with each item's displayed text, and
 * attaches one click listener per item. The four listeners run the same steps and differ only in
 * the key extra and the title they send. Each listener checks connectivity first; without it, a
 * toast appears and neither the activity nor the ad is started.
 */
package com.seltatix.horoscopeapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.seltatix.horoscopeapp.R;
import com.seltatix.horoscopeapp.activity.YearCatDetailsActivity;
import com.seltatix.horoscopeapp.utils.InternetConnection;

public class YearFragment extends Fragment {

    /**
     * Created in onCreateView from the host activity. All four click listeners use it to decide
     * whether a tap may proceed.
     */
    private InternetConnection internetConnection;


    /**
     * Adds nothing to the base behaviour; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_year, container, false);
        // Expects arguments set by whoever creates the fragment, as the pager adapter does. With
        // no arguments, b is null and the getString calls below throw NullPointerException. A
        // missing key yields null, which is then forwarded unchanged as an intent extra.
        Bundle b = getArguments();
        final String cat_id = b.getString("cat_id");
        final String cat_img = b.getString("cat_img");
        final String cat_name = b.getString("cat_name");

        internetConnection = new InternetConnection(getActivity());

        TextView tv_items1 = rootView.findViewById(R.id.tv_items1);
        TextView tv_items2 = rootView.findViewById(R.id.tv_items2);
        TextView tv_items3 = rootView.findViewById(R.id.tv_items3);
        TextView tv_items4 = rootView.findViewById(R.id.tv_items4);

        // Each title is whatever text the layout gives the view at this moment. The listeners hold
        // these copies, so text changed on the views after inflation is never sent. They are
        // captured without final, which Java allows for effectively final locals.
        String title_personal = tv_items1.getText().toString();
        String title_lovecouple = tv_items2.getText().toString();
        String title_lovesingle = tv_items3.getText().toString();
        String title_career = tv_items4.getText().toString();

        // Handles the personal item: the key extra key_personal tells the details activity which
        // item was chosen, and cat_title carries the first view's text.
        tv_items1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs at tap time, not at creation, so connectivity lost or regained
                // after the page appears is taken into account.
                if (internetConnection.isConnectingToInternet()) {
                    Intent i1 = new Intent(getActivity(), YearCatDetailsActivity.class);
                    i1.putExtra("key", "key_personal");
                    i1.putExtra("cat_id", cat_id);
                    i1.putExtra("cat_title", title_personal);
                    i1.putExtra("cat_name", cat_name);
                    i1.putExtra("cat_img", cat_img);
                    startActivity(i1);

                    // A new ad object is built on every tap and destroyed once it is dismissed or
                    // fails. Because the details activity is started first, the ad opens after that
                    // screen has been launched.
                    final InterstitialAd interstitialAd = new InterstitialAd(getActivity(), getActivity().getResources().getString(R.string.fb_fullad));
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        // Destroying the ad here releases it once the user closes it; the object
                        // is not used again.
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            interstitialAd.destroy();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            interstitialAd.destroy();
                        }

                        // loadAd returns before the ad is ready, so show is called only here,
                        // after a successful load. A failed load reaches onError and no ad is
                        // shown.
                        @Override
                        public void onAdLoaded(Ad ad) {

                            interstitialAd.show();
                        }

                        // Clicks, impressions and display events are ignored. Only loading, errors
                        // and dismissal change anything.
                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    // Starts the asynchronous load. The result arrives through onAdLoaded or
                    // onError above, so each tap in quick succession loads its own ad and may show
                    // its own.
                    interstitialAd.loadAd();

                } else {
                    // Shown for a short duration. Nothing else happens on this tap.
                    Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Same steps as the first listener, with key_lovecouple and the second view's text as
        // cat_title.
        tv_items2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (internetConnection.isConnectingToInternet()) {

                    Intent i2 = new Intent(getActivity(), YearCatDetailsActivity.class);
                    i2.putExtra("key", "key_lovecouple");
                    i2.putExtra("cat_id", cat_id);
                    i2.putExtra("cat_title", title_lovecouple);
                    i2.putExtra("cat_name", cat_name);
                    i2.putExtra("cat_img", cat_img);
                    startActivity(i2);
                    final InterstitialAd interstitialAd = new InterstitialAd(getActivity(), getActivity().getResources().getString(R.string.fb_fullad));
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            interstitialAd.destroy();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            interstitialAd.destroy();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                            interstitialAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    interstitialAd.loadAd();

                } else {
                    Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Same steps again, with key_lovesingle and the third view's text.
        tv_items3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (internetConnection.isConnectingToInternet()) {

                    Intent i3 = new Intent(getActivity(), YearCatDetailsActivity.class);
                    i3.putExtra("key", "key_lovesingle");
                    i3.putExtra("cat_id", cat_id);
                    i3.putExtra("cat_title", title_lovesingle);
                    i3.putExtra("cat_name", cat_name);
                    i3.putExtra("cat_img", cat_img);
                    startActivity(i3);

                    final InterstitialAd interstitialAd = new InterstitialAd(getActivity(), getActivity().getResources().getString(R.string.fb_fullad));
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            interstitialAd.destroy();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            interstitialAd.destroy();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                            interstitialAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    interstitialAd.loadAd();

                } else {
                    Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Same steps again, with key_career and the fourth view's text.
        tv_items4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (internetConnection.isConnectingToInternet()) {

                    Intent i4 = new Intent(getActivity(), YearCatDetailsActivity.class);
                    i4.putExtra("key", "key_career");
                    i4.putExtra("cat_id", cat_id);
                    i4.putExtra("cat_title", title_career);
                    i4.putExtra("cat_name", cat_name);
                    i4.putExtra("cat_img", cat_img);
                    startActivity(i4);

                    // As in every listener, the ad unit id comes from the string resource
                    // fb_fullad, so all four items use one ad placement.
                    final InterstitialAd interstitialAd = new InterstitialAd(getActivity(), getActivity().getResources().getString(R.string.fb_fullad));
                    interstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            interstitialAd.destroy();
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            interstitialAd.destroy();
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                            interstitialAd.show();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    });
                    interstitialAd.loadAd();


                } else {
                    Toast.makeText(getActivity(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // The view is returned with its four listeners attached. The arguments fill in nothing on
        // this page; they are only forwarded to the details activity.
        return rootView;

    }

    /**
     * Left empty, so this fragment contributes no menu items. The framework calls this method only
     * when the fragment requests an options menu, which this class does not do.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }
}
