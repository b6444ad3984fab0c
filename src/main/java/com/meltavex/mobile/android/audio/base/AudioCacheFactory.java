/*
 * Has only a TAG string field and an empty constructor.
 */
package com.meltavex.mobile.android.audio.base;

public class AudioCacheFactory {
	public final String TAG = "com.meltavex.mobile.android.cache.file.factory.AudioCacheFactory";
	
	public AudioCacheFactory(){
		
	}
}
