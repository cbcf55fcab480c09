/*
 * Holds one standard with its id and the board and medium it sits under, given as plain names from
 * JSON. Only the id and the standard have getters.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class StandardRef implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("standard")
    public String standard;

    @Expose
    @SerializedName("medium")
    public String medium;

    @Expose
    @SerializedName("board")
    public String board;

    public String getId() {
        return id;
    }

    public String getStandard() {
        return standard;
    }
}
