/*
 * Supplies a fixed table of named int constants for dimension entries, laid out like the color
 * table: a final class of static final int fields initialized with literals, with no methods and
 * no state to share or set up. Code that uses it reads a field by name and passes its number to
 * code that interprets it; nothing here converts a number to a size. Each field is a compile-time
 * constant inlined by javac into its users, so a changed value reaches them only after they are
 * recompiled. The range here, 2131296256 to 2131296396, lies wholly below the color table's lowest
 * value, 2131558400, so no dimension constant can equal a color constant.
 */
package unnamed;

/**
 * Final and holding only static fields; the implicit public constructor exists but an instance has
 * no state, so fields are read as DimenResources.name. As in the color table, fields run in name
 * order while values do not.
 */
public final class DimenResources {
    /**
     * All 140 fields hold distinct values; keep new ones distinct too, because duplicate constants
     * cannot both be case labels in one switch and cannot be told apart once passed on as plain
     * ints.
     */
    public static final int abc_action_bar_content_inset_material = 2131296272;
    public static final int abc_action_bar_default_height_material = 2131296257;
    public static final int abc_action_bar_default_padding_end_material = 2131296273;
    public static final int abc_action_bar_default_padding_start_material = 2131296274;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131296303;
    public static final int abc_action_bar_overflow_padding_end_material = 2131296304;
    public static final int abc_action_bar_overflow_padding_start_material = 2131296305;
    public static final int abc_action_bar_progress_bar_size = 2131296258;
    public static final int abc_action_bar_stacked_max_height = 2131296306;
    public static final int abc_action_bar_stacked_tab_max_width = 2131296307;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131296308;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131296309;
    public static final int abc_action_button_min_height_material = 2131296310;
    public static final int abc_action_button_min_width_material = 2131296311;
    public static final int abc_action_button_min_width_overflow_material = 2131296312;
    /**
     * Holds the lowest value, 2131296256, though it appears sixteenth by name;
     * abc_action_bar_default_height_material above it takes the next one, 2131296257.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131296256;
    public static final int abc_button_inset_horizontal_material = 2131296313;
    public static final int abc_button_inset_vertical_material = 2131296314;
    public static final int abc_button_padding_horizontal_material = 2131296315;
    public static final int abc_button_padding_vertical_material = 2131296316;
    public static final int abc_config_prefDialogWidth = 2131296261;
    public static final int abc_control_corner_material = 2131296317;
    public static final int abc_control_inset_material = 2131296318;
    public static final int abc_control_padding_material = 2131296319;
    /**
     * The four fixed height and width fields take 2131296262 to 2131296265 in line order, and the
     * two min_width fields continue at 2131296266 and 2131296267 after
     * abc_dialog_list_padding_vertical_material, which sits between them at 2131296320.
     */
    public static final int abc_dialog_fixed_height_major = 2131296262;
    public static final int abc_dialog_fixed_height_minor = 2131296263;
    public static final int abc_dialog_fixed_width_major = 2131296264;
    public static final int abc_dialog_fixed_width_minor = 2131296265;
    public static final int abc_dialog_list_padding_vertical_material = 2131296320;
    public static final int abc_dialog_min_width_major = 2131296266;
    public static final int abc_dialog_min_width_minor = 2131296267;
    public static final int abc_dialog_padding_material = 2131296321;
    public static final int abc_dialog_padding_top_material = 2131296322;
    public static final int abc_disabled_alpha_material_dark = 2131296323;
    public static final int abc_disabled_alpha_material_light = 2131296324;
    public static final int abc_dropdownitem_icon_width = 2131296325;
    public static final int abc_dropdownitem_text_padding_left = 2131296326;
    public static final int abc_dropdownitem_text_padding_right = 2131296327;
    public static final int abc_edit_text_inset_bottom_material = 2131296328;
    public static final int abc_edit_text_inset_horizontal_material = 2131296329;
    public static final int abc_edit_text_inset_top_material = 2131296330;
    public static final int abc_floating_window_z = 2131296331;
    public static final int abc_list_item_padding_horizontal_material = 2131296332;
    public static final int abc_panel_menu_list_width = 2131296333;
    public static final int abc_search_view_preferred_width = 2131296334;
    public static final int abc_search_view_text_min_width = 2131296268;
    public static final int abc_seekbar_track_background_height_material = 2131296335;
    public static final int abc_seekbar_track_progress_height_material = 2131296336;
    public static final int abc_select_dialog_padding_start_material = 2131296337;
    public static final int abc_switch_padding = 2131296300;
    /**
     * From body_1 to subhead the text size fields take 2131296338 to 2131296351 one per line, and
     * title_material continues at 2131296352, but the two _toolbar fields interleaved with them
     * fall back to 2131296259 and 2131296260.
     */
    public static final int abc_text_size_body_1_material = 2131296338;
    public static final int abc_text_size_body_2_material = 2131296339;
    public static final int abc_text_size_button_material = 2131296340;
    public static final int abc_text_size_caption_material = 2131296341;
    public static final int abc_text_size_display_1_material = 2131296342;
    public static final int abc_text_size_display_2_material = 2131296343;
    public static final int abc_text_size_display_3_material = 2131296344;
    public static final int abc_text_size_display_4_material = 2131296345;
    public static final int abc_text_size_headline_material = 2131296346;
    public static final int abc_text_size_large_material = 2131296347;
    public static final int abc_text_size_medium_material = 2131296348;
    public static final int abc_text_size_menu_material = 2131296349;
    public static final int abc_text_size_small_material = 2131296350;
    public static final int abc_text_size_subhead_material = 2131296351;
    public static final int abc_text_size_subtitle_material_toolbar = 2131296259;
    public static final int abc_text_size_title_material = 2131296352;
    public static final int abc_text_size_title_material_toolbar = 2131296260;
    public static final int accessory_divider_height = 2131296353;
    public static final int accessory_height = 2131296354;
    public static final int accessory_width = 2131296355;
    public static final int action_bar_height = 2131296282;
    /**
     * The bar_ and color_ fields together form one consecutive run, 2131296356 to 2131296365, in
     * the same order as their names.
     */
    public static final int bar_length = 2131296356;
    public static final int bar_pointer_halo_radius = 2131296357;
    public static final int bar_pointer_radius = 2131296358;
    public static final int bar_thickness = 2131296359;
    public static final int color_center_halo_radius = 2131296360;
    public static final int color_center_radius = 2131296361;
    public static final int color_pointer_halo_radius = 2131296362;
    public static final int color_pointer_radius = 2131296363;
    public static final int color_wheel_radius = 2131296364;
    public static final int color_wheel_thickness = 2131296365;
    public static final int design_appbar_elevation = 2131296366;
    public static final int design_fab_border_width = 2131296367;
    public static final int design_fab_content_size = 2131296368;
    public static final int design_fab_elevation = 2131296369;
    public static final int design_fab_size_mini = 2131296370;
    public static final int design_fab_size_normal = 2131296371;
    public static final int design_fab_translation_z_pressed = 2131296372;
    public static final int design_navigation_elevation = 2131296373;
    public static final int design_navigation_icon_padding = 2131296374;
    public static final int design_navigation_icon_size = 2131296375;
    public static final int design_navigation_max_width = 2131296376;
    public static final int design_navigation_padding_bottom = 2131296377;
    /**
     * Holds 2131296301 while the navigation fields around it run 2131296373 to 2131296378, another
     * case where a name's group does not fix its range.
     */
    public static final int design_navigation_padding_top_default = 2131296301;
    public static final int design_navigation_separator_vertical_padding = 2131296378;
    public static final int design_snackbar_action_inline_max_width = 2131296275;
    public static final int design_snackbar_background_corner_radius = 2131296276;
    public static final int design_snackbar_elevation = 2131296379;
    public static final int design_snackbar_extra_spacing_horizontal = 2131296277;
    public static final int design_snackbar_max_width = 2131296278;
    public static final int design_snackbar_min_width = 2131296279;
    public static final int design_snackbar_padding_horizontal = 2131296380;
    public static final int design_snackbar_padding_vertical = 2131296381;
    public static final int design_snackbar_padding_vertical_2lines = 2131296280;
    public static final int design_snackbar_text_size = 2131296382;
    public static final int design_tab_max_width = 2131296383;
    public static final int design_tab_scrollable_min_width = 2131296281;
    public static final int design_tab_text_size = 2131296384;
    public static final int design_tab_text_size_2line = 2131296385;
    public static final int dialogTitleBottomPadding = 2131296283;
    public static final int dialogTitleTopPadding = 2131296284;
    public static final int disabled_alpha_material_dark = 2131296386;
    public static final int disabled_alpha_material_light = 2131296387;
    public static final int drawerCellHeight = 2131296285;
    public static final int drawerMargin = 2131296286;
    public static final int drawerPadding = 2131296287;
    public static final int drawerWidth = 2131296288;
    public static final int entryPadding = 2131296289;
    public static final int fab_margin = 2131296302;
    public static final int filePadding = 2131296388;
    public static final int floating_button_elevation = 2131296389;
    /**
     * The digits in fontSize12 to fontSize20 are not the values: fontSize12 is 2131296290 and
     * fontSize20 is 2131296295, a difference of 5 that counts lines in this group, not 20 minus
     * 12, which would give 8.
     */
    public static final int fontSize12 = 2131296290;
    public static final int fontSize13 = 2131296291;
    public static final int fontSize14 = 2131296292;
    public static final int fontSize16 = 2131296293;
    public static final int fontSize18 = 2131296294;
    public static final int fontSize20 = 2131296295;
    public static final int highlight_alpha_material_colored = 2131296390;
    public static final int highlight_alpha_material_dark = 2131296391;
    public static final int highlight_alpha_material_light = 2131296392;
    /**
     * imageSize24, imageSize32 and imageSize42 hold 2131296296 to 2131296298 in order, so the gap
     * of 10 between 32 and 42 in the names has no match in the values.
     */
    public static final int imageSize24 = 2131296296;
    public static final int imageSize32 = 2131296297;
    public static final int imageSize42 = 2131296298;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131296393;
    public static final int notification_large_icon_height = 2131296394;
    public static final int notification_large_icon_width = 2131296395;
    /**
     * Holds the largest value in the class, 2131296396, closing the run of notification fields
     * that starts at 2131296394.
     */
    public static final int notification_subtext_size = 2131296396;
    public static final int preference_item_padding = 2131296299;
    /**
     * The last two fields hold low values, 2131296269 and 2131296270, so the end of the file is
     * not where the largest number lives; compare against the whole class when giving a new field
     * its value.
     */
    public static final int sd_height = 2131296269;
    public static final int sd_width = 2131296270;
}
