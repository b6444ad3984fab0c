/*
 * Runnable that replaces the adapter's rows with the list built by the purchase applicant response
 * handler, running on the handler it is posted to.
 */
package com.meltavex.teach.teacher.fragment.courses;

import java.util.ArrayList;

class GroupParticipateFragment$2$1 implements Runnable {
    final GroupParticipateFragment$2 outer;
    final ArrayList list;

    GroupParticipateFragment$2$1(GroupParticipateFragment$2 outer, ArrayList list) {
        this.outer = outer;
        this.list = list;
    }

    @Override
    public void run() {
        outer.fragment.participateAdapter.setItems(this.list);
    }
}
