/*
 * Supplies the List<CategoryRef> type through getType so Gson can parse a JSON array into
 * CategoryRef objects.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import dravoto.shalasafar.Activities.DashboardActivity;
import app.content.model.CategoryRef;

import java.util.List;

/**
 * Subclassing TypeToken keeps List<CategoryRef> for Gson; the argument is ignored.
 */
public class ChildListType extends TypeToken<List<CategoryRef>> {

    public ChildListType(DashboardActivity.DashboardCallback callback) {
    }
}
