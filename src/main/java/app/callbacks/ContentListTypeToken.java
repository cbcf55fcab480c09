package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.content.model.ContentItem2;

/**
 * Subclassing keeps List<ContentItem2> at runtime for Gson deserialization of each element.
 */
public class ContentListTypeToken extends TypeToken<List<ContentItem2>> {

    public ContentListTypeToken(SamacharListListener listener) {
    }
}
