/*
 * Back-icon listener: a click finishes the activity that hosts the fragment.
 */
package com.meltavex.teach.teacher.fragment;

import android.view.View;

class ServerChangeFragment$1 implements View.OnClickListener {
			final ServerChangeFragment fragment;

			ServerChangeFragment$1(ServerChangeFragment fragment) {
				this.fragment = fragment;
			}

			@Override
			public void onClick(View v) {
				fragment.getActivity().finish();
			}
		}
