/*
 * Holds one curriculum entry as eight text fields, each with a getter and setter. Nothing is
 * checked, so year, semester and grade are kept as the strings received rather than as numbers.
 */
package app.model;

public class Curriculum {
    /**
     * Every field starts as null, so reading an entry that was never filled gives null rather than
     * an empty string.
     */
    private String id, code, title, level, year, semester, grade, unit;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getLevel() { return level; }
    public void setLevel(String level) { this.level = level; }
    public String getYear() { return year; }
    public void setYear(String year) { this.year = year; }
    public String getSemester() { return semester; }
    public void setSemester(String semester) { this.semester = semester; }
    public String getGrade() { return grade; }
    public void setGrade(String grade) { this.grade = grade; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
}
