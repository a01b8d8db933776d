/*
 * Holds 117 named integer constants and nothing else, so no code runs, no state changes and no
 * call order matters. Each field is a public static final int set from a hex literal. That makes
 * it a compile-time constant, which the compiler copies into every class that uses it. Every value
 * is distinct, and each is larger than the one declared above it, while the names rise in the same
 * alphabetical order.
 */
package app.res;

/**
 * Marked final and holding only constants, so callers read a value as Dimens.name and never need
 * an instance. No value here equals any value in Drawables: all of these lie between 0x7f07029a
 * and 0x7f070431, and all of those lie between 0x7f080006 and 0x7f08016a.
 */
public final class Dimens {
    /**
     * Smallest value in the class. Because it is a compile-time constant, changing it reaches
     * another class only after that class is recompiled; a caller compiled earlier keeps the old
     * number.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f07029a;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f07029b;
    public static final int abc_action_bar_default_height_material = 0x7f07029c;
    public static final int abc_action_bar_default_padding_end_material = 0x7f07029d;
    public static final int abc_action_bar_default_padding_start_material = 0x7f07029e;
    public static final int abc_action_bar_elevation_material = 0x7f07029f;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f0702a0;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f0702a1;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f0702a2;
    public static final int abc_action_bar_stacked_max_height = 0x7f0702a3;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0702a4;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f0702a5;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0702a6;
    public static final int abc_action_button_min_height_material = 0x7f0702a7;
    public static final int abc_action_button_min_width_material = 0x7f0702a8;
    public static final int abc_action_button_min_width_overflow_material = 0x7f0702a9;
    public static final int abc_alert_dialog_button_bar_height = 0x7f0702aa;
    public static final int abc_alert_dialog_button_dimen = 0x7f0702ab;
    public static final int abc_button_inset_horizontal_material = 0x7f0702ac;
    public static final int abc_button_inset_vertical_material = 0x7f0702ad;
    public static final int abc_button_padding_horizontal_material = 0x7f0702ae;
    public static final int abc_button_padding_vertical_material = 0x7f0702af;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f0702b0;
    public static final int abc_config_prefDialogWidth = 0x7f0702b1;
    public static final int abc_control_corner_material = 0x7f0702b2;
    public static final int abc_control_inset_material = 0x7f0702b3;
    public static final int abc_control_padding_material = 0x7f0702b4;
    public static final int abc_dialog_corner_radius_material = 0x7f0702b5;
    /**
     * The four abc_dialog_fixed_ constants take the consecutive values 0x7f0702b6 to 0x7f0702b9.
     * Names ending in major and minor are separate identifiers with their own numbers, not one
     * value derived from another.
     */
    public static final int abc_dialog_fixed_height_major = 0x7f0702b6;
    public static final int abc_dialog_fixed_height_minor = 0x7f0702b7;
    public static final int abc_dialog_fixed_width_major = 0x7f0702b8;
    public static final int abc_dialog_fixed_width_minor = 0x7f0702b9;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0702ba;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f0702bb;
    public static final int abc_dialog_min_width_major = 0x7f0702bc;
    public static final int abc_dialog_min_width_minor = 0x7f0702bd;
    public static final int abc_dialog_padding_material = 0x7f0702be;
    public static final int abc_dialog_padding_top_material = 0x7f0702bf;
    public static final int abc_dialog_title_divider_material = 0x7f0702c0;
    public static final int abc_disabled_alpha_material_dark = 0x7f0702c1;
    public static final int abc_disabled_alpha_material_light = 0x7f0702c2;
    public static final int abc_dropdownitem_icon_width = 0x7f0702c3;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0702c4;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0702c5;
    public static final int abc_edit_text_inset_bottom_material = 0x7f0702c6;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f0702c7;
    public static final int abc_edit_text_inset_top_material = 0x7f0702c8;
    public static final int abc_floating_window_z = 0x7f0702c9;
    public static final int abc_list_item_height_large_material = 0x7f0702ca;
    public static final int abc_list_item_height_material = 0x7f0702cb;
    public static final int abc_list_item_height_small_material = 0x7f0702cc;
    public static final int abc_list_item_padding_horizontal_material = 0x7f0702cd;
    public static final int abc_panel_menu_list_width = 0x7f0702ce;
    public static final int abc_progress_bar_height_material = 0x7f0702cf;
    public static final int abc_search_view_preferred_height = 0x7f0702d0;
    public static final int abc_search_view_preferred_width = 0x7f0702d1;
    public static final int abc_seekbar_track_background_height_material = 0x7f0702d2;
    public static final int abc_seekbar_track_progress_height_material = 0x7f0702d3;
    public static final int abc_select_dialog_padding_start_material = 0x7f0702d4;
    public static final int abc_switch_padding = 0x7f0702d5;
    /**
     * The abc_text_size_ constants from here down take eighteen consecutive values, 0x7f0702d6
     * through 0x7f0702e7, one for each name.
     */
    public static final int abc_text_size_body_1_material = 0x7f0702d6;
    public static final int abc_text_size_body_2_material = 0x7f0702d7;
    public static final int abc_text_size_button_material = 0x7f0702d8;
    public static final int abc_text_size_caption_material = 0x7f0702d9;
    public static final int abc_text_size_display_1_material = 0x7f0702da;
    public static final int abc_text_size_display_2_material = 0x7f0702db;
    public static final int abc_text_size_display_3_material = 0x7f0702dc;
    public static final int abc_text_size_display_4_material = 0x7f0702dd;
    public static final int abc_text_size_headline_material = 0x7f0702de;
    public static final int abc_text_size_large_material = 0x7f0702df;
    public static final int abc_text_size_medium_material = 0x7f0702e0;
    public static final int abc_text_size_menu_header_material = 0x7f0702e1;
    public static final int abc_text_size_menu_material = 0x7f0702e2;
    public static final int abc_text_size_small_material = 0x7f0702e3;
    public static final int abc_text_size_subhead_material = 0x7f0702e4;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0702e5;
    public static final int abc_text_size_title_material = 0x7f0702e6;
    public static final int abc_text_size_title_material_toolbar = 0x7f0702e7;
    /**
     * The sequence jumps here from 0x7f0702e7 to 0x7f0702f4, so no constant in this class uses the
     * twelve values in between. Code must not assume that names next to each other differ by one.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f0702f4;
    public static final int compat_button_inset_vertical_material = 0x7f0702f5;
    public static final int compat_button_padding_horizontal_material = 0x7f0702f6;
    public static final int compat_button_padding_vertical_material = 0x7f0702f7;
    public static final int compat_control_corner_material = 0x7f0702f8;
    public static final int compat_notification_large_icon_max_height = 0x7f0702f9;
    public static final int compat_notification_large_icon_max_width = 0x7f0702fa;
    /**
     * A jump from 0x7f0702fa to 0x7f07033b leaves 64 values unused. This name has the same ending
     * as abc_disabled_alpha_material_dark but holds a different number (0x7f07033b against
     * 0x7f0702c1), so the two are not interchangeable.
     */
    public static final int disabled_alpha_material_dark = 0x7f07033b;
    public static final int disabled_alpha_material_light = 0x7f07033c;
    /**
     * Comes after a gap of 33 unused values following 0x7f07033c. From here the highlight_ and
     * hint_ constants run without a break up to 0x7f070364.
     */
    public static final int highlight_alpha_material_colored = 0x7f07035e;
    public static final int highlight_alpha_material_dark = 0x7f07035f;
    public static final int highlight_alpha_material_light = 0x7f070360;
    public static final int hint_alpha_material_dark = 0x7f070361;
    public static final int hint_alpha_material_light = 0x7f070362;
    public static final int hint_pressed_alpha_material_dark = 0x7f070363;
    public static final int hint_pressed_alpha_material_light = 0x7f070364;
    /**
     * The largest jump in the class, from 0x7f070364 to 0x7f070415, skips 176 values. The
     * notification_ group then runs unbroken for fifteen values, through 0x7f070423.
     */
    public static final int notification_action_icon_size = 0x7f070415;
    public static final int notification_action_text_size = 0x7f070416;
    public static final int notification_big_circle_margin = 0x7f070417;
    public static final int notification_content_margin_start = 0x7f070418;
    public static final int notification_large_icon_height = 0x7f070419;
    public static final int notification_large_icon_width = 0x7f07041a;
    public static final int notification_main_column_padding_top = 0x7f07041b;
    public static final int notification_media_narrow_margin = 0x7f07041c;
    public static final int notification_right_icon_size = 0x7f07041d;
    public static final int notification_right_side_padding_top = 0x7f07041e;
    public static final int notification_small_icon_background_padding = 0x7f07041f;
    public static final int notification_small_icon_size_as_large = 0x7f070420;
    public static final int notification_subtext_size = 0x7f070421;
    public static final int notification_top_pad = 0x7f070422;
    public static final int notification_top_pad_large_text = 0x7f070423;
    /**
     * Six values, 0x7f070424 through 0x7f070429, are skipped before this group. The tooltip_
     * constants close the class, and the last of them holds its largest value, 0x7f070431.
     */
    public static final int tooltip_corner_radius = 0x7f07042a;
    public static final int tooltip_horizontal_padding = 0x7f07042b;
    public static final int tooltip_margin = 0x7f07042c;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f07042d;
    public static final int tooltip_precise_anchor_threshold = 0x7f07042e;
    public static final int tooltip_vertical_padding = 0x7f07042f;
    public static final int tooltip_y_offset_non_touch = 0x7f070430;
    public static final int tooltip_y_offset_touch = 0x7f070431;
}
