/*
 * Pager adapter with a fixed count of four whose pages come from a DetailPlayFragmentMannager.
 * format() removes that helper's fragments through the same FragmentManager and drops the helper,
 * after which getItem has no helper to call.
 */
package com.letv.android.sdk.play;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class DetailPlayPagerAdapter extends FragmentStatePagerAdapter {

	private DetailPlayFragmentMannager fragmentMannager;
	private FragmentManager fm;

	public DetailPlayPagerAdapter(FragmentManager fm) {
		super(fm);
		this.fm = fm;
		fragmentMannager = new DetailPlayFragmentMannager();
	}

	public void format() {
		fragmentMannager.destroy(fm);
		fragmentMannager = null;
	}

	@Override
	public int getCount() {
		return 4;
	}

    @Override
	public Fragment getItem(int position) {
		return fragmentMannager.newInstance(position);
	}

}
