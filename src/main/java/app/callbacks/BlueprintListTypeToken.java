/*
 * Supplies the List<SubjectContent> type through getType for Gson when it parses a JSON array into
 * SubjectContent objects.
 */
package app.callbacks;

import app.content.model.SubjectContent;

import java.util.List;

/**
 * The subclass fixes List<SubjectContent> as its type argument. The constructor argument is
 * unused.
 */
public class BlueprintListTypeToken extends com.google.gson.reflect.TypeToken<List<SubjectContent>> {
    public BlueprintListTypeToken(BlueprintResponseListener blueprintResponseListener) {

    }
}
