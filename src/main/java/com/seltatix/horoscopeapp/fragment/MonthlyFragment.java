/*
 * Tab whose text comes from the monthly page; all loading is done by HoroscopeTextFragment.
 */
package com.seltatix.horoscopeapp.fragment;

import com.seltatix.horoscopeapp.utils.ServerLinks;

public class MonthlyFragment extends HoroscopeTextFragment {

    @Override
    protected String pageUrl() {
        return ServerLinks.monthly_zodiac_url;
    }
}
