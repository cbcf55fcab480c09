/*
 * Gson type token for a single AuthResponse. The raw Response.Listener argument is accepted but
 * ignored.
 */
package app.callbacks;

import app.content.model.AuthResponse;
import com.google.gson.reflect.TypeToken;
import com.android.volley.Response;

public class OtpUserToken extends TypeToken<AuthResponse> {
    public OtpUserToken(Response.Listener listener) {
        //extended constructor empty
    }
}
