/*
 * Describes a paper for a given year, placed under board, medium, standard and subject by name and
 * id as Gson reads them. Its keys match ArchiveItem one for one, so the same JSON fits either
 * class. The getters here cover only the file path, the board and the title.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class YearPaper implements Serializable {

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

    /**
     * The year is an unparsed String, so sorting papers by number needs a conversion first;
     * otherwise text order applies.
     */
    @Expose
    @SerializedName("year")
    public String year;

    public String getFilePath() {
        return file_path;
    }

    public String getBoard() {
        return board;
    }

    public String getTitle() {
        return title;
    }
}
