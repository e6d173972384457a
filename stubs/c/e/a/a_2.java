// Stand-in for the image picker library behind the shortened name c.e.a.a_2 (not identified, no
// registry serves it): a(activity, code) starts the system's image picker for a result; the
// activity's onActivityResult(code, RESULT_OK, data) reads the picked picture from data.getData().
package c.e.a;

import android.app.Activity;
import android.content.Intent;

public class a_2 {
    public static void a(Activity activity, int code) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(pick, null), code);
    }
}
