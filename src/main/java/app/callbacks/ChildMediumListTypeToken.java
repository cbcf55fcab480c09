package app.callbacks;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.content.model.BoardMedium;

// Captures the generic list type for JSON parsing.
public class ChildMediumListTypeToken extends TypeToken<List<BoardMedium>> {

    /**
     * Nothing is kept from the listener. Only the captured type argument matters.
     */
    public ChildMediumListTypeToken(Response.Listener<String> listener) {
    }
}
