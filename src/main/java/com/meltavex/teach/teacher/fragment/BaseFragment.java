/*
 * Base fragment that logs each lifecycle callback under the tag asmlogFragment, after calling the
 * superclass, with the fragment's toString as a prefix. The create, start, resume, pause, stop and
 * destroy callbacks also log the flags isAdded, isDetached, isVisible, isHidden, isRemoving and
 * isInLayout, so a log shows when a fragment is shown or torn down. Subclasses that override these
 * methods need to call super to keep the logging.
 */
package com.meltavex.teach.teacher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseFragment extends Fragment {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Logs only that a result arrived; the request code, result code and data are not written.
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("asmlogFragment", (toString() + " onActivityResult"));

    }

    /**
     * 在 Fragment 与 Activity 建立关联时调用
     *
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.v("asmlogFragment", (toString() + " onAttach"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged after super.onCreate, so the flags show the state once creation has run.
        Log.v("asmlogFragment",
                (toString() + " onCreate: isAdded-" + isAdded() + " isDetached-" + isDetached() + " isVisible-" + isVisible() + " isHidden-" + isHidden() + " isRemoving-" + isRemoving() + " isInLayout-" + isInLayout()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("asmlogFragment", (toString() + " onCreateView"));
        // Returns the superclass result, which for the support Fragment is null, so a subclass
        // that shows a UI must override this method.
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Logged after super.onDestroy, so the flags reflect the state after destruction.
        Log.v("asmlogFragment",
                (toString() + " onDestroy: isAdded-" + isAdded() + " isDetached-" + isDetached() + " isVisible-" + isVisible() + " isHidden-" + isHidden() + " isRemoving-" + isRemoving() + " isInLayout-" + isInLayout()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.v("asmlogFragment", (toString() + " onDestroyView"));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.v("asmlogFragment", (toString() + " onDetach"));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is true when the fragment has just been hidden and false when it is shown again.
        Log.v("asmlogFragment", (toString() + " onHiddenChanged: " + hidden));
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flags are printed after super.onPause, so isVisible can still be true at this point.
        Log.v("asmlogFragment", (toString() + " onPause: isAdded-" + isAdded() + " isDetached-" + isDetached() + " isVisible-" + isVisible() + " isHidden-" + isHidden() + " isRemoving-" + isRemoving() + " isInLayout-" + isInLayout()));
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("asmlogFragment", (toString() + " onResume: isAdded-" + isAdded() + " isDetached-" + isDetached() + " isVisible-" + isVisible() + " isHidden-" + isHidden() + " isRemoving-" + isRemoving() + " isInLayout-" + isInLayout()));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is added to outState, so subclasses keep full control of what is saved.
        Log.v("asmlogFragment", (toString() + " onSaveInstanceState"));
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v("asmlogFragment", (toString() + " onStart: isAdded-" + isAdded() + " isDetached-" + isDetached() + " isVisible-" + isVisible() + " isHidden-" + isHidden() + " isRemoving-" + isRemoving() + " isInLayout-" + isInLayout()));
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v("asmlogFragment", (toString() + " onStop: isAdded-" + isAdded() + " isDetached-" + isDetached() + " isVisible-" + isVisible() + " isHidden-" + isHidden() + " isRemoving-" + isRemoving() + " isInLayout-" + isInLayout()));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.v("asmlogFragment", (toString() + " onViewCreated"));
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.v("asmlogFragment", (toString() + " onViewStateRestored"));
    }
}
