/*
 * One lesson slot: a title, an order number, and text fields for description, day, date, start
 * time and end time.
 */
package app.model;

public class ClassSession {
    private String title, description, startTime, day, date, endTime;
    /**
     * order defaults to 0 when the no-argument constructor is used.
     */
    private int order;

    public ClassSession() {}

    /**
     * Title and order can only be set here, because neither has a setter. With the no-argument
     * constructor, title stays null and order stays 0.
     */
    public ClassSession(String title, int order) {
        this.title = title;
        this.order = order;
    }

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getStartTime() { return startTime; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getEndTime() { return endTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public int getOrder() { return order; }
}
