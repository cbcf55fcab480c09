/*
 * Gson type token for List<Question>. Its constructor ignores the McqQuestionResponseListener it
 * is given.
 */
package app.callbacks;

import com.google.gson.reflect.TypeToken;

import app.content.model.Question;

import java.util.List;

public class QuestionListType extends TypeToken<List<Question>> {
    public QuestionListType(McqQuestionResponseListener listener) {
    }
}
