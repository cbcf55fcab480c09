/*
 * Used through getType to tell Gson to parse a JSON array into ExamPaper objects; it takes an
 * ExamPaperResponseListener.
 */
package app.callbacks;

import java.util.List;

import app.content.model.ExamPaper;

/**
 * Subclassing with a concrete type argument keeps List<ExamPaper> readable at run time despite
 * erasure.
 */
public class ExamPaperListTypeToken extends com.google.gson.reflect.TypeToken<List<ExamPaper>> {
    public ExamPaperListTypeToken(ExamPaperResponseListener listener) {}
}
