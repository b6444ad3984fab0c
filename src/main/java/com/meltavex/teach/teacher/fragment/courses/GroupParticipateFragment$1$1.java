/*
 * Runnable that replaces the adapter's rows with the list built by the appointment response
 * handler, running on the handler it is posted to.
 */
package com.meltavex.teach.teacher.fragment.courses;

import java.util.ArrayList;

class GroupParticipateFragment$1$1 implements Runnable {
    final GroupParticipateFragment$1 outer;
    final ArrayList list;

    GroupParticipateFragment$1$1(GroupParticipateFragment$1 outer, ArrayList list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void run() {
        outer.fragment.participateAdapter.setItems(this.list);
    }
}
