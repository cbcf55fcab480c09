/*
 * Gives a chapter's id, name and question count. Setters for the id and the name let the object be
 * filled in code as well as from JSON.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ChapterQuestions implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("chapter")
    public String chapter;

    /**
     * An absent key leaves this at 0, and Gson also reads a quoted number such as "5" as 5.
     */
    @Expose
    @SerializedName("number_of_question")
    public int number_of_question;

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNumberOfQuestion() {
        return number_of_question;
    }

}
