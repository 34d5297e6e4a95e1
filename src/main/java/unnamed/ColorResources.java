/*
 * Supplies a fixed table of named int constants for color entries, grouped in one final class that
 * has no methods, no instance fields and no mutable state. Code that uses it reads a field by name
 * and hands its number on; nothing in this file turns a number into a color, so what each value
 * means is settled wholly by the code that consumes it. Every field is static final with a literal
 * initializer, so each is a compile-time constant that javac copies into the classes that use it.
 * Changing a value here therefore has no effect on already compiled users until they are rebuilt
 * as well.
 */
package unnamed;

/**
 * Final, so it cannot be extended; Java still supplies an implicit public no-argument constructor,
 * but an instance would carry nothing, so fields are read statically as ColorResources.name.
 * Fields appear sorted by name, while their values follow a separate order, so adjacent lines need
 * not hold adjacent numbers.
 */
public final class ColorResources {
    /**
     * All 138 fields hold distinct values between 2131558400 and 2131558538, and that must stay
     * so: two equal constants used as case labels in one switch fail to compile, and anywhere else
     * they cannot be told apart at runtime.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131558521;
    public static final int abc_background_cache_hint_selector_material_light = 2131558522;
    public static final int abc_color_highlight_material = 2131558523;
    /**
     * Holds the lowest value in the class, 2131558400, yet is only the fourth field by name; the
     * run of values that starts here continues through the search, accent, background and later
     * fields down to textColorLight.
     */
    public static final int abc_input_method_navigation_guard = 2131558400;
    public static final int abc_primary_text_disable_only_material_dark = 2131558524;
    public static final int abc_primary_text_disable_only_material_light = 2131558525;
    public static final int abc_primary_text_material_dark = 2131558526;
    public static final int abc_primary_text_material_light = 2131558527;
    public static final int abc_search_url_text = 2131558528;
    /**
     * The _normal, _pressed and _selected fields take consecutive values 2131558401 to 2131558403,
     * unrelated to abc_search_url_text at 2131558528; code wanting one state must name the
     * suffixed field, since no arithmetic links a base name to its variants.
     */
    public static final int abc_search_url_text_normal = 2131558401;
    public static final int abc_search_url_text_pressed = 2131558402;
    public static final int abc_search_url_text_selected = 2131558403;
    public static final int abc_secondary_text_material_dark = 2131558529;
    public static final int abc_secondary_text_material_light = 2131558530;
    /**
     * Fields differing only by a Black, Dark or Light part are independent constants; selecting
     * among them is up to the calling code, and a new variant needs its own field with a value no
     * other field holds.
     */
    public static final int accentBlack = 2131558404;
    public static final int accentBlackAlpha = 2131558405;
    public static final int accentBlackButton = 2131558406;
    public static final int accentDark = 2131558407;
    public static final int accentDarkAlpha = 2131558408;
    public static final int accentLight = 2131558409;
    public static final int accentLightAlpha = 2131558410;
    public static final int accent_material_dark = 2131558411;
    public static final int accent_material_light = 2131558412;
    public static final int actionbarDark = 2131558413;
    public static final int actionbarLight = 2131558414;
    public static final int adBackgroundDark = 2131558415;
    public static final int adBackgroundLight = 2131558416;
    public static final int background_floating_material_dark = 2131558417;
    public static final int background_floating_material_light = 2131558418;
    public static final int background_material_dark = 2131558419;
    public static final int background_material_light = 2131558420;
    public static final int blackHighlight = 2131558421;
    public static final int bright_foreground_disabled_material_dark = 2131558422;
    public static final int bright_foreground_disabled_material_light = 2131558423;
    public static final int bright_foreground_inverse_material_dark = 2131558424;
    public static final int bright_foreground_inverse_material_light = 2131558425;
    public static final int bright_foreground_material_dark = 2131558426;
    public static final int bright_foreground_material_light = 2131558427;
    public static final int button_material_dark = 2131558428;
    public static final int button_material_light = 2131558429;
    public static final int common_action_bar_splitter = 2131558430;
    /**
     * Each sign-in group pairs a base field from the upper block 2131558531 to 2131558534 with
     * four state fields from the lower run, such as 2131558431 to 2131558434 for the google dark
     * set; base and state numbers are not derived from each other.
     */
    public static final int common_google_signin_btn_text_dark = 2131558531;
    public static final int common_google_signin_btn_text_dark_default = 2131558431;
    public static final int common_google_signin_btn_text_dark_disabled = 2131558432;
    public static final int common_google_signin_btn_text_dark_focused = 2131558433;
    public static final int common_google_signin_btn_text_dark_pressed = 2131558434;
    public static final int common_google_signin_btn_text_light = 2131558532;
    public static final int common_google_signin_btn_text_light_default = 2131558435;
    public static final int common_google_signin_btn_text_light_disabled = 2131558436;
    public static final int common_google_signin_btn_text_light_focused = 2131558437;
    public static final int common_google_signin_btn_text_light_pressed = 2131558438;
    public static final int common_plus_signin_btn_text_dark = 2131558533;
    public static final int common_plus_signin_btn_text_dark_default = 2131558439;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131558440;
    public static final int common_plus_signin_btn_text_dark_focused = 2131558441;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131558442;
    public static final int common_plus_signin_btn_text_light = 2131558534;
    public static final int common_plus_signin_btn_text_light_default = 2131558443;
    public static final int common_plus_signin_btn_text_light_disabled = 2131558444;
    public static final int common_plus_signin_btn_text_light_focused = 2131558445;
    public static final int common_plus_signin_btn_text_light_pressed = 2131558446;
    public static final int design_fab_shadow_end_color = 2131558447;
    public static final int design_fab_shadow_mid_color = 2131558448;
    public static final int design_fab_shadow_start_color = 2131558449;
    public static final int design_fab_stroke_end_inner_color = 2131558450;
    public static final int design_fab_stroke_end_outer_color = 2131558451;
    public static final int design_fab_stroke_top_inner_color = 2131558452;
    public static final int design_fab_stroke_top_outer_color = 2131558453;
    public static final int design_snackbar_background_color = 2131558454;
    public static final int design_textinput_error_color = 2131558455;
    public static final int dialogBackgroundDark = 2131558456;
    public static final int dialogBackgroundLight = 2131558457;
    public static final int dim_foreground_disabled_material_dark = 2131558458;
    public static final int dim_foreground_disabled_material_light = 2131558459;
    public static final int dim_foreground_material_dark = 2131558460;
    public static final int dim_foreground_material_light = 2131558461;
    public static final int drawerDark = 2131558462;
    public static final int drawerDividerDark = 2131558463;
    public static final int drawerDividerLight = 2131558464;
    public static final int drawerLight = 2131558465;
    public static final int fileSelectedColorBlack = 2131558467;
    public static final int fileSelectedColorDark = 2131558468;
    public static final int fileSelectedColorLight = 2131558469;
    public static final int foreground_material_dark = 2131558470;
    public static final int foreground_material_light = 2131558471;
    public static final int gutterDark = 2131558472;
    public static final int gutterLight = 2131558473;
    public static final int highlightColorBlack = 2131558474;
    public static final int highlightColorDark = 2131558475;
    public static final int highlightColorLight = 2131558476;
    public static final int highlighted_text_material_dark = 2131558477;
    public static final int highlighted_text_material_light = 2131558478;
    public static final int hint_foreground_material_dark = 2131558479;
    public static final int hint_foreground_material_light = 2131558480;
    public static final int itemPressed = 2131558481;
    public static final int material_blue_grey_800 = 2131558482;
    public static final int material_blue_grey_900 = 2131558483;
    public static final int material_blue_grey_950 = 2131558484;
    public static final int material_deep_teal_200 = 2131558485;
    public static final int material_deep_teal_500 = 2131558486;
    /**
     * Numbers inside names such as material_grey_100 are part of the identifier only and do not
     * drive the value: material_grey_100 is 2131558487 while material_grey_50 two lines down is
     * 2131558489, larger despite the smaller suffix.
     */
    public static final int material_grey_100 = 2131558487;
    public static final int material_grey_300 = 2131558488;
    public static final int material_grey_50 = 2131558489;
    public static final int material_grey_600 = 2131558490;
    public static final int material_grey_800 = 2131558491;
    public static final int material_grey_850 = 2131558492;
    public static final int material_grey_900 = 2131558493;
    public static final int primary_dark_material_dark = 2131558494;
    public static final int primary_dark_material_light = 2131558495;
    public static final int primary_material_dark = 2131558496;
    public static final int primary_material_light = 2131558497;
    /**
     * These two draw from the upper block, 2131558535 and 2131558536, rather than continuing after
     * primary_material_light at 2131558497, so position by name is no guide to the number.
     */
    public static final int primary_text_color_dark = 2131558535;
    public static final int primary_text_color_light = 2131558536;
    public static final int primary_text_default_material_dark = 2131558498;
    public static final int primary_text_default_material_light = 2131558499;
    public static final int primary_text_disabled_material_dark = 2131558500;
    public static final int primary_text_disabled_material_light = 2131558501;
    public static final int ripple_material_dark = 2131558502;
    public static final int ripple_material_light = 2131558503;
    public static final int secondaryTextColorDark = 2131558504;
    public static final int secondaryTextColorLight = 2131558505;
    public static final int secondary_text_default_material_dark = 2131558506;
    public static final int secondary_text_default_material_light = 2131558507;
    public static final int secondary_text_disabled_material_dark = 2131558508;
    public static final int secondary_text_disabled_material_light = 2131558509;
    public static final int selectionColorBlack = 2131558510;
    public static final int selectionColorDark = 2131558511;
    public static final int selectionColorLight = 2131558512;
    public static final int switch_thumb_disabled_material_dark = 2131558513;
    public static final int switch_thumb_disabled_material_light = 2131558514;
    /**
     * The highest values in the class, 2131558537 and 2131558538, sit between switch_thumb fields
     * that hold 2131558513 to 2131558516.
     */
    public static final int switch_thumb_material_dark = 2131558537;
    public static final int switch_thumb_material_light = 2131558538;
    public static final int switch_thumb_normal_material_dark = 2131558515;
    public static final int switch_thumb_normal_material_light = 2131558516;
    public static final int textColorDark = 2131558517;
    public static final int textColorDisabledDark = 2131558518;
    public static final int textColorDisabledLight = 2131558519;
    /**
     * Holds 2131558520, the end of the lower run; every value above it, 2131558521 to 2131558538,
     * belongs to fields spread through the class, from the abc_ entries at the top to the
     * switch_thumb pair.
     */
    public static final int textColorLight = 2131558520;
}
