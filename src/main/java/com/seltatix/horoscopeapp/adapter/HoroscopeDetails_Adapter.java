/*
 * Supplies a view pager with four detail pages, each a different fragment type, plus their tab
 * titles. The pager reads getCount for the number of pages, then calls getItem for each position
 * it needs and getPageTitle for its tab label. Every fragment created receives the same three
 * strings given to the constructor, stored under the keys cat_id, cat_img and cat_name, so all
 * four pages describe the same category.
 */
package com.seltatix.horoscopeapp.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.seltatix.horoscopeapp.fragment.MonthlyFragment;
import com.seltatix.horoscopeapp.fragment.TodayFragment;
import com.seltatix.horoscopeapp.fragment.WeeklyFragment;
import com.seltatix.horoscopeapp.fragment.YearFragment;

import java.util.ArrayList;
import java.util.List;

public class HoroscopeDetails_Adapter extends FragmentPagerAdapter {
    /**
     * The length of this array sets the page count, and its entries in order are the tab titles
     * for positions 0 to 3. Adding a page therefore needs both an entry here and a matching case
     * in getItem.
     */
    private String title[]={"Today","Weekly","Monthly","2018"};
    private List<Fragment> mFragmentList=new ArrayList<>();
    private List<String>  mFragmentTitleList=new ArrayList<>();
    private String img,name,id;

    public HoroscopeDetails_Adapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Leaves id null, so every page receives a null cat_id. The one-argument constructor leaves
     * all three values null.
     */
    public HoroscopeDetails_Adapter(FragmentManager fm, String img, String name) {
        super(fm);
        this.img = img;
        this.name = name;
    }

    public HoroscopeDetails_Adapter(FragmentManager fm, String id, String img, String name)
    {
        super(fm);
        this.id = id;
        this.img = img;
        this.name = name;
    }
    /**
     * Builds a new fragment with a fresh Bundle for positions 0 to 3. Any other position returns
     * null, and getCount keeps the pager from asking for one.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position){

            case 0:
                fragment = new TodayFragment();
                Bundle b_tdy= new Bundle();
                b_tdy.putString("cat_id", id);
                b_tdy.putString("cat_img", img);
                b_tdy.putString("cat_name", name);
                fragment.setArguments(b_tdy);

                break;

            case 1:
                fragment=new WeeklyFragment();
                Bundle b_wk= new Bundle();
                b_wk.putString("cat_id", id);
                b_wk.putString("cat_img", img);
                b_wk.putString("cat_name", name);
                fragment.setArguments(b_wk);
                break;

            case 2:
                fragment =new MonthlyFragment();
                Bundle b_month= new Bundle();
                b_month.putString("cat_id", id);
                b_month.putString("cat_img", img);
                b_month.putString("cat_name", name);
                fragment.setArguments(b_month);
                break;

            case 3:
                fragment=new YearFragment();
                Bundle bundle= new Bundle();
                bundle.putString("cat_id", id);
                bundle.putString("cat_img", img);
                bundle.putString("cat_name", name);
                fragment.setArguments(bundle);
                break;

            default:
                fragment=null;
                break;


        }
        return fragment;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    /**
     * Indexes the title array directly, so a position outside 0 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }
}
