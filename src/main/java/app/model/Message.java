/*
 * Holds one message: a read flag, an integer priority and a set of text fields. Nothing here links
 * them, so, for example, read and status are set separately and can disagree.
 */
package app.model;

public class Message {
    /**
     * read is false until set.
     */
    private boolean read;
    /**
     * date and date_add are separate fields, and so are sender/receiver and from/to. Setting one
     * pair does not fill the other.
     */
    private String date, time, sender, receiver, body, subject, status, id, content, photo, date_add, from, to;
    /**
     * priority is 0 until set.
     */
    private int priority;

    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public String getSender() { return sender; }
    public void setSender(String sender) { this.sender = sender; }
    public String getReceiver() { return receiver; }
    public void setReceiver(String receiver) { this.receiver = receiver; }
    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getSubject() { return subject; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public void setId(String id) { this.id = id; }
    public void setContent(String content) { this.content = content; }
    public void setPhoto(String photo) { this.photo = photo; }
    public void setDate_add(String date_add) { this.date_add = date_add; }
    public void setFrom(String from) { this.from = from; }
    public void setTo(String to) { this.to = to; }
}
