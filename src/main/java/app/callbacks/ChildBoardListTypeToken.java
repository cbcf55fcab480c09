package app.callbacks;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.content.model.BoardStatus;

// Captures the generic list type for JSON parsing.
public class ChildBoardListTypeToken  extends TypeToken<List<BoardStatus>> {

    /**
     * Nothing is kept from the listener. Only the captured type argument matters.
     */
    public ChildBoardListTypeToken(Response.Listener<String> listener) {
    }
}
