/*
 * Holds one badge's id, code and label text together with its image. The bitmap is stored by
 * reference, so whoever sets it shares that object with this one.
 */
package app.model;

import android.graphics.Bitmap;

public class Badge {
    private String id, code, label;
    private Bitmap bitmap;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public void setLabel(String label) { this.label = label; }
    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
}
