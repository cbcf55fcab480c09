package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.content.model.SamacharItem;

/**
 * Subclassing keeps List<SamacharItem> at runtime for Gson deserialization of each element.
 */
public class ContentListTypeToken extends TypeToken<List<SamacharItem>> {

    public ContentListTypeToken(SamacharListListener listener) {
    }
}
