/*
 * Holds int identifiers for button and notification dimensions as static final constants in an
 * abstract class that is never instantiated. Each field is a compile-time constant, so Java copies
 * its value into every class that reads it. A changed value therefore takes effect in those
 * classes only after they are recompiled.
 */
package unnamed;

public abstract class NotificationDimens
{
    /**
     * Within each name group the values step up by one per entry, following the alphabetical order
     * of the names.
     */
    public static final int compat_button_inset_horizontal_material = 2131165272;
    public static final int compat_button_inset_vertical_material = 2131165273;
    public static final int compat_button_padding_horizontal_material = 2131165274;
    public static final int compat_button_padding_vertical_material = 2131165275;
    public static final int compat_control_corner_material = 2131165276;
    public static final int compat_notification_large_icon_max_height = 2131165277;
    public static final int compat_notification_large_icon_max_width = 2131165278;
    public static final int notification_action_icon_size = 2131166257;
    public static final int notification_action_text_size = 2131166258;
    public static final int notification_big_circle_margin = 2131166259;
    public static final int notification_content_margin_start = 2131166260;
    public static final int notification_large_icon_height = 2131166261;
    public static final int notification_large_icon_width = 2131166262;
    public static final int notification_main_column_padding_top = 2131166263;
    public static final int notification_media_narrow_margin = 2131166264;
    public static final int notification_right_icon_size = 2131166265;
    public static final int notification_right_side_padding_top = 2131166266;
    public static final int notification_small_icon_background_padding = 2131166267;
    public static final int notification_small_icon_size_as_large = 2131166268;
    public static final int notification_subtext_size = 2131166269;
    public static final int notification_top_pad = 2131166270;
    public static final int notification_top_pad_large_text = 2131166271;
}
