/*
 * Drives a single repeating 300 ms refresh on the handler, calling notifyRedraw(0, 0) on every
 * registered chat item. addItem registers an item without duplicates and starts the loop if it is
 * idle. removeItem stops the loop and drops pending callbacks once the list is empty. stop clears
 * the list and lets the pending run exit.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

import android.os.Handler;

import com.meltavex.teach.teacher.fragment.chat.item.ChatItem;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 类功能描述：集中UI刷新处理类
 */
public class ChatUpdateViewsRunnable implements Runnable{
    Handler mHandler = null;
    List items = new LinkedList();
    private boolean running = false;
    
    public ChatUpdateViewsRunnable(Handler mh){
        mHandler = mh;
    }
    
    public void addItem(ChatItem item){
        if(!items.contains(item)){
            items.add(item);
        }
        // The running flag stops a second post from starting a parallel loop.
        if(!running){
            running = true;
            mHandler.post(this);
        }
    }
    
    public void removeItem(ChatItem item){
        items.remove(item);
        if(items.size() == 0){
            running = false;
            mHandler.removeCallbacks(this);
        }
    }
    
    @Override
    public void run() {
        // After stop, a pending run finds running false and returns without re-posting.
        if(running){
            Iterator iterator = items.iterator();
            while(iterator.hasNext()){
                ((ChatItem)iterator.next()).notifyRedraw(0, 0);
            }
            if(items.size() == 0){
                running = false;
            }else{
                mHandler.postDelayed(this, 300);
            }
        }
    }
    
    public void stop(){
        items.clear();
        running = false;
    }
}
