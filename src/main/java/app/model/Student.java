/*
 * All four values are fixed in the constructor and never change, because the class has only
 * getters. A null argument is kept as null.
 */
package app.model;

/** A student in the picker; info is a free line such as the class. */
public class Student {
    private String id, name, nisn, info;

    public Student(String id, String name, String nisn, String info) {
        this.id = id;
        this.name = name;
        this.nisn = nisn;
        this.info = info;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getNisn() { return nisn; }
    public String getInfo() { return info; }
}
