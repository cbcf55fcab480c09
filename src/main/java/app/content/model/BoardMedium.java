/*
 * Pairs a board with a medium under one id, as read from JSON by Gson. Only the id and the medium
 * have getters, so board is read from its public field.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BoardMedium implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("medium")
    public String medium;

    @Expose
    @SerializedName("board")
    public String board;

    public String getId() {
        return id;
    }

    public String getMedium() {
        return medium;
    }
}
