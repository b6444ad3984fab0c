/*
 * Shows the chat session list in a fragment. Once the view exists, it attaches a SessionAdapter,
 * starts an asynchronous database query for sessions and registers a broadcast receiver that
 * reruns the same query when an update action arrives. Query results arrive in the UI callback,
 * replace the adapter's contents with a copy and then switch between the list and the empty-text
 * view. The receiver is unregistered in onDestroy.
 */
package com.meltavex.teach.teacher.fragment.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meltavex.sdk.talk.TalkIntentAction;
import com.meltavex.sdk.talk.db.module.Session;
import com.meltavex.sdk.talk.eventhandler.DBInUiRequest;
import com.meltavex.sdk.talk.eventhandler.actions.DBEvent;
import com.meltavex.teach.teacher.R;

import java.util.ArrayList;
import java.util.List;

public class SessionFragment extends Fragment{
	@InjectView(R.id.session_list)
	ListView      mSessionList;
	@InjectView(R.id.no_sesion_view)
	TextView      mNoSesionView;
	
	private View rootView;
	
	SessionAdapter sessionAdapter;
	
	/**
	 * Only triggers a fresh query; the adapter itself is updated later from the request's UI
	 * callback.
	 */
	private BroadcastReceiver sessionReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d("lihua", "update session list broadcast process");
			loadSessions();
		}
		
	};
	
	private void registerSessionReceiver(){
		// Listens for both the app's own list-update action and the SDK's session-update action,
		// and either one reloads the list.
		IntentFilter filter = new IntentFilter("update_chat_session_list");
		filter.addAction(TalkIntentAction.TALK_UPDATE_SESSION);
		getActivity().registerReceiver(sessionReceiver, filter);
	}
	
	final void loadSessions(){
		// The request carries null as user data. dbOperation returns the session list, and
		// onDbOperationFinishInUI receives it as result, so views and the adapter are touched only
		// in that callback.
		DBEvent.sendDbRequest(  new DBInUiRequest(null){

            @Override
            public void onDbOperationFinishInUI(Object userData, Object result) {
                onSessionsLoaded(userData, (List<Session>) result);
            }

            @Override
            public Object dbOperation(Object userData) {
                return querySessionList(userData);
            }

			public List<Session> querySessionList(Object userData) {
			     return Session.getSessionList();
			}

            public void onSessionsLoaded(Object userData, List rawList) {
                List<Session> sessionList = (List<Session>) rawList;
                // A null result becomes an empty list so the adapter never holds null and the
                // empty view shows. Otherwise the list is copied into a new ArrayList, so the
                // adapter does not share the list returned by Session.getSessionList.
                if(sessionList == null){
                    sessionAdapter.setSessions(new ArrayList<Session>());
                }else{
                    sessionAdapter.setSessions(new ArrayList<Session>(sessionList));
                }
                Log.d("lihua", "load session" + (sessionList == null ? "null" : sessionList.toString()));
                updateEmptyView();
            }
        });
	}
	
	/**
	 * Needs sessionAdapter and both injected views, so it is valid only after onViewCreated. With
	 * zero items the hint text replaces the list.
	 */
	final void updateEmptyView(){
        if(sessionAdapter.getCount() == 0){
            mNoSesionView.setVisibility(View.VISIBLE);
            mSessionList.setVisibility(View.GONE);
        }else{
            mNoSesionView.setVisibility(View.GONE);
            mSessionList.setVisibility(View.VISIBLE);
        }
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated root is kept in a field and reused when the view is recreated. Inflating
		// with a null parent means no layout params come from the container.
		if(rootView == null){
			rootView = inflater.inflate(R.layout.chat_layout,null);
		}
		ButterKnife.inject(this, rootView);
		
		// A reused root may still be attached to its previous parent. Android throws if a view
		// that already has a parent is added again, so it is detached first.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if(parent != null){
			parent.removeView(rootView);
		}
		
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(sessionReceiver);
		super.onDestroy();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: the adapter must exist before loadSessions because the query callback
		// writes into it, and the receiver is registered last so a broadcast cannot reach
		// loadSessions before the adapter is set.
		sessionAdapter = new SessionAdapter(getActivity());
		mSessionList.setAdapter(sessionAdapter);
		loadSessions();
		registerSessionReceiver();
	}
	
}
