/*
 * Holds one notice with a title, message, time and file path from JSON. The time has no getter and
 * is read from its public field as the raw String.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Notice implements Serializable {

    @Expose
    @SerializedName("file_path")
    public String file_path;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("time")
    public String time;

    public String getFilePath() {
        return file_path;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}
