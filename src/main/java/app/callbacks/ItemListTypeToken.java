package app.callbacks;

import java.util.List;

import app.content.model.SubjectInfo;

// Captures the generic list type for JSON parsing.
public class ItemListTypeToken extends d.d.c.d0.a<List<SubjectInfo>> {

    /**
     * Nothing is kept from the listener. Only the captured type argument matters.
     */
    public ItemListTypeToken(AllSubjectResponseListener allSubjectResponseListener) {
    }

}
