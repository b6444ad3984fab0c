/*
 * Fills the list header from mCourseModel and wires its buttons; updateCourseView posts it, and it
 * does nothing when the model is null. It sets the avatar, the names and the coloured spans. It
 * then parses the stored appointment JSON into AppointmentItem rows, hands at most ten to the
 * adapter and keeps the full list in mAppointmentList for the show-more handler. Finally
 * purchasePackageStatus decides button visibility and packageStatus decides the status label;
 * status 1 also opens a dialog offering refund or package cancellation.
 */
package com.meltavex.teach.teacher.fragment.wallet;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.fragment.courses.AppointmentItem;
import com.meltavex.teach.teacher.json.JsonArray;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.utils.Methods;
import com.meltavex.teach.teacher.view.TeachDialog;

import java.util.ArrayList;

class FavoriteCourseDetailFragment$2 implements Runnable {
    final FavoriteCourseDetailFragment fragment;
    
    FavoriteCourseDetailFragment$2 (FavoriteCourseDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mCourseModel != null) {
            
            LoadOptions options = new LoadOptions();
            // The default head icon serves both while the image loads and when it fails.
            options.loadingResId = R.drawable.default_head_icon;
            options.failResId = R.drawable.default_head_icon;
            fragment.mStudentAvatar.loadImage(fragment.mCourseModel.studentHeadUrl, options, null);
            // setOnClickListener replaces any earlier listener, so repeated refreshes leave a
            // single handler on the avatar.
            fragment.mStudentAvatar.setOnClickListener(new FavoriteCourseDetailFragment$2$1(this));
            
            fragment.mTeacherName.setText(fragment.mCourseModel.studentName);
            fragment.mCourseName.setText(fragment.mCourseModel.courseName);
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(fragment.getResources().getColor(R.color.orange_ff7e));
            ForegroundColorSpan blueSpan = new ForegroundColorSpan(fragment.getResources().getColor(R.color.blue_2d79));
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(fragment.getResources().getColor(R.color.green_00aa));
            // Discounts from 10 to 99 are appended in orange as a tenths value; for example 85
            // becomes 85 / 10.0 = 8.5, formatted through coupon_discount_price. Values such as 0
            // or 100 show the bare package name.
            if (fragment.mCourseModel.packageDiscount >= 10 && fragment.mCourseModel.packageDiscount < 100) {
                String packageName = fragment.getString(R.string.coupon_discount_price, Methods.formatDecimal(fragment.mCourseModel.packageDiscount / 10.0));
                SpannableStringBuilder pacckageSpanBuilder = new SpannableStringBuilder(fragment.mCourseModel.packageName + packageName);
                // The span starts at total length minus the appended text's length, so only the
                // discount part is coloured, however long the package name is.
                pacckageSpanBuilder.setSpan(yellowSpan, pacckageSpanBuilder.length() - packageName.length(), pacckageSpanBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                fragment.mPackageNameTv.setText(pacckageSpanBuilder);
            } else {
                fragment.mPackageNameTv.setText(fragment.mCourseModel.packageName);
            }
            String pricePerHour = Methods.formatDecimal(fragment.mCourseModel.unitPrice);
            SpannableStringBuilder pricePerHourSpanBuilder = new SpannableStringBuilder(fragment.getString(R.string.purchased_model_name_price, fragment.mCourseModel.teachModel, pricePerHour));
            // The blue span ends five characters before the end and starts price-length characters
            // earlier, which relies on purchased_model_name_price placing exactly five characters
            // after the price. For price "120" in a 20-character result the span covers [12, 15).
            pricePerHourSpanBuilder.setSpan(blueSpan, pricePerHourSpanBuilder.length() - 5 - pricePerHour.length(), pricePerHourSpanBuilder.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment.mModelPriceTv.setText(pricePerHourSpanBuilder);

            SpannableStringBuilder totalTimeSpanBuilder = new SpannableStringBuilder(fragment.getString(R.string.text_lesson_hour, fragment.mCourseModel.packageTotalTime));
            // Green covers everything except the last two characters of the text_lesson_hour
            // result, so an 8-character result colours [0, 6).
            totalTimeSpanBuilder.setSpan(greenSpan, 0, totalTimeSpanBuilder.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment.mTotalTimeTv.setText(totalTimeSpanBuilder);

            SpannableStringBuilder moneySpanBuilder = new SpannableStringBuilder(fragment.getString(R.string.text_already_pay_money_yun, Methods.formatDecimal(fragment.mCourseModel.purchaseMoney)));
            // Same pattern with one trailing character left uncoloured; a 6-character result
            // colours [0, 5).
            moneySpanBuilder.setSpan(greenSpan, 0, moneySpanBuilder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fragment.mTotalMoneyTv.setText(moneySpanBuilder);
            
            fragment.mUsedHourTv.setText(fragment.getString(R.string.text_used_hour_total_hour, String.valueOf(fragment.mCourseModel.packageRunningTime), String.valueOf(fragment.mCourseModel.packageTotalTime)));
            
            JsonArray array = JsonArray.parse(fragment.mCourseModel.appointmentList);
            ArrayList list = new ArrayList();
            // The stored JSON is an array whose first element is itself the array of appointments.
            // For "[[a,b]]" the outer size is 1 and the loop walks the two inner items. An empty
            // outer array stays as it is and yields no rows.
            if (array != null && array.size() > 0) {
                array = (JsonArray)array.get(0);
            }
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    AppointmentItem item = new AppointmentItem();
                    // Each inner element must be a JSON object or the cast fails.
                    item.parseAppointment((JsonObject)array.get(i));
                    list.add(item);
                }
            }
            
           // mAppointmentList keeps every parsed row, while list may be trimmed below; the adapter
           // copies whichever list it is given.
           fragment.mAppointmentList.clear();
           fragment.mAppointmentList.addAll(list);
            
            // With 12 rows the loop removes index 10 twice, leaving rows 0 to 9 on screen and the
            // show-more button visible.
            if (fragment.mAppointmentList.size() > 10) {
                fragment.mShowMoreTv.setVisibility(View.VISIBLE);
                // 取前十条预约
                for (int i = 10; i < list.size();) {
                    list.remove(i);
                }
               fragment.mCourseHourAdapter.setItems(list);
                
                // The show-more handler later swaps the adapter to the untrimmed mAppointmentList.
                fragment.mShowMoreTv.setOnClickListener(new FavoriteCourseDetailFragment$2$2(this));
            } else {
                fragment.mShowMoreTv.setVisibility(View.GONE);
               // Ten rows or fewer need no trimming, so the full list goes to the adapter and
               // show-more stays hidden.
               fragment.mCourseHourAdapter.setItems(fragment.mAppointmentList);
            }
            
            fragment.mOrderBtn.setText(R.string.text_order_classes);
            fragment.mRefundBtn.setText(R.string.text_refund);
            
            // Both buttons get fresh listeners on every refresh, and their handlers read
            // mCourseModel at click time.
            fragment.mRefundBtn.setOnClickListener(new FavoriteCourseDetailFragment$2$3(this));
            
            fragment.mOrderBtn.setOnClickListener(new FavoriteCourseDetailFragment$2$4(this));

            // Statuses 6, 7, 8 and 12 hide the operation row and both buttons. Status 0 shows them
            // only while package time remains. Status 1 shows the row and divider but leaves
            // button visibility unchanged. Any other value leaves all four views as they were.
            switch (fragment.mCourseModel.purchasePackageStatus) {
            case 0:
                // For status 0, a packageRemainTime of 0 or less hides the row, the divider and
                // both buttons.
                if (fragment.mCourseModel.packageRemainTime > 0) {
                    fragment.mOperationLayout.setVisibility(View.VISIBLE);
                    fragment.mDivider.setVisibility(View.VISIBLE);
                    fragment.mRefundBtn.setVisibility(View.VISIBLE);
                    fragment.mOrderBtn.setVisibility(View.VISIBLE);
                } else {
                    fragment.mOperationLayout.setVisibility(View.GONE);
                    fragment.mDivider.setVisibility(View.GONE);
                    fragment.mRefundBtn.setVisibility(View.GONE);
                    fragment.mOrderBtn.setVisibility(View.GONE);
                }
                break;
            case 6:
            case 7:
            case 8:
            case 12:
                fragment.mOperationLayout.setVisibility(View.GONE);
                fragment.mDivider.setVisibility(View.GONE);
                fragment.mRefundBtn.setVisibility(View.GONE);
                fragment.mOrderBtn.setVisibility(View.GONE);
                break;
            case 1:
                fragment.mOperationLayout.setVisibility(View.VISIBLE);
                fragment.mDivider.setVisibility(View.VISIBLE);
                // Each run with status 1 builds and shows a new dialog, including reloads from
                // pull-to-refresh, from returning from an appointment, and after a successful
                // cancel.
                TeachDialog.Builder dialogBuilder = new TeachDialog.Builder(fragment.getActivity());
                dialogBuilder.setTitleResId(R.string.dialog_title_student_dissmiss);
                dialogBuilder.setMessageResId(R.string.dialog_msg_student_dissmiss);
                final TeachDialog teachDialog = dialogBuilder.build();
                // The right button refunds; the left button cancels the package and receives this
                // dialog so a failed cancel can show it again.
                teachDialog.setRightButton(fragment.getString(R.string.dialog_refund_btn), new FavoriteCourseDetailFragment$2$5(this,teachDialog));
                teachDialog.setLeftButton(fragment.getString(R.string.cancel_lesson_subject), new FavoriteCourseDetailFragment$2$6(this,teachDialog));
                teachDialog.show();
                break;
            default:
                break;
            }
            // packageStatus chooses only the status label: 1 is green, 4 and 5 are orange. Any
            // other value clears the text but keeps the previous colour.
            if (fragment.mCourseModel.packageStatus == 1) {
                fragment.mStatus.setTextColor(fragment.getResources().getColor(R.color.green_00aa));
                fragment.mStatus.setText(R.string.status_unavailable);
            } else if (fragment.mCourseModel.packageStatus == 4) {
                fragment.mStatus.setTextColor(fragment.getResources().getColor(R.color.orange_ff7e));
                fragment.mStatus.setText(R.string.text_apply_for_refund);
            } else if (fragment.mCourseModel.packageStatus == 5) {
                fragment.mStatus.setTextColor(fragment.getResources().getColor(R.color.orange_ff7e));
                fragment.mStatus.setText(R.string.text_outofdate);
            } else {
                fragment.mStatus.setText("");
            }
        }
    }
}
