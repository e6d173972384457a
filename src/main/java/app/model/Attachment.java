/*
 * A holder of four strings whose setters fill the fields that a() and b() read back directly.
 */
package app.model;

/** One day of the user's attendance: id holds the date (yyyy-MM-dd), name the check-in, url the
 *  check-out, photoUrl the status; callers read them back as b() (date) and a() (status). */
public class Attachment {
    private String id, name, url, photoUrl;

    /**
     * a() returns the photoUrl field and b() returns the id field, so callers depend on which
     * setter stored which value.
     */
    public String a() { return photoUrl; }
    public String b() { return id; }
    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setUrl(String url) { this.url = url; }
    public void setPhotoUrl(String photoUrl) { this.photoUrl = photoUrl; }
}
