/*
 * Gives Gson the List<StandardRef> type through getType; it accepts any string response listener
 * as its constructor argument.
 */
package app.callbacks;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.content.model.StandardRef;

/**
 * Subclassing keeps the List<StandardRef> type argument at runtime, so Gson can build typed
 * elements.
 */
public class ChildStandardListTypeToken extends TypeToken<List<StandardRef>> {

    public ChildStandardListTypeToken(Response.Listener<String> listener) {
    }
}
