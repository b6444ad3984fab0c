/*
 * Broadcasts a Message with a fixed what code and the caller's arg1, arg2 and obj to each Handler
 * in a set. A top-level call copies handlers into pendingHandlers, sends from that copy, then
 * empties it. A call made while the notifying flag is set uses its own local copy instead, so it
 * leaves pendingHandlers alone. A copied handler only receives a message if it is still in
 * handlers at the moment of sending.
 */
package com.meltavex.teach.teacher.sound;

import android.os.Handler;
import android.os.Message;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class NotifyHandlerObserver {

    private Set handlers = new LinkedHashSet();
    private Set pendingHandlers = new LinkedHashSet();
    private AtomicBoolean notifying = new AtomicBoolean(false);
    private final int what;

    public NotifyHandlerObserver(int message_what) {
        what = message_what;
    }

    private void flushPending() {
        try {
            pendingHandlers.addAll(handlers);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchTo(Set set, int arg1, int arg2, Object obj) {
        Iterator iterator = set.iterator();
        do {
            if (!iterator.hasNext())
                break;
            Handler le_handler = (Handler)iterator.next();
            // Skips handlers removed from handlers after the copy was taken.
            if (handlers.contains(le_handler)) {
            	// A fresh Message per handler, because one Message cannot be queued twice.
            	Message le_message = Message.obtain();
            	le_message.what = what;
            	le_message.arg1 = arg1;
            	le_message.arg2 = arg2;
            	le_message.obj = obj;
            	le_handler.sendMessage(le_message);
            }
        } while (true);
    }

    public void notifyHandlers(int arg1, int arg2, Object obj) {
        // Another notification is already in progress, so a local copy is used to keep
        // pendingHandlers untouched.
        if (notifying.get()) {
        	Set set = (Set)(new LinkedHashSet());
            try {
                set.addAll(handlers);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dispatchTo(set, arg1, arg2, obj);
            set.clear();
        } else {
            notifying.set(true);
            flushPending();
            dispatchTo(pendingHandlers, arg1, arg2, obj);
            // Emptied after sending so the next top-level call starts from a fresh copy.
            pendingHandlers.clear();
            notifying.set(false);
        }
    }
}
