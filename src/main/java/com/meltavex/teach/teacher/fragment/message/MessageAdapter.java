/*
 * Feeds push-notification messages into a swipeable list, where tapping a row opens a screen
 * chosen by the message type. BaseSwipeAdapter obtains rows through generateView and then
 * fillValues, which attaches a cached ViewHolder and calls bindView to set the text, time, avatar
 * and all click listeners for one item. Routing values such as version, internal_msg_id,
 * group_class_id and org_id come from the item's extendInfo JSON through four small parsers, each
 * of which falls back to 0. The items list is the only store behind getCount and getItem.
 * setItems, addItems and clearItems change it and refresh the list, while deleteMessage removes an
 * entry only after both server and local deletion.
 */
package com.meltavex.teach.teacher.fragment.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.activeandroid.query.Delete;
import com.meltavex.mobile.android.img.recycling.LoadOptions;
import com.meltavex.mobile.android.img.recycling.RecyclingUtils;
import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.HomeActivity;
import com.meltavex.teach.teacher.activity.TerminalActivity;
import com.meltavex.teach.teacher.dao.module.PushMessage;
import com.meltavex.teach.teacher.fragment.chat.ChatContentFragment;
import com.meltavex.teach.teacher.fragment.courses.AppointmentDetailFragment;
import com.meltavex.teach.teacher.fragment.courses.AppointmentDetailV4Fragment;
import com.meltavex.teach.teacher.fragment.courses.AppointmentEvent;
import com.meltavex.teach.teacher.fragment.courses.GroupParticipateFragment;
import com.meltavex.teach.teacher.fragment.groupclass.GroupClass;
import com.meltavex.teach.teacher.fragment.groupclass.MyGroupClassDetailFragment;
import com.meltavex.teach.teacher.fragment.organization.OrganizationProfileFragment;
import com.meltavex.teach.teacher.fragment.teacher.InfoIdentificationFragment;
import com.meltavex.teach.teacher.fragment.teacher.TeacherCourseFragment;
import com.meltavex.teach.teacher.fragment.teacher.TeacherOtherAuthInfos;
import com.meltavex.teach.teacher.fragment.teacher.TeacherStudentFragment;
import com.meltavex.teach.teacher.fragment.video.MyVideoFragment;
import com.meltavex.teach.teacher.fragment.wallet.AccountBalanceFragment;
import com.meltavex.teach.teacher.fragment.wallet.CourseHourDetailFragment;
import com.meltavex.teach.teacher.fragment.wallet.FavoriteCourseDetailFragment;
import com.meltavex.teach.teacher.fragment.wallet.MyRedPacketFragment;
import com.meltavex.teach.teacher.fragment.wallet.MyWalletFragment;
import com.meltavex.teach.teacher.fragment.wallet.SoldCourseDetailFragment;
import com.meltavex.teach.teacher.json.JsonObject;
import com.meltavex.teach.teacher.json.JsonValue;
import com.meltavex.teach.teacher.net.INetRequest;
import com.meltavex.teach.teacher.net.INetResponse;
import com.meltavex.teach.teacher.service.ServiceProvider;
import com.meltavex.teach.teacher.utils.DateFormat;
import com.meltavex.teach.teacher.utils.ServiceError;
import com.meltavex.teach.teacher.utils.UserInfo;
import com.meltavex.teach.teacher.view.TeachDialog;
import com.meltavex.teach.teacher.view.swipelayout.adapters.BaseSwipeAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseSwipeAdapter {

    /**
     * Backing list for getCount and getItem. It is changed by setItems, addItems, clearItems and
     * the posted delete runnable, and each of them calls notifyDataSetChanged afterwards.
     */
    ArrayList<PushMessage> items = new ArrayList<>();
    /**
     * Optional listener. While it is null, deletions still run, just without a callback.
     */
    MessageAdapter$IAfterDeletedListener deleteListener = null;
    Context mContext;
    private LayoutInflater inflater;

    /**
     * The context is kept for inflating rows, reading colours, starting fragments, building
     * dialogs and starting the dial intent. The dial intent sets FLAG_ACTIVITY_NEW_TASK, so a
     * non-activity context can start it.
     */
    public MessageAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * The position is ignored because every row is inflated from the same layout and shares one
     * SwipeLayout id.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_ll;
    }

    /**
     * Inflates with a null parent, so the root's XML layout parameters are not resolved against
     * parent. The holder is not created here; fillValues attaches it on first bind.
     */
    @Override
    public View generateView(final int position, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_message_list_item, null);
    }

    /**
     * A recycled row already carries its ViewHolder as a tag. Only a row view with no tag pays for
     * the ButterKnife lookup, and it stores the new holder so the next bind reuses it.
     */
    @Override
    public void fillValues(int position, View convertViewFromAda) {
        MessageAdapter$ViewHolder holder = (MessageAdapter$ViewHolder) convertViewFromAda.getTag();
        if (holder == null) {
            holder = new MessageAdapter$ViewHolder(convertViewFromAda);
            convertViewFromAda.setTag(holder);
        }
        bindView(holder, position);
    }

    /**
     * Rebinds every row property and every listener from scratch, because a recycled row keeps
     * whatever the previous item set. This is why each view attribute changed in the 7566 branch
     * is also set in the else branch.
     */
    private void bindView(MessageAdapter$ViewHolder holder, final int position) {
        // getItem calls items.get(position), so position must lie in 0..getCount()-1. The final
        // local is what every listener below captures.
        final PushMessage item = (PushMessage) getItem(position);
        // 数据填充
        holder.mMessageTv.setText(item.content);
        if (item.type == 7566) {
            holder.mNameTv.setText(item.fromUserName);
            holder.mNameTv.setVisibility(View.VISIBLE);
            holder.mMessageTv.setTextColor(mContext.getResources().getColor(R.color
                    .common_text_color_dark));
            holder.mMessageTv.setTextSize(14);
            holder.mMessageTv.setSingleLine(true);
            holder.mMessageTv.setEllipsize(TextUtils.TruncateAt.END);
            holder.mOperateLl.setVisibility(View.VISIBLE);
        } else {
            holder.mNameTv.setVisibility(View.GONE);
            holder.mMessageTv.setTextColor(mContext.getResources().getColor(R.color
                    .common_text_color_normal));
            holder.mMessageTv.setTextSize(16);
            holder.mMessageTv.setSingleLine(false);
            holder.mOperateLl.setVisibility(View.GONE);
        }
        // The 1000L factor scales item.time by a thousand and forces long arithmetic. For example,
        // 3,000,000 becomes 3,000,000,000, which would overflow an int.
        holder.mTimeTv.setText(DateFormat.formatSessionTime(item.time * 1000L));

        // Parsed here only to pick the avatar. The click listener parses extendInfo again when the
        // row is tapped.
        int internal_push_id = getInternalMsgId(item.extendInfo);
        // The default head drawable shows while the sender image loads and again if loading fails.
        // These options are passed only in the loadImage branches.
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.loadingResId = R.drawable.common_head_icon_default;
        loadOptions.failResId = R.drawable.common_head_icon_default;
        // Picks the avatar: the sender's head URL or one of two fixed drawables given by raw id
        // through the DRAWABLE scheme. For types 7640 to 7646 the choice also depends on
        // internal_msg_id. Types and ids without a case load nothing into the image view here.
        switch (item.type) {
            case 7552:
            case 7556:
            case 7565:
            case 7566:
            case 7567:
            case 7590:
            case 7592:
            case 7621:
            case 7622:
            case 7626:
            case 7628:
            case 7630:
                holder.mHeadImgRiv.loadImage(item.fromUserHeadUrl, loadOptions, null);
                break;
            case 7554:
            case 7557:
            case 7559:
            case 7561:
            case 7563:
            case 7625:
            case 7634:
                holder.mHeadImgRiv.loadUri(RecyclingUtils.Scheme.DRAWABLE.wrap(String.valueOf(
                        2130837915)));
                break;
            case 7555:
            case 7558:
            case 7560:
            case 7562:
            case 7564:
            case 7595:
            case 7597:
            case 7598:
            case 7633:
            case 7635:
            case 7639:
                holder.mHeadImgRiv.loadUri(RecyclingUtils.Scheme.DRAWABLE.wrap(String.valueOf(
                        2130837914)));
                break;
            case 7640:
                // For 7640, ids 1004 and 1005 each select a fixed drawable. A missing or
                // unparsable extendInfo gives id 0, which matches neither, so nothing is loaded.
                switch (internal_push_id) {
                    case 1004:
                        holder.mHeadImgRiv.loadUri(RecyclingUtils.Scheme.DRAWABLE.wrap(String.valueOf(
                                2130837914)));
                        break;
                    case 1005:
                        holder.mHeadImgRiv.loadUri(RecyclingUtils.Scheme.DRAWABLE.wrap(String.valueOf(
                                2130837915)));
                        break;
                    default:
                        break;
                }
                break;
            case 7641:
                // For 7641 (red-packet messages), ids 1001 to 1003 share one fixed drawable, and
                // any other id loads nothing.
                switch (internal_push_id) {
                    case 1001:
                    case 1002:
                    case 1003:
                        holder.mHeadImgRiv.loadUri(RecyclingUtils.Scheme.DRAWABLE.wrap(String.valueOf(
                                2130837915)));
                        break;
                    default:
                        break;
                }
                break;
            case 7642:
            case 7643:
            case 7645:
            case 7646:
                // Within these four types, ids 1017 and 1018 load the sender's head URL like the
                // plain sender types, while the other listed ids use the fixed drawables.
                switch (internal_push_id) {
                    case 1013:
                    case 1015:
                    case 1019:
                    case 1021:
                        holder.mHeadImgRiv.loadUri(RecyclingUtils.Scheme.DRAWABLE.wrap(String.valueOf(
                                2130837915)));
                        break;
                    case 1014:
                    case 1016:
                    case 1022:
                        holder.mHeadImgRiv.loadUri(RecyclingUtils.Scheme.DRAWABLE.wrap(String.valueOf(
                                2130837914)));
                        break;
                    case 1017:
                    case 1018:
                        holder.mHeadImgRiv.loadImage(item.fromUserHeadUrl, loadOptions, null);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        // 注册事件
        holder.mContentFl.setOnClickListener(new View.OnClickListener() {

            // Tapping the row body first calls closeAllExcept(null), then reads the extendInfo
            // fields and routes on item.type. Types with no case, and unmatched internal ids, do
            // nothing after closing.
            @Override
            public void onClick(View v) {
                closeAllExcept(null);
                Bundle bundle = new Bundle();
                // Only a version of exactly 4 selects FavoriteCourseDetailFragment or
                // AppointmentDetailV4Fragment below. Any other value, including 0 from a missing
                // key, opens the older detail screens.
                int version = getVersion(item.extendInfo);
                int internal_push_id = getInternalMsgId(item.extendInfo);
                long group_class_id = getGroupClassId(item.extendInfo);
                long org_id = getOrgId(item.extendInfo);
                switch (item.type) {
                    case 7552:
                    case 7566:
                        bundle.putLong("student_id", item.fromUserId);
                        TerminalActivity.startFragment(mContext,
                                TeacherStudentFragment.class,
                                bundle);
                        break;
                    case 7554:
                    case 7555:
                        TerminalActivity.startFragment(mContext,
                                AccountBalanceFragment.class,
                                null);
                        break;
                    case 7556:
                    case 7565:
                    case 7633:
                        if (version == 4) {
                            bundle.putLong("purchaseId", item.purchasePackageId);
                            bundle.putLong("favoritId", 0);
                            TerminalActivity.startFragment(mContext,
                                    FavoriteCourseDetailFragment.class,
                                    bundle);
                        } else {
                            bundle.putLong("purchaseId", item.purchasePackageId);
                            TerminalActivity.startFragment(mContext,
                                    CourseHourDetailFragment.class,
                                    bundle);
                        }
                        break;
                    case 7557:
                    case 7558:
                    case 7559:
                    case 7560:
                    case 7561:
                    case 7562:
                    case 7634:
                    case 7635:
                        TerminalActivity.startFragment(mContext,
                                InfoIdentificationFragment.class,
                                null);
                        break;
                    case 7563:
                    case 7564:
                        TerminalActivity.startFragment(mContext,
                                TeacherOtherAuthInfos.class,
                                null);
                        break;
                    case 7567:
                    case 7590:
                    case 7592:
                    case 7621:
                    case 7622:
                    case 7626:
                    case 7628:
                        if (version == 4) {
                            bundle.putLong("appointId", item.appointmentId);
                            TerminalActivity.startFragment(mContext,
                                    AppointmentDetailV4Fragment.class,
                                    bundle);
                        } else {
                            bundle.putLong("appointId", item.appointmentId);
                            TerminalActivity.startFragment(mContext,
                                    AppointmentDetailFragment.class,
                                    bundle);
                        }
                        break;
                    case 7595:
                        TerminalActivity.startFragment(mContext,
                                TeacherCourseFragment.class,
                                null);
                        break;
                    case 7597:
                        TerminalActivity.startFragment(mContext,
                                MyVideoFragment.class,
                                null);
                        break;
                    case 7598:
                    case 7625:
                    case 7630:
                    case 7639:
                        TerminalActivity.startFragment(mContext,
                                MyWalletFragment.class,
                                null);
                        break;
                    case 7640:
                        // For 7640, only ids 1004 and 1005 open the account balance screen; any
                        // other id just closes the swipes.
                        switch (internal_push_id) {
                            case 1004:
                            case 1005:
                                TerminalActivity.startFragment(mContext,
                                        AccountBalanceFragment.class,
                                        null);
                                break;
                            default:
                                break;
                        }
                        break;
                    // 红包消息
                    case 7641:
                        switch (internal_push_id) {
                            case 1001:
                            case 1002:
                            case 1003:
                                // A teacher id above 0 shows the forbidding toast instead of
                                // opening the red-packet screen. Only an id of 0 or less opens
                                // MyRedPacketFragment.
                                if (UserInfo.getInstance().getTeacherId() > 0L) {
                                    AppMethods.showToast(R.string.my_red_packet_tourist_forbidding);
                                } else {
                                    TerminalActivity.startFragment(mContext,
                                            MyRedPacketFragment.class,
                                            null);
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    case 7642:
                    case 7643:
                    case 7645:
                    case 7646:
                        switch (internal_push_id) {
                            case 1013:
                            case 1014:
                            case 1016:
                            case 1022:
                                // Only the group class id is set on a new GroupClass, and this
                                // partial object is passed to the detail fragment under
                                // "group_class".
                                GroupClass gc = new GroupClass();
                                gc.setGroupClassId(group_class_id);
                                bundle.putSerializable("group_class", gc);
                                TerminalActivity.startFragment(mContext,
                                        MyGroupClassDetailFragment.class,
                                        bundle);
                                break;
                            case 1015:
                            case 1019:
                                // Ids 1015 and 1019 post an AppointmentEvent with listPosition 7
                                // on the default EventBus, then mark HomeActivity active and
                                // launch its tab 1. This path does not use the bundle.
                                AppointmentEvent event = new AppointmentEvent();
                                event.listPosition = 7;
                                EventBus.getDefault().post(event);
                                HomeActivity.setActive(true);
                                HomeActivity.launchTab(mContext, 1, null);
                                break;
                            case 1017:
                                TerminalActivity.startFragment(mContext,
                                        SoldCourseDetailFragment.class,
                                        null);
                                break;
                            case 1018:
                                // The group class id from extendInfo is passed under "purchase_id"
                                // together with from_type 2.
                                bundle.putInt("from_type", 2);
                                bundle.putLong("purchase_id", group_class_id);
                                TerminalActivity.startFragment(mContext,
                                        GroupParticipateFragment.class,
                                        bundle);
                                break;
                            case 1021:
                                // org_id comes from extendInfo and is 0 when the key is missing or
                                // cannot be parsed.
                                OrganizationProfileFragment.start(mContext, org_id);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // The empty listener makes the button strip clickable, but a tap on the strip itself does
        // nothing.
        holder.mSwipeBtnLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // item is the final local captured at bind time, so deleting targets the message this row
        // showed when it was bound.
        holder.mDeleteIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteMessage(item);
            }
        });
        holder.mGotoChatTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts a chat keyed by the sender's user id converted to a string.
                ChatContentFragment.startChatWithId(mContext, String.valueOf(item.fromUserId));
            }
        });
        holder.mCallTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The first entry carries the sender's phone number, and the array order matters
                // because the handler below switches on the tapped position.
                String[] stringList = new String[] {
                        "\u8054\u7cfb\u5b66\u751f\uff1a" + item.fromUserPhoneNum, "\u53d6\u6d88"
                };
                new TeachDialog.Builder(mContext)
                        .setListItems(stringList, new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int pos,
                                    long id) {
                                // Only position 0, the phone-number entry, acts; any other
                                // position does nothing.
                                switch (pos) {
                                    case 0:
                                        // ACTION_DIAL opens the dialer pre-filled with the tel:
                                        // URI without placing the call, so no call permission is
                                        // needed. The new-task flag allows mContext to be a
                                        // non-activity context.
                                        Intent intentCall = new Intent(Intent.ACTION_DIAL,
                                                Uri.parse("tel:" + item.fromUserPhoneNum));
                                        intentCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        mContext.startActivity(intentCall);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }).setSingleButtonMode(false).build().show();
            }
        });
        // Tapping the operation bar itself calls closeAllExcept(null) and does nothing else.
        holder.mOperateLl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeAllExcept(null);
            }
        });
    }

    /**
     * Returns 0 when extendInfo is null or empty, is not a JSON object, lacks the key, or parsing
     * throws; the exception is printed and swallowed. If getString gives an empty value, the
     * number is read with getNum and cast to int. Otherwise the string is parsed, so "1017" gives
     * 1017 and "abc" throws and leaves 0.
     */
    final int getInternalMsgId(String extendInfo) {
        int ret = 0;
        if (!TextUtils.isEmpty(extendInfo)) {
            JsonObject jsonObject = null;
            try {
                jsonObject = JsonObject.parse(extendInfo);
                if (jsonObject != null) {
                    if (jsonObject.containsKey("internal_msg_id")) {
                        if (TextUtils.isEmpty(jsonObject.getString("internal_msg_id"))) {
                            ret = (int) jsonObject.getNum("internal_msg_id");
                        } else {
                            ret = Integer.parseInt(jsonObject.getString("internal_msg_id"));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Unlike the other three parsers, this one reads version only through getNum and never tries
     * the string form. Failures still yield 0.
     */
    final int getVersion(String extendInfo) {
        int ret = 0;
        if (!TextUtils.isEmpty(extendInfo)) {
            JsonObject jsonObject = null;
            try {
                jsonObject = JsonObject.parse(extendInfo);
                if (jsonObject != null) {
                    if (jsonObject.containsKey("version")) {
                        ret = (int) jsonObject.getNum("version");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Same parsing as getInternalMsgId, applied to group_class_id. The result is an int, so a
     * string id above 2147483647 fails parseInt and yields 0, even though callers store it in a
     * long.
     */
    final int getGroupClassId(String extendInfo) {
        int ret = 0;
        if (!TextUtils.isEmpty(extendInfo)) {
            JsonObject jsonObject = null;
            try {
                jsonObject = JsonObject.parse(extendInfo);
                if (jsonObject != null) {
                    if (jsonObject.containsKey("group_class_id")) {
                        if (TextUtils.isEmpty(jsonObject.getString("group_class_id"))) {
                            ret = (int) jsonObject.getNum("group_class_id");
                        } else {
                            ret = Integer.parseInt(jsonObject.getString("group_class_id"));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Same parsing as getInternalMsgId, applied to org_id. Only the OrganizationProfileFragment
     * route uses it, and 0 means the key was missing or could not be parsed.
     */
    final int getOrgId(String extendInfo) {
        int ret = 0;
        if (!TextUtils.isEmpty(extendInfo)) {
            JsonObject jsonObject = null;
            try {
                jsonObject = JsonObject.parse(extendInfo);
                if (jsonObject != null) {
                    if (jsonObject.containsKey("org_id")) {
                        if (TextUtils.isEmpty(jsonObject.getString("org_id"))) {
                            ret = (int) jsonObject.getNum("org_id");
                        } else {
                            ret = Integer.parseInt(jsonObject.getString("org_id"));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the id, so ids shift whenever items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Copies the elements into the adapter's own list rather than keeping the caller's list, so
     * later changes to the argument do not reach the adapter. A null argument throws in addAll
     * before the refresh runs.
     */
    public void setItems(ArrayList<PushMessage> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setAfterDeletedListener(MessageAdapter$IAfterDeletedListener listener) {
        this.deleteListener = listener;
    }

    /**
     * Appends after the existing items with no duplicate check, so adding the same message twice
     * shows it twice.
     */
    public void addItems(ArrayList<PushMessage> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Sends the item's notifyId to the server. Only a response accepted by ServiceError.isSuccess
     * leads to deleting the local row and then updating the list and listener. On any other
     * response nothing changes locally, and the swipe stays as it was.
     */
    private void deleteMessage(final PushMessage item) {
        // 服务器删除、本地数据库删除
        List<Long> list = new ArrayList<Long>();
        // The service call takes a batch of ids, so a single deletion is wrapped in a one-element
        // list.
        list.add(item.notifyId);
        ServiceProvider.deleteMessages(list, new INetResponse() {
            @Override
            public void onResponse(INetRequest req, JsonValue response) {
                // The instanceof check also rejects a null response. The local delete binds
                // notifyId as a query argument and matches every row with that notify_id.
                if (response instanceof JsonObject
                        && ServiceError.isSuccess((JsonObject) response)) {
                    // 删除本地数据库中数据
                    new Delete().from(PushMessage.class)
                            .where("notify_id = ?", String.valueOf(item.notifyId)).execute();
                    // The list removal, view updates and the listener are posted to the main
                    // thread because they touch the list UI from a network callback.
                    AppInfo.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // remove(Object) finds the instance that was captured at bind time. If
                            // items no longer holds it, for example after setItems or clearItems,
                            // nothing is removed, but the swipes still close, the list refreshes
                            // and the listener runs.
                            items.remove(item);// 删除内存中list数据
                            closeAllExcept(null);
                            notifyDataSetChanged();
                            if (deleteListener != null) {
                                deleteListener.onItemDeleted();
                            }
                        }
                    });
                }
            }
        });
    }
}
