/*
 * Timer task that logs TimerService.counter and post-increments it on each run, so the logged
 * number is the count from before this tick.
 */
package com.school.eduschool.gcm;

import android.util.Log;

import java.util.TimerTask;

class TimerTick extends TimerTask {
    final TimerService service;

    TimerTick(TimerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Log.i("in timer", "in timer ++++  " + service.counter++);
    }
}
