/*
 * Runs one background playback loop fed by a queue of PlayRequest objects. addRequest and
 * addRequestFirst start the thread on first use and queue a path. run takes one request at a time
 * and calls run on an Ogg2PcmDecoder, which queues frames into FramesPool; it then takes frames
 * and writes them to the shared AudioTrack from PCMPlayerPool, using PCMPlayerSetting. A frame
 * with null samples ends the track through the exception path, which reports onError, releases the
 * track and clears the pool. onSwitchPlayMode fires when a track starts, and onClose fires
 * whenever the queue is found empty.
 */
package com.meltavex.teach.teacher.sound;

import android.media.AudioTrack;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 * 播放流程:  
 * 1.等待或增加播放请求
 * 2.请求列表排队
 * 3.开始PCM解码
 * 4.PCM帧排队
 * 5.使用AudioTrack进行播放
 * */
public final class PlayerThread extends Thread {
	private static PlayerThread instance = new PlayerThread();
	
	/**
	 * Last track written to; released on the exception path.
	 */
	private AudioTrack track;
    private AtomicBoolean stopped;
    private AtomicBoolean playing;
    private final List requests;//播放队列,一次只播放一个
    private List pendingAdds;
    private PlayRequest currentRequest;
    private OnSwitchPlayModeListenner switchModeListener = null;
    OnAddPlayListener addPlayListener = null;

    private PlayerThread() {
        track = null;
        currentRequest = null;
        stopped = new AtomicBoolean(false);
        playing = new AtomicBoolean(false);
        requests = new LinkedList();
        pendingAdds = new LinkedList();
    }

    public static PlayerThread getInstance() {
        return instance;
    }

    public boolean isStopped() {
        return stopped.get();
    }
    
    /**
     * Empties the pool, then queues a null-sample frame so a loop blocked in takeFrame wakes and
     * leaves the current track through the exception path.
     */
    public void flushFrames() {
        FramesPool.getInstance().clearCache();
        FramesPool.getInstance().addFrame(PCMFrame.createEmpty());
    }
    
    public void clearRequests() {
        synchronized(requests) {
            requests.clear();
        }
    }
    
    /**
     * notifyClose runs each time the queue is found empty, before waiting. An interrupt returns
     * null, which run skips.
     */
    public PlayRequest takeRequest() {
        PlayRequest head = null;
        
        try {
            synchronized(requests) {
            	 while(requests.size() == 0) {
                     notifyClose();//播放完成
                     requests.wait();
                 }
            	 head = (PlayRequest)requests.remove(0);
            	 return head;
            }
            
        } catch (Exception exception) {
            return null;
        }
    }
    
    public void notifySwitchMode() {
        if(switchModeListener != null) 
            switchModeListener.onSwitchPlayMode();
    }
    
    public void notifyClose() {
        if(switchModeListener != null)
            switchModeListener.onClose();
    }
    
    /**
     * Puts the current request back at the head, then flushes frames so the loop abandons this
     * playback and takes it again; the listener also gets onError from that abort.
     */
    public void replayCurrent() {
        PlayRequest request = currentRequest;
        if(request != null) {
            addRequestFirst(request);
            flushFrames();
        }
    }
    
    public void clearPendingAdds() {
        pendingAdds.clear();
    }
    
    public void addRequest(PlayRequest request) {
        // Thread.start may only run once, hence the NEW-state check.
        if(getState() == Thread.State.NEW)//第一次时启动线程
            start();
        synchronized(requests) {
        	 for (Iterator iterator = requests.iterator(); iterator.hasNext();) {
                 PlayRequest playRequest = (PlayRequest) iterator.next();
                 // A path already queued is ignored. The playing request has already been removed
                 // from the list, so it can be queued again.
                 if (playRequest.path.equals(request.path)) 
                	 return;               
             }
        	 requests.add(request);
             requests.notify();
        }
           
    }

    public void addRequestFirst(PlayRequest request) {
        if(getState() == Thread.State.NEW) {
            start();
        }
        synchronized(requests) {
        	// Only the head is compared, once per queued item, so a matching path further back
        	// does not block the insert. On an empty queue the body never runs and get(0) is not
        	// reached.
        	for (Iterator iterator = requests.iterator(); iterator.hasNext();) {
                PlayRequest playRequest = (PlayRequest) iterator.next();
                PlayRequest head = (PlayRequest)requests.get(0);
                if(head != null&&head.path.equals(request.path)) {
                    return;
                }
            }
            // Inserted at the front so this request plays next.
            requests.add(0, request);
            requests.notify();
        }
    }

    public boolean isPlaying() {
        return playing.get();
    }

    @Override
    public void run() {
    	PlayerThread mThis = this;
        while (!mThis.isStopped()) {
            // Cleared while waiting, so isPlaying reports idle between tracks.
            mThis.playing.set(false);
            mThis.currentRequest = mThis.takeRequest();
            if(mThis.currentRequest != null) {
                Ogg2PcmDecoder current = new Ogg2PcmDecoder(mThis.currentRequest.path);
                mThis.playing.set(true);
                // Drops leftovers, including an end frame that a flushFrames call made while idle
                // would leave, before decoding starts.
                FramesPool.getInstance().clearCache();
                // run is called directly, on this thread, not started as a new thread.
                current.run();
                mThis.currentRequest.notifyReady();//通知数据已就绪
                mThis.notifySwitchMode();
                PCMFrame frame;
    			try {
    				// playing is not cleared inside this loop, so it ends only through an
    				// exception. A finished track also arrives there through its null end frame,
    				// so onError doubles as the completion callback.
    				while(mThis.isPlaying()) {
    					frame = FramesPool.getInstance().takeFrame(); //PCM流转换成声音
    					if(frame.samples == null) {
    						throw new Exception();
    					}
    					try {
    						// getTrack is asked on every frame, so a settings change such as
    						// setFormat swaps the track during playback.
    						mThis.track = PCMPlayerPool.getInstance().getTrack(PCMPlayerSetting.channels, PCMPlayerSetting.sampleRate, PCMPlayerSetting.format);
    						mThis.track.write(frame.samples, 0, frame.samples.length);
    					} catch (Exception exception) {
    						
    					}
    				}
    			} catch (Exception exception) {
    				mThis.playing.set(false);
    				mThis.currentRequest.notifyError();
    				mThis.currentRequest = null;
    				current.requestStop();
    				if(mThis.track != null) {
                        try {
                        	PCMPlayerPool.getInstance().release(mThis.track);
                        } catch (IllegalStateException illegalstateexception) {
                            illegalstateexception.printStackTrace();
                        }
                    }
    				// Discards any frames the decoder queued before it saw the stop.
    				FramesPool.getInstance().clearCache();
    				
    			}
            }
        }
    }
    
    public static class PlayRequest {

        /**
         * Shallow copy: path and listener are shared, not duplicated.
         */
        public PlayRequest copy() {
            PlayRequest ret = new PlayRequest();
            ret.path = path;
            ret.listener = listener;
            return ret;
        }

        /**
         * Returns copy() without super.clone, so Cloneable is not needed.
         */
        @Override
        public Object clone() {
            return copy();
        }

        public void notifyReady() {
            if(listener != null)
                listener.onReady();
        }

        public void notifyError() {
            if(listener != null) {
                listener.onError();
            }
        }

        /**
         * A queued request needs a non-null path, since addRequest calls equals on it.
         */
        public String path = null;
        public OnPlayerListenner listener = null;
    }

    public static interface OnAddPlayListener {
    }
    
    public static interface OnPlayerListenner {
        /**
         * 数据装载就绪
         */
        void onReady();

        /**
         * 播放完成
         */
        void onError();
    }

    public static interface OnSwitchPlayModeListenner {
        /**
         * 开始播放时切换播放模式
         */
        void onSwitchPlayMode();

        /**
         * 播放队列为空时回调
         */
        void onClose();
    }
}
