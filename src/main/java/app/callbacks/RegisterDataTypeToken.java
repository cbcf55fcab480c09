/*
 * Gson type token for ChildCode. The constructor ignores its listener argument.
 */
package app.callbacks;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import app.content.model.ChildCode;

public class RegisterDataTypeToken extends TypeToken<ChildCode> {
    public RegisterDataTypeToken(Response.Listener<String> handler) {}
}
