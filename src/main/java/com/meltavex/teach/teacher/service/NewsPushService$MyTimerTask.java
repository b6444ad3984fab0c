/*
 * Timer task that opens the talk connection on the Timer's own thread; NewsPushService schedules
 * it once, five seconds after init.
 */
package com.meltavex.teach.teacher.service;

import java.util.TimerTask;

class NewsPushService$MyTimerTask extends TimerTask {
    final NewsPushService service;

    NewsPushService$MyTimerTask(final NewsPushService service) {
        super();
        this.service = service;
    }

    @Override
    public void run() {
        NewsPushService.startupTalk();
    }
}
