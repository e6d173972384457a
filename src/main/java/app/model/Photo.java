/*
 * Pairs a label with a bitmap. Both start as null and change only through the setters.
 */
package app.model;

import android.graphics.Bitmap;

public class Photo {
    private String label;
    private Bitmap bitmap;

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
}
