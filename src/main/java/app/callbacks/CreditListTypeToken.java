/*
 * Supplies the List<Category> type through getType for parsing a JSON array, and takes a
 * CreditResponseListener when built.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.content.model.Category;

/**
 * Subclassing keeps List<Category> at runtime for Gson deserialization of each element.
 */
public class CreditListTypeToken extends TypeToken<List<Category>> {

    public CreditListTypeToken(CreditResponseListener listener) {
    }
}
