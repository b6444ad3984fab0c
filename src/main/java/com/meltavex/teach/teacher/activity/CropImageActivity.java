/*
 * Crop screen: the caller passes an image Uri and shape flags, the image is decoded once the
 * window first gains focus, and a crop frame sized from the view and the output aspect is set on a
 * ScaleImageView. Confirm saves the cropped JPEG into the UploadImage directory and returns its
 * file Uri with RESULT_OK; cancel just finishes. decodeImage must run before the frame is sized,
 * because it picks the 640x480 or 480x640 output for non-square crops.
 */
package com.meltavex.teach.teacher.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.meltavex.mobile.android.utils.AppInfo;
import com.meltavex.mobile.android.utils.AppMethods;
import com.meltavex.teach.teacher.R;
import com.meltavex.teach.teacher.activity.base.BaseActivity;
import com.meltavex.teach.teacher.utils.ImageUtil;
import com.meltavex.teach.teacher.view.ScaleImageView;

import java.io.File;

public class CropImageActivity extends BaseActivity {
	
	private ScaleImageView cropView;
	private ImageView previewView;
	private View cancelButton;
	private View confirmButton;
	
	private Uri imageUri;
	private Bitmap bitmap;
	private boolean squareRect;
	private boolean circleCrop;
	
	private int outputWidth = 640;
	private int outputHeight = 640;
	
	private boolean imageLoaded = false;
	
	/**
	 * This entry point always asks for a square, non-circular crop, and the result comes back to
	 * the fragment under request code 1201.
	 */
	public static void launch(Fragment fragment, Uri imageUri) {
		Intent intent = new Intent(fragment.getActivity(), CropImageActivity.class);
		intent.putExtra("extra_image_uri", imageUri);
		intent.putExtra("is_square_rect", true);
		intent.putExtra("is_circle", false);
		fragment.startActivityForResult(intent, 1201);
	}
	
	private void readIntent(Intent intent) {
		imageUri = intent.getParcelableExtra("extra_image_uri");
		squareRect = intent.getBooleanExtra("is_square_rect", false);
		circleCrop = intent.getBooleanExtra("is_circle", false);
		if(imageUri == null) {
			finish();
		}
	}
	
	private void initViews() {
		cropView = (ScaleImageView) findViewById(R.id.crop_image);
		previewView = (ImageView) findViewById(R.id.crop_image_widget_preview);
		previewView.getLayoutParams().height = AppInfo.shortSide;
		previewView.requestLayout();
		if(squareRect) {
			previewView.setVisibility(View.GONE);
		}
		
		cancelButton = findViewById(R.id.crop_image_widget_cancel);
		cancelButton.setOnClickListener(clickListener);
		confirmButton = findViewById(R.id.crop_image_widget_confirm);
		confirmButton.setOnClickListener(clickListener);
	}
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch(v.getId()) {
			case R.id.crop_image_widget_cancel:
				finish();
				break;
			case R.id.crop_image_widget_confirm:
				cropAndReturn();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * A timestamped name gives each crop its own file; if saveCroppedImage fails, the activity
	 * stays open with no result set.
	 */
	final void cropAndReturn() {
		final String cacheDir = AppMethods.getDirPath("UploadImage");
		final String imagePath = cacheDir + "/crop_" + System.currentTimeMillis() + ".jpg";
		if(cropView.saveCroppedImage(imagePath, outputWidth)) {
			Intent intent = new Intent();
			 intent.putExtra("extra_image_uri", Uri.fromFile(new File(imagePath)));
			 setResult(Activity.RESULT_OK, intent);
			 finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop_image);
		readIntent(getIntent());
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// View sizes are known only after layout, so decoding and frame sizing wait for the first
		// focus change; imageLoaded keeps later focus changes from repeating them.
		if(!imageLoaded) {
			decodeImage(imageUri);
			imageLoaded = true;
			if(squareRect) {
				// The square frame side is the smaller view dimension minus one; for example, a
				// 1080x1500 view gives a 1079x1079 frame.
				final int maxA = Math.min(cropView.getWidth() - 1, cropView.getHeight() - 1);
				cropView.setCropRect(maxA, maxA);
			} else if(circleCrop) {
				final int diameter = Math.min(cropView.getWidth() - 1, cropView.getHeight() - 1);
				cropView.setCircle(diameter);
			} else {
				final int width;
				final int height;
				// A cross-multiplied comparison of output and view aspect picks the limiting side.
				// A 1080x1500 view with 640x480 output gives 960000 > 518400, so width is 1080 and
				// height is 1080*480/640 = 810, giving a 1079x809 frame.
				if(outputWidth * cropView.getHeight() > outputHeight * cropView.getWidth()) {
					width = cropView.getWidth();
					height = cropView.getWidth() * outputHeight / outputWidth;
				}  else {
					width = cropView.getHeight() * outputWidth / outputHeight;
					height = cropView.getHeight();
				}
				cropView.setCropRect(width - 1, height - 1);
			}
			cropView.setImageBitmap(bitmap);
			imageLoaded = true;
		}
	}
	
	// gives up after running out of memory
	private void decodeImage(Uri imageUri) {
		// Every branch sets succ, so the loop body runs once; System.gc requests a collection
		// before the large decode.
		boolean succ = false;
		System.gc();
		do {
			try {				
				bitmap = ImageUtil.decodeFile(imageUri.getPath(), 100, false);
				if(bitmap != null) {
					bitmap = ImageUtil.processExifTransform(imageUri.getPath(), bitmap);
					if(bitmap != null) {
						// Landscape images get 640x480 output, and square or portrait images get
						// 480x640; square mode keeps the 640x640 default.
						if(!squareRect) {
							if(bitmap.getWidth() > bitmap.getHeight()) {
								outputWidth = 640;
								outputHeight = 480;
							} else {
								outputWidth = 480;
								outputHeight = 640;
							}
						}
					} else {
						AppMethods.writeLog("CropImageActivity:: processExifTransform failed, bitmap is null", false, true);
						Log.i("CropImageActivity", "processExifTransform failed, bitmap is null");
					}
					// A null bitmap still ends the loop. An OutOfMemoryError ends it too.
					succ = true;
				} else {
					AppMethods.writeLog("CropImageActivity:: decode from file failed, bitmap is null", false, true);
					Log.i("CropImageActivity", "decode from file failed, bitmap is null");
					succ = true;
				}
			} catch(OutOfMemoryError e) {
				succ = true;
			}
		} while(!succ);
	}
}
