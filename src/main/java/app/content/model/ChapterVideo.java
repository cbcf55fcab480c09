/*
 * Describes a chapter's video lecture, filed under board, medium, standard and subject with a name
 * and an id for each. Getters cover the id, the chapter, the lecture value and the subject name;
 * everything else is read from the public fields.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ChapterVideo implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("chapter")
    public String chapter;

    @Expose
    @SerializedName("video_lacture")
    public String video_lacture;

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

    public String getId() {
        return id;
    }

    public String getChapter() {
        return chapter;
    }

    public String getVideoLacture() {
        return video_lacture;
    }

    public String getSubjectName() {
        return subject_name;
    }
}
