/*
 * Base activity that keeps a non-cancelable mask dialog and reports foreground and background
 * transitions to DataStatistics. It times them with static fields shared by all instances and
 * subclasses.
 */
package com.letv.android.sdk.play;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.letv.android.sdk.data.R;
import com.letv.android.sdk.utils.LetvUtil;
import com.letv.datastatistics.DataStatistics;

public class LetvBaseActivity extends FragmentActivity {
	
	public static long startTime=0;
	public static long endTime=0;
	public static boolean isForeground = false;
	
	private Dialog dialog;
	
	public void dismissPopWindow() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialog = new Dialog(this, R.style.Dialog_MaskLayer);
		dialog.setCancelable(false);
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	
	@Override
	protected void onResume() {
		super.onResume();
		dismissPopWindow();
		startTime=System.currentTimeMillis();
		long timeInterval=(startTime-endTime)/1000;
		if(LetvUtil.isAppOnForeground()){
			if(!isForeground){
					isForeground=true;
				// Example: resuming 90 s after endTime gives timeInterval 90, which is at least
				// 60, so a "0" event goes out with "90". After only 30 s no event is sent, though
				// isForeground still becomes true. On the first resume endTime is 0, so the event
				// carries an empty interval.
				if(timeInterval>=60||endTime==0){
					DataStatistics.getInstance().sendUserInfo(this,LetvUtil.getUID(), LetvUtil.getPcode(), LetvUtil.getSource(), "0", endTime==0?"":timeInterval+"");
				}
			}
		}
		if(endTime==0)endTime=System.currentTimeMillis();
			
	}

	@Override
	protected void onStop() {
		super.onStop();
		 // endTime is recorded on every stop. The "1" event goes out only when the app has left
		 // the foreground after being marked foreground. It carries the seconds since the last
		 // onResume, or an empty string when that rounds to 0.
		 endTime=System.currentTimeMillis();
		if(!LetvUtil.isAppOnForeground()){
			if(isForeground){
				isForeground=false;
				long timeInterval=(endTime-startTime)/1000;
				DataStatistics.getInstance().sendUserInfo(this,LetvUtil.getUID(), LetvUtil.getPcode(), LetvUtil.getSource(), "1", timeInterval==0?"":timeInterval+"");
		    }
		}	
		
	}

	public void showDialog() {
		dialog.show();
	}
}
