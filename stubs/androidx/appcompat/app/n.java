// Class under AppCompat's shortened name for AlertDialog; its Builder a_2 hands on to the real
// androidx.appcompat.app.AlertDialog.Builder.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class n {
    public static class a_2 {
        final AlertDialog.Builder builder;

        public a_2(Context context) { builder = new AlertDialog.Builder(context); }

        public a_2 b(CharSequence title) { builder.setTitle(title); return this; }
        public a_2 a(boolean cancelable) { builder.setCancelable(cancelable); return this; }
        public a_2 a(int iconId) { builder.setIcon(iconId); return this; }
        public a_2 a(CharSequence message) { builder.setMessage(message); return this; }
        public a_2 b(CharSequence text, DialogInterface.OnClickListener l) { builder.setNeutralButton(text, l); return this; }
        public a_2 c(CharSequence text, DialogInterface.OnClickListener l) { builder.setPositiveButton(text, l); return this; }
        public a_2 a(CharSequence text, DialogInterface.OnClickListener l) { builder.setNegativeButton(text, l); return this; }
        public AlertDialog c() { return builder.show(); }
    }
}
