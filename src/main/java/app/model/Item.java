/*
 * The name and type are fixed by the constructor. Only status and photo can change afterwards,
 * through their setters.
 */
package app.model;

import android.graphics.Bitmap;

/** A switchable sensor; its status is "0" (off) until an MQTT message sets it. */
public class Item {
    private String name, status = "0";
    private int type;
    private Bitmap photo;

    public Item(String name, int type, Bitmap photo) {
        this.name = name;
        this.type = type;
        this.photo = photo;
    }

    public String getName() { return name; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public Bitmap getPhoto() { return photo; }
    public void setPhoto(Bitmap photo) { this.photo = photo; }
}
