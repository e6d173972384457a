/*
 * Click listener that holds a keyword fixed when it is built, and passes the clicked view together
 * with that keyword to ActivityNotification.handleNotificationClick.
 */
package com.school.eduschool.app;

import android.view.View;

class NotificationClickListener implements View.OnClickListener {
    final ActivityNotification notificationActivity;
    final String keyword;

    NotificationClickListener(ActivityNotification notification, String keyword) {
        notificationActivity = notification;
        this.keyword = keyword;
    }

    @Override
    public void onClick(View view) {
        notificationActivity.handleNotificationClick(view, keyword);
    }
}
