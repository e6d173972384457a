/*
 * Starts FCMReceiver and TimerService again whenever this broadcast arrives; TimerService sends it
 * from onDestroy, so destroying that service brings both back.
 */
package com.school.eduschool.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ServiceRestartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("CheckService", "Service Stops! Oooooooooooooppppssssss!!!!");
        context.startService(new Intent(context, FCMReceiver.class));
        context.startService(new Intent(context, TimerService.class));
    }
}
