/*
 * Maps each drawable name to a fixed int and holds no other state and no methods. Most fields are
 * given their value inline, which makes them compile-time constants that javac copies into every
 * class that reads them. Four fields are blank finals that the static block at the end fills
 * during class initialization, so callers read those from this class at run time. In declaration
 * order the names run alphabetically, with an underscore sorting before any letter, and the values
 * rise strictly from the first field to the last.
 */
package app.ui.ids;

/**
 * Final and with no declared constructor, so Java supplies a public no-argument one; an instance
 * carries no data, and every value is read through the static fields.
 */
public final class DrawableIds {
    /**
     * The fields from here through abc_vector_test take 2131230838 to 2131230923. Each step is
     * one, except two places where the value rises by two: after 2131230841 and after 2131230847.
     * That gives 84 fields, not the 86 that end minus start plus one would suggest, so a value
     * cannot be computed from a field's position in this run.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230838;
    public static final int abc_action_bar_item_background_material = 2131230839;
    public static final int abc_btn_borderless_material = 2131230840;
    public static final int abc_btn_check_material = 2131230841;
    /**
     * The suffixes 000 and 015 are not offsets: the two values, 2131230843 and 2131230844, differ
     * by one, the same as any other neighbours.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230843;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230844;
    public static final int abc_btn_colored_material = 2131230845;
    public static final int abc_btn_default_mtrl_shape = 2131230846;
    public static final int abc_btn_radio_material = 2131230847;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230849;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230850;
    /**
     * The suffixes 00001 and 00012 likewise give no arithmetic: the values 2131230851 and
     * 2131230852 are simply adjacent.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230851;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230852;
    public static final int abc_cab_background_internal_bg = 2131230853;
    public static final int abc_cab_background_top_material = 2131230854;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230855;
    public static final int abc_control_background_material = 2131230856;
    public static final int abc_dialog_material_background = 2131230857;
    public static final int abc_edit_text_material = 2131230858;
    public static final int abc_ic_ab_back_material = 2131230859;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230860;
    public static final int abc_ic_clear_material = 2131230861;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230862;
    public static final int abc_ic_go_search_api_material = 2131230863;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230864;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230865;
    public static final int abc_ic_menu_overflow_material = 2131230866;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230867;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230868;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230869;
    public static final int abc_ic_search_api_material = 2131230870;
    public static final int abc_ic_star_black_16dp = 2131230871;
    public static final int abc_ic_star_black_36dp = 2131230872;
    public static final int abc_ic_star_black_48dp = 2131230873;
    public static final int abc_ic_star_half_black_16dp = 2131230874;
    public static final int abc_ic_star_half_black_36dp = 2131230875;
    public static final int abc_ic_star_half_black_48dp = 2131230876;
    public static final int abc_ic_voice_search_api_material = 2131230877;
    public static final int abc_item_background_holo_dark = 2131230878;
    public static final int abc_item_background_holo_light = 2131230879;
    public static final int abc_list_divider_material = 2131230880;
    public static final int abc_list_divider_mtrl_alpha = 2131230881;
    public static final int abc_list_focused_holo = 2131230882;
    public static final int abc_list_longpressed_holo = 2131230883;
    public static final int abc_list_pressed_holo_dark = 2131230884;
    public static final int abc_list_pressed_holo_light = 2131230885;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230886;
    public static final int abc_list_selector_background_transition_holo_light = 2131230887;
    public static final int abc_list_selector_disabled_holo_dark = 2131230888;
    public static final int abc_list_selector_disabled_holo_light = 2131230889;
    public static final int abc_list_selector_holo_dark = 2131230890;
    public static final int abc_list_selector_holo_light = 2131230891;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230892;
    public static final int abc_popup_background_mtrl_mult = 2131230893;
    public static final int abc_ratingbar_indicator_material = 2131230894;
    public static final int abc_ratingbar_material = 2131230895;
    public static final int abc_ratingbar_small_material = 2131230896;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230897;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230898;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230899;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230900;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230901;
    public static final int abc_seekbar_thumb_material = 2131230902;
    public static final int abc_seekbar_tick_mark_material = 2131230903;
    public static final int abc_seekbar_track_material = 2131230904;
    public static final int abc_spinner_mtrl_am_alpha = 2131230905;
    public static final int abc_spinner_textfield_background_material = 2131230906;
    public static final int abc_switch_thumb_material = 2131230907;
    public static final int abc_switch_track_mtrl_alpha = 2131230908;
    public static final int abc_tab_indicator_material = 2131230909;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230910;
    public static final int abc_text_cursor_material = 2131230911;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230912;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230913;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230914;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230915;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230916;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230917;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230918;
    public static final int abc_textfield_default_mtrl_alpha = 2131230919;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230920;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230921;
    public static final int abc_textfield_search_material = 2131230922;
    public static final int abc_vector_test = 2131230923;
    /**
     * The ic_ fields start at 2131231022, which is 99 above the last abc_ value, 2131230923. Any
     * range test written for one run therefore does not cover the other.
     */
    public static final int ic_audiotrack_dark = 2131231022;
    public static final int ic_audiotrack_light = 2131231023;
    /**
     * ic_checked_checkbox (2131231051) and ic_unchecked_checkbox (2131231247) are far apart
     * because the sort puts everything from ic_dialog to ic_mr_button between them, so a
     * check/uncheck pair cannot be found by adding or subtracting one.
     */
    public static final int ic_checked_checkbox = 2131231051;
    public static final int ic_dialog_close_dark = 2131231054;
    public static final int ic_dialog_close_light = 2131231055;
    /**
     * The sixteen collapse frames are consecutive, so frame n has the value 2131231060 + n. For
     * example, _09 is 2131231060 + 9 = 2131231069, and _15 is 2131231075, the last of them.
     */
    public static final int ic_group_collapse_00 = 2131231060;
    public static final int ic_group_collapse_01 = 2131231061;
    public static final int ic_group_collapse_02 = 2131231062;
    public static final int ic_group_collapse_03 = 2131231063;
    public static final int ic_group_collapse_04 = 2131231064;
    public static final int ic_group_collapse_05 = 2131231065;
    public static final int ic_group_collapse_06 = 2131231066;
    public static final int ic_group_collapse_07 = 2131231067;
    public static final int ic_group_collapse_08 = 2131231068;
    public static final int ic_group_collapse_09 = 2131231069;
    public static final int ic_group_collapse_10 = 2131231070;
    public static final int ic_group_collapse_11 = 2131231071;
    public static final int ic_group_collapse_12 = 2131231072;
    public static final int ic_group_collapse_13 = 2131231073;
    public static final int ic_group_collapse_14 = 2131231074;
    public static final int ic_group_collapse_15 = 2131231075;
    /**
     * The expand frames pick up straight after the last collapse frame, so frame n is 2131231076 +
     * n. For example, _04 is 2131231080, and _15 is 2131231091.
     */
    public static final int ic_group_expand_00 = 2131231076;
    public static final int ic_group_expand_01 = 2131231077;
    public static final int ic_group_expand_02 = 2131231078;
    public static final int ic_group_expand_03 = 2131231079;
    public static final int ic_group_expand_04 = 2131231080;
    public static final int ic_group_expand_05 = 2131231081;
    public static final int ic_group_expand_06 = 2131231082;
    public static final int ic_group_expand_07 = 2131231083;
    public static final int ic_group_expand_08 = 2131231084;
    public static final int ic_group_expand_09 = 2131231085;
    public static final int ic_group_expand_10 = 2131231086;
    public static final int ic_group_expand_11 = 2131231087;
    public static final int ic_group_expand_12 = 2131231088;
    public static final int ic_group_expand_13 = 2131231089;
    public static final int ic_group_expand_14 = 2131231090;
    public static final int ic_group_expand_15 = 2131231091;
    /**
     * Six adjacent values, 2131231100 to 2131231105, in dark/light pairs. The dark value is the
     * even one and light is one higher, e.g. play_dark 2131231102 and play_light 2131231103.
     */
    public static final int ic_media_pause_dark = 2131231100;
    public static final int ic_media_pause_light = 2131231101;
    public static final int ic_media_play_dark = 2131231102;
    public static final int ic_media_play_light = 2131231103;
    public static final int ic_media_stop_dark = 2131231104;
    public static final int ic_media_stop_light = 2131231105;
    /**
     * Thirty-one frames, 00 to 30, each stored as a dark/light pair, for 62 fields. Dark of frame
     * n is 2131231109 + 2n and light is one above it. For example, frame 12 gives 2131231109 + 24
     * = 2131231133 for dark and 2131231134 for light, as declared below.
     */
    public static final int ic_mr_button_connected_00_dark = 2131231109;
    public static final int ic_mr_button_connected_00_light = 2131231110;
    public static final int ic_mr_button_connected_01_dark = 2131231111;
    public static final int ic_mr_button_connected_01_light = 2131231112;
    public static final int ic_mr_button_connected_02_dark = 2131231113;
    public static final int ic_mr_button_connected_02_light = 2131231114;
    public static final int ic_mr_button_connected_03_dark = 2131231115;
    public static final int ic_mr_button_connected_03_light = 2131231116;
    public static final int ic_mr_button_connected_04_dark = 2131231117;
    public static final int ic_mr_button_connected_04_light = 2131231118;
    public static final int ic_mr_button_connected_05_dark = 2131231119;
    public static final int ic_mr_button_connected_05_light = 2131231120;
    public static final int ic_mr_button_connected_06_dark = 2131231121;
    public static final int ic_mr_button_connected_06_light = 2131231122;
    public static final int ic_mr_button_connected_07_dark = 2131231123;
    public static final int ic_mr_button_connected_07_light = 2131231124;
    public static final int ic_mr_button_connected_08_dark = 2131231125;
    public static final int ic_mr_button_connected_08_light = 2131231126;
    public static final int ic_mr_button_connected_09_dark = 2131231127;
    public static final int ic_mr_button_connected_09_light = 2131231128;
    public static final int ic_mr_button_connected_10_dark = 2131231129;
    public static final int ic_mr_button_connected_10_light = 2131231130;
    public static final int ic_mr_button_connected_11_dark = 2131231131;
    public static final int ic_mr_button_connected_11_light = 2131231132;
    public static final int ic_mr_button_connected_12_dark = 2131231133;
    public static final int ic_mr_button_connected_12_light = 2131231134;
    public static final int ic_mr_button_connected_13_dark = 2131231135;
    public static final int ic_mr_button_connected_13_light = 2131231136;
    public static final int ic_mr_button_connected_14_dark = 2131231137;
    public static final int ic_mr_button_connected_14_light = 2131231138;
    public static final int ic_mr_button_connected_15_dark = 2131231139;
    public static final int ic_mr_button_connected_15_light = 2131231140;
    public static final int ic_mr_button_connected_16_dark = 2131231141;
    public static final int ic_mr_button_connected_16_light = 2131231142;
    public static final int ic_mr_button_connected_17_dark = 2131231143;
    public static final int ic_mr_button_connected_17_light = 2131231144;
    public static final int ic_mr_button_connected_18_dark = 2131231145;
    public static final int ic_mr_button_connected_18_light = 2131231146;
    public static final int ic_mr_button_connected_19_dark = 2131231147;
    public static final int ic_mr_button_connected_19_light = 2131231148;
    public static final int ic_mr_button_connected_20_dark = 2131231149;
    public static final int ic_mr_button_connected_20_light = 2131231150;
    public static final int ic_mr_button_connected_21_dark = 2131231151;
    public static final int ic_mr_button_connected_21_light = 2131231152;
    public static final int ic_mr_button_connected_22_dark = 2131231153;
    public static final int ic_mr_button_connected_22_light = 2131231154;
    public static final int ic_mr_button_connected_23_dark = 2131231155;
    public static final int ic_mr_button_connected_23_light = 2131231156;
    public static final int ic_mr_button_connected_24_dark = 2131231157;
    public static final int ic_mr_button_connected_24_light = 2131231158;
    public static final int ic_mr_button_connected_25_dark = 2131231159;
    public static final int ic_mr_button_connected_25_light = 2131231160;
    public static final int ic_mr_button_connected_26_dark = 2131231161;
    public static final int ic_mr_button_connected_26_light = 2131231162;
    public static final int ic_mr_button_connected_27_dark = 2131231163;
    public static final int ic_mr_button_connected_27_light = 2131231164;
    public static final int ic_mr_button_connected_28_dark = 2131231165;
    public static final int ic_mr_button_connected_28_light = 2131231166;
    public static final int ic_mr_button_connected_29_dark = 2131231167;
    public static final int ic_mr_button_connected_29_light = 2131231168;
    public static final int ic_mr_button_connected_30_dark = 2131231169;
    public static final int ic_mr_button_connected_30_light = 2131231170;
    /**
     * The connecting frames follow on from connected frame 30 light (2131231170) without a break.
     * Dark of frame n is 2131231171 + 2n and light is one above. Frame 7 gives 2131231185 and
     * 2131231186, and frame 30 ends the run at 2131231231 and 2131231232.
     */
    public static final int ic_mr_button_connecting_00_dark = 2131231171;
    public static final int ic_mr_button_connecting_00_light = 2131231172;
    public static final int ic_mr_button_connecting_01_dark = 2131231173;
    public static final int ic_mr_button_connecting_01_light = 2131231174;
    public static final int ic_mr_button_connecting_02_dark = 2131231175;
    public static final int ic_mr_button_connecting_02_light = 2131231176;
    public static final int ic_mr_button_connecting_03_dark = 2131231177;
    public static final int ic_mr_button_connecting_03_light = 2131231178;
    public static final int ic_mr_button_connecting_04_dark = 2131231179;
    public static final int ic_mr_button_connecting_04_light = 2131231180;
    public static final int ic_mr_button_connecting_05_dark = 2131231181;
    public static final int ic_mr_button_connecting_05_light = 2131231182;
    public static final int ic_mr_button_connecting_06_dark = 2131231183;
    public static final int ic_mr_button_connecting_06_light = 2131231184;
    public static final int ic_mr_button_connecting_07_dark = 2131231185;
    public static final int ic_mr_button_connecting_07_light = 2131231186;
    public static final int ic_mr_button_connecting_08_dark = 2131231187;
    public static final int ic_mr_button_connecting_08_light = 2131231188;
    public static final int ic_mr_button_connecting_09_dark = 2131231189;
    public static final int ic_mr_button_connecting_09_light = 2131231190;
    public static final int ic_mr_button_connecting_10_dark = 2131231191;
    public static final int ic_mr_button_connecting_10_light = 2131231192;
    public static final int ic_mr_button_connecting_11_dark = 2131231193;
    public static final int ic_mr_button_connecting_11_light = 2131231194;
    public static final int ic_mr_button_connecting_12_dark = 2131231195;
    public static final int ic_mr_button_connecting_12_light = 2131231196;
    public static final int ic_mr_button_connecting_13_dark = 2131231197;
    public static final int ic_mr_button_connecting_13_light = 2131231198;
    public static final int ic_mr_button_connecting_14_dark = 2131231199;
    public static final int ic_mr_button_connecting_14_light = 2131231200;
    public static final int ic_mr_button_connecting_15_dark = 2131231201;
    public static final int ic_mr_button_connecting_15_light = 2131231202;
    public static final int ic_mr_button_connecting_16_dark = 2131231203;
    public static final int ic_mr_button_connecting_16_light = 2131231204;
    public static final int ic_mr_button_connecting_17_dark = 2131231205;
    public static final int ic_mr_button_connecting_17_light = 2131231206;
    public static final int ic_mr_button_connecting_18_dark = 2131231207;
    public static final int ic_mr_button_connecting_18_light = 2131231208;
    public static final int ic_mr_button_connecting_19_dark = 2131231209;
    public static final int ic_mr_button_connecting_19_light = 2131231210;
    public static final int ic_mr_button_connecting_20_dark = 2131231211;
    public static final int ic_mr_button_connecting_20_light = 2131231212;
    public static final int ic_mr_button_connecting_21_dark = 2131231213;
    public static final int ic_mr_button_connecting_21_light = 2131231214;
    public static final int ic_mr_button_connecting_22_dark = 2131231215;
    public static final int ic_mr_button_connecting_22_light = 2131231216;
    public static final int ic_mr_button_connecting_23_dark = 2131231217;
    public static final int ic_mr_button_connecting_23_light = 2131231218;
    public static final int ic_mr_button_connecting_24_dark = 2131231219;
    public static final int ic_mr_button_connecting_24_light = 2131231220;
    public static final int ic_mr_button_connecting_25_dark = 2131231221;
    public static final int ic_mr_button_connecting_25_light = 2131231222;
    public static final int ic_mr_button_connecting_26_dark = 2131231223;
    public static final int ic_mr_button_connecting_26_light = 2131231224;
    public static final int ic_mr_button_connecting_27_dark = 2131231225;
    public static final int ic_mr_button_connecting_27_light = 2131231226;
    public static final int ic_mr_button_connecting_28_dark = 2131231227;
    public static final int ic_mr_button_connecting_28_light = 2131231228;
    public static final int ic_mr_button_connecting_29_dark = 2131231229;
    public static final int ic_mr_button_connecting_29_light = 2131231230;
    public static final int ic_mr_button_connecting_30_dark = 2131231231;
    public static final int ic_mr_button_connecting_30_light = 2131231232;
    /**
     * The disabled and disconnected pairs take 2131231233 to 2131231236 in dark/light order.
     * ic_mr_button_grey follows at 2131231237 as a single value with no dark or light variant.
     */
    public static final int ic_mr_button_disabled_dark = 2131231233;
    public static final int ic_mr_button_disabled_light = 2131231234;
    public static final int ic_mr_button_disconnected_dark = 2131231235;
    public static final int ic_mr_button_disconnected_light = 2131231236;
    public static final int ic_mr_button_grey = 2131231237;
    public static final int ic_unchecked_checkbox = 2131231247;
    /**
     * The alphabetical order splits the plain speaker pair: ic_vol_type_speaker_dark is 2131231251
     * but ic_vol_type_speaker_light is 2131231254, because the two speaker_group values sort
     * between them. Only the tv pair, 2131231255 and 2131231256, sits side by side.
     */
    public static final int ic_vol_mute = 2131231250;
    public static final int ic_vol_type_speaker_dark = 2131231251;
    public static final int ic_vol_type_speaker_group_dark = 2131231252;
    public static final int ic_vol_type_speaker_group_light = 2131231253;
    public static final int ic_vol_type_speaker_light = 2131231254;
    public static final int ic_vol_type_tv_dark = 2131231255;
    public static final int ic_vol_type_tv_light = 2131231256;
    public static final int ic_vol_unmute = 2131231257;
    /**
     * Eight consecutive values, 2131231259 to 2131231266. The _static variants follow their plain
     * dark or light partner directly, e.g. mr_button_dark 2131231263 and mr_button_dark_static
     * 2131231264.
     */
    public static final int mr_button_connected_dark = 2131231259;
    public static final int mr_button_connected_light = 2131231260;
    public static final int mr_button_connecting_dark = 2131231261;
    public static final int mr_button_connecting_light = 2131231262;
    public static final int mr_button_dark = 2131231263;
    public static final int mr_button_dark_static = 2131231264;
    public static final int mr_button_light = 2131231265;
    public static final int mr_button_light_static = 2131231266;
    /**
     * Blank final, filled by the static block with 2131231267, which sits between its neighbours
     * 2131231266 and 2131231268 and so keeps the ascending order. Because it is not a constant
     * expression, it cannot serve as a switch case label or an annotation value. Each read is a
     * real field access that first brings this class through initialization.
     */
    public static final int mr_cast_checkbox;
    public static final int mr_cast_group_seekbar_track = 2131231268;
    /**
     * Blank final like mr_cast_checkbox. The static block gives it 2131231269, between 2131231268
     * above and 2131231270 below. Code that needs a compile-time constant cannot use it.
     */
    public static final int mr_cast_mute_button;
    public static final int mr_cast_route_seekbar_track = 2131231270;
    public static final int mr_cast_stop = 2131231271;
    public static final int mr_cast_thumb = 2131231272;
    public static final int mr_dialog_close_dark = 2131231273;
    public static final int mr_dialog_close_light = 2131231274;
    public static final int mr_dialog_material_background_dark = 2131231275;
    public static final int mr_dialog_material_background_light = 2131231276;
    /**
     * Both of these are blank finals. The static block gives them 2131231277 and 2131231278, which
     * fill the step from 2131231276 to 2131231279 between the neighbouring fields.
     */
    public static final int mr_group_collapse;
    public static final int mr_group_expand;
    public static final int mr_media_pause_dark = 2131231279;
    public static final int mr_media_pause_light = 2131231280;
    public static final int mr_media_play_dark = 2131231281;
    public static final int mr_media_play_light = 2131231282;
    public static final int mr_media_stop_dark = 2131231283;
    public static final int mr_media_stop_light = 2131231284;
    public static final int mr_vol_type_audiotrack_dark = 2131231285;
    public static final int mr_vol_type_audiotrack_light = 2131231286;
    /**
     * Thirteen consecutive values, 2131231297 to 2131231309. The notify_ field continues the run
     * at 2131231309 because notify sorts after notification.
     */
    public static final int notification_action_background = 2131231297;
    public static final int notification_bg = 2131231298;
    public static final int notification_bg_low = 2131231299;
    public static final int notification_bg_low_normal = 2131231300;
    public static final int notification_bg_low_pressed = 2131231301;
    public static final int notification_bg_normal = 2131231302;
    public static final int notification_bg_normal_pressed = 2131231303;
    public static final int notification_icon_background = 2131231304;
    public static final int notification_template_icon_bg = 2131231305;
    public static final int notification_template_icon_low_bg = 2131231306;
    public static final int notification_tile_bg = 2131231307;
    public static final int notify_panel_notification_icon_bg = 2131231308;
    /**
     * The tooltip pair, 2131231352 and 2131231353, holds the two highest values in the table.
     */
    public static final int tooltip_frame_dark = 2131231352;
    public static final int tooltip_frame_light = 2131231353;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // Java requires each blank final to be assigned exactly once here. Dropping one of these
        // lines, or adding a second assignment to the same field, stops the class from compiling.
        // A read of these four fields while this block is still running sees 0.
        mr_cast_checkbox = 2131231267;
        mr_cast_mute_button = 2131231269;
        mr_group_collapse = 2131231277;
        mr_group_expand = 2131231278;
    }
}
