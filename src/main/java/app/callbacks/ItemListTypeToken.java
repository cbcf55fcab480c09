package app.callbacks;

import java.util.List;

import app.content.model.SubjectInfo;

// Captures the generic list type for JSON parsing.
public class ItemListTypeToken extends com.google.gson.reflect.TypeToken<List<SubjectInfo>> {

    /**
     * Nothing is kept from the listener. Only the captured type argument matters.
     */
    public ItemListTypeToken(AllSubjectResponseListener allSubjectResponseListener) {
    }

}
