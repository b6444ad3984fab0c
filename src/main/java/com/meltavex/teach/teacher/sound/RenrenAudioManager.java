/*
 * Keeps a process-wide singleton that holds the bound AudioMediaBinder and its ServiceConnection.
 * AudioServiceConnection sets mediaBinder when the service binds. unbindAudioService sends command
 * 1 with an empty argument, then unbinds and clears both references.
 */
package com.meltavex.teach.teacher.sound;

import android.content.Context;
import android.content.ServiceConnection;

import com.meltavex.teach.teacher.service.AudioMediaBinder;

public final class RenrenAudioManager
{
    private static RenrenAudioManager instance = null;
    AudioMediaBinder mediaBinder;
    Context mContext;
    ServiceConnection serviceConnection;

    private RenrenAudioManager(Context context)
    {
        mContext = context;
    }

    /**
     * Only the first caller's context is kept; contexts passed on later calls are ignored.
     */
    public synchronized static RenrenAudioManager getInstance(Context context)
    {
        if (instance == null) {
            instance = new RenrenAudioManager(context);
        }

        return instance;
    }
    
    public void unbindAudioService()
    {
        if (mediaBinder != null) {
            mediaBinder.dispatchServiceBinder(1, "");
        }
        // mediaBinder is cleared here only when a connection exists to unbind.
        if (serviceConnection != null) {
            mContext.unbindService(serviceConnection);
            serviceConnection = null;
            mediaBinder = null;
        }
    }


}
