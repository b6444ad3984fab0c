/*
 * Shows bank cards as list rows. Depending on the fragment's selectMode, tapping a row returns
 * that card to the calling activity, or a long press offers to delete the card on the server. The
 * adapter keeps its own copy of the cards but reads and changes the fragment's cardList,
 * selectedCard, cardPrefs and loading dialog. After a successful delete, the network callback
 * updates the fragment's list, the stored selection and the cached card JSON, then posts the row
 * refresh to the main thread.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.TeachDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;

class MyBankCardFragment$BankCardAdapter extends BaseAdapter {
    /**
     * Holds the adapter's own copy of the cards. Changes to the fragment's cardList appear only
     * after setCards is called again.
     */
    private ArrayList items = new ArrayList();
    Context mContext;
    final MyBankCardFragment fragment;
    private LayoutInflater inflater;

    public MyBankCardFragment$BankCardAdapter(MyBankCardFragment fragment, Context mContext) {
        this.fragment = fragment;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies the given list instead of keeping it, then redraws. Passing the changed fragment
     * cardList back in is how rows are refreshed after a delete.
     */
    public void setCards(ArrayList list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Rows are recycled, so each branch sets the tick's visibility and attaches its listener on
     * every bind instead of relying on what the previous card left.
     */
    private void bindView(View convertView, MyBankCardFragment$BankCardAdapter$ViewHolder holder, int position) {
        final BankCardItem item = getCard(position);
        holder.mBankIcon.setBackgroundResource(item.bankIconResId);
        holder.mBankName.setText(item.bankName);
        holder.mCardNumber.setText("尾号" + Methods.getLastFourDigits(item.cardId));
        if (fragment.selectMode) {
            // The tick shows only on the row whose cardInfoId matches the selected card. A null
            // selection, as when no default_card argument was passed, hides every tick.
            if (fragment.selectedCard == null || fragment.selectedCard.cardInfoId != item.cardInfoId) {
                holder.mSelectCheckbox.setVisibility(View.GONE);
            } else {
                holder.mSelectCheckbox.setVisibility(View.VISIBLE);
            }
            // In select mode a click returns the chosen card to the caller
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is stored and the rows redrawn before the intent carries the
                    // card back under card_info and the host activity finishes.
                    fragment.selectedCard = item;
                    MyBankCardFragment$BankCardAdapter.this.notifyDataSetChanged();
                    Intent intent = new Intent();
                    intent.putExtra("card_info", item);
                    fragment.getActivity().setResult(Activity.RESULT_OK, intent);
                    fragment.getActivity().finish();
                }
            });
            return;
        }
        holder.mSelectCheckbox.setVisibility(View.GONE);
        convertView.setClickable(false);
        // Otherwise a long click offers to delete the card
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                TeachDialog.Builder builder = new TeachDialog.Builder(fragment.getActivity());
                builder.setMessageResId(2131427640);
                final TeachDialog dialog = builder.build();
                // The right button confirms the delete. It closes the prompt, shows the fragment's
                // loading dialog and sends the delete request for this card's cardInfoId.
                dialog.setRightButton(fragment.getResources().getString(2131428519), new View.OnClickListener() {

                    // Runs on the main thread after a successful delete and rebinds the rows from
                    // the fragment's updated list. updateViews is needed only when no cards
                    // remain, to switch to the empty layout and hide the add button.
                    class DeleteSuccessRunnable implements Runnable {
                        DeleteSuccessRunnable() {
                        }

                        @Override
                        public void run() {
                            setCards(fragment.cardList);
                            if (fragment.cardList.size() == 0) {
                                fragment.updateViews();
                            }
                            AppMethods.showToast("删除用户卡成功");
                        }
                    }

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        Methods.showDialog(mContext, fragment.dialog);
                        ServiceProvider.deleteCardInfo(item.cardInfoId, new INetResponse() {
                            @Override
                            public void onResponse(INetRequest iNetRequest, JsonValue response) {
                                // The loading dialog is dismissed for every response, whether or
                                // not it reports success.
                                Methods.dismissDialog(mContext, fragment.dialog);
                                if (response instanceof JsonObject) {
                                    JsonObject result = (JsonObject) response;
                                    // Nothing changes locally unless the server reports success,
                                    // so after a failed delete the row, the selection and the
                                    // cache stay as they were.
                                    if (ServiceError.isSuccess(result)) {
                                        fragment.cardList.remove(item);
                                        // Clear the stored selection if it was the deleted card
                                        String info = fragment.cardPrefs.getString(UserInfo.getInstance().getUserId2() + "bank_card_select", "");
                                        // The stored selection is a JSON object string. It is
                                        // parsed and compared by cardInfoId, and cleared to an
                                        // empty string only when it names the deleted card.
                                        if (!TextUtils.isEmpty(info) && BankCardItem.fromJson(JsonObject.parse(info)).cardInfoId == item.cardInfoId) {
                                            fragment.cardPrefs.edit().putString(UserInfo.getInstance().getUserId2() + "bank_card_select", "").commit();
                                        }
                                        AppInfo.getMainHandler().post(new DeleteSuccessRunnable());
                                        // Subscribers to WalletDataEvent on the default EventBus
                                        // learn that the card list changed.
                                        WalletDataEvent dataEvent = new WalletDataEvent();
                                        dataEvent.state = 1;
                                        EventBus.getDefault().post(dataEvent);
                                        // Rebuilds the cached list from the remaining cards,
                                        // keeping only cardId, cardInfoId and bankName for each,
                                        // and stores it under the user's bank_cards key. With no
                                        // cards left, an empty JSON array is stored.
                                        JsonArray datas = new JsonArray();
                                        Iterator it = fragment.cardList.iterator();
                                        while (it.hasNext()) {
                                            BankCardItem item = (BankCardItem) it.next();
                                            JsonObject group = new JsonObject();
                                            group.put("cardId", item.cardId);
                                            group.put("cardInfoId", item.cardInfoId);
                                            group.put("bankName", item.bankName);
                                            datas.add(group);
                                        }
                                        fragment.cardPrefs.edit().putString(UserInfo.getInstance().getUserId2() + "bank_cards", datas.toJsonString()).commit();
                                    }
                                }
                            }
                        });
                    }
                });
                dialog.setLeftButton(fragment.getResources().getString(2131427973), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                dialog.show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    public BankCardItem getCard(int position) {
        return (BankCardItem) this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the card, so it changes whenever the list is replaced or
        // shortened.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyBankCardFragment$BankCardAdapter$ViewHolder holder;
        // A recycled row already carries its holder as its tag. Only a new row is inflated, given
        // a holder and tagged, so the cast holds for every row this adapter created.
        if (convertView != null) {
            holder = (MyBankCardFragment$BankCardAdapter$ViewHolder) convertView.getTag();
        } else {
            convertView = this.inflater.inflate(R.layout.bank_card_list_item, parent, false);
            holder = new MyBankCardFragment$BankCardAdapter$ViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        bindView(convertView, holder, position);
        return convertView;
    }
}
