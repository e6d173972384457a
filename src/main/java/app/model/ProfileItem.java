/*
 * Holds a title, an id and a bitmap for one profile entry. Each starts as null and is set and read
 * through its own getter and setter.
 */
package app.model;

import android.graphics.Bitmap;

public class ProfileItem {
    private String title, id;
    private Bitmap photo;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public Bitmap getPhoto() { return photo; }
    public void setPhoto(Bitmap photo) { this.photo = photo; }
}
