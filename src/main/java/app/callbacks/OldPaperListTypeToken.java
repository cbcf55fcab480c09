/*
 * Supplies the List<ArchiveItem> type through getType for Gson when it parses a JSON array, and is
 * built with a YearListResponseListener.
 */
package app.callbacks;

import app.content.model.ArchiveItem;

import java.util.List;

/**
 * The subclass fixes List<ArchiveItem> as its type argument. The constructor argument is unused.
 */
public class OldPaperListTypeToken extends com.google.gson.reflect.TypeToken<List<ArchiveItem>> {
    public OldPaperListTypeToken(YearListResponseListener yearListResponseListener) {

    }
}
