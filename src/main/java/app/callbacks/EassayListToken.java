/*
 * Gson type token for List<SubjectResource>. The listener argument is ignored; only the captured
 * generic type matters.
 */
package app.callbacks;

import app.content.model.SubjectResource;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class EassayListToken extends TypeToken<List<SubjectResource>> {
    public EassayListToken(EassayResponseListener eassayResponseListener) {
        //extended constructor empty
    }
}
