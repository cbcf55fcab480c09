/*
 * Holds a JSON reply carrying a result code, a message, a user identity and an api key. Getters
 * cover the key, the user id and the user name. Code, message, password and child are read
 * straight from the public fields.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class AuthResponse implements Serializable {

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("user_id")
    public String user_id;

    @Expose
    @SerializedName("api_key")
    public String api_key;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("user_name")
    public String user_name;

    @Expose
    @SerializedName("password")
    public String password;

    /**
     * Gson fills Object elements with its default types, such as maps for JSON objects and Double
     * for numbers.
     */
    @Expose
    @SerializedName("child")
    public List<Object> child;

    public String getApiKey() {
        return api_key;
    }

    public String getUserId() {
        return user_id;
    }

    public String getUserName() {
        return user_name;
    }
}
