/*
 * Holds the ordered page fragments and the FragmentManager that hosts them. PullToNextLayout reads
 * the count and each fragment by position to build one page container per fragment, and reaches
 * the manager through the package-private getter.
 */
package com.ixmeza.ybg_app.widget.pullnextlayout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * The pages of a PullToNextLayout, in order: the fragments and the manager that hosts them.
 */
public class PullToNextAdapter {

    private final FragmentManager fragmentManager;
    private final ArrayList<Fragment> fragments;

    public PullToNextAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
    }

    public int getCount() {
        return fragments.size();
    }

    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
