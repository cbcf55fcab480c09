/*
 * Supplies the List<ChapterQuestions> type that ChapterQuestionsResponseListener passes to Gson to
 * parse the chapter result array.
 */
package app.callbacks;

import app.content.model.ChapterQuestions;

import java.util.List;

/**
 * The subclass fixes List<ChapterQuestions> as its type argument. The constructor argument is
 * unused.
 */
public class ChapterQuestionsListTypeToken extends com.google.gson.reflect.TypeToken<List<ChapterQuestions>> {
    public ChapterQuestionsListTypeToken(ChapterQuestionsResponseListener listener) {

    }
}
