/*
 * Describes a dated file entry with its board, medium and language, each stored as a name plus an
 * id as Gson reads them. Only the title, file path and date have getters.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ContentItem implements Serializable {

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

    /**
     * The date is kept as the raw JSON String with no parsing, so any ordering or formatting must
     * be done by the caller.
     */
    @Expose
    @SerializedName("date")
    public String date;

    @Expose
    @SerializedName("language")
    public String language;

    @Expose
    @SerializedName("lang_id")
    public String lang_id;

    public String getTitle() {
        return title;
    }

    public String getFilePath() {
        return file_path;
    }

    public String getDate() {
        return date;
    }
}
