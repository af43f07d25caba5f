/*
 * Tab whose text comes from the daily page; all loading is done by HoroscopeTextFragment.
 */
package com.seltatix.horoscopeapp.fragment;

import com.seltatix.horoscopeapp.utils.ServerLinks;

public class TodayFragment extends HoroscopeTextFragment {

    @Override
    protected String pageUrl() {
        return ServerLinks.today_zodiac_url;
    }
}
