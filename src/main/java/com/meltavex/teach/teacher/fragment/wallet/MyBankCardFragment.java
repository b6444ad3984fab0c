/*
 * Shows the signed-in user's bank cards in a pull-to-refresh list, with a title bar whose right
 * button opens the add-card screen. When the arguments turn on select mode, that button is hidden
 * and the adapter returns the picked card instead. Cards are first read from a per-user JSON cache
 * in preferences, then loaded from the server through CardListResponse, which refills cardList and
 * rewrites the cache. Network callbacks and the adapter change cardList, and updateViews and
 * stopRefreshing post the UI work to the main handler. addCardButton is made in createRightView
 * and used by updateViews and onViewCreated, so the title bar must build its right view first.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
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

import java.util.ArrayList;

public class MyBankCardFragment extends Fragment implements ITitleBar, RenrenPullToRefreshListView$OnPullDownListener {
    @InjectView(R.id.fragment_tb)
    TitleBar mFragmentTb;
    @InjectView(R.id.fragment_listview)
    RenrenPullToRefreshListView mFragmentListview;
    MyBankCardFragment$BankCardAdapter adapter;
    /**
     * Shared with the adapter, which copies this list into its rows through setCards and removes
     * deleted cards from it directly.
     */
    ArrayList cardList = new ArrayList();
    ImageView addCardButton;
    LinearLayout emptyView;
    private View headerView;
    private TextView addCardHeaderView;
    /**
     * Set only from the arguments in onCreate. When true, rows act as a picker and the add button
     * stays hidden.
     */
    boolean selectMode = false;
    /**
     * Starts as an empty card, but readArguments replaces it, with null when no default_card is
     * passed. The adapter treats null as no selection.
     */
    BankCardItem selectedCard = new BankCardItem();
    /**
     * Holds, under keys prefixed with the user id, the cached card list as bank_cards and the
     * chosen card as bank_card_select.
     */
    SharedPreferences cardPrefs;
    Dialog dialog;
    Context mContext;

    /**
     * On success, clears cardList, caches the raw data array, parses each entry into a
     * BankCardItem and updates the views. For every response it dismisses the loading dialog and
     * stops the refresh indicator.
     */
    class CardListResponse implements INetResponse {
        CardListResponse() {
        }

        @Override
        public void onResponse(INetRequest iNetRequest, JsonValue response) {
            Methods.dismissDialog(MyBankCardFragment.this.mContext, MyBankCardFragment.this.dialog);
            if (response instanceof JsonObject) {
                JsonObject result = (JsonObject) response;
                if (ServiceError.isSuccess(result)) {
                    MyBankCardFragment.this.cardList.clear();
                    JsonArray datas = result.getJsonArray("data");
                    // An empty or missing data array leaves cardList empty after the clear, so
                    // updateViews shows the empty layout. The previously cached string is not
                    // overwritten in that case.
                    if (datas != null && datas.size() > 0) {
                        // Cache the card list per user
                        MyBankCardFragment.this.cardPrefs.edit().putString(UserInfo.getInstance().getUserId2() + "bank_cards", datas.toJsonString()).commit();
                        for (int i = 0; i < datas.size(); i++) {
                            BankCardItem card = BankCardItem.fromJson((JsonObject) datas.get(i));
                            MyBankCardFragment.this.cardList.add(card);
                        }
                    }
                    MyBankCardFragment.this.updateViews();
                }
            }
            // Also runs for failed or unparsed responses, so the refresh indicator is reset
            // whatever the result.
            MyBankCardFragment.this.stopRefreshing();
        }
    }

    /**
     * Posted by stopRefreshing, so refreshComplete runs on the main thread even when the response
     * arrives on another thread.
     */
    class StopRefreshRunnable implements Runnable {
        StopRefreshRunnable() {
        }

        @Override
        public void run() {
            MyBankCardFragment.this.mFragmentListview.refreshComplete();
        }
    }

    class BackClickListener implements View.OnClickListener {
        BackClickListener() {
        }

        @Override
        public void onClick(View v) {
            MyBankCardFragment.this.getActivity().finish();
        }
    }

    /**
     * This listener and the header's listener both start the add screen with request code 0, which
     * onActivityResult checks for.
     */
    class AddCardClickListener implements View.OnClickListener {
        AddCardClickListener() {
        }

        @Override
        public void onClick(View v) {
            TerminalActivity.startFragmentForResult(MyBankCardFragment.this, AddBankCardFragment.class, null, 0);
        }
    }

    class HeaderAddCardClickListener implements View.OnClickListener {
        HeaderAddCardClickListener() {
        }

        @Override
        public void onClick(View v) {
            TerminalActivity.startFragmentForResult(MyBankCardFragment.this, AddBankCardFragment.class, null, 0);
        }
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onCenterViewAttached(ViewGroup group) {
    }

    @Override
    public void onRightViewAttached(ViewGroup group) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_title_refresh, null);
        ButterKnife.inject(this, view);
        this.mFragmentTb.setTitleBarListener(this);
        this.mContext = getActivity();
        // Each value in this file is keyed by user id, so users on one device do not see each
        // other's cards.
        this.cardPrefs = this.mContext.getSharedPreferences("bank_card_info", Context.MODE_PRIVATE);
        // One loading dialog is created here and shared with the adapter, which shows and
        // dismisses it around a delete request.
        this.dialog = Methods.createLoadingDialog(this.mContext, "\u6570\u636e\u83b7\u53d6\u4e2d...");
        // The empty-state layout is added as a list header, not as the list's empty view. It
        // scrolls with the list, and updateViews switches the visibility of its container.
        this.headerView = inflater.inflate(R.layout.my_bank_card_empty_layout, null);
        this.emptyView = (LinearLayout) this.headerView.findViewById(R.id.empty_container);
        this.addCardHeaderView = (TextView) this.headerView.findViewById(R.id.add_card);
        this.addCardHeaderView.setOnClickListener(new HeaderAddCardClickListener());
        this.adapter = new MyBankCardFragment$BankCardAdapter(this, getActivity());
        // The header is added before setAdapter, since older ListView versions reject headers
        // added after an adapter is set.
        this.mFragmentListview.getRefreshableView().addHeaderView(this.headerView);
        this.mFragmentListview.setAdapter(this.adapter);
        this.mFragmentListview.setOnPullDownListener(this);
        this.mFragmentListview.getRefreshableView().setDivider(null);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView builds the title bar and the list, so
        // selectMode is already known when the views are first set up.
        Bundle bundle = getArguments();
        if (bundle != null) {
            readArguments(bundle);
        }
    }

    private void loadCards() {
        ServiceProvider.getCardInfoList(new CardListResponse());
    }

    /**
     * Posts to the main handler so network callbacks can call it. With cards, it shows the add
     * button outside select mode and hides the empty view. Otherwise it shows the empty view and
     * hides the button. In both cases it then hands cardList to the adapter.
     */
    final void updateViews() {
        AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (MyBankCardFragment.this.cardList.size() > 0) {
                    MyBankCardFragment.this.addCardButton.setVisibility(MyBankCardFragment.this.selectMode ? View.GONE : View.VISIBLE);
                    MyBankCardFragment.this.emptyView.setVisibility(View.GONE);
                } else {
                    MyBankCardFragment.this.emptyView.setVisibility(View.VISIBLE);
                    MyBankCardFragment.this.addCardButton.setVisibility(View.GONE);
                }
                MyBankCardFragment.this.adapter.setCards(MyBankCardFragment.this.cardList);
            }
        });
    }

    private void readArguments(Bundle bundle) {
        this.selectMode = bundle.getBoolean("bank_card_select", false);
        // getSerializable gives null when default_card is absent, which replaces the initial empty
        // card and leaves no row ticked.
        this.selectedCard = (BankCardItem) bundle.getSerializable("default_card");
    }

    final void stopRefreshing() {
        AppInfo.getMainHandler().post(new StopRefreshRunnable());
    }

    @Override
    public View createRightView(Context context, ViewGroup group) {
        this.addCardButton = TitleBarUtils.createDrawableImageView(context, 2130837600);
        this.addCardButton.setOnClickListener(new AddCardClickListener());
        return this.addCardButton;
    }

    @Override
    public View createCenterView(Context context, ViewGroup group) {
        TextView title = TitleBarUtils.createTitleTextView(context);
        title.setText(2131427949);
        return title;
    }

    @Override
    public View createLeftView(Context context, ViewGroup group) {
        ImageView back = TitleBarUtils.createIconView(context);
        back.setOnClickListener(new BackClickListener());
        return back;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Hidden here immediately as well, because updateViews applies its change only once the
        // posted runnable runs.
        if (this.selectMode) {
            this.addCardButton.setVisibility(View.GONE);
        }
        // Show the cached cards until the request returns
        String datas = this.cardPrefs.getString(UserInfo.getInstance().getUserId2() + "bank_cards", "");
        if (!TextUtils.isEmpty(datas)) {
            JsonArray array = JsonArray.parse(datas);
            if (array != null && array.size() > 0) {
                JsonArray signlist = (JsonArray) array.get(0);
                if (signlist != null && signlist.size() > 0) {
                    for (int i = 0; i < signlist.size(); i++) {
                        this.cardList.add(BankCardItem.fromJson((JsonObject) signlist.get(i)));
                    }
                }
            }
        }
        // Cached cards are shown first, then the loading dialog appears and the request starts.
        // CardListResponse later clears and refills cardList from the server.
        updateViews();
        Methods.showDialog(this.mContext, this.dialog);
        loadCards();
    }

    @Override
    public void onPullDownRefresh() {
        loadCards();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with RESULT_OK, which is -1, is handled here. Every other result
        // goes to the superclass.
        if (requestCode != 0 || resultCode != -1) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            BankCardItem card = (BankCardItem) data.getSerializableExtra("add_card");
            // The added card becomes selectedCard even when it is null. Only a non-null card is
            // appended to the list and the cache.
            this.selectedCard = card;
            if (card != null) {
                this.cardList.add(card);
                // The cache is parsed in the nested shape onViewCreated reads. The new entry is
                // appended only when the inner list already holds cards, and that inner list is
                // written back as the whole cache value. An empty cache is left untouched.
                String datas = this.cardPrefs.getString(UserInfo.getInstance().getUserId2() + "bank_cards", "");
                if (!TextUtils.isEmpty(datas)) {
                    JsonArray array = JsonArray.parse(datas);
                    if (array != null && array.size() > 0) {
                        JsonArray signlist = (JsonArray) array.get(0);
                        if (signlist != null && signlist.size() > 0) {
                            JsonObject item = new JsonObject();
                            item.put("cardInfoId", card.cardInfoId);
                            item.put("cardId", card.cardId);
                            item.put("bankName", card.bankName);
                            signlist.add(item);
                        }
                        this.cardPrefs.edit().putString(UserInfo.getInstance().getUserId2() + "bank_cards", signlist.toJsonString()).commit();
                    }
                }
                // Shows the new card at once from cardList without waiting for a server reload.
                updateViews();
            }
        }
    }
}
