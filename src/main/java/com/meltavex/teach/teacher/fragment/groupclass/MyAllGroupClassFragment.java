/*
 * Shows the teacher's group classes in a pull-to-refresh list, reading cached rows from the local
 * database first and then replacing them with pages fetched from the network. Once the view
 * exists, the cached rows are shown, then a loading dialog opens and page 0 is requested. Each
 * successful page is written back to the database and appended to the adapter, with page 0 first
 * clearing both. Add, update and delete events from the EventBus change the database first and
 * then the adapter. The fragment must be registered on the EventBus from creation to destruction
 * to receive these events.
 */
package com.meltavex.teach.teacher.fragment.groupclass;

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
import com.activeandroid.query.Select;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.dao.event.BusinessDBEvent;
import com.meltavex.teach.teacher.dao.event.BusinessDBInUiRequest;
import com.meltavex.teach.teacher.dao.event.BusinessDBRequest;
import com.meltavex.teach.teacher.dao.module.GroupClassModel;
import com.meltavex.teach.teacher.fragment.teacher.SearchCourseListFragment;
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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的所有班课
 */
public class MyAllGroupClassFragment extends Fragment implements ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {

    @InjectView(R.id.my_all_group_class_tb)
    TitleBar mMyAllGroupClassTb;
    @InjectView(R.id.my_all_group_class_rprlv)
    RenrenPullToRefreshListView mMyAllGroupClassRprlv;

    /**
     * Last page that loaded successfully; loadPage requests pageIndex + 1, so setting it to -1
     * restarts from page 0. It is only advanced when a response succeeds, so a failed load retries
     * the same page.
     */
    int pageIndex = 0;
    Dialog progressDialog;
    /**
     * Taken from the "hasMore" field of the last good response, where 1 means more pages exist; a
     * failed response leaves the previous value in place.
     */
    boolean hasMore = false;
    public MyAllGroupClassAdapter adapter;

    /**
     * Lives inside the search header rather than being the ListView's empty view, so the search
     * bar stays visible while the empty text shows.
     */
    private View mEmptyView;

    @Override
    public View createLeftView(Context context, ViewGroup viewGroup) {
        ImageView imageView = TitleBarUtils.createIconView(context);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
        return imageView;
    }

    @Override
    public void onCenterViewAttached(ViewGroup viewGroup) {
    }

    @Override
    public View createCenterView(Context context, ViewGroup viewGroup) {
        TextView textView = TitleBarUtils.createTitleTextView(context);
        textView.setText("我的班课");
        return textView;
    }

    @Override
    public View createRightView(Context context, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onRightViewAttached(ViewGroup viewGroup) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so events can arrive while the view is
        // destroyed; the handlers check adapter for null, and updateEmptyView checks mEmptyView
        // for null.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.my_all_group_class_layout, container, false);
        ButterKnife.inject(this, v);
        // The dialog is created here but only shown in loadFromDb's callback, after the cached
        // rows have been added.
        progressDialog = Methods.createLoadingDialog(getActivity(), "数据处理中...");
        mMyAllGroupClassTb.setTitleBarListener(this);
        mMyAllGroupClassRprlv.setOnPullDownListener(this);

        //获取listview初始化设置（ListView其实内部被封装了）
        ListView actualListView = mMyAllGroupClassRprlv.getRefreshableView();
        // Dividers are turned off, with a height of 0, so that rows and the header control their
        // own spacing.
        actualListView.setHeaderDividersEnabled(false);
        actualListView.setFooterDividersEnabled(false);
        actualListView.setDrawingCacheEnabled(false);
        actualListView.setDivider(null);
        actualListView.setDividerHeight(0);
        actualListView.setVerticalScrollBarEnabled(false);

        // The search header opens SearchCourseListFragment with is_from_group_class set to true.
        View searchCourseView = View.inflate(getActivity(), R.layout.searh_header_layout, null);
        RelativeLayout mSearchHeaderRl = (RelativeLayout) searchCourseView.findViewById(R.id.search_header_rl);
        mSearchHeaderRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle data = new Bundle();
                data.putBoolean("is_from_group_class", true);
                TerminalActivity.startFragment(getActivity(), SearchCourseListFragment.class, data);
            }
        });
        mEmptyView = searchCourseView.findViewById(R.id.empty_data_tv);
        // The header is added before setAdapter; adapter positions stay zero-based, but ListView
        // positions are shifted by one because of the header.
        actualListView.addHeaderView(searchCourseView);

        adapter = new MyAllGroupClassAdapter(getActivity());

        actualListView.setAdapter(adapter);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread. eventType 0 inserts, 1 updates and 2 deletes; any
     * other value is ignored. In each case the database change runs first and the adapter is
     * changed in the finish callback.
     */
    public void onEventMainThread(GroupClassEvent event) {
        if (null == event) {
            return;
        }
        // 0 新增, 1 更新, 2 删除
        if (event.eventType == 0) {
            // Insert: the class is upserted into the cache and then placed at the top of the list.
            BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(event.groupClass) {
                @Override
                public Object dbOperation(Object groupClass) {
                    return saveToDb((GroupClass) groupClass);
                }

                @Override
                public void onDbOperationFinishInUI(Object groupClass, Object extra) {
                    insertInUi((GroupClass) groupClass, extra);
                }

                public void insertInUi(GroupClass groupClass, Object extra) {
                    if (adapter != null) {
                        // Position 0 puts the new class first, ahead of the server order already
                        // in the adapter.
                        adapter.insert(groupClass, 0);
                        updateEmptyView();
                    }
                }

                public Object saveToDb(GroupClass groupClass) {
                    // Upsert by group_class_id: an existing row is reused so the same id never
                    // gets two cached rows; only the JSON detail is overwritten.
                    GroupClassModel model = new Select()
                            .from(GroupClassModel.class)
                            .where("group_class_id=?", groupClass.getGroupClassId()).executeSingle();
                    if (model == null) {
                        model = new GroupClassModel();
                        model.groupClassId = groupClass.getGroupClassId();
                    }
                    model.groupClassDetail = groupClass.getJsonObject().toJsonString();
                    model.save();
                    return null;
                }
            });
        } else if (event.eventType == 1) {
            // Update: the same upsert as for an insert, then the matching list item is refilled in
            // place.
            BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(event.groupClass) {
                @Override
                public Object dbOperation(Object groupClass) {
                    return saveToDb((GroupClass) groupClass);
                }

                @Override
                public void onDbOperationFinishInUI(Object groupClass, Object extra) {
                    updateInUi((GroupClass) groupClass, extra);
                }

                public void updateInUi(GroupClass groupClass, Object extra) {
                    if (adapter != null) {
                        // A linear scan for the first item with the same id; if no item matches,
                        // nothing in the list changes and the database row is still saved.
                        for (int i = 0; i < adapter.getCount(); i++) {
                            if (((GroupClass) adapter.getItem(i)).getGroupClassId() == groupClass.getGroupClassId()) {
                                ((GroupClass) adapter.getItem(i)).fillFromJson(groupClass.getJsonObject());
                                // The item object was changed in place, so the adapter has to be
                                // told to redraw it.
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        updateEmptyView();
                    }
                }

                public Object saveToDb(GroupClass groupClass) {
                    GroupClassModel model = new Select()
                            .from(GroupClassModel.class)
                            .where("group_class_id=?", groupClass.getGroupClassId()).executeSingle();
                    if (model == null) {
                        model = new GroupClassModel();
                        model.groupClassId = groupClass.getGroupClassId();
                    }
                    model.groupClassDetail = groupClass.getJsonObject().toJsonString();
                    model.save();
                    return null;
                }
            });
        } else if (event.eventType == 2) {
            // Delete: the cached row is removed by id, then the first matching list item is
            // removed.
            BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(event.groupClass) {
                @Override
                public Object dbOperation(Object groupClass) {
                    return deleteFromDb((GroupClass) groupClass);
                }

                @Override
                public void onDbOperationFinishInUI(Object groupClass, Object extra) {
                    removeInUi((GroupClass) groupClass, extra);
                }

                public void removeInUi(GroupClass groupClass, Object extra) {
                    if (adapter != null) {
                        for (int i = 0; i < adapter.getCount(); i++) {
                            if (((GroupClass) adapter.getItem(i)).getGroupClassId() == groupClass.getGroupClassId()) {
                                // Only the first match is removed, which is enough because the
                                // upserts keep one item per id.
                                adapter.remove(adapter.getItem(i));
                                break;
                            }
                        }
                        updateEmptyView();
                    }
                }

                public Object deleteFromDb(GroupClass groupClass) {
                    new Delete().from(GroupClassModel.class).where("group_class_id=?", groupClass.getGroupClassId()).execute();
                    return null;
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called before anything loads, so the empty text shows until the cache or network fills
        // the adapter.
        updateEmptyView();
        // The cache is read first so earlier data appears at once; the network refresh is started
        // only from its callback.
        loadFromDb();
    }

    private void loadFromDb() {
        BusinessDBEvent.sendDbRequest(new BusinessDBInUiRequest(null) {
            @Override
            public Object dbOperation(Object input) {
                return loadGroupClassesFromDb(input);
            }

            @Override
            public void onDbOperationFinishInUI(Object input, Object s) {
                addToAdapter(input, (List<GroupClass>) s);
            }

            public void addToAdapter(Object input, List<GroupClass> data) {
                // 填充数据到列表
                adapter.addAll(data);
                updateEmptyView();

                // The dialog is dismissed in loadPage's response handler, whether the request
                // succeeds or fails.
                Methods.showDialog(getActivity(), progressDialog);

                //    请求网络 刷新数据
                pageIndex = -1;
                // Starting from -1 makes loadPage ask for page 0, which clears and replaces the
                // cached rows shown above.
                loadPage(pageIndex);
            }

            public List<GroupClass> loadGroupClassesFromDb(Object input) {
                List<GroupClassModel> data = new Select()
                        .from(GroupClassModel.class)
                        .execute();
                //    转为GroupClass
                List<GroupClass> gcList = buildGroupClassList(data);

                return gcList;
            }
        });
    }

    /**
     * 在listview空时显示空数据视图
     */
    final void updateEmptyView() {
        // A null adapter counts as empty. The header row is not counted, because this asks the
        // adapter and not the ListView.
        if (adapter == null || adapter.getCount() <= 0) {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 把数据库记录转换为GroupClass
     */
    final List<GroupClass> buildGroupClassList(List<GroupClassModel> data) {
        List<GroupClass> gcList = new ArrayList<GroupClass>();
        if (data != null) {
            for (GroupClassModel model : data) {
                GroupClass gc = new GroupClass();
                // Cached rows hold the class as a JSON string, so each one is rebuilt through
                // fromJsonString. An empty or null list gives an empty result.
                gc.fromJsonString(model.groupClassDetail);
                gcList.add(gc);
            }
        }
        return gcList;
    }

    @Override
    public void onPullDownRefresh() {
        // Pulling down resets to -1, so the next request is page 0, which clears the list and the
        // cache.
        pageIndex = -1;
        loadPage(pageIndex);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Passes the last loaded page. For example, after page 0 has loaded, pageIndex is 0, so
        // page 1 of 20 items is requested.
        loadPage(pageIndex);
    }

    /**
     * 加载班课
     */
    final void loadPage(int page) {
        // Converts a zero-based "last loaded" index into the page to fetch; the page size is fixed
        // at 20.
        final int loadPage = page + 1;
        int pageSize = 20;
        //请求网络加载数据
        ServiceProvider.getGroupClassList(loadPage, pageSize, new INetResponse() {
            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                // Dismissed before the response is checked, so an error response or a non-object
                // response also closes the dialog.
                Methods.dismissDialog(getActivity(), progressDialog);
                if (response instanceof JsonObject) {
                    JsonObject json = (JsonObject) response;
                    if (ServiceError.isSuccess(json)) {
                        // The index advances only here, so later onLoadMore calls continue from
                        // the page that actually arrived.
                        pageIndex = loadPage;
                        JsonObject data = json.getJsonObject("data");
                        // Items are only parsed, saved and shown while the fragment is active;
                        // otherwise the response is dropped, apart from the list-state update
                        // below.
                        if (data != null && Methods.isFragmentActive(MyAllGroupClassFragment.this)) {
                            JsonArray groupClassList = data.getJsonArray("gGroupClassList");
                            // Only an exact value of 1 enables further paging; a missing or any
                            // other value disables auto load more.
                            hasMore = data.getNum("hasMore") == 1;

                            final ArrayList<GroupClass> items = new ArrayList<GroupClass>();
                            if (groupClassList != null) {
                                for (int i = 0; i < groupClassList.size(); i++) {
                                    // Each array element is cast to JsonObject, so an element of
                                    // any other JSON type would throw here.
                                    JsonObject groupClass = (JsonObject) groupClassList.get(i);
                                    GroupClass gc = new GroupClass();
                                    gc.fillFromJson(groupClass);
                                    items.add(gc);
                                }
                            }

                            //    保存入数据库
                            BusinessDBEvent.sendDbRequest(new BusinessDBRequest(items) {
                                @Override
                                public Object dbOperation(Object groupClasses) {
                                    return saveGroupClasses((List<GroupClass>) groupClasses);
                                }

                                @Override
                                public void onDbOperationFinish(Object groupClasses, Object extra) {
                                    onSaved((List<GroupClass>) groupClasses, extra);
                                }

                                public void onSaved(List<GroupClass> groupClasses, Object extra) {
                                }

                                public Object saveGroupClasses(List<GroupClass> groupClasses) {
                                    // On page 0 the whole cache table is wiped before the new rows
                                    // are upserted, so classes no longer on the server drop out of
                                    // the cache. Later pages only upsert.
                                    if (loadPage == 0) {
                                        new Delete().from(GroupClassModel.class).execute();
                                    }
                                    for (GroupClass groupClass : groupClasses) {
                                        GroupClassModel model = new Select()
                                                .from(GroupClassModel.class)
                                                .where("group_class_id=?", groupClass.getGroupClassId()).executeSingle();
                                        if (model == null) {
                                            model = new GroupClassModel();
                                            model.groupClassId = groupClass.getGroupClassId();
                                        }
                                        model.groupClassDetail = groupClass.getJsonObject().toJsonString();
                                        model.save();
                                    }
                                    return null;
                                }
                            });

                            // The adapter is changed through the main handler, matching the page 0
                            // wipe: the list is cleared, then the new items are appended after
                            // what is already shown.
                            AppInfo.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadPage == 0) {
                                        adapter.clear();
                                    }
                                    adapter.addAll(items);
                                    updateEmptyView();
                                }
                            });
                        }
                    }
                }

                // Posted on every response, good or bad, so the refresh and load-more indicators
                // always stop. Auto load more follows the current hasMore value.
                AppInfo.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasMore) {
                            mMyAllGroupClassRprlv.enableAutoLoadMore();
                        } else {
                            mMyAllGroupClassRprlv.disableAutoLoadMore();
                        }
                        mMyAllGroupClassRprlv.refreshComplete();
                        mMyAllGroupClassRprlv.finishLoadMore();
                    }
                });

            }
        });
    }
}
