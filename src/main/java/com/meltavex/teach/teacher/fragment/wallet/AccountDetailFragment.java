/*
 * Shows one wallet transaction record: the record arrives as a Serializable in the fragment
 * arguments, is read in onCreate, and is rendered into the injected views at the end of
 * onCreateView. The title bar calls back into this fragment through ITitleBar to get a back icon
 * that finishes the host activity and a title text, with nothing on the right. onCreate must run
 * before onCreateView so showDetail sees the passed record rather than the empty default model.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.dao.module.AccountDetailModel;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.Methods;

public class AccountDetailFragment extends Fragment implements ITitleBar{
    private View rootView;
    /**
     * Starts as an empty model from the constructor; readArguments may replace it with null when
     * the key is absent, which showDetail guards against.
     */
    private AccountDetailModel model;

    @InjectView(R.id.transaction_detail_tb)
    TitleBar mTransactionDetailTb;
    @InjectView(R.id.trade_mode)
    TextView mTransactionMode;
    @InjectView(R.id.tv_money)
    TextView mTransactionCash;
    @InjectView(R.id.pay_mode)
    TextView mPayMode;
    @InjectView(R.id.tv_time)
    TextView mTransactionTime;
    @InjectView(R.id.tv_balance)
    TextView mTransactionBalance;
    @InjectView(R.id.transaction_id)
    TextView mTransactionId;
    @InjectView(R.id.pay_mode_title)
    TextView payModeTitle;

    public AccountDetailFragment() {
        model = new AccountDetailModel();
    }

    /**
     * Requires the injected views, so it is only called after ButterKnife.inject in onCreateView.
     */
    private void showDetail() {
        if (model != null) {
            mTransactionMode.setText(model.operateTypeName);
            // For a positive amount the text is "+", the formatted number and the trailing unit
            // character; the span from 1 to length-1 bolds only the number.
            if (model.changeMoney > 0) {
                //正值
                SpannableString sb = new SpannableString("+" + Methods.formatDecimal(model.changeMoney) + "元");
                sb.setSpan(new StyleSpan(Typeface.BOLD), 1, sb.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mTransactionCash.setText(sb);
            } else if (model.changeMoney == 0) {
                //零
                SpannableString sb = new SpannableString(Methods.formatDecimal(model.changeMoney) + "元");
                // With no sign in front, the bold span starts at index 0 and still leaves the unit
                // character plain.
                sb.setSpan(new StyleSpan(Typeface.BOLD), 0, sb.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mTransactionCash.setText(sb);
            } else {
                //负值
                SpannableString sb = new SpannableString(Methods.formatDecimal(model.changeMoney) + "元");
                // Like the positive case, the span starts at 1, leaving the first character of the
                // formatted negative amount unbolded.
                sb.setSpan(new StyleSpan(Typeface.BOLD), 1, sb.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                mTransactionCash.setText(sb);
            }

            // Mode 10 labels the row as penalty method and 11 as reward method, both showing
            // modeTypeName; any other mode labels it payment method and shows payTypeName instead.
            switch (model.modeType) {
                case 10:
                    payModeTitle.setText("罚款方式 :");
                    mPayMode.setText(model.modeTypeName);
                    break;
                case 11:
                    payModeTitle.setText("奖励方式 :");
                    mPayMode.setText(model.modeTypeName);
                    break;
                default:
                    payModeTitle.setText("支付方式 :");
                    mPayMode.setText(model.payTypeName);
                    break;
            }

            mTransactionTime.setText(model.createTime);
            SpannableString balance = new SpannableString(Methods.formatDecimal(model.remainMoney) + "元");
            // The balance has no added sign, so only the trailing unit character stays unbolded.
            balance.setSpan(new StyleSpan(Typeface.BOLD), 0, balance.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTransactionBalance.setText(balance);
            mTransactionId.setText(Long.toString(model.accountDetailId));
        }
    }

    /**
     * Intentionally does nothing; the views built by the create methods need no extra setup.
     */
    @Override
    public void onCenterViewAttached(ViewGroup viewGroup) {

    }

    @Override
    public void onRightViewAttached(ViewGroup viewGroup) {

    }

    @Override
    public View createLeftView(Context context, ViewGroup viewGroup) {
        ImageView imageView = TitleBarUtils.createIconView(context);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the host activity is the only back action; nothing is returned to a
                // caller.
                getActivity().finish();
            }
        });
        return imageView;
    }

    @Override
    public View createCenterView(Context context, ViewGroup viewGroup) {
        TextView centerView = TitleBarUtils.createTitleTextView(context);
        centerView.setText(R.string.fragment_account_detail_title);
        return centerView;
    }

    @Override
    public View createRightView(Context context, ViewGroup viewGroup) {
        // Returning null supplies no view for the right slot.
        return null;
    }

    public void readArguments(Bundle arguments) {
        model = (AccountDetailModel) arguments.getSerializable("accountDetailRecord");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the empty model from the constructor is kept and shown.
        Bundle arguments = getArguments();
        if (arguments != null) {
            readArguments(arguments);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_account_detail, null);
        // Must run before the next two lines, which dereference the injected title bar and text
        // views.
        ButterKnife.inject(this, rootView);
        // Registers this fragment so the title bar builds its left, center and right views through
        // the ITitleBar methods above.
        mTransactionDetailTb.setTitleBarListener(this);
        showDetail();
        return rootView;
    }
}
