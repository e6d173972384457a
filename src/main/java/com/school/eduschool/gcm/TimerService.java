/*
 * Runs a background counter. Each start command schedules a TimerTick that fires every second
 * after a one-second delay and logs counter. START_STICKY asks the system to recreate the service
 * after it is killed, and onDestroy broadcasts to ServiceRestartReceiver, which starts it again.
 */
package com.school.eduschool.gcm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class TimerService extends Service {

    public int counter = 0;
    long startedAt = 0;
    private Timer timer;
    private TimerTask timerTask;

    /**
     * The context argument is unused; the system creates the service through the no-argument
     * constructor below.
     */
    public TimerService(Context applicationContext) {
        super();
        Log.i("HERE", "here I am!");
    }

    public TimerService() {
    }

    public void createTimerTask() {
        timerTask = new TimerTick(this);
    }

    public void startTimer() {
        timer = new Timer();
        createTimerTask();
        // Delay and period are both 1000 ms, so the first tick comes one second after the start
        // and then one comes each second.
        timer.schedule(timerTask, 1000, 1000);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("EXIT", "ondestroy!");
        Intent broadcastIntent = new Intent(this, ServiceRestartReceiver.class);
        sendBroadcast(broadcastIntent);
        stopTimer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        super.onStartCommand(intent, flags, startId);
        startTimer();
        return START_STICKY;
    }
}
