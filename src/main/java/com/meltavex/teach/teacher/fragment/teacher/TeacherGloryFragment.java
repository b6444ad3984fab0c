/*
 * Shows a teacher's glory entries in a pull-to-refresh list, backed by a local ActiveAndroid table
 * and refreshed from the server. After the view is built, cached rows load first, then the server
 * list replaces both the table and the adapter; a pull-down repeats only the server step.
 * TeacherGlory events received on EventBus add, edit or delete entries in the adapter and in the
 * cached rows. The helper classes $1 to $8 carry the database, network and click callbacks and
 * read the fields here directly.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.activeandroid.query.Delete;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.module.TeacherGloryModel;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 导师演出比赛经历页
 */
public class TeacherGloryFragment extends Fragment implements ITitleBar,
        RenrenPullToRefreshListView$OnPullDownListener {
    @InjectView(R.id.list_view_wrapper)
    public RenrenPullToRefreshListView mRefreshListWrapper;

    @InjectView(R.id.title_bar)
    public TitleBar mTitleBar;

    /**
     * Shared with the callback classes, which replace its contents from the local and server
     * loads; created in init.
     */
    public TeacherGloryAdapter adapter;
    public ListView listView;

    public RelativeLayout headerView;

    /**
     * Created in init, shown once cached rows are loaded and dismissed when the server replies.
     */
    Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pairs with the unregister in onDestroy, so glory events reach this fragment for its
        // whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View conView = inflater.inflate(R.layout.layout_base_list, container, false);
        // Injection must come before init, which uses the title bar and list wrapper it sets.
        ButterKnife.inject(this, conView);

        init();

        return conView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        // When any add, edit or delete event changed the list, a summary string from the adapter
        // is posted on EventBus for String subscribers.
        if (adapter.removed) {
            String gloryStr = adapter.getLatestSummary();
            EventBus.getDefault().post(gloryStr);
        }
    }

    private void init() {
        progressDialog = Methods.createLoadingDialog(getActivity(), getString(R.string.public_loadinging));

        mTitleBar.setTitleBarListener(this);
        mRefreshListWrapper.setOnPullDownListener(this);
        // onLoadMore is empty, so load-more is switched off here; the server response turns it off
        // again.
        mRefreshListWrapper.disableAutoLoadMore();

        listView = mRefreshListWrapper.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDrawingCacheEnabled(false);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);

        // The header row is the entry point for adding a glory; its click handler enforces the
        // 10-entry cap.
        View addHeaderView = View.inflate(getActivity(), R.layout.teacher_gloy_header_view, null);
        final TextView textView = (TextView)addHeaderView.findViewById(R.id.label_text);
        textView.setText(R.string.teacher_attach_binding);
        textView.setTextColor(getResources().getColor(R.color.setting_text_default_color));
        ImageView arrow = (ImageView)addHeaderView.findViewById(R.id.right_image);
        arrow.setImageResource(R.drawable.entry_arrow_icon);
        headerView = (RelativeLayout) addHeaderView.findViewById(R.id.relation_layout);
        headerView.setOnClickListener(new TeacherGloryFragment$5(this));
        // The header is added before setAdapter, which older Android versions require for list
        // headers.
        listView.addHeaderView(addHeaderView);

        adapter = new TeacherGloryAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading starts once the view exists, because the callbacks write into the adapter
        // created in init.
        loadLocalGlories();
    }

    private void loadLocalGlories(){
        BusinessDBEvent.sendDbRequest(new TeacherGloryFragment$1(this, null));
    }

    final void loadRemoteGlories(){
        // The user id comes from the shared UserInfo; the response goes to $2, which also ends the
        // refresh indicator.
        ServiceProvider.getTeacherGlories(UserInfo.getInstance().getUserId2(), new TeacherGloryFragment$2(this));
    }

    /**
     * Called by the response handler after the old rows were deleted. Each JSON object becomes a
     * TeacherGlory for display and a matching model for storage: for three objects, three models
     * go to the save request and the adapter is replaced with three entries. A null array does
     * nothing.
     */
    final void saveAndShowGlories(JsonArray jsonArray){
        ArrayList<TeacherGloryModel> gloryModels = new ArrayList<TeacherGloryModel>();
        final ArrayList<TeacherGlory> gloryList = new ArrayList<TeacherGlory>();

        if(jsonArray != null){
            TeacherGloryModel model;
            TeacherGlory glory;
            JsonObject jsonObj;
            for(int i = 0, len = jsonArray.size(); i < len; ++i){
                jsonObj = (JsonObject) jsonArray.get(i);
                glory = new TeacherGlory();
                glory.fillFromJson(jsonObj);
                gloryList.add(glory);

                model = new TeacherGloryModel();
                model.gloryId = glory.id;
                model.gloryDate = glory.gloryDate;
                model.gloryTitle = glory.gloryTitle;
                model.gloryDesc = glory.gloryDescription;

                gloryModels.add(model);
            }
            // Saving is handed to a database request and the display update is posted to the main
            // handler separately; neither waits for the other in this code.
            BusinessDBEvent.sendDbRequest(new TeacherGloryFragment$3(this, gloryModels));

            AppInfo.getMainHandler().post(new TeacherGloryFragment$4(this, gloryList));
        }
    }

    @Override
    public View createLeftView(Context context, ViewGroup container) {
        // Back icon; clicking it finishes the activity.
        ImageView backView = TitleBarUtils.createIconView(context);
        backView.setOnClickListener(new TeacherGloryFragment$6(this));
        return backView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup container) {
        TextView headerText = TitleBarUtils.createTitleTextView(context);
        headerText.setText(R.string.teacher_glory_header_title);
        return headerText;
    }

    @Override
    public View createRightView(Context context, ViewGroup container) {
        // No right-hand view is supplied for the title bar.
        return null;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {
    }

    @Override
    public void onPullDownRefresh() {
        // A pull only fetches from the server; the loading dialog is not shown on this path.
        loadRemoteGlories();
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * Receives TeacherGlory events on the main thread. A null event or a status of 0 or less is
     * ignored, as is any status other than 1, 2 or 3.
     */
    public void onEventMainThread(TeacherGlory glory){
        if(glory != null && glory.status > 0){
            // 2: 新增, 1: 编辑, 3: 删除
            if(glory.status == 2){
                // The removed flag is set for every kind of change, which makes onDestroy post the
                // new summary.
                adapter.removed = true;
                adapter.addGlory(glory);

                BusinessDBEvent.sendDbRequest(new TeacherGloryFragment$7(this, glory));
            }else if(glory.status == 1){
                adapter.removed = true;
                adapter.updateGlory(glory);

                BusinessDBEvent.sendDbRequest(new TeacherGloryFragment$8(this, glory));
            }else if(glory.status == 3){
                adapter.removed = true;
                adapter.removeGlory(glory);
                // Deletion runs directly in this handler instead of through a database request,
                // removing every row with that glory_id.
                new Delete().from(TeacherGloryModel.class).where("glory_id=?", String.valueOf(glory.id)).execute();
            }
        }
    }
}
