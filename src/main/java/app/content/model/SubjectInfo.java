/*
 * Holds one subject's data as decoded from JSON by Gson: identifying keys for subject, standard,
 * medium and board, a menu list of nested items, and one string per kind of material. Each field
 * is mapped to its JSON key by @SerializedName and kept by @Expose. Getters read the fields
 * directly. Some fields, such as standard, medium, medium_id and board, have no getter and are
 * reached only through public field access.
 */
package app.content.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubjectInfo implements Serializable {
    @Expose
    @SerializedName("id")
    public String id;
    /**
     * Filled from a JSON array whose elements become MenuItem objects; stays null when the key is
     * missing from the JSON.
     */
    @Expose
    @SerializedName("menu")
    public List<MenuItem> menu;
    @Expose
    @SerializedName("bal_shrushti")
    public String bal_shrushti;
    @Expose
    @SerializedName("blue_print")
    public String blue_print;
    @Expose
    @SerializedName("essay")
    public String essay;
    @Expose
    @SerializedName("old_paper")
    public String old_paper;
    @Expose
    @SerializedName("other_material")
    public String other_material;
    @Expose
    @SerializedName("pathya_pustak")
    public String pathya_pustak;
    @Expose
    @SerializedName("practice_exam")
    public String practice_exam;
    @Expose
    @SerializedName("video_lacture")
    public String video_lacture;

    @Expose
    @SerializedName("subject_id")
    public String subject_id;
    @Expose
    @SerializedName("subject_name")
    public String subject_name;
    @Expose
    @SerializedName("standard")
    public String standard;
    @Expose
    @SerializedName("medium")
    public String medium;
    @Expose
    @SerializedName("medium_id")
    public String medium_id;
    @Expose
    @SerializedName("board")
    public String board;

    /**
     * The no-argument constructor gives Gson an empty instance to fill field by field.
     */
    public SubjectInfo() {
    }

    public String getId() {
        return id;
    }

    public List<MenuItem> getMenu() {
        return menu;
    }

    public String getBalShrushti() {
        return bal_shrushti;
    }

    public String getBluePrint() {
        return blue_print;
    }

    public String getEssay() { return essay; }

    public String getOldPaper() {
        return old_paper;
    }

    public String getOtherMaterial() {
        return other_material;
    }

    public String getPathyaPustak() {
        return pathya_pustak;
    }

    public String getPracticeExam() {
        return practice_exam;
    }

    public String getVideoLacture() {
        return video_lacture;
    }

    public String getSubjectId() {
        return subject_id;
    }

    public String getSubjectName() {
        return subject_name;
    }

    /**
     * Each menu entry pairs an id with a menu string taken from one element of the JSON array. It
     * is Serializable because a list holding non-serializable elements would make serializing the
     * parent SubjectInfo fail.
     */
    public class MenuItem implements Serializable {
        @Expose
        @SerializedName("id")
        public String id;
        @Expose
        @SerializedName("menu")
        public String menu;

        public String getId() {
            return id;
        }

        public String getMenu() {
            return menu;
        }
    }
}
