// Class under AndroidX Core's shortened name for NotificationCompat; its Builder c_2 hands on to
// the real NotificationCompat.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class h {
    public static class c_2 {
        final NotificationCompat.Builder builder;

        public c_2(Context context, String channelId) { builder = new NotificationCompat.Builder(context, channelId); }

        public c_2 a(boolean autoCancel) { builder.setAutoCancel(autoCancel); return this; }
        public c_2 b(int defaults) { builder.setDefaults(defaults); return this; }
        public c_2 a(long when) { builder.setWhen(when); return this; }
        public c_2 d(int smallIcon) { builder.setSmallIcon(smallIcon); return this; }
        public c_2 d(CharSequence title) { builder.setContentTitle(title); return this; }
        public c_2 c(CharSequence text) { builder.setContentText(text); return this; }
        public c_2 b(CharSequence info) { builder.setContentInfo(info); return this; }
        public c_2 a(PendingIntent intent) { builder.setContentIntent(intent); return this; }
        public Notification a() { return builder.build(); }
    }
}
