/*
 * Captures List<ChapterVideo> as a runtime type for Gson; the constructor argument is not used.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.content.model.ChapterVideo;

public class ChapterListTypeToken extends TypeToken<List<ChapterVideo>> {

    public ChapterListTypeToken(ChapterListResponseListener listener) {
    }
}
