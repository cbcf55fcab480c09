/*
 * Supplies the List<BoardStatus> type through getType so Gson parses a JSON array into BoardStatus
 * objects.
 */
package app.callbacks;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.content.model.BoardStatus;

public class RegisterBoardListTypeToken extends TypeToken<List<BoardStatus>> {
    public RegisterBoardListTypeToken(Response.Listener<String> handler) {}
}
