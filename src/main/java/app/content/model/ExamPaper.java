/*
 * Describes an exam paper with its file, time allowed, total marks and answer, plus board, medium,
 * standard, subject, exam type and source as plain names. A nested ExamResult, read from the
 * result key, holds a user's grade, answers and marks for that paper. Gson builds both from one
 * JSON tree and leaves result null when the key is absent.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ExamPaper implements Serializable {

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("file_path")
    public String file_path;

    @Expose
    @SerializedName("time")
    public String time;

    @Expose
    @SerializedName("total_marks")
    public String total_marks;

    @Expose
    @SerializedName("answer")
    public String answer;

    @Expose
    @SerializedName("board")
    public String board;

    @Expose
    @SerializedName("medium")
    public String medium;

    @Expose
    @SerializedName("standard")
    public String standard;

    @Expose
    @SerializedName("subject_name")
    public String subject_name;

    @Expose
    @SerializedName("exam_type")
    public String exam_type;

    @Expose
    @SerializedName("exam_from")
    public String exam_from;

    /**
     * This must arrive as a nested JSON object for Gson to build it.
     */
    @Expose
    @SerializedName("result")
    public ExamResult result;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getFilePath() {
        return file_path;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalMarks() {
        return total_marks;
    }

    public String getAnswer() {
        return answer;
    }

    public ExamResult getResult() {
        return result;
    }

    /**
     * As a non-static inner class, each ExamResult keeps a reference to an enclosing ExamPaper,
     * and Java serialization writes that enclosing paper along with it.
     */
    public class ExamResult implements Serializable {
        @Expose
        @SerializedName("grade")
        public String grade;

        @Expose
        @SerializedName("user_ans")
        public String user_ans;

        @Expose
        @SerializedName("obtain_mark")
        public String obtain_mark;

        /**
         * This is kept apart from the paper's own total_marks. Both are Strings and need parsing
         * before marks are compared.
         */
        @Expose
        @SerializedName("total_marks")
        public String total_marks;

        public String getGrade() {
            return grade;
        }

        public String getUserAns() {
            return user_ans;
        }

        public String getObtainMark() {
            return obtain_mark;
        }

        public String getTotalMarks() {
            return total_marks;
        }
    }


}
