/*
 * Shows the guide screen: it inflates fragment_guide and keeps its ViewPager. Once the view
 * exists, it attaches a NewfeatureGuideAdapter that receives both the activity and the pager.
 */
package com.meltavex.teach.teacher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.guide.NewfeatureGuideAdapter;

public class GuideFragment extends Fragment {

    private ViewPager viewPager;
    private NewfeatureGuideAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of the root element are not resolved
        // against the container.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_guide, null);
        viewPager = (ViewPager) view.findViewById(R.id.vp);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built here rather than in onCreateView, so getActivity and the pager are
        // both available.
        adapter = new NewfeatureGuideAdapter(getActivity(), viewPager);
        viewPager.setAdapter(adapter);
    }
}
