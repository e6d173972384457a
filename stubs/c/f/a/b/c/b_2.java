// Class under Universal Image Loader's shortened name: a
// com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer (round photos).
package c.f.a.b.c;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

public class b_2 extends CircleBitmapDisplayer {
}
