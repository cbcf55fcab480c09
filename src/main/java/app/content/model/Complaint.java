/*
 * Holds one complaint with its subject, message, date, author and reply. Only the message, reply
 * and subject have getters.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Complaint implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("c_id")
    public String c_id;

    @Expose
    @SerializedName("massage")
    public String massage;

    @Expose
    @SerializedName("subject")
    public String subject;

    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("complain_by")
    public String complain_by;

    @Expose
    @SerializedName("reply")
    public String reply;

    public String getMassage() {
        return massage;
    }

    public String getReply() {
        return reply;
    }

    public String getSubject() {
        return subject;
    }
}
