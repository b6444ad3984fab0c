/*
 * Full-screen photo viewer started from a fragment with a serialized list of photos and a start
 * position. onCreate reads the extras, fills the pager adapter and shows a 1-based counter title
 * that is updated as pages change. Unless has_delete is false, the right title image opens a
 * dialog whose first item deletes the current photo on the server and then locally. While the
 * activity exists it is registered on the default event bus, and events of type 0 add a photo at
 * the front.
 */
package com.meltavex.teach.teacher.fragment.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.BaseActivity;
import com.meltavex.teach.teacher.view.TeachDialog;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {
	
    /**
     * Defaults to true, so the delete button shows unless the caller passes false.
     */
    private boolean hasDelete = true;
	
    @InjectView(R.id.vp_photo)
    ViewPager mViewPager;
    
    @InjectView(R.id.iv_photo_title_left)
	ImageView mTitleLeftIv;
	
    @InjectView(R.id.tv_photo_title_middle)
	TextView mTitleMiddleTv;

	@InjectView(R.id.iv_photo_title_right)
	ImageView mTitleRightIv;

	@InjectView(R.id.layout_photo_title)
	RelativeLayout mLayoutPhotoTitle;
	
    PhotoActivity$PhotoAdapter adapter;

	
    /**
     * Index of the page on screen; the page listener keeps it current, and the delete callback
     * clamps it.
     */
    int currentPosition;
    
    /**
     * Replaced by the list from the intent; the adapter changes it alongside its own list.
     */
    List photoList = new ArrayList();
	
	public static void start(Fragment fragment, List photoInfoList, int position) {
		Intent intent = new Intent(fragment.getActivity(), PhotoActivity.class);
		// The list is cast to Serializable, so its runtime type must implement that interface or
		// the cast throws.
		intent.putExtra("photo_info_list", (Serializable) photoInfoList);
		intent.putExtra("position", position);
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.ins_b_1, 0);
	}
	
	/**
	 * Same as the three-argument start, plus the has_delete flag.
	 */
	public static void start(Fragment fragment, List photoInfoList, int position, boolean hasDelete) {
		Intent intent = new Intent(fragment.getActivity(), PhotoActivity.class);
		intent.putExtra("photo_info_list", (Serializable) photoInfoList);
		intent.putExtra("position", position);
		intent.putExtra("has_delete", hasDelete);
		fragment.startActivity(intent);
		fragment.getActivity().overridePendingTransition(R.anim.ins_b_1, 0);
	}
	
	@OnClick
	protected void onBackClick() {
		finish();
	}
	
	@OnClick
	protected void showOptionsDialog() {
		String[] titles = getResources().getStringArray(R.array.choose_heading_services_photos);
		TeachDialog dialog = new TeachDialog.Builder(this).build();
		dialog.setListItems(titles, new PhotoActivity$2(this));
		
		dialog.setButtonBarMode(false);
		dialog.show();
		
	}
	
	@Override
	public void finish() {
		super.finish();
		// The exit animation is applied after every call to finish, including back, double tap and
		// the last delete.
		overridePendingTransition(0, R.anim.ins_b_exit);
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		if (intent == null) {
			finish();
		}
		
		photoList = (List) intent.getSerializableExtra("photo_info_list");
		// When the extras are absent, the defaults are position 0 and deletion allowed.
		currentPosition = intent.getIntExtra("position", 0);
		hasDelete = intent.getBooleanExtra("has_delete", true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		// Injection comes first so that mViewPager and the title views are set before the steps
		// below use them.
		ButterKnife.inject(this);
		// Registered here and unregistered in onDestroy, so ImageEvents reach this activity only
		// while it exists.
		EventBus.getDefault().register(this);
		readIntentExtras();
		
		adapter = new PhotoActivity$PhotoAdapter(this, this);
		adapter.setPhotos(photoList);
		mViewPager.setAdapter(adapter);
		// The start page is selected before the change listener is attached, so the next line sets
		// the title by hand.
		mViewPager.setCurrentItem(currentPosition);
		mTitleMiddleTv.setText((currentPosition + 1) + "/" + adapter.getCount());
		
		mViewPager.setOnPageChangeListener(new PhotoActivity$1(this));
		
		if (hasDelete) {
			mTitleRightIv.setVisibility(View.VISIBLE);
		} else {
			mTitleRightIv.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * The event bus delivers this on the main thread; type 0 adds the photo at the front of the
	 * pager, and every other type, including the type 2 posted after a delete, is ignored here.
	 */
	public void onEventMainThread(ImageEvent event) {
		switch (event.eventType) {
		
		case 0:
			adapter.addPhoto(event.photoModel);
			break;
		default:
			break;
		}
	}
}
