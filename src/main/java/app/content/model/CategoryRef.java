/*
 * Places an item in the board, medium and standard hierarchy, keeping both the display name and
 * the id for each level as Gson reads them. Getters return the id for every level, but names only
 * for the item and the standard. The medium and board names are read from the public fields.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CategoryRef implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name;


    @Expose
    @SerializedName("standard")
    public String standard;

    @Expose
    @SerializedName("standard_id")
    public String standard_id;

    @Expose
    @SerializedName("medium_id")
    public String medium_id;

    @Expose
    @SerializedName("medium")
    public String medium;

    @Expose
    @SerializedName("board_id")
    public String board_id;

    @Expose
    @SerializedName("board")
    public String board;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStandard() {
        return standard;
    }

    public String getStandardId() {
        return standard_id;
    }

    public String getMediumId() {
        return medium_id;
    }

    public String getBoardId() {
        return board_id;
    }
}
