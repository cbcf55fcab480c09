/*
 * Captures AuthResponse as a runtime type for Gson; the listener argument is ignored.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import app.content.model.AuthResponse;

public class ObjectTypeToken extends TypeToken<AuthResponse> {

    public ObjectTypeToken(LoginResponseListener listener) {
    }
}
