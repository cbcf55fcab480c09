/*
 * Holds a code, a numeric user id and a list of child entries from JSON. It has no getters, so
 * callers use the public fields.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ChildCode implements Serializable {

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("user_id")
    public int user_id;

    @Expose
    @SerializedName("child")
    public List<Object> child;

}
