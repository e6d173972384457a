/*
 * A plain holder for one announcement row. Every field is a String that stays null until its
 * setter runs. Nothing here checks or converts the values, so whatever text the parser passes in
 * is stored unchanged. Fields such as title, status, id, code, subtitle, link, note, address and
 * details can also be read back through getters.
 */
package app.model;

public class Announcement {
    /**
     * All eighteen values are kept as text, including datePublish, dateAdd and date. Comparing or
     * sorting them therefore goes by string order, and any date parsing is left to the reader.
     */
    private String title, description, datePublish, dateAdd, status, id, idUser, reason, code, subtitle, link, note, author, profile, unit, address, date, details;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setDescription(String description) { this.description = description; }
    public void setDatePublish(String datePublish) { this.datePublish = datePublish; }
    public void setDateAdd(String dateAdd) { this.dateAdd = dateAdd; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public void setIdUser(String idUser) { this.idUser = idUser; }
    public void setReason(String reason) { this.reason = reason; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getSubtitle() { return subtitle; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public void setAuthor(String author) { this.author = author; }
    public void setProfile(String profile) { this.profile = profile; }
    public void setUnit(String unit) { this.unit = unit; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public void setDate(String date) { this.date = date; }
    public String getDetails() { return details; }
    public void setDetails(String details) { this.details = details; }
}
