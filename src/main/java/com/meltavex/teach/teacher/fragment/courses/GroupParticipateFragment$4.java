package com.meltavex.teach.teacher.fragment.courses;

/**
 * Posted by stopRefresh to end the pull-down animation. The null check covers a list view field
 * that is no longer set.
 */
class GroupParticipateFragment$4 implements Runnable {
    final GroupParticipateFragment fragment;

    GroupParticipateFragment$4(GroupParticipateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.fragmentListview != null) {
            fragment.fragmentListview.refreshComplete();
        }
    }
}
