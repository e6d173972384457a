package app.model;

/** A school in the picker: key is its id, value its name. */
public class KeyValue {
    private String key, value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return key; }
    public String getValue() { return value; }
}
