/*
 * Stores one account detail entry as an ActiveAndroid row in "account_detail", with amounts and
 * type codes plus their display names, looked up by account_detail_id.
 */
package com.meltavex.teach.teacher.dao.module;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.io.Serializable;

@Table(name = "account_detail")
public class AccountDetailModel extends Model implements Serializable {

	/**
	 * Not null and unique, so findById can match at most one row.
	 */
	@Column(name = "account_detail_id", notNull = true, unique = true)
	public long accountDetailId;

	@Column(name = "create_time")
	public String createTime;

	@Column(name = "operate_type")
	public int operateType;

	@Column(name = "operate_type_name")
	public String operateTypeName;

	/**
	 * Both money columns are stored as double values.
	 */
	@Column(name = "change_money")
	public double changeMoney;

	@Column(name = "remain_money")
	public double remainMoney;

	@Column(name = "pay_type")
	public int payType;

	@Column(name = "pay_type_name")
	public String payTypeName;

	@Column(name = "mode_type")
	public int modeType;

	@Column(name = "mode_type_name")
	public String modeTypeName;

	/**
	 * Returns null when no row has this id.
	 */
	public static AccountDetailModel findById(long detailId) {
		return new Select().from(AccountDetailModel.class)
				.where("account_detail_id = ?", detailId).executeSingle();
	}

}
