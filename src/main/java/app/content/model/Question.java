/*
 * Models one question with its text, solution and a list of answer options read by Gson. It also
 * has eight detail slots that code fills through setters after parsing. Each Option ties an answer
 * text to its question id and carries an is_true flag as a String.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class Question implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("question")
    public String question;

    @Expose
    @SerializedName("solution")
    public String solution;

    /**
     * A missing answer key leaves this null rather than empty, so loops over getAnswer() need a
     * null check.
     */
    @Expose
    @SerializedName("answer")
    public List<Option> answer;

    // Not annotated for JSON; set through the setters below.
    public String detail1;

    public String detail2;

    public String detail3;

    public String detail4;

    public String detail5;

    public String detail6;

    public String detail7;

    public String detail8;

    public List<Option> getAnswer() {
        return answer;
    }

    public void setDetail8(String detail8) {
        this.detail8 = detail8;
    }

    public String getDetail8() {
        return detail8;
    }

    public void setDetail4(String detail4) {
        this.detail4 = detail4;
    }

    public String getDetail4() {
        return detail4;
    }

    public void setDetail6(String detail6) {
        this.detail6 = detail6;
    }

    public String getId() {
        return id;
    }

    public void setDetail1(String detail1) {
        this.detail1 = detail1;
    }

    public String getDetail6() {
        return detail6;
    }

    public void setDetail2(String detail2) {
        this.detail2 = detail2;
    }

    public String getQuestion() {
        return question;
    }

    public void setDetail5(String detail5) {
        this.detail5 = detail5;
    }

    public String getDetail1() {
        return detail1;
    }

    public void setDetail7(String detail7) {
        this.detail7 = detail7;
    }

    public String getSolution() {
        return solution;
    }

    public void setDetail3(String detail3) {
        this.detail3 = detail3;
    }

    public String getDetail2() {
        return detail2;
    }

    public String getDetail5() {
        return detail5;
    }

    public String getDetail7() {
        return detail7;
    }

    public String getDetail3() {
        return detail3;
    }


    /**
     * Being non-static, each Option keeps a reference to an enclosing Question, and Java
     * serialization writes that enclosing question along with the option.
     */
    public class Option implements Serializable {

        @Expose
        @SerializedName("id")
        public String id;

        @Expose
        @SerializedName("question_id")
        public String question_id;

        @Expose
        @SerializedName("answer")
        public String answer;

        /**
         * The flag is a String, so callers compare its text instead of testing a boolean.
         */
        @Expose
        @SerializedName("is_true")
        public String is_true;


        public String getAnswer() {
            return answer;
        }

        public String getIsTrue() {
            return is_true;
        }
    }

}
