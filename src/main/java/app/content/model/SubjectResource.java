/*
 * Has the same keys as SubjectContent, field for field, so one JSON object can be read into either
 * class. It describes a subject file placed under board, medium and standard by name and id.
 * Title, file path and subject name are the only getters, and the rest are public fields.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SubjectResource implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

    /**
     * Holds the path text as received. The getter returns it unchanged and yields null when the
     * key is absent.
     */
    @Expose
    @SerializedName("file_path")
    public String file_path;

    @Expose
    @SerializedName("board")
    public String board;

    @Expose
    @SerializedName("board_id")
    public String board_id;

    @Expose
    @SerializedName("medium")
    public String medium;

    @Expose
    @SerializedName("medium_id")
    public String medium_id;

    @Expose
    @SerializedName("standard")
    public String standard;

    @Expose
    @SerializedName("standard_id")
    public String standard_id;

    @Expose
    @SerializedName("subject_name")
    public String subject_name;

    @Expose
    @SerializedName("subject_id")
    public String subject_id;

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return file_path;
    }

    public String getSubjectName() {
        return subject_name;
    }
}
