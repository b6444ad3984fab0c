/*
 * Resolves the audio recording directory once, when the class loads, and declares an exception for
 * an unavailable sdcard.
 */
package com.meltavex.teach.teacher.sound;

import com.meltavex.mobile.android.utils.AppMethods;

public class SoundFileUtils {
	
	private static final String audioRecordDir = AppMethods.getDirPath("audio_record");

	public static class SdcardNotAvailableException extends Exception {
	}
	
};
