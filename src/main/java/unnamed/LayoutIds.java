/*
 * Collects int constants under names that the program passes where a layout id is needed; all
 * values share the high part 0x7f03 and rise as the names go through alphabetical order.
 */
package unnamed;

/**
 * Layout id mapping
 */
public final class LayoutIds {

	/**
	 * Constants are compile-time values, so Java copies them into every class that uses them; a
	 * changed value only takes effect once those classes are recompiled.
	 */
	public static final int abc_action_bar_title_item = 0x7f030000;
	/**
	 * The abc_ names run through consecutive values from 0x7f030000 to 0x7f030018.
	 */
	public static final int abc_action_bar_up_container = 0x7f030001;
	public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
	public static final int abc_action_menu_item_layout = 0x7f030003;
	public static final int abc_action_menu_layout = 0x7f030004;
	public static final int abc_action_mode_bar = 0x7f030005;
	public static final int abc_action_mode_close_item_material = 0x7f030006;
	public static final int abc_activity_chooser_view = 0x7f030007;
	public static final int abc_activity_chooser_view_list_item = 0x7f030008;
	public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
	public static final int abc_alert_dialog_material = 0x7f03000a;
	public static final int abc_dialog_title_material = 0x7f03000b;
	public static final int abc_expanded_menu_layout = 0x7f03000c;
	public static final int abc_list_menu_item_checkbox = 0x7f03000d;
	public static final int abc_list_menu_item_icon = 0x7f03000e;
	public static final int abc_list_menu_item_layout = 0x7f03000f;
	public static final int abc_list_menu_item_radio = 0x7f030010;
	public static final int abc_popup_menu_item_layout = 0x7f030011;
	public static final int abc_screen_content_include = 0x7f030012;
	public static final int abc_screen_simple = 0x7f030013;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
	public static final int abc_screen_toolbar = 0x7f030015;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
	public static final int abc_search_view = 0x7f030017;
	public static final int abc_select_dialog_material = 0x7f030018;
	public static final int button_divider = 0x7f03001a;
	public static final int button_text = 0x7f03001b;
	public static final int color_picker = 0x7f03001c;
	/**
	 * The same name in MenuIds holds 0x7f0f0000, so the class qualifier decides which number a
	 * caller gets.
	 */
	public static final int context = 0x7f03001d;
	public static final int context_item = 0x7f03001e;
	/**
	 * The design_ names hold consecutive values from 0x7f03001f to 0x7f030029.
	 */
	public static final int design_layout_snackbar = 0x7f03001f;
	public static final int design_layout_snackbar_include = 0x7f030020;
	public static final int design_layout_tab_icon = 0x7f030021;
	public static final int design_layout_tab_text = 0x7f030022;
	/**
	 * ViewIds has a constant of the same name with value 0x7f0e0088; the two are not
	 * interchangeable.
	 */
	public static final int design_menu_item_action_area = 0x7f030023;
	public static final int design_navigation_item = 0x7f030024;
	public static final int design_navigation_item_header = 0x7f030025;
	public static final int design_navigation_item_separator = 0x7f030026;
	public static final int design_navigation_item_subheader = 0x7f030027;
	public static final int design_navigation_menu = 0x7f030028;
	public static final int design_navigation_menu_item = 0x7f030029;
	public static final int dialog_title = 0x7f03002a;
	public static final int directory = 0x7f03002b;
	public static final int directory_entry = 0x7f03002c;
	public static final int drawer_item = 0x7f03002d;
	public static final int file_entry = 0x7f030030;
	public static final int file_page = 0x7f030031;
	public static final int ftp = 0x7f030032;
	public static final int grant_access = 0x7f030033;
	public static final int help = 0x7f030034;
	public static final int label_edit = 0x7f030035;
	/**
	 * The name main also exists in MenuIds (0x7f0f0002) and ViewIds (0x7f0e0099) with different
	 * values.
	 */
	public static final int main = 0x7f030036;
	/**
	 * ViewIds.message holds 0x7f0e0092, a different number from this one.
	 */
	public static final int message = 0x7f030037;
	/**
	 * The notification_ names hold consecutive values from 0x7f030038 to 0x7f03003f.
	 */
	public static final int notification_media_action = 0x7f030038;
	public static final int notification_media_cancel_action = 0x7f030039;
	public static final int notification_template_big_media = 0x7f03003a;
	public static final int notification_template_big_media_narrow = 0x7f03003b;
	public static final int notification_template_lines = 0x7f03003c;
	public static final int notification_template_media = 0x7f03003d;
	public static final int notification_template_part_chronometer = 0x7f03003e;
	public static final int notification_template_part_time = 0x7f03003f;
	public static final int option_item = 0x7f030040;
	public static final int path_divider = 0x7f030041;
	public static final int path_icon = 0x7f030042;
	public static final int path_label = 0x7f030043;
	public static final int path_title = 0x7f030044;
	public static final int pref_category = 0x7f030045;
	public static final int pref_item = 0x7f030046;
	public static final int pref_switch = 0x7f030047;
	public static final int preview = 0x7f030048;
	public static final int recent = 0x7f030049;
	public static final int recent_file = 0x7f03004a;
	public static final int recent_file_swipe = 0x7f03004b;
	public static final int save_as = 0x7f03004d;
	/**
	 * ViewIds.search holds 0x7f0e00cd; mixing up the two passes the wrong kind of id.
	 */
	public static final int search = 0x7f03004e;
	/**
	 * ViewIds.seek holds 0x7f0e00d2, not this value.
	 */
	public static final int seek = 0x7f03004f;
	public static final int select_dialog_item_material = 0x7f030050;
	public static final int select_dialog_multichoice_material = 0x7f030051;
	public static final int select_dialog_singlechoice_material = 0x7f030052;
	public static final int settings = 0x7f030053;
	public static final int single_choice = 0x7f030054;
	/**
	 * MenuIds.storage holds 0x7f0f0003 under the same name.
	 */
	public static final int storage = 0x7f030055;
	public static final int storage_item = 0x7f030056;
	public static final int suggest_item = 0x7f030057;
	public static final int support_simple_spinner_dropdown_item = 0x7f030058;
	public static final int text_list = 0x7f030059;
	/**
	 * ViewIds.toolbar holds 0x7f0e00d7 under the same name.
	 */
	public static final int toolbar = 0x7f03005a;
	/**
	 * Last by name and highest in value in this class.
	 */
	public static final int wheel = 0x7f03005b;
}
