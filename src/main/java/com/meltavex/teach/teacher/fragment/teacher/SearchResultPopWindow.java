/*
 * Popup with sort rows and two exclusive filter groups: sex (mMale, mFemale) and source (mStuCome,
 * mTeacherGo, mPlace). A click toggles one option by rewriting its group's flag map.
 * updateSelectedState then copies the maps onto the views, and the handler derives the group index
 * from the view. Confirming passes both indices to listener, sort rows report through the same
 * listener, and every dismiss resets first.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.teach.teacher.R;

import butterknife.InjectView;
import butterknife.OnClick;

import java.util.ArrayList;

public class SearchResultPopWindow extends PopupWindow {
    /**
     * Keys 0 and 1 match the filterTextViews positions of mMale and mFemale; an absent key counts
     * as unselected.
     */
    private LongSparseArray<Boolean> sexSelections = new LongSparseArray<Boolean>();
    /**
     * Keys 2 to 4 match the positions of mStuCome, mTeacherGo and mPlace.
     */
    private LongSparseArray<Boolean> sourceSelections = new LongSparseArray<Boolean>();
    /**
     * 0 for no sex filter, 1 for mMale, 2 for mFemale.
     */
    private int sexIndex;
    /**
     * 0 for no source filter, then 1, 2 and 3 for mStuCome, mTeacherGo and mPlace.
     */
    private int sourceIndex;


    @OnClick(R.id.rootview)
    protected void onBackClick() {
        dismiss();
    }

    @OnClick(R.id.filtercontent)
    protected void onFilterContentClick() {
        // do nothing
    }

    @InjectView(R.id.rootview)
    protected RelativeLayout mRootView;

    @InjectView(R.id.sortlist)
    protected ListView mSortList;

    @InjectView(R.id.filtercontent)
    protected LinearLayout mFilterContent;

    @InjectView(R.id.male)
    protected TextView mMale;

    @InjectView(R.id.female)
    protected TextView mFemale;

    @InjectView(R.id.stucome)
    protected TextView mStuCome;

    @InjectView(R.id.teachergo)
    protected TextView mTeacherGo;

    @InjectView(R.id.place)
    protected TextView mPlace;

    @OnClick(R.id.male)
    protected void onMaleClick() {
        // Clearing drops the other sex option, and storing the negated current state toggles this
        // one. Example: an unselected male gives {0:true}, so male turns on and female off; a
        // second click gives {0:false}.
        sexSelections.clear();
        sexSelections.put(0, !mMale.isSelected());
        updateSelectedState();
        // Read after updateSelectedState so it sees the new state: 1 if male is now on, else 0.
        sexIndex = mMale.isSelected() ? 1 : 0;
    }

    @OnClick(R.id.female)
    protected void onFemaleClick() {
        sexSelections.clear();
        sexSelections.put(1, !mFemale.isSelected());
        updateSelectedState();
        sexIndex = mFemale.isSelected() ? 2 : 0;
    }

    @OnClick(R.id.stucome)
    protected void onStuClick() {
        sourceSelections.clear();
        sourceSelections.put(2, !mStuCome.isSelected());
        updateSelectedState();
        sourceIndex = mStuCome.isSelected() ? 1 : 0;
    }

    @OnClick(R.id.teachergo)
    protected void onTeachClick() {
        sourceSelections.clear();
        sourceSelections.put(3, !mTeacherGo.isSelected());
        updateSelectedState();
        sourceIndex = mTeacherGo.isSelected() ? 2 : 0;
    }

    @OnClick(R.id.place)
    protected void onPlaceClick() {
        sourceSelections.clear();
        sourceSelections.put(4, !mPlace.isSelected());
        updateSelectedState();
        sourceIndex = mPlace.isSelected() ? 3 : 0;
    }

    /**
     * With no listener nothing happens, and the popup stays open.
     */
    @OnClick(R.id.ok)
    protected void onClickOk() {
        if (listener != null) {
            listener.onFilterConfirmed(sexIndex, sourceIndex);
            dismiss();
        }
    }

    /**
     * Built once in key order, so list index i is the view for map key i.
     */
    private ArrayList filterTextViews;
    SearchResultPopWindow$OnSortItemClickListener listener;
    Context mContext;

    private void updateSelectedState() {
        if (filterTextViews == null) {
            // Views are not injected yet, so there is nothing to update.
            if (mMale == null)
                return;
            filterTextViews = new ArrayList();
            filterTextViews.add(mMale);
            filterTextViews.add(mFemale);
            filterTextViews.add(mStuCome);
            filterTextViews.add(mTeacherGo);
            filterTextViews.add(mPlace);
        }
        // update sex part
        for (int i = 0; i < 2; ++i) {
            TextView tv = (TextView) filterTextViews.get(i);
            Boolean selected = sexSelections.get(i);
            tv.setSelected(selected == null ? false : selected);
        }

        // update source part
        for (int i = 2; i < 5; ++i) {
            TextView tv = (TextView) filterTextViews.get(i);
            Boolean selected = sourceSelections.get(i);
            tv.setSelected(selected == null ? false : selected);
        }
    }

    /**
     * Clears selections and indices before the popup closes, so each showing starts unfiltered.
     */
    @Override
    public void dismiss() {
        reset();
        super.dismiss();
    }

    public void reset() {
        if (sexSelections != null)
            sexSelections.clear();
        if (sourceSelections != null)
            sourceSelections.clear();
        sexIndex = 0;
        sourceIndex = 0;
        updateSelectedState();
    }
}
