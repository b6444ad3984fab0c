/*
 * Fragment base that, when attached, registers itself as the host BaseFragmentActivity's back, key
 * and blank-area touch listener, replacing any earlier one. When detached, it clears each slot
 * only if that slot still holds this fragment. All three callbacks decline by default, so the
 * activity behaves normally until a subclass overrides them.
 */
package com.meltavex.teach.teacher.activity.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.meltavex.teach.teacher.activity.base.BaseFragmentActivity.IHideSoftInputInBlankAreaListener;
import com.meltavex.teach.teacher.activity.base.BaseFragmentActivity.IOnBackPressedListener;
import com.meltavex.teach.teacher.activity.base.BaseFragmentActivity.IOnKeyDownListener;

public class SmartFragment extends Fragment implements IHideSoftInputInBlankAreaListener, IOnBackPressedListener, IOnKeyDownListener {
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Under any other host, nothing is registered and these callbacks are never invoked by an
        // activity.
        if (activity instanceof BaseFragmentActivity) {

            BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) activity;

            baseFragmentActivity.setOnBackPressedListener(this);
            baseFragmentActivity.setOnKeyDownListener(this);
            baseFragmentActivity.setHideSoftInputInBlankAreaListener(this);

        }
    }

    /**
     * False leaves the keyboard alone; subclasses return true to hide it on blank-area touches.
     */
    @Override
    public boolean shouldHideSoftInputInBlankArea() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onDetach() {

        FragmentActivity activity = getActivity();

        if (activity instanceof BaseFragmentActivity) {
            // The identity check keeps a later fragment's registration. For example, A attaches,
            // then B attaches so the slots hold B; when A detaches, the slots stay B.
            if (this == ((BaseFragmentActivity) activity).getOnBackPressedListener()) {
                ((BaseFragmentActivity) activity).setOnBackPressedListener(null);
            }

            if (this == ((BaseFragmentActivity) activity).getOnKeyDownListener()) {
                ((BaseFragmentActivity) activity).setOnKeyDownListener(null);
            }

            if (this == ((BaseFragmentActivity) activity).getHideSoftInputInBlankAreaListener()) {
                ((BaseFragmentActivity) activity).setHideSoftInputInBlankAreaListener(null);
            }
        }
        super.onDetach();
    }
}
