/*
 * Clear action for a SearchEditText: it empties the text, restores the drawables and resets the
 * touch flag; owner must be set before it is called.
 */
package com.meltavex.teach.teacher.view;

import com.meltavex.teach.teacher.utils.Listener;

class SearchEditText$2 implements Listener {
	SearchEditText owner;

	@Override
	public void onComplete() {
		owner.setText("");
		owner.resetDrawables();
		owner.iconTouched = false;
	}
}
