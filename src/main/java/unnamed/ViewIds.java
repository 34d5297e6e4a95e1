/*
 * Collects int constants that the program uses wherever a view id is needed; all values share the
 * high part 0x7f0e. Names are sorted in character-code order (uppercase letters before
 * underscore), but values do not follow that order, and several names reappear in LayoutIds or
 * MenuIds with other numbers, so each use must go through the right class.
 */
package unnamed;

/**
 * View ID mapping
 */
public final class ViewIds {

	/**
	 * Listed before accessory_view yet one higher in value, showing that name order does not give
	 * value order here.
	 */
	public static final int accessory_content = 0x7f0e00af;
	public static final int accessory_view = 0x7f0e00ae;
	public static final int action0 = 0x7f0e00b0;
	public static final int action_bar = 0x7f0e0063;
	/**
	 * The lowest value in this class, 0x7f0e0000.
	 */
	public static final int action_bar_activity_content = 0x7f0e0000;
	public static final int action_bar_container = 0x7f0e0062;
	public static final int action_bar_root = 0x7f0e005e;
	public static final int action_bar_spinner = 0x7f0e0001;
	public static final int action_bar_subtitle = 0x7f0e0044;
	public static final int action_bar_title = 0x7f0e0043;
	public static final int action_context_bar = 0x7f0e0064;
	public static final int action_divider = 0x7f0e00b4;
	public static final int action_menu_divider = 0x7f0e0002;
	public static final int action_menu_presenter = 0x7f0e0003;
	public static final int action_mode_bar = 0x7f0e0060;
	public static final int action_mode_bar_stub = 0x7f0e005f;
	public static final int action_mode_close_button = 0x7f0e0045;
	public static final int active = 0x7f0e00a3;
	public static final int activity_chooser_view_content = 0x7f0e0046;
	public static final int ad_container = 0x7f0e0093;
	public static final int ad_content_container = 0x7f0e0072;
	public static final int address = 0x7f0e009f;
	public static final int adjust_height = 0x7f0e0033;
	public static final int adjust_width = 0x7f0e0034;
	public static final int alertTitle = 0x7f0e0052;
	public static final int always = 0x7f0e0035;
	public static final int anonymous = 0x7f0e00a7;
	public static final int auto = 0x7f0e003d;
	public static final int background = 0x7f0e0073;
	public static final int beginning = 0x7f0e0031;
	public static final int bottom = 0x7f0e001d;
	public static final int button = 0x7f0e00d6;
	public static final int buttonPanel = 0x7f0e004d;
	public static final int cancel_action = 0x7f0e00b1;
	public static final int center = 0x7f0e001e;
	public static final int center_horizontal = 0x7f0e001f;
	public static final int center_vertical = 0x7f0e0020;
	public static final int checkbox = 0x7f0e005b;
	public static final int chronometer = 0x7f0e00b7;
	public static final int clip_horizontal = 0x7f0e002c;
	public static final int clip_vertical = 0x7f0e002d;
	public static final int close = 0x7f0e008f;
	public static final int collapseActionView = 0x7f0e0036;
	public static final int color = 0x7f0e007f;
	public static final int container = 0x7f0e0097;
	public static final int contentPanel = 0x7f0e0053;
	public static final int custom = 0x7f0e0059;
	public static final int customPanel = 0x7f0e0058;
	public static final int dark = 0x7f0e003e;
	public static final int date = 0x7f0e008e;
	public static final int decor_content_parent = 0x7f0e0061;
	public static final int default_activity_button = 0x7f0e0049;
	public static final int delete = 0x7f0e00c3;
	/**
	 * LayoutIds has the same name with 0x7f030023; passing one where the other is expected gives a
	 * different number.
	 */
	public static final int design_menu_item_action_area = 0x7f0e0088;
	public static final int design_menu_item_action_area_stub = 0x7f0e0087;
	public static final int design_menu_item_text = 0x7f0e0086;
	public static final int design_navigation_view = 0x7f0e0085;
	public static final int disableHome = 0x7f0e000f;
	public static final int dismiss = 0x7f0e0090;
	public static final int drawer_layout = 0x7f0e0098;
	public static final int edit_query = 0x7f0e0065;
	public static final int editor = 0x7f0e00ad;
	public static final int empty = 0x7f0e008b;
	public static final int encoding = 0x7f0e00ab;
	public static final int encryption = 0x7f0e00a8;
	public static final int end = 0x7f0e0021;
	public static final int end_padder = 0x7f0e00bb;
	public static final int enterAlways = 0x7f0e0016;
	public static final int enterAlwaysCollapsed = 0x7f0e0017;
	public static final int exitUntilCollapsed = 0x7f0e0018;
	public static final int expand_activities_button = 0x7f0e0047;
	public static final int expanded_menu = 0x7f0e005a;
	public static final int explicit = 0x7f0e00aa;
	public static final int fab = 0x7f0e009d;
	public static final int fill = 0x7f0e002e;
	public static final int fill_horizontal = 0x7f0e002f;
	public static final int fill_vertical = 0x7f0e0022;
	public static final int fixed = 0x7f0e0040;
	public static final int focus_target = 0x7f0e0091;
	public static final int frame = 0x7f0e008a;
	public static final int group_storage = 0x7f0e00de;
	public static final int home = 0x7f0e0004;
	public static final int homeAsUp = 0x7f0e0010;
	public static final int homeBtn = 0x7f0e00bc;
	public static final int homeImage = 0x7f0e00bd;
	public static final int horizontalView = 0x7f0e009a;
	public static final int icon = 0x7f0e004b;
	public static final int icon_only = 0x7f0e003a;
	public static final int ifRoom = 0x7f0e0037;
	public static final int image = 0x7f0e0048;
	public static final int implicit = 0x7f0e00a9;
	public static final int info = 0x7f0e00ba;
	public static final int item_touch_helper_previous_elevation = 0x7f0e0005;
	public static final int label = 0x7f0e00a4;
	public static final int left = 0x7f0e0023;
	public static final int light = 0x7f0e003f;
	public static final int line1 = 0x7f0e00b5;
	public static final int line3 = 0x7f0e00b9;
	/**
	 * listMode comes before listView and list_item because uppercase letters sort before the
	 * underscore in character-code order.
	 */
	public static final int listMode = 0x7f0e000c;
	public static final int listView = 0x7f0e0080;
	public static final int list_item = 0x7f0e004a;
	/**
	 * The name main also exists in LayoutIds (0x7f030036) and MenuIds (0x7f0f0002) with other
	 * values.
	 */
	public static final int main = 0x7f0e0099;
	public static final int max = 0x7f0e00d4;
	public static final int media_actions = 0x7f0e00b3;
	/**
	 * The menu_ names hold values of the 0x7f0e kind, not of the 0x7f0f kind that MenuIds uses.
	 */
	public static final int menu_delete = 0x7f0e00dd;
	public static final int menu_edit = 0x7f0e00dc;
	public static final int menu_exit = 0x7f0e00e2;
	public static final int menu_help = 0x7f0e00e1;
	public static final int menu_input_method = 0x7f0e00db;
	public static final int menu_paste = 0x7f0e00d9;
	/**
	 * Unlike the other menu_ names, which lie between 0x7f0e00d8 and 0x7f0e00e3, this one sits far
	 * lower at 0x7f0e0006.
	 */
	public static final int menu_recent = 0x7f0e0006;
	public static final int menu_remove_ad = 0x7f0e00df;
	public static final int menu_select = 0x7f0e00d8;
	public static final int menu_select_all = 0x7f0e00da;
	public static final int menu_settings = 0x7f0e00e0;
	/**
	 * The highest value in this class, 0x7f0e00e3.
	 */
	public static final int menu_storage = 0x7f0e00e3;
	/**
	 * LayoutIds.message holds 0x7f030037 under the same name.
	 */
	public static final int message = 0x7f0e0092;
	public static final int middle = 0x7f0e0032;
	public static final int min = 0x7f0e00d3;
	public static final int mini = 0x7f0e0030;
	public static final int mode = 0x7f0e00a1;
	public static final int multiply = 0x7f0e0027;
	public static final int name = 0x7f0e0089;
	public static final int navigation_header_container = 0x7f0e0084;
	public static final int navigation_view = 0x7f0e009e;
	public static final int never = 0x7f0e0038;
	public static final int none = 0x7f0e0011;
	public static final int normal = 0x7f0e000d;
	public static final int parallax = 0x7f0e001b;
	public static final int parentPanel = 0x7f0e004f;
	public static final int passive = 0x7f0e00a2;
	public static final int password = 0x7f0e00a6;
	public static final int path = 0x7f0e009b;
	public static final int picker = 0x7f0e007c;
	public static final int pin = 0x7f0e001c;
	public static final int port = 0x7f0e00a0;
	public static final int progress = 0x7f0e008c;
	public static final int progress_circular = 0x7f0e0007;
	public static final int progress_horizontal = 0x7f0e0008;
	public static final int radio = 0x7f0e005d;
	public static final int recentAdded = 0x7f0e00c1;
	public static final int recentOpened = 0x7f0e00c0;
	public static final int recentOpenedPanel = 0x7f0e00bf;
	public static final int recyclerView = 0x7f0e009c;
	public static final int regex = 0x7f0e00d0;
	public static final int replace = 0x7f0e00ce;
	public static final int right = 0x7f0e0024;
	public static final int saturationbar = 0x7f0e007d;
	public static final int screen = 0x7f0e0028;
	public static final int scroll = 0x7f0e0019;
	public static final int scrollIndicatorDown = 0x7f0e0057;
	public static final int scrollIndicatorUp = 0x7f0e0054;
	public static final int scrollView = 0x7f0e0055;
	public static final int scrollable = 0x7f0e0041;
	/**
	 * LayoutIds.search holds 0x7f03004e under the same name.
	 */
	public static final int search = 0x7f0e00cd;
	public static final int search_badge = 0x7f0e0067;
	public static final int search_bar = 0x7f0e0066;
	public static final int search_button = 0x7f0e0068;
	public static final int search_close_btn = 0x7f0e006d;
	public static final int search_edit_frame = 0x7f0e0069;
	public static final int search_go_btn = 0x7f0e006f;
	public static final int search_mag_icon = 0x7f0e006a;
	public static final int search_plate = 0x7f0e006b;
	public static final int search_src_text = 0x7f0e006c;
	public static final int search_voice_btn = 0x7f0e0070;
	/**
	 * LayoutIds.seek holds 0x7f03004f under the same name.
	 */
	public static final int seek = 0x7f0e00d2;
	public static final int select_dialog_listview = 0x7f0e0071;
	public static final int sensitive = 0x7f0e00cf;
	public static final int settingsFragment = 0x7f0e00d5;
	public static final int shortcut = 0x7f0e005c;
	public static final int showCustom = 0x7f0e0012;
	public static final int showHome = 0x7f0e0013;
	public static final int showTitle = 0x7f0e0014;
	public static final int size = 0x7f0e008d;
	public static final int snackbar_action = 0x7f0e0083;
	public static final int snackbar_text = 0x7f0e0082;
	public static final int snap = 0x7f0e001a;
	public static final int spacer = 0x7f0e004e;
	public static final int split_action_bar = 0x7f0e0009;
	public static final int src_atop = 0x7f0e0029;
	public static final int src_in = 0x7f0e002a;
	public static final int src_over = 0x7f0e002b;
	public static final int standard = 0x7f0e003b;
	public static final int start = 0x7f0e0025;
	public static final int status_bar_latest_event_content = 0x7f0e00b2;
	public static final int submit_area = 0x7f0e006e;
	public static final int swipe = 0x7f0e00c2;
	public static final int tabMode = 0x7f0e000e;
	public static final int tabView = 0x7f0e00be;
	public static final int text = 0x7f0e0081;
	public static final int text2 = 0x7f0e00b8;
	public static final int textSpacerNoButtons = 0x7f0e0056;
	public static final int time = 0x7f0e00b6;
	public static final int title = 0x7f0e004c;
	public static final int title_template = 0x7f0e0051;
	/**
	 * LayoutIds.toolbar holds 0x7f03005a under the same name.
	 */
	public static final int toolbar = 0x7f0e00d7;
	public static final int top = 0x7f0e0026;
	public static final int topPanel = 0x7f0e0050;
	public static final int up = 0x7f0e000a;
	public static final int useLogo = 0x7f0e0015;
	public static final int username = 0x7f0e00a5;
	public static final int valuebar = 0x7f0e007e;
	public static final int view_offset_helper = 0x7f0e000b;
	public static final int webView = 0x7f0e00ac;
	public static final int wide = 0x7f0e003c;
	public static final int withText = 0x7f0e0039;
	public static final int wrap = 0x7f0e00d1;
	/**
	 * Last by name but with a low value, 0x7f0e0042.
	 */
	public static final int wrap_content = 0x7f0e0042;
}
