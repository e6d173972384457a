/*
 * An immutable wrapper around one string, set once in the constructor and read back by getValue.
 */
package app.model;

/** A school in the picker, shown by its name. */
public class KeyValue {
    private String value;

    public KeyValue(String value) {
        this.value = value;
    }

    public String getValue() { return value; }
}
