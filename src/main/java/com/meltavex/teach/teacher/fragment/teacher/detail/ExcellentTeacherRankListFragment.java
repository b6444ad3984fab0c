/*
 * Shows a title bar and three tab pages of excellent-teacher rankings: trade, browse and comment
 * lists, held in a ViewPager and driven by ExcellentSectionTabs. onCreate reads the starting tab
 * from the "type" argument. onCreateView then inflates the layout, injects the views, makes the
 * fragment its own title-bar listener and builds the tabs. That order matters because initTabs
 * uses the injected pager and tabs.
 */
package com.meltavex.teach.teacher.fragment.teacher.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.BaseFragment;
import com.meltavex.teach.teacher.fragment.FragmentTabAdapter;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ExcellentTeacherRankListFragment extends BaseFragment implements ITitleBar{
    private FragmentTabAdapter tabAdapter;
    /**
     * Starting tab index, taken from the "type" argument; it stays 0 when the fragment has no
     * arguments.
     */
    private int selectIndex;
    
    @InjectView(R.id.fragment_tb)
    TitleBar fragmentTb;
    @InjectView(R.id.tabs)
    ExcellentSectionTabs tabs;
    @InjectView(R.id.pager)
    ViewPager pager;
    
    private void initTabs() {
        TradeExcellentFragment tradeExcellentFragment = new TradeExcellentFragment();
        BrowseExcellentFragment browseExcellentFragment = new BrowseExcellentFragment();
        CommentExcellentFragment commentExcellentFragment = new CommentExcellentFragment();
        
        List<android.support.v4.app.Fragment> fragments = new ArrayList<android.support.v4.app.Fragment>(3);
        fragments.add(tradeExcellentFragment);
        fragments.add(browseExcellentFragment);
        fragments.add(commentExcellentFragment);
        tabAdapter = new FragmentTabAdapter(getFragmentManager(), fragments);
        pager.setAdapter(tabAdapter);
        // A limit equal to the page count (3) keeps every page's view alive while swiping instead
        // of rebuilding it.
        pager.setOffscreenPageLimit(fragments.size());
        tabs.setViewPager(pager);
        tabs.setSelectIndex(selectIndex);
        tabs.setFragmentAdapter(tabAdapter);
        tabs.setExcellentFragment(this);
    }

    @Override
    public View createLeftView(Context context, ViewGroup titleBarContainer) {
        ImageView leftImageView = TitleBarUtils.createIconView(context);
        // The back icon closes the whole host activity, not just this fragment.
        leftImageView.setOnClickListener(new ExcellentTeacherRankListFragment$1(this));
        return leftImageView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup titleBarContainer) {
        return null;
    }

    @Override
    public View createRightView(Context context, ViewGroup titleBarContainer) {
        TextView rightTv = TitleBarUtils.createLabel(context, null);
        // The screen's title text sits in this right-side label.
        rightTv.setText(R.string.fragment_excellent_teacher);
        return rightTv;
    }

    @Override
    public void onRightViewAttached(ViewGroup titleBarContainer) {
    }

    @Override
    public void onCenterViewAttached(ViewGroup titleBarContainer) {
    }

    public void onTabChanged(int which) {

    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            // Bundle.getInt yields 0 when "type" is missing, so the first tab is the fallback in
            // both cases.
            selectIndex = bundle.getInt("type");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("asmlog".concat("Fragment"), this.toString() + " onCreateView");
        // Inflated with a null parent, so the root's layout attributes are not resolved against
        // the container.
        View convertView = inflater.inflate(R.layout.excellent_teacher_rank_list_fragment, null);
        ButterKnife.inject(this, convertView);
        fragmentTb.setTitleBarListener(this);
        initTabs();
        return convertView;
    }

}
