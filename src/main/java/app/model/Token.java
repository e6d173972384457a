/*
 * Both values are set once in the constructor and can only be read after that.
 */
package app.model;

/** A school in the picker: id and the name shown as its value. */
public class Token {
    private String id, value;

    public Token(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() { return id; }
    public String getValue() { return value; }
}
