/*
 * Gives Gson the List<BoardMedium> type through getType; any string response listener can be
 * passed when building it.
 */
package app.callbacks;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.content.model.BoardMedium;

/**
 * Subclassing keeps List<BoardMedium> at runtime for Gson deserialization of each element.
 */
public class RegisterMediumListTypeToken extends TypeToken<List<BoardMedium>> {

    public RegisterMediumListTypeToken(Response.Listener<String> listener) {
    }
}
