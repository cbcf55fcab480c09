/*
 * Describes a subject file under its board, medium and standard, each as a name plus an id,
 * together with the subject's own name and id, all read by Gson. Only the title, file path and
 * subject name have getters; the ids are read from the public fields. Its keys match
 * SubjectResource one for one, so the same JSON fits either class.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SubjectContent implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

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
