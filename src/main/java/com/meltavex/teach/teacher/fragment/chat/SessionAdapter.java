/*
 * Shows chat sessions in a ListView, one row per Session, with its name, last message text, unread
 * count in parentheses and a send-status indicator. setSessions replaces the whole list and
 * refreshes. getView creates a row through ViewHolder on first use; otherwise it takes the holder
 * from the recycled view's tag, then rebinds every field. Tapping a row opens the chat for that
 * session's sid through ChatContentFragment.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.sdk.talk.db.MessageStatus;
import com.meltavex.sdk.talk.db.module.Session;
import com.meltavex.teach.teacher.R;

import java.util.ArrayList;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class SessionAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    private ArrayList<Session> sessions = new ArrayList<Session>();

    /**
     * Inner rather than static, so createView can use the adapter's mInflater. The view's tag
     * holds the holder so getView can recover it from a recycled row. Inflating with a null parent
     * ignores the root's layout attributes.
     */
    class ViewHolder {
        @InjectView(R.id.session_uname) TextView      mUname;
        @InjectView(R.id.session_content) TextView    mContent;
        @InjectView(R.id.chat_send_fail) ImageView    mChatSendFail;
        @InjectView(R.id.chat_send_progressbar) ProgressBar mChatSendProgressbar;
        @InjectView(R.id.session_status) FrameLayout      mStatusLayout;
        @InjectView(R.id.item_session_unread_count) TextView      mUnreadCount;
        @InjectView(R.id.session_layout) RelativeLayout    mSessionLayout;

        public View createView() {
            View v = mInflater.inflate(R.layout.item_session, null);
            ButterKnife.inject(this, v);
            v.setTag(this);
            return v;
        }

    }

    public SessionAdapter(Context context)
    {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies the given sessions into the adapter's own list, so later changes to the caller's list
     * do not show until the next call.
     */
    public void setSessions(ArrayList<Session> s) {
        sessions.clear();
        sessions.addAll(s);
        notifyDataSetChanged();
    }

    public Session getSession(int position) {
        return sessions.get(position);
    }

    @Override
    public int getCount() {
        return sessions.size();
    }

    @Override
    public Object getItem(int position) {
        return getSession(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = holder.createView();

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Session session = getSession(position);

        holder.mUname.setText(session.name);
        holder.mContent.setText(session.lastMsgText);
        // A new listener is set on every bind, so a recycled row opens the session it now shows.
        holder.mSessionLayout.setOnClickListener(createClickListener(session));
        // An unreadCount of 3 shows as (3); zero still shows as (0).
        holder.mUnreadCount.setText("(" + session.unreadCount.toString() + ")");

        // Set on every bind because a recycled row keeps the visibility left by its previous
        // session.
        updateStatusView(session.lastMsgStatus, holder);

        return convertView;
    }
    private View.OnClickListener createClickListener(final Session session)
    {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatContentFragment.startChatWithId(mContext, session.sid);

            }
        };
    }

    /**
     * SEND_ING shows only the spinner and SEND_FAILED only the fail icon; SEND_SUCCESS or any
     * other status hides both. A null status throws NullPointerException at the switch.
     */
    private void updateStatusView(MessageStatus status, ViewHolder holder) {
        switch (status) {
            case SEND_ING:
                holder.mChatSendFail.setVisibility(View.GONE);
                holder.mChatSendProgressbar.setVisibility((View.VISIBLE));
                break;
            case SEND_FAILED:
                holder.mChatSendFail.setVisibility(View.VISIBLE);
                holder.mChatSendProgressbar.setVisibility(View.GONE);
                break;
            case SEND_SUCCESS:
            default:
                holder.mChatSendFail.setVisibility(View.GONE);
                holder.mChatSendProgressbar.setVisibility(View.GONE);
                break;
        }
    }


}
