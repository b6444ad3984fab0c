/*
 * Subject side of the pairing, which accepts a CObserver through attach.
 */
package com.meltavex.teach.teacher.fragment.chat.utils;

public interface CSubject {

    public void attach(CObserver o);

}
