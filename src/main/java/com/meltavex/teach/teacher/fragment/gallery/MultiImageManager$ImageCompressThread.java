/*
 * Background job that compresses a list of images through its MultiImageManager and reports one
 * overall outcome. doInBackground hands off to doCompress on a worker thread, which parses each
 * path entry as an integer id and stops at the first empty result. onPostExecute then runs
 * finishCompress, which sends arg1 0 or -1 to the manager's mHandler so the callback fires on the
 * main thread.
 */
package com.meltavex.teach.teacher.fragment.gallery;

import android.os.AsyncTask;
import android.os.Message;

import java.util.ArrayList;

public class MultiImageManager$ImageCompressThread extends AsyncTask<Void, Void, Void>
{
	MultiImageManager manager;
	
	private ArrayList<String> paths;
	private ArrayList<String> names;
	/**
	 * Starts true and can only turn false, so an empty path list reports success.
	 */
	private boolean allSucceeded = true;
	
	protected final Void doCompress(Void... params) {
		
		for (int j = 0; j < this.paths.size(); ++j) {
			int i = Integer.valueOf(this.paths.get(j)).intValue();
			String result = manager.compressImage(i, this.names.get(j), true, false);
			if (!"".equals(result))
				continue;
			this.allSucceeded = false;
			break;
		}
		return null;
	}

	protected final void finishCompress(Void result) {
		super.onPostExecute(result);
		if (manager.mHandler != null) {
			Message message = Message.obtain();
			if (allSucceeded)
				message.arg1 = 0;
			else 
				message.arg1 = -1;
			manager.mHandler.sendMessage(message);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return doCompress(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		finishCompress(result);
	}
}
