/*
 * Gson type token for List<ContentItem>. Its constructor ignores the listener it is given.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import app.content.model.ContentItem;

import java.util.List;

public class BalShrustiListType extends TypeToken<List<ContentItem>> {
    public BalShrustiListType(BalShrustiResponseListener balShrustiResponseListener) {
    }
}
