/*
 * Captures the generic type List<YearPaper> so Gson can deserialize a JSON array into it.
 */
package app.callbacks;

import app.content.model.YearPaper;

import java.util.List;

public class MaterialListTypeToken extends com.google.gson.reflect.TypeToken<List<YearPaper>> {
    public MaterialListTypeToken(OtherMaterialResponseListener otherMaterialResponseListener) {

    }
}
