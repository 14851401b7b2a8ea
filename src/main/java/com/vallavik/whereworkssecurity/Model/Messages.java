/*
 * A bean that the Firebase database fills through its public no-argument constructor and matching
 * getter and setter pairs. All values are text, including the timestamp, so code reading them
 * compares strings.
 */
package com.vallavik.whereworkssecurity.Model;

/**
 * One chat message, as kept under Chat/ and GroupChat/ in the Firebase database and in the local
 * message tables. Every property is a String; seen holds "true", "false" or "wait".
 */
public class Messages {
    private String message, type, groupId, from, sendername, senderId, profileimageurl, timestamp,
            receiverId, seen, messageImage, timeForWeb;

    /**
     * getValue(Messages.class) needs this constructor to create each instance before applying the
     * setters.
     */
    public Messages() {
    }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public String getSendername() { return sendername; }
    public void setSendername(String sendername) { this.sendername = sendername; }
    public String getSenderId() { return senderId; }
    public void setSenderId(String senderId) { this.senderId = senderId; }
    public String getProfileimageurl() { return profileimageurl; }
    public void setProfileimageurl(String profileimageurl) { this.profileimageurl = profileimageurl; }
    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    public String getReceiverId() { return receiverId; }
    public void setReceiverId(String receiverId) { this.receiverId = receiverId; }
    /**
     * Returns the stored text rather than a boolean, so callers compare it with "true", as the
     * tests do.
     */
    public String isSeen() { return seen; }
    public void setSeen(String seen) { this.seen = seen; }
    public String getMessageImage() { return messageImage; }
    public void setMessageImage(String messageImage) { this.messageImage = messageImage; }
    public String getTimeForWeb() { return timeForWeb; }
    public void setTimeForWeb(String timeForWeb) { this.timeForWeb = timeForWeb; }
}
