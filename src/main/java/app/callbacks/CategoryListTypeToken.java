package app.callbacks;

import app.content.model.SubjectContent;

import java.util.List;

/**
 * The subclass fixes List<SubjectContent> as its type argument. The constructor argument is
 * unused.
 */
public class CategoryListTypeToken extends d.d.c.d0.a<List<SubjectContent>> {
    public CategoryListTypeToken(BlueprintResponseListener blueprintResponseListener) {

    }
}
