/*
 * Holds one optional listener per playback event and forwards each event to it. The protected
 * dispatch methods raise events, and the public setters and getters let a client attach to them.
 * Each setter replaces the previous listener, and a null listener silently drops its event.
 * Service events use a separate listener whose setter is protected while its dispatch method is
 * public.
 */
package com.meltavex.teach.teacher.service;

import android.os.Binder;

public class AudioMediaBinder extends Binder{
	private AudioMediaBinder$OnServiceBinderListener serviceBinderListener;			// 通知服务绑定或者其他事件
	private AudioMediaBinder$OnPlayStartListener playStartListener;
	private AudioMediaBinder$OnPlayPauseListener playPauseListener;
	private AudioMediaBinder$OnPlayCompleteListener playCompleteListener;
	private AudioMediaBinder$OnPlayingListener playingListener;
	private AudioMediaBinder$OnPlayErrorListener playErrorListener;

	/**
	 * Each dispatch method checks for null first, so an event raised before a listener is set is
	 * lost, not queued.
	 */
	protected void dispatchPlaying(){
		if(playingListener!=null){
			playingListener.onPlaying();
		}
	}
	protected void dispatchPause(){
		if(playPauseListener!=null){
			playPauseListener.onPause();
		}
	}
	protected void dispatchPlayComplete(){
		if(playCompleteListener!=null){
			playCompleteListener.onPlayComplete();
		}
	}
	protected void dispatchPlayError(){
		if(playErrorListener!=null){
			playErrorListener.onPlayError();
		}
	}
	
	public AudioMediaBinder$OnPlayStartListener getPlayStartListener() {
		return playStartListener;
	}
	public AudioMediaBinder$OnPlayingListener getPlayingListener() {
		return playingListener;
	}
	public AudioMediaBinder$OnPlayPauseListener getPlayPauseListener() {
		return playPauseListener;
	}
	public AudioMediaBinder$OnPlayCompleteListener getPlayCompleteListener() {
		return playCompleteListener;
	}
	public AudioMediaBinder$OnPlayErrorListener getPlayErrorListener(){
		return playErrorListener;
	}
	public void setPlayCompleteListener(AudioMediaBinder$OnPlayCompleteListener playCompleteListener) {
		this.playCompleteListener = playCompleteListener;
	}
	public void setPlayErrorListener(AudioMediaBinder$OnPlayErrorListener listener){
		this.playErrorListener = listener;
	}
	public void setPlayPauseListener(AudioMediaBinder$OnPlayPauseListener playPauseListener) {
		this.playPauseListener = playPauseListener;
	}
	public void setPlayStartListener(AudioMediaBinder$OnPlayStartListener playStartListener) {
		this.playStartListener = playStartListener;
	}
	public void setPlayingListener(AudioMediaBinder$OnPlayingListener playingListener) {
		this.playingListener = playingListener;
	}
	
	/**
	 * Protected, unlike the playback setters, so only the same package or a subclass can attach
	 * the service-event listener.
	 */
	protected void setServiceBinderListener(AudioMediaBinder$OnServiceBinderListener listener) {
        this.serviceBinderListener = listener;
    }
	
	 /**
	  * Passes both the numeric and the text form of the event unchanged; nothing is sent when no
	  * listener is set.
	  */
	 public void dispatchServiceBinder(int events, String event) {
	        if (serviceBinderListener != null) {
	        	serviceBinderListener.onServiceEvent(events, event);
	        }
	    }

	/**
	 * The only playback event that carries data: the path handed in reaches onStart as is.
	 */
	protected void dispatchPlayStart(String filePath){
		if(playStartListener!=null){
			playStartListener.onStart(filePath);
		}
	}
	
	
}
