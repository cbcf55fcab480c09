package app.callbacks;

import com.google.gson.reflect.TypeToken;

import dravoto.shalasafar.Activities.RegisterActivity;

import java.util.List;

import app.content.model.BoardMedium;

/**
 * Subclassing keeps List<BoardMedium> at runtime for Gson deserialization of each element.
 */
public class RegisterListTypeToken extends TypeToken<List<BoardMedium>> {

    public RegisterListTypeToken(RegisterActivity.BoardMediumListResponseListener listener) {
    }
}
