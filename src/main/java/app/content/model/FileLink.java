/*
 * Pairs a file path with a URL under one id, as read by Gson. The getters return both Strings
 * unchanged, and either is null when its key is absent.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class FileLink implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("file_path")
    public String file_path;

    @Expose
    @SerializedName("url")
    public String url;

    public String getFilePath() {
        return file_path;
    }

    public String getUrl() {
        return url;
    }
}
