/*
 * Shows a paged list of student comments for one group-class purchase, with pull-down refresh and
 * automatic load-more. onCreate reads the purchase id from the arguments, onCreateView binds views
 * and creates the adapter, and onViewCreated shows a loading dialog and requests page 0. Every
 * load goes through loadComments. Its callback parses each comment with parseComment and posts the
 * adapter update and load-more state to the main thread. Refresh and load-more differ only in the
 * page they pass.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.fragment.teacher.detail.StudentCommentAdapter;
import com.meltavex.teach.teacher.fragment.teacher.detail.StudentCommentItem;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import java.util.ArrayList;

public class GroupSCommentFragment extends SmartFragment implements ITitleBar,
        RenrenPullToRefreshListView$OnPullDownListener {

    @InjectView(R.id.fragment_tb)
    TitleBar mFragmentTb;

    @InjectView(R.id.fragment_listview)
    RenrenPullToRefreshListView mFragmentListview;
    StudentCommentAdapter adapter;
    Dialog dialog;
    Context mContext;
    /**
     * Purchase whose comments are requested; stays 0 when there are no arguments, and getLong also
     * returns 0 when the key is absent.
     */
    private long purchaseId;

    /**
     * Items asked for per request; onLoadMore also divides the adapter count by it to pick the
     * next page.
     */
    private final int PAGE_SIZE = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Used by the loading dialog helpers; onCreate runs before onCreateView, so this is set
        // before the dialog is built there.
        this.mContext = getActivity();
        Bundle arg = getArguments();
        if (arg != null) {
            readArguments(arg);
        }
    }

    /**
     * Maps one comment object to a StudentCommentItem; the star ratings keep the item's defaults
     * unless the star string splits into exactly four parts.
     */
    final StudentCommentItem parseComment(JsonObject obj) {

        StudentCommentItem item = new StudentCommentItem();
        item.type = 30;
        item.studentName = obj.getString("studentName");
        item.comment = obj.getString("comment");
        item.updateTime = obj.getNum("updateTime");
        item.courseName = obj.getString("courseName");
        item.courseTotalTime = (int) obj.getNum("totalTime");
        item.courseFinishTime = (int) obj.getNum("usedTime");
        item.courseFinishTime = (int) obj.getNum("usedTime");

        //理由：star是用逗号隔开的，要先分割再赋值
        String star = obj.getString("star");
        // For example "5,4,5,3" gives total 5, attitude 4, knowledge 5 and skills 3; an empty
        // string splits to an empty array and is skipped, and a non-numeric part makes parseInt
        // throw.
        String[] starArray = TextUtils.split(star, ",");
        if (starArray != null && starArray.length == 4) {
            item.starOfTotal = Integer.parseInt(starArray[0]);
            item.starOfAttitude = Integer.parseInt(starArray[1]);
            item.starOfKnowledgeLevel = Integer.parseInt(starArray[2]);
            item.starOfTeachingSkills = Integer.parseInt(starArray[3]);
        }

        return item;
    }

    /**
     * Requests one page of comments; a page number at or below 0 replaces the list, and a higher
     * one appends to it.
     */
    private void loadComments(final int pageNumber) {

        ServiceProvider.getGroupClassComments(purchaseId, pageNumber, PAGE_SIZE, new INetResponse() {

            @Override
            public void onResponse(INetRequest request, JsonValue response) {
                // The dialog is dismissed on every response, before any checks, so a failed
                // request does not leave it showing.
                Methods.dismissDialog(mContext, dialog);
                if (response instanceof JsonObject) {
                    JsonObject responseJsonObject = (JsonObject) response;
                    if (ServiceError.isSuccess(responseJsonObject)) {

                        JsonObject jsonObj = responseJsonObject.getJsonObject("data");
                        if (jsonObj != null) {
                            // The hasMore flag is read from the top-level response; 0 turns auto
                            // load-more off, and any other value turns it on.
                            final int page = (int)responseJsonObject.getNum("hasMore");
                            JsonArray jsonArray = jsonObj.getJsonArray("commentList");

                            final ArrayList<StudentCommentItem> commentList = new ArrayList<StudentCommentItem>();

                            if (jsonArray != null && jsonArray.size() > 0) {

                                for (int i = 0; i < jsonArray.size(); i++) {
                                    JsonObject item = (JsonObject) jsonArray.get(i);
                                    StudentCommentItem comment = parseComment(item);
                                    commentList.add(comment);
                                }
                            }
                            // Views may only be touched on the UI thread, so the list is built
                            // here and only the data swap is posted to the main handler.
                            AppInfo.getMainHandler().post(new Runnable() {

                                @Override
                                public void run() {

                                    if (pageNumber <= 0) {
                                        adapter.setItems(commentList);
                                    } else {
                                        adapter.appendItems(commentList);
                                    }

                                    //处理“自动加载更多”
                                    if (page == 0){
                                        mFragmentListview.disableAutoLoadMore();
                                    }
                                    else{
                                        mFragmentListview.enableAutoLoadMore();
                                    }
                                }
                            });
                        }
                    }
                }
                // Reached whether or not the response succeeded, so a failed load still stops the
                // pull indicator; on success it is queued after the update task, and the main
                // handler runs that task first.
                finishRefresh();
            }
        });
    }

    private void readArguments(Bundle arg) {
        purchaseId = arg.getLong("purchaseId");
    }

    final void finishRefresh() {

        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mFragmentListview.refreshComplete();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_listview1, null);
        // Until this runs, mFragmentTb and mFragmentListview are null, so it must come before they
        // are used below.
        ButterKnife.inject(this, view);

        mFragmentTb.setTitleBarListener(this);

        // Created here but first shown in onViewCreated; every later response dismisses this same
        // dialog.
        dialog = Methods.createLoadingDialog(mContext, "获取数据中");

        adapter = new StudentCommentAdapter(getActivity());
        mFragmentListview.setAdapter(adapter);
        mFragmentListview.getRefreshableView().setDivider(null);
        // Lets the list's pull-down and load-more events call back into this fragment.
        mFragmentListview.setOnPullDownListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        Methods.showDialog(mContext, dialog);
        // Page 0 replaces the adapter's items, so the first load and a later pull-down refresh
        // both start from a fresh list.
        loadComments(0);
    }

    @Override
    public View createLeftView(Context mContext, ViewGroup mHeaderTitle) {

        ImageView back = TitleBarUtils.createIconView(mContext);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return back;
    }

    /**
     * 初始化标题中的元素
     */
    @Override
    public View createCenterView(Context mContext, ViewGroup mHeaderTitle) {
        TextView title = TitleBarUtils.createTitleTextView(mContext);
        title.setText(R.string.group_wallet_comment_title);
        return title;
    }

    @Override
    public View createRightView(Context mContext, ViewGroup mHeaderTitle) {
        return null;
    }

    @Override
    public void onCenterViewAttached(ViewGroup mHeaderTitle) {
    }

    @Override
    public void onRightViewAttached(ViewGroup mHeaderTitle) {
    }

    @Override
    public void onPullDownRefresh() {

        loadComments(0);
    }

    @Override
    public void onLoadMore() {

        // The next page is the number of full pages already shown: with 20 items loaded, 20 / 10
        // asks for page 2, the third page after 0 and 1.
        loadComments(adapter.getCount() / PAGE_SIZE);
    }
}
