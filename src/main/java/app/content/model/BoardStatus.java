/*
 * Holds a board's id, name and status from JSON. It is not Serializable, so it cannot go through
 * Java serialization, and status has no getter.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BoardStatus {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("board")
    public String board;

    @Expose
    @SerializedName("status")
    public String status;

    public String getId() {
        return id;
    }

    public String getBoard() {
        return board;
    }
}
