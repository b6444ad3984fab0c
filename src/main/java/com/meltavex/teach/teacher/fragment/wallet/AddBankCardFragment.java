/*
 * Runs the add-bank-card screen: the user enters a real name, picks a bank on a separate screen,
 * and types a branch and a card number, which a text watcher regroups into blocks of four digits
 * as they type. The title bar's right button checks whether a pay password exists (cached in
 * UserInfo's group id, otherwise asked of the server). It then validates the form and asks for
 * that password, verifies it, and only then submits the card. On success the card is stored as the
 * selected card in shared preferences, a wallet update event is posted, and the activity finishes
 * with the new card as its result. Leaving with any field filled in asks for confirmation first.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.activity.base.SmartFragment;
import com.meltavex.teach.teacher.fragment.password.PayPasswordSetFragment;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.titlebar.ITitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBar;
import com.meltavex.teach.teacher.titlebar.TitleBarUtils;
import com.meltavex.teach.teacher.utils.ClickUtil;
import com.meltavex.sdk.talk.utils.Md5;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.EditTextWithClearButton;
import com.meltavex.teach.teacher.view.TeachDialog;

import de.greenrobot.event.EventBus;

public class AddBankCardFragment
  extends SmartFragment
  implements ITitleBar
{

  @InjectView(R.id.fragment_tb)
  TitleBar mFragmentTb;

  @InjectView(R.id.add_card_real_name)
  EditTextWithClearButton mRealNameEdittext;

  @InjectView(R.id.add_bank_card_icon)
  TextView mBankNameTextview;

  @InjectView(R.id.add_card_bank_name)
  LinearLayout mBankNameLayout;

  @InjectView(R.id.add_card_bankcard_edittext)
  EditTextWithClearButton mBankCardEdittext;

  @InjectView(R.id.add_card_bankcard_branch)
  EditTextWithClearButton mBankBranchEdittext;
  /**
   * Loading dialog shown while a network request runs; the input dialogs below use their own local
   * variables named dialog, hence AddBankCardFragment.this.dialog where both are in scope.
   */
  Dialog dialog;
  /**
   * Holds the pay-password flag: 1 means a pay password is set, 0 means none, filled from
   * UserInfo's group id or from the server's hasSet value.
   */
  int payPwdState = 0;
  Context mContext;
  /**
   * Private preferences file where the newly added card is saved under the user's id plus
   * "bank_card_select".
   */
  SharedPreferences cardPrefs;

  /**
   * Request code 5 is the one onActivityResult checks before reading the chosen bank name.
   */
  @OnClick(R.id.add_card_bank_name)
  void clickBankNameLayout() {
    // jump to select bank
    TerminalActivity.startFragmentForResult(this, SelectBankFragment.class, null, 5);
  }

  // formats the card number into groups of four digits separated by spaces
  TextWatcher cardNumberWatcher= new TextWatcher() {

    // Watcher state carried across the three callbacks of a single edit: beforeTextChanged clears
    // digitBuffer and counts spaces, onTextChanged fills it, afterTextChanged reformats it.
    int previousLength = 0;
    int currentLength = 0;
    boolean pendingFormat = false;
    int location = 0;
    private char[] spacedChars;
    private StringBuffer digitBuffer = new StringBuffer();
    int spaceCount = 0;

    @Override
    public void afterTextChanged(Editable s) {
      // pendingFormat is still true while setText below runs, so the nested onTextChanged call
      // sees it and sets it back to false, and the nested afterTextChanged does nothing; this
      // keeps the watcher's own setText from reformatting again.
      if (pendingFormat) {


        // Cursor position before reformatting, moved right below when extra spaces were inserted
        // in front of it.
        location = mBankCardEdittext.getSelectionEnd();
        // strip spaces
        int index = 0;
        while (index < digitBuffer.length()) {
          if (digitBuffer.charAt(index) == ' ') {
            digitBuffer.deleteCharAt(index);
            continue;
          }
          index++;
        }
        // add spaces again
        int tmp = 0;
        // digitBuffer grows as spaces go in, so the checks at 4, 9, 14 and 19 place a space after
        // each block of four digits. For example, "12345678" becomes "1234 5678", and 19 digits
        // become "1234 5678 9012 3456 789". A number of exactly four digits gets no trailing
        // space, because the loop stops before index 4.
        for (int i = 0; i < digitBuffer.length(); i++) {
          if (i == 4 || i == 9 || i == 14 || i == 19) {
            digitBuffer.insert(i, ' ');
            tmp = tmp + 1;
          }
        }
        // Example: typing "12345" over "1234" inserts one space where there were none, so the
        // cursor moves from 5 to 6 and stays after the 5.
        if (tmp > spaceCount) {
          location = location + (tmp - spaceCount);
        }

        spacedChars = new char[digitBuffer.length()];
        digitBuffer.getChars(0, digitBuffer.length(), spacedChars, 0);
        String str = digitBuffer.toString();
        // Clamp keeps the cursor within the new text, since Selection.setSelection fails on an
        // out-of-range index.
        if (location > str.length()) {
          location = str.length();
        } else if (location < 0) {
          location = 0;
        }
        mBankCardEdittext.setText(str);
        // move cursor
        Selection.setSelection(mBankCardEdittext.getText(), location);
        pendingFormat = false;
      }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      previousLength = s.length();
      if (digitBuffer.length() > 0) {
        digitBuffer.delete(0, digitBuffer.length());
      }
      spaceCount = 0;
      for (int i = 0; i < s.length(); i++) {
        if (s.charAt(i) == ' ') {
          spaceCount++;
        }
      }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      currentLength = s.length();
      digitBuffer.append(s.toString());
      // Reformat only when the length changed and there are more than three characters; with three
      // or fewer there is nowhere to place a space yet.
      if (currentLength != previousLength && currentLength > 3 && !pendingFormat) {
        pendingFormat = true;
      } else {
        pendingFormat = false;
      }
    }
  };


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflated without a parent; ButterKnife then fills the @InjectView fields, and the setup
    // after it needs them.
    View contentView = inflater.inflate(R.layout.fragment_add_bank_card, null);
    ButterKnife.inject(this, contentView);

    mFragmentTb.setTitleBarListener(this);
    mContext = getActivity();
    mBankCardEdittext.addTextChangedListener(cardNumberWatcher);
    cardPrefs = mContext.getSharedPreferences("bank_card_info", Context.MODE_PRIVATE);

    dialog = Methods.createLoadingDialog(mContext, "数据提交中...");
    return contentView;
  }


  /**
   * Checks the fields in on-screen order (name, bank, branch, card number) and shows a toast only
   * for the first empty or invalid one. Spaces are removed from the card number, which must then
   * have 13 to 19 digits and pass the Luhn check, so "4111 1111 1111 1111" counts as 16 digits.
   */
  private boolean isValid() {
    boolean result = false;
    String realName = mRealNameEdittext.getText().toString();
    if (TextUtils.isEmpty(realName)) {
      AppMethods.showToast(R.string.name_null);
    } else {
      String bankName = mBankNameTextview.getText().toString();
      if (TextUtils.isEmpty(bankName)) {
        AppMethods.showToast(R.string.bank_name_null);
      } else {
        String bankBraName = mBankBranchEdittext.getText().toString();
        if (TextUtils.isEmpty(bankBraName)) {
          AppMethods.showToast(R.string.bank_branch_null);
        } else {
          String bankCardID = mBankCardEdittext.getText().toString().replace(" ","");
          if (TextUtils.isEmpty(bankCardID)) {
            AppMethods.showToast(R.string.bank_card_null);
          } else if ((bankCardID.length() < 13) || (bankCardID.length() > 19) || !Methods.checkLuhn(bankCardID)) {
            // 添加距正常银行卡号位数不符提示
            AppMethods.showToast(R.string.bank_card_id_not_exist);
          } else {
            result = true;
          }
        }
      }
    }
    return result;
  }

  /**
   * Call only after the pay password has been verified. The request key is the MD5 of the
   * password's MD5 joined by "&" to the user id. The server's cardInfoId and the local form values
   * make up the BankCardItem that is saved and returned.
   */
  final void submitBankCard(final String payPwd) {
    Methods.showDialog(mContext, dialog);
    final String bankCardID = mBankCardEdittext.getText().toString().replace(" ","");
    String key = Md5.toMD5(Md5.toMD5(payPwd) + "&" + UserInfo.getInstance().getUserId2());
    ServiceProvider.createCardInfo(bankCardID, mBankNameTextview.getText().toString(),
            mBankBranchEdittext.getText().toString(), mRealNameEdittext.getText().toString(), key, null, null, new INetResponse() {
              @Override
              public void onResponse(INetRequest request, JsonValue response) {
                Methods.dismissDialog(mContext, dialog);
                if (response instanceof JsonObject) {
                  JsonObject jsonObject = (JsonObject) response;
                  if (ServiceError.isSuccess(jsonObject)) {
                    // The success toast appears even when the response has no data object, in
                    // which case nothing is saved and the screen stays open.
                    AppMethods.showToast("添加成功");
                    JsonObject data = jsonObject.getJsonObject("data");
                    if (data != null) {
                      BankCardItem cardItem = new BankCardItem();
                      cardItem.cardInfoId = data.getNum("cardInfoId");
                      cardItem.bankName = mBankNameTextview.getText().toString();
                      cardItem.cardId = bankCardID;
                      cardItem.bankIconResId = BankIconUrl.fromBankName(cardItem.bankName).getResourceId();

                      JsonObject bankObj = new JsonObject();
                      bankObj.put("cardInfoId", cardItem.cardInfoId);
                      bankObj.put("cardId", cardItem.cardId);
                      bankObj.put("bankName", cardItem.bankName);
                      // Saved as the selected card for this user, keyed by user id, so several
                      // accounts on one device each keep their own.
                      cardPrefs.edit().putString(UserInfo.getInstance().getUserId2() + "bank_card_select", bankObj.toJsonString()).commit();

                      Intent intent = new Intent();
                      intent.putExtra("add_card", cardItem);
                      // 通知钱包数据更新
                      WalletDataEvent event = new WalletDataEvent();
                      event.state = 0;
                      EventBus.getDefault().post(event);
                      Activity activity = getActivity();
                      // The response can arrive after the fragment has detached, so the activity
                      // is checked for null before setting the result.
                      if (activity != null) {
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                      }
                    }
                  }
                }
              }
            });
  }

  /**
   * Does nothing when isValid fails. Otherwise it builds the password dialog on the main thread,
   * since it may be called from the hasSetPayCode network callback.
   */
  final void showPayPasswordDialog() {
    if (isValid()) {
      AppInfo.getMainHandler().post(new Runnable() {
        @Override
        public void run() {
          TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
          builder.setMessageResId(R.string.please_enter_pay_password);
          builder.setInput(null, "", 0, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, R.drawable.background_left_side);
          builder.setMaxLength(20);
          final TeachDialog dialog = builder.build();
          dialog.setRightButton(getActivity().getResources().getString(R.string.ok), new OnClickListener() {
            @Override
            public void onClick(View v) {

              final String payPwd = dialog.getInputText();
              int length = payPwd.length();
              // Ignores rapid repeated taps and taps made while the loading dialog is showing,
              // which keeps one password from being verified or submitted twice.
              if (ClickUtil.isFastClick() || AddBankCardFragment.this.dialog.isShowing()) {
                return;
              }
              // Rules in order: the password must not be empty, must not contain Chinese
              // characters, and must be 6 to 20 characters long. Only its MD5 is sent for
              // verification.
              if (length > 0) {
                if (Methods.containsChinese(payPwd)) {
                  AppMethods.showToast(getResources().getString(R.string.pay_not_include_chinese));
                } else if (length >= 6 && length <= 20) {
                  ServiceProvider.verifyPayCode(Md5.toMD5(payPwd), new INetResponse() {
                    @Override
                    public void onResponse(INetRequest request, JsonValue response) {

                      Methods.dismissDialog(getActivity(), AddBankCardFragment.this.dialog);
                      if (response instanceof JsonObject) {
                        if (ServiceError.isSuccess((JsonObject) response)) {
                          // The input dialog is dismissed through the main handler because this
                          // callback may not run on the UI thread.
                          submitBankCard(payPwd);
                          AppInfo.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                              dialog.dismiss();
                            }
                          });
                        }
                      }
                    }
                  });
                } else {
                  AppMethods.showToast("支付密码长度：6-20个");
                }
              } else {
                AppMethods.showToast(R.string.password_is_not_null);
              }
            }
          });

          dialog.setLeftButton(getActivity().getResources().getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
          });
          dialog.show();
          // Posted so the soft keyboard is requested after show() has been handled and the
          // dialog's focused input exists.
          AppInfo.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
              AppMethods.showSoftInput(dialog.getCurrentFocus());
            }
          });
        }
      });
    }
  }

  /**
   * Leaves at once when all four fields are empty. If any field has text, it asks first and
   * finishes only when the user confirms.
   */
  final void confirmExit() {
    if (TextUtils.isEmpty(mRealNameEdittext.getText().toString())
            && TextUtils.isEmpty(mBankNameTextview.getText().toString())
            && TextUtils.isEmpty(mBankBranchEdittext.getText().toString())
            && TextUtils.isEmpty(mBankCardEdittext.getText().toString())) {
      // 未填写内容时直接退出
      getActivity().finish();
    } else {
      TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
      builder.setMessageResId(R.string.give_up_edit_bank_card);
      final TeachDialog dialog = builder.build();
      dialog.setRightButton(getActivity().getResources().getString(R.string.confirm), new OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss();
          getActivity().finish();
        }
      });
      dialog.setLeftButton(getActivity().getResources().getString(R.string.give_up_edit_cancel), new View.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
      });
      dialog.show();
    }
  }

  @Override
  public boolean onBackPressed() {
    // Back goes through the same empty-form check as the title bar's left icon.
    confirmExit();
    return true;
  }

  @Override
  public View createLeftView(Context context, ViewGroup parent) {
    ImageView leftView = TitleBarUtils.createIconView(context);
    leftView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        confirmExit();
      }
    });
    return leftView;
  }

  @Override
  public View createCenterView(Context context, ViewGroup parent) {
    TextView textView = TitleBarUtils.createTitleTextView(context);
    textView.setText(R.string.add_bank_card);
    return textView;
  }

  @Override
  public void onCenterViewAttached(ViewGroup parent) {

  }

  @Override
  public View createRightView(Context context, ViewGroup parent) {
    ImageView rightView = TitleBarUtils.createDrawableImageView(context, R.drawable.right_view_btn_selector);
    rightView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // A cached group id of 1 means a pay password is known to exist, which skips the server
        // query. Any other value asks the server and stores the answer back as 0 or 1.
        payPwdState = UserInfo.getInstance().getGroupId();
        if (payPwdState == 1) {
          showPayPasswordDialog();
        } else {
          Methods.showDialog(mContext, dialog);
          ServiceProvider.hasSetPayCode(new INetResponse() {
            @Override
            public void onResponse(INetRequest request, JsonValue response) {
              Methods.dismissDialog(mContext, dialog);
              if (response instanceof JsonObject) {
                JsonObject jsonObject = (JsonObject) response;
                if (ServiceError.isSuccess(jsonObject)) {
                  JsonObject data = jsonObject.getJsonObject("data");
                  if (data != null) {
                    payPwdState =  (int) data.getNum("hasSet");
                    // With no pay password set, the user is offered a link to the pay-password
                    // setup screen instead of the input dialog.
                    if (payPwdState == 0) {
                      UserInfo.getInstance().setGroupId(0);
                      AppInfo.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                          TeachDialog.Builder builder = new TeachDialog.Builder(getActivity());
                          builder.setMessageResId(R.string.without_pay_password);
                          final TeachDialog dialog = builder.build();
                          dialog.setRightButton(getString(R.string.wallet_pay_password_go_setting), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                              dialog.dismiss();
                              TerminalActivity.startFragment(mContext, PayPasswordSetFragment.class, null);
                            }
                          });
                          dialog.setLeftButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                          });
                          dialog.show();
                        }
                      });

                    } else {
                      UserInfo.getInstance().setGroupId(1);
                      showPayPasswordDialog();
                    }
                  }
                }
              }
            }
          });
        }
      }
    });
    return rightView;
  }

  @Override
  public void onRightViewAttached(ViewGroup parent) {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    //select bank info
    if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
      String bankName = data.getStringExtra("bankName");
      mBankNameTextview.setText(bankName);
    }
  }

}
