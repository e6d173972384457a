/*
 * Holds one course's code, name, type and description as text, plus whether it is active. active
 * is false until setActive(true) is called, and the string fields stay null until set.
 */
package app.model;

public class Course {
    private String code, name, type, description;
    private boolean active;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public boolean isActive() { return active; }
    public void setActive(boolean active) { this.active = active; }
}
