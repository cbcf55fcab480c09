/*
 * Gson fills each field from the JSON key named in its @SerializedName. @Expose marks every field
 * for both reading and writing when Gson is set to require that annotation. Being Serializable, an
 * item can be put into an Intent or Bundle as a serializable extra.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one content record. Every field is a String, and any field whose key is missing
 * from the JSON stays null.
 */
public class SamacharItem implements Serializable {
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("board_id")
    public String board_id;
    @Expose
    @SerializedName("medium_id")
    public String medium_id;
    @Expose
    @SerializedName("lang_id")
    public String lang_id;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("file_path")
    public String file_path;
    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("language")
    public String language;

    @Expose
    @SerializedName("medium")
    public String medium;

    @Expose
    @SerializedName("board")
    public String board;
    /**
     * The no-arg constructor lets Gson build instances through a constructor.
     */
    public SamacharItem() {
    }

    /**
     * Only file_path, date and title have getters; the other fields are read directly.
     */
    public String getFilePath() {
        return file_path;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
