/*
 * Holds one chapter record as decoded from JSON by Gson. Each public field takes the value of the
 * key named in its @SerializedName annotation, and every field carries @Expose so it survives a
 * Gson instance that skips unannotated fields. A key absent from the JSON leaves its field null.
 * Implementing Serializable lets the record be written with Java object serialization.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChapterInfo implements Serializable {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("medium_id")
    public String medium_id;
    @Expose
    @SerializedName("medium")
    public String medium;
    @Expose
    @SerializedName("standard_id")
    public String standard_id;
    @Expose
    @SerializedName("standard")
    public String standard;
    @Expose
    @SerializedName("subject_id")
    public String subject_id;
    @Expose
    @SerializedName("subject_name")
    public String subject_name;
    @Expose
    @SerializedName("chapter_id")
    public String chapter_id;
    @Expose
    @SerializedName("chapter")
    public String chapter;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("file_path")
    public String file_path;
    @Expose
    @SerializedName("link")
    public String link;
    @Expose
    @SerializedName("board")
    public String board;
    @Expose
    @SerializedName("board_id")
    public String board_id;

    /**
     * The no-argument constructor lets Gson create an empty instance before it fills the fields.
     */
    public ChapterInfo() {
    }

    public String getChapter() {
        return chapter;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }
}
