/*
 * Pages over a Vector of fragments that the caller supplies. The field holds the caller's vector
 * itself, so the page count and the pages follow whatever the vector contains at the time of each
 * call.
 */
package com.zenbevex.library.android.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.Vector;

public class PresetPagerAdapter extends FragmentStatePagerAdapter {

	private final Vector fragments;

	public PresetPagerAdapter(FragmentManager fm, Vector fragments) {
		super(fm);

		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

}
