package app.callbacks;

import app.content.model.DatedContentItem;
import d.d.c.d0.a;

import java.util.List;

/**
 * Typed to List<DatedContentItem>; the constructor keeps nothing from its listener argument.
 */
public class ItemListToken extends a<List<DatedContentItem>> {
    public ItemListToken(CalendarResponseHandler calendarResponseHandler) {
        //extended constructor empty
    }
}
