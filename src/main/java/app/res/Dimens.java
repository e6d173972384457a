/*
 * Holds named int constants for dimension entries, grouped by name prefix into button,
 * notification, fast-scroll and item touch helper groups. Callers read them as static fields, and
 * the class keeps no other state.
 */
package app.res;

public final class Dimens {
    /**
     * Within each group the values rise by one in declaration order, from 0x7f060052 here to
     * 0x7f060058 on the last compat entry.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f060052;
    public static final int compat_button_inset_vertical_material = 0x7f060053;
    public static final int compat_button_padding_horizontal_material = 0x7f060054;
    public static final int compat_button_padding_vertical_material = 0x7f060055;
    public static final int compat_control_corner_material = 0x7f060056;
    public static final int compat_notification_large_icon_max_height = 0x7f060057;
    public static final int compat_notification_large_icon_max_width = 0x7f060058;
    /**
     * These three blank finals get their values only in the static block. Unlike the other fields
     * they are not compile-time constants, so reads are not inlined into other classes and they
     * cannot serve as switch case labels or annotation values.
     */
    public static final int fastscroll_default_thickness;
    public static final int fastscroll_margin;
    public static final int fastscroll_minimum_range;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f060097;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f060098;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f060099;
    public static final int notification_action_icon_size = 0x7f0600cb;
    public static final int notification_action_text_size = 0x7f0600cc;
    public static final int notification_big_circle_margin = 0x7f0600cd;
    public static final int notification_content_margin_start = 0x7f0600ce;
    public static final int notification_large_icon_height = 0x7f0600cf;
    public static final int notification_large_icon_width = 0x7f0600d0;
    public static final int notification_main_column_padding_top = 0x7f0600d1;
    public static final int notification_media_narrow_margin = 0x7f0600d2;
    public static final int notification_right_icon_size = 0x7f0600d3;
    public static final int notification_right_side_padding_top = 0x7f0600d4;
    public static final int notification_small_icon_background_padding = 0x7f0600d5;
    public static final int notification_small_icon_size_as_large = 0x7f0600d6;
    public static final int notification_subtext_size = 0x7f0600d7;
    public static final int notification_top_pad = 0x7f0600d8;
    public static final int notification_top_pad_large_text = 0x7f0600d9;

    static {
        // Each blank final must be assigned exactly once here, or compilation fails. The order of
        // these three assignments does not matter.
        fastscroll_default_thickness = 0x7f06008d;
        fastscroll_margin = 0x7f06008e;
        fastscroll_minimum_range = 0x7f06008f;
    }
}
