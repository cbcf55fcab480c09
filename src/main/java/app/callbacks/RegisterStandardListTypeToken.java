/*
 * Handed to Gson through getType to parse a JSON array into StandardRef objects; it is built from
 * any string response listener.
 */
package app.callbacks;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.content.model.StandardRef;

/**
 * The concrete List<StandardRef> argument keeps the element type readable at run time.
 */
public class RegisterStandardListTypeToken extends TypeToken<List<StandardRef>> {
    public RegisterStandardListTypeToken(Response.Listener<String> handler) {}
}
