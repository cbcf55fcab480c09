/*
 * Captures List<ChapterPage> as a runtime type for Gson; the listener argument is not used.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.content.model.ChapterPage;

public class PathyapustakListTypeToken extends TypeToken<List<ChapterPage>> {

    public PathyapustakListTypeToken(PathyapustakResponseListener listener) {
    }
}
