package app.callbacks;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.content.model.StandardRef;

/**
 * The concrete List<StandardRef> argument keeps the element type readable at run time.
 */
public class RegisterMemberListTypeToken extends TypeToken<List<StandardRef>> {
    public RegisterMemberListTypeToken(Response.Listener<String> handler) {}
}
