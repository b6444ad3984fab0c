/*
 * Connects a bound Android audio service to the RenrenAudioManager singleton. When the service
 * binds, the returned binder is stored on the owner, the five playback listeners taken from
 * listenerSource are copied onto it, and the pending command and argument are dispatched. On
 * disconnect the owner's binder is cleared, so the owner, command, argument and listenerSource
 * fields must be set before binding.
 */
package com.meltavex.teach.teacher.sound;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.meltavex.teach.teacher.service.AudioMediaBinder;

class AudioServiceConnection implements ServiceConnection
{
    RenrenAudioManager owner;
    String argument;
    int command;
    AudioMediaBinder listenerSource;
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder)
    {
        // The cast assumes the service hands back an AudioMediaBinder; any other IBinder type
        // throws ClassCastException here.
        owner.mediaBinder = (AudioMediaBinder) binder;
        if (owner.mediaBinder != null) {
            owner.mediaBinder.setPlayingListener(listenerSource.getPlayingListener());
            owner.mediaBinder.setPlayPauseListener(listenerSource.getPlayPauseListener());
            owner.mediaBinder.setPlayCompleteListener(listenerSource.getPlayCompleteListener());
            owner.mediaBinder.setPlayErrorListener(listenerSource.getPlayErrorListener());
            owner.mediaBinder.setPlayStartListener(listenerSource.getPlayStartListener());
        }
        owner.mediaBinder.dispatchServiceBinder(command, argument);
        
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.mediaBinder = null;
    }

}
