/*
 * Holds up to four fragments. On destroy, it removes each non-null one through the given
 * FragmentManager using commitAllowingStateLoss.
 */
package com.letv.android.sdk.play;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class DetailPlayFragmentMannager {

	private Fragment[] fragments = new Fragment[4];

	public void destroy(FragmentManager fm) {
		for (int x = 0; x < fragments.length; x++) {
			if (fragments[x] != null) {
				fm.beginTransaction().remove(fragments[x]).commitAllowingStateLoss();
				fragments[x] = null;
			}
		}
		// The array itself is then null, so a second destroy call would throw.
		fragments = null;
	}

	public Fragment newInstance(int index) {
		return null;
	}

}
