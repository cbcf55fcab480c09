/*
 * Describes one page source for a chapter, placed under its board, medium, standard, subject and
 * chapter with a name and an id for each, plus a file path and a link. Getters return the file
 * path, board, title, chapter and subject name. Ids, the link and the paging values are read from
 * the public fields.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ChapterPage implements Serializable {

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
    @SerializedName("link")
    public String link;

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

    @Expose
    @SerializedName("chapter")
    public String chapter;

    @Expose
    @SerializedName("chapter_id")
    public String chapter_id;

    /**
     * Page values arrive as Strings, so a caller must parse them, for example
     * Integer.parseInt("12") gives 12, and must handle null when the key is absent.
     */
    @Expose
    @SerializedName("starting_page_no")
    public String starting_page_no;

    @Expose
    @SerializedName("page_index")
    public String page_index;

    public String getFilePath() {
        return file_path;
    }

    public String getBoard() {
        return board;
    }

    public String getTitle() {
        return title;
    }

    public String getChapter() {
        return chapter;
    }

    public String getSubjectName() {
        return subject_name;
    }
}
