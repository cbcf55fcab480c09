/*
 * Captures List<Complaint> as a runtime type for Gson; it accepts any Volley listener but does not
 * use it.
 */
package app.callbacks;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.content.model.Complaint;

public class FeedbackTypeToken extends TypeToken<List<Complaint>> {

    public FeedbackTypeToken(Response.Listener listener) {
    }
}
