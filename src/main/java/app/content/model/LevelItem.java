/*
 * Holds one level name with its id as read by Gson. Both getters return the stored Strings, which
 * are null when the key is absent.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class LevelItem implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("level")
    public String level;

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }
}
