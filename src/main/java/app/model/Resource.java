/*
 * Holds one resource's id, name, category and image link as plain strings, each null until set.
 * imageUrl is kept only as text; nothing here loads or checks it.
 */
package app.model;

public class Resource {
    private String id, name, category, imageUrl;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCategory() { return category; }
    public void setCategory(String category) { this.category = category; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
