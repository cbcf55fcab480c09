/*
 * Each index constant is a position in the CircleImageView array, so it selects the matching value
 * in a TypedArray read with that array. The constants and the array order must stay in step.
 */
package app.res.ids;

/**
 * Attribute indices and attribute ids of the CircleImageView styleable.
 */
public final class StyleableIds {

    public static final int CircleImageView_civ_border_color = 0x00;

    public static final int CircleImageView_civ_border_overlay = 0x01;

    public static final int CircleImageView_civ_border_width = 0x02;

    public static final int CircleImageView_civ_circle_background_color = 0x03;

    public static final int[] CircleImageView = {
            2130968728,
            2130968729,
            2130968730,
            2130968731
    };
}
