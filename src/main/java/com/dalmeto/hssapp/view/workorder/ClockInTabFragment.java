/*
 * Hosts the clock-in, history and edit pages in a ViewPager, with tab titles drawn from
 * TabPagerAdapter. The two static flags are package-level signals: ClockInFragment sets
 * isRefreshNeeded after a save, and it rebuilds its type list on becoming visible while
 * isPendingRefresh is set.
 */
package com.dalmeto.hssapp.view.workorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dalmeto.hssapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab container for Clock In/Out. Contains ClockIn, ClockInHistory, and EditClockIn sub-tabs.
 */
public final class ClockInTabFragment extends androidx.fragment.app.Fragment {

    /** Set after a clock-in entry is saved. */
    static boolean isRefreshNeeded;

    /** When set, the clock-in tab rebuilds its type list on becoming visible. */
    static boolean isPendingRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View parentView = inflater.inflate(R.layout.fragment_clockin_tab, container, false);

        TabLayout sourceLayout = parentView.findViewById(R.id.home_tabs);
        ViewPager viewPager = parentView.findViewById(R.id.home_viewpager);

        // The child fragment manager makes the pages owned by this fragment rather than by the
        // activity.
        TabPagerAdapter homeAdapter = new TabPagerAdapter(getChildFragmentManager());
        // Pages appear in the order added, which fixes the tab order: ClockIn, History, Edit.
        homeAdapter.addFragment(new ClockInFragment(), "ClockIn");
        homeAdapter.addFragment(new ClockInHistoryFragment(), "History");
        homeAdapter.addFragment(new ClockInEditFragment(), "Edit");

        viewPager.setAdapter(homeAdapter);
        // With three pages, a limit of 3 keeps every page alive, so each page keeps its state when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(3);

        // The tabs take their labels from getPageTitle.
        sourceLayout.setupWithViewPager(viewPager);

        return parentView;
    }

    /**
     * Returning POSITION_NONE from getItemPosition() makes the pager treat every page as changed on each data
     * update and rebuild them.
     */
    final class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        /**
         * fragments and titles are parallel lists: index i holds a page and its tab title.
         */
        private final List<androidx.fragment.app.Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        private TabPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Both lists grow together. Pages are added before setAdapter, so the pager sees them all
         * at once.
         */
        final void addFragment(androidx.fragment.app.Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
