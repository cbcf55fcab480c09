/*
 * Gson type token for List<LevelItem>. The LevelListResponseListener argument is ignored; only the
 * captured generic type matters.
 */
package app.callbacks;

import app.content.model.LevelItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class QuestionLevelListToken extends TypeToken<List<LevelItem>> {
    public QuestionLevelListToken(LevelListResponseListener listener) {
        //extended constructor empty
    }
}
