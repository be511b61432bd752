/*
 * Maps each name to a fixed int, like the drawable table. The inline fields are compile-time
 * constants, five are blank finals set in a static block, and the values rise in declaration
 * order.
 */
package app.ui.ids;

public final class IntegerIds {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int cancel_button_image_alpha = 2131361796;
    public static final int config_tooltipAnimTime = 2131361798;
    public static final int mr_cast_volume_slider_layout_animation_duration_ms;
    public static final int mr_controller_volume_group_list_animation_duration_ms;
    public static final int mr_controller_volume_group_list_fade_in_duration_ms;
    public static final int mr_controller_volume_group_list_fade_out_duration_ms;
    public static final int mr_update_routes_delay_ms;
    public static final int status_bar_notification_info_maxnum = 2131361819;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // The five values are consecutive, 2131361803 through 2131361807, and fall between the
        // inline values 2131361798 and 2131361819. Each field must be assigned exactly once here.
        mr_cast_volume_slider_layout_animation_duration_ms = 2131361803;
        mr_controller_volume_group_list_animation_duration_ms = 2131361804;
        mr_controller_volume_group_list_fade_in_duration_ms = 2131361805;
        mr_controller_volume_group_list_fade_out_duration_ms = 2131361806;
        mr_update_routes_delay_ms = 2131361807;
    }
}
