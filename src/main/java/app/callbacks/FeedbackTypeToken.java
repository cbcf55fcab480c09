package app.callbacks;

import com.google.gson.reflect.TypeToken;

import dravoto.shalasafar.Activities.FeedbackActivity;

import java.util.List;

import app.content.model.Complaint;

/**
 * Subclassing keeps List<Complaint> at runtime for Gson deserialization of each element.
 */
public class FeedbackTypeToken extends TypeToken<List<Complaint>> {

    public FeedbackTypeToken(FeedbackActivity.ComplaintListResponseListener listener) {
    }
}
