/*
 * One news entry kept as nine strings. The one-argument constructor fills only id and leaves the
 * other fields null until their setters run.
 */
package app.model;

public class NewsItem {
    /**
     * approveDate and reqDate are stored as the text received, not as parsed dates.
     */
    private String id, title, description, reason, userId, status, approveDate, reqDate, imageUrl;

    public NewsItem() {}

    public NewsItem(String id) { this.id = id; }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public void setReason(String reason) { this.reason = reason; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setStatus(String status) { this.status = status; }
    public void setApproveDate(String approveDate) { this.approveDate = approveDate; }
    public void setReqDate(String reqDate) { this.reqDate = reqDate; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
}
