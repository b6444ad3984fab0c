/*
 * Serializable holder for one bank card. It is built either from a server JSON object, or, for the
 * full bank list, from each BankIconUrl constant with only the name and icon set.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import com.meltavex.teach.teacher.json.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

public class BankCardItem implements Serializable{
    public long cardInfoId;
    public String bankName;
    public String cardId;
    public int bankIconResId;

    public static BankCardItem fromJson(JsonObject jsonObject) {
        BankCardItem holder = new BankCardItem();
        holder.cardInfoId = jsonObject.getNum("cardInfoId");
        holder.bankName = jsonObject.getString("bankName");
        holder.cardId = jsonObject.getString("cardId");

        // The icon is found by an exact bank-name match. An unknown or null name leaves
        // bankIconResId at 0.
        BankIconUrl bankIconUrl = BankIconUrl.fromBankName(holder.bankName);
        if (bankIconUrl != null) {
            holder.bankIconResId = bankIconUrl.getResourceId();
        }

        return holder;
    }

    /**
     * Returns an untyped list of BankCardItem in BankIconUrl declaration order. In each item
     * cardInfoId stays 0 and cardId stays null.
     */
    public static ArrayList getAllBanks() {
        ArrayList bankCardItems = new ArrayList();
        for (BankIconUrl bankIconUrl : BankIconUrl.values()) {
            BankCardItem bankCardItem = new BankCardItem();
            bankCardItem.bankName = bankIconUrl.getBankName();
            bankCardItem.bankIconResId = bankIconUrl.getResourceId();

            bankCardItems.add(bankCardItem);
        }
        return bankCardItems;
    }
}
