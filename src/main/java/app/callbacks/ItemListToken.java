/*
 * Gson type token for List<DatedContentItem>. The CalendarResponseHandler argument is never used;
 * only the captured generic type matters.
 */
package app.callbacks;

import app.content.model.DatedContentItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ItemListToken extends TypeToken<List<DatedContentItem>> {
    public ItemListToken(CalendarResponseHandler calendarResponseHandler) {
        //extended constructor empty
    }
}
