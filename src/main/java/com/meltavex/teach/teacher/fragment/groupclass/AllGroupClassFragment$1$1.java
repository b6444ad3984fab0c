/*
 * Runs on the main thread to apply one page of results: page 0 replaces the adapter's contents,
 * and any later page appends to them.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

import java.util.ArrayList;

class AllGroupClassFragment$1$1 implements Runnable {

	final ArrayList groupClasses;

	final AllGroupClassFragment$1 outer;

	AllGroupClassFragment$1$1(AllGroupClassFragment$1 outer, ArrayList groupClasses) {
		this.outer = outer;
		this.groupClasses = groupClasses;
	}

	@Override
	public void run() {
		if (outer.page == 0) {
			outer.fragment.adapter.clear();
		}
		outer.fragment.adapter.addAll(groupClasses);
	}
}
