/*
 * Fragment that lists a teacher's auth entries whose authMethod is 4. onCreate registers with
 * EventBus and builds one loading dialog. onCreateView injects the views, and init adds an "add"
 * header row and the adapter. onActivityCreated then fetches every auth entry for the current
 * user, keeps the method-4 ones in authList and hands them to the adapter. After that, items
 * change in two ways: EventBus posts add or replace them, and deletions go to the server and drop
 * the row on success.
 */
package com.meltavex.teach.teacher.fragment.teacher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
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
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView;
import com.meltavex.teach.teacher.view.pulltorefresh.RenrenPullToRefreshListView$OnPullDownListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class TeacherOtherAuthInfos extends SmartFragment implements TeacherOtherAuthAdapter.ItemOperationListener, ITitleBar, RenrenPullToRefreshListView$OnPullDownListener{

    @InjectView(0x7f080090)
    TitleBar mTitleBar;
    @InjectView(0x7f080288)
    RenrenPullToRefreshListView mRefreshWrapper;
    
    TeacherOtherAuthAdapter adapter;
    RelativeLayout addAuthLayout;
    ListView listView;
    Dialog loadingDialog;

    /**
     * Holds the filtered entries from the most recent successful load. It is cleared and refilled
     * each time, then passed to adapter.setItems.
     */
    ArrayList<TeacherAuthInfo> authList = new ArrayList<TeacherAuthInfo>();

    /**
     * Must run after ButterKnife.inject, because it dereferences mTitleBar and mRefreshWrapper.
     * Pull refresh is turned off here, which is why onPullDownRefresh and onLoadMore can stay
     * empty.
     */
    private void init() {
        mTitleBar.setTitleBarListener(this);

        listView = mRefreshWrapper.getRefreshableView();
        mRefreshWrapper.setRefreshEnabled(false);

        // add header
        View headerView = View.inflate(getActivity(), R.layout.teacher_authication_adapter, null);
        TextView authType = (TextView) headerView.findViewById(R.id.text_auth_type);
        authType.setText("添加其他认证");
        authType.setTextColor(getResources().getColor(R.color.global_color));

        ImageView authIcon = (ImageView) headerView.findViewById(R.id.img_auth_icon);
        authIcon.setImageResource(R.drawable.icon_add_auth);

        addAuthLayout = (RelativeLayout) headerView.findViewById(R.id.layout_add_auth);
        addAuthLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // adapter.getCount counts only the adapter's own items, not the header row. With
                // five items already listed, a toast is shown and the editor is not opened.
                if (adapter.getCount() >= 5) {
                    AppMethods.showToast("最多添加五个其他认证哦~");
                }
                else {
                    Bundle args = new Bundle();
                    args.putString("type_key", "new_auth");
                    TerminalActivity.startFragment(TeacherOtherAuthInfos.this.getActivity(), TeacherOtherAuthEditFragment.class, args);
                }
            }
        });
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        listView.addHeaderView(headerView);

        adapter = new TeacherOtherAuthAdapter(getActivity());
        adapter.setItemOperationListener(this);
        listView.setAdapter(adapter);

    }

    /**
     * Returns a new list holding, in source order, the items whose authMethod is 4. Null or empty
     * input yields an empty list. For example, items with methods 1, 4, 2, 4 produce a two-item
     * list.
     */
    final ArrayList<TeacherAuthInfo> filterOtherAuths(ArrayList<TeacherAuthInfo> src) {

        if (src == null || src.size() == 0) {
            return new ArrayList<TeacherAuthInfo>(0);
        }

        // auth method 4 marks the "other" auths
        ArrayList<TeacherAuthInfo> others = new ArrayList<TeacherAuthInfo>();
        for (TeacherAuthInfo item : src) {
            if (item.authMethod == 4) {
                others.add(item);
            }
        }

        return others;
    }

    /**
     * Shows the shared loading dialog and requests the auth entries for UserInfo's getUserId2
     * value. The response is handled on the UI thread.
     */
    private void loadAuthInfos() {
        Methods.showDialog(getActivity(), loadingDialog);

        ServiceProvider.getAuthInfos(UserInfo.getInstance().getUserId2(), new INetResponse() {

            @Override
            public void onResponse(INetRequest req, JsonValue res) {
                // The cast assumes the response is a JSON object.
                final JsonObject json = (JsonObject) res;
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The adapter and dialog are touched only inside this Runnable, so the work is
                // posted to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ServiceError.isSuccess(json)) {
                            JsonArray authArray = json.getJsonArray("data");
                            // A successful response without a "data" array closes the dialog and
                            // leaves the list unchanged.
                            if (authArray == null) {
                                Methods.dismissDialog(activity, loadingDialog);
                                return;
                            }

                            ArrayList<TeacherAuthInfo> allAuthlist = new ArrayList<TeacherAuthInfo>();
                            for (int i = 0; i < authArray.size(); i++) {
                                JsonObject authObject = (JsonObject) authArray.get(i);
                                TeacherAuthInfo authInfo = new TeacherAuthInfo();

                                authInfo.parseJson(authObject);
                                allAuthlist.add(authInfo);
                            }

                            // Clearing first means a reload replaces the old entries instead of
                            // appending duplicates to them.
                            authList.clear();
                            authList.addAll(filterOtherAuths(allAuthlist));

                            adapter.setItems(authList);
                        }

                        // Reached whether or not isSuccess passed, so a failed request still
                        // closes the dialog.
                        Methods.dismissDialog(activity, loadingDialog);
                    }
                });
            }
        });
    }

    @Override
    public void onPullDownRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Sends the id to the delete service as a decimal string. On success, the same id is passed to
     * adapter.removeById. On failure, the list is left as it was.
     */
    @Override
    public void onItemDelete(final long userId) {
        Methods.showDialog(getActivity(), loadingDialog);

        ServiceProvider.deleteAuthInfos(String.valueOf(userId), new INetResponse() {

            @Override
            public void onResponse(INetRequest req, JsonValue res) {
                final JsonObject json = (JsonObject) res;
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ServiceError.isSuccess(json)) {
                            adapter.removeById(userId);
                        }
                    }
                });

                Methods.dismissDialog(activity, loadingDialog);
            }
        });
    }

    @Override
    public View createLeftView(Context context, ViewGroup parent) {
        // The left icon finishes the hosting activity.
        ImageView view = TitleBarUtils.createIconView(context);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        return view;
    }

    @Override
    public View createCenterView(Context context, ViewGroup parent) {
        TextView view = TitleBarUtils.createTitleTextView(context);
        view.setText("其他认证");

        return view;
    }

    @Override
    public void onCenterViewAttached(ViewGroup parent) {

    }

    @Override
    public View createRightView(Context context, ViewGroup parent) {
        // Returning null puts no view on the right side of the title bar.
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup parent) {

    }

    /**
     * Loading starts here, after onCreateView has run init, so the adapter already exists when the
     * response callback calls setItems.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadAuthInfos();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy, so events arrive for the fragment's
        // whole life, not just while its view exists.
        EventBus.getDefault().register(this);
        // This one dialog is created per fragment and reused by both loadAuthInfos and
        // onItemDelete.
        loadingDialog = Methods.createLoadingDialog(getActivity(), "请求处理中...");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.teacher_other_auth, container, false);
        ButterKnife.inject(this, view);

        init();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted TeacherAuthInfo. Only authMethod 4 is
     * handled: version 2 replaces an item, version 1 adds one, and any other version is ignored.
     * For example, a method-4, version-1 post calls addItem.
     */
    public void onEventMainThread(TeacherAuthInfo authInfo) {
        if (authInfo.authMethod == 4) {
            if (authInfo.version == 2) {
                adapter.replaceItem(authInfo);
            }

            if (authInfo.version == 1) {
                adapter.addItem(authInfo);
            }
        }
    }

}
