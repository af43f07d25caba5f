/*
 * Tab whose text comes from the weekly page; all loading is done by HoroscopeTextFragment.
 */
package com.seltatix.horoscopeapp.fragment;

import com.seltatix.horoscopeapp.utils.ServerLinks;

public class WeeklyFragment extends HoroscopeTextFragment {

    @Override
    protected String pageUrl() {
        return ServerLinks.weekly_zodiac_url;
    }
}
