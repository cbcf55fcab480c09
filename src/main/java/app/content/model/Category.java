/*
 * Describes one category from JSON with a name, description, image and education value, and the id
 * has no getter. Unlike most models here it is not Serializable, so it cannot travel through Java
 * serialization.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("education")
    public String education;

    public String getDescription() {
        return description;
    }

    public String getEducation() {
        return education;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
