/*
 * Mirrors drawable resource ids of the generated R class as public int constants, one per
 * drawable, so other code names icons through DrawableRes. Each field only holds the id and loads
 * nothing. Renaming or removing a drawable resource breaks the matching line here at compile time,
 * because R.drawable no longer has that field.
 */
package unnamed;

/**
 * Drawable id mapping
 */
public final class DrawableRes {

	public static final int abc_ic_menu_copy_mtrl_am_alpha = R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
	public static final int abc_ic_menu_cut_mtrl_alpha = R.drawable.abc_ic_menu_cut_mtrl_alpha;
	public static final int abc_ic_menu_moreoverflow_mtrl_alpha = R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha;
	/**
	 * EditMenuAction passes this as the Edit menu's icon.
	 */
	public static final int abc_ic_menu_paste_mtrl_am_alpha = R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
	public static final int abc_ic_menu_share_mtrl_alpha = R.drawable.abc_ic_menu_share_mtrl_alpha;
	public static final int arrow_left = R.drawable.arrow_left;
	public static final int d_home = R.drawable.d_home;
	public static final int fastscroll_default = R.drawable.fastscroll_default;
	public static final int fastscroll_pressed = R.drawable.fastscroll_pressed;
	/**
	 * FileMenuAction's icon, and what FileUtils returns for any directory or folder entry instead
	 * of an extension icon.
	 */
	public static final int folder = R.drawable.folder;
	public static final int ic_back_24dp = R.drawable.ic_back_24dp;
	public static final int ic_cloud_24dp = R.drawable.ic_cloud_24dp;
	public static final int ic_drive_24dp = R.drawable.ic_drive_24dp;
	public static final int ic_dropbox_24dp = R.drawable.ic_dropbox_24dp;
	public static final int ic_forward_24dp = R.drawable.ic_forward_24dp;
	public static final int ic_history_24dp = R.drawable.ic_history_24dp;
	public static final int ic_net_24dp = R.drawable.ic_net_24dp;
	public static final int ic_onedrive_24dp = R.drawable.ic_onedrive_24dp;
	public static final int ic_phone_24dp = R.drawable.ic_phone_24dp;
	public static final int ic_replace_24dp = R.drawable.ic_replace_24dp;
	public static final int ic_sd_24dp = R.drawable.ic_sd_24dp;
	public static final int ic_select_all_24dp = R.drawable.ic_select_all_24dp;
	/**
	 * Icons for single file types; FileUtils reaches them only through its extension table, so one
	 * of these shows only if that table maps an extension to its id.
	 */
	public static final int ico_c = R.drawable.ico_c;
	public static final int ico_cpp = R.drawable.ico_cpp;
	public static final int ico_csharp = R.drawable.ico_csharp;
	public static final int ico_css = R.drawable.ico_css;
	public static final int ico_csv = R.drawable.ico_csv;
	public static final int ico_db = R.drawable.ico_db;
	/**
	 * FileUtils.getIconForExtension falls back to this id when the extension table has no entry,
	 * including names with no dot.
	 */
	public static final int ico_document = R.drawable.ico_document;
	public static final int ico_excel = R.drawable.ico_excel;
	public static final int ico_h = R.drawable.ico_h;
	public static final int ico_haskell = R.drawable.ico_haskell;
	public static final int ico_hex = R.drawable.ico_hex;
	public static final int ico_html = R.drawable.ico_html;
	public static final int ico_info = R.drawable.ico_info;
	public static final int ico_java = R.drawable.ico_java;
	public static final int ico_js = R.drawable.ico_js;
	public static final int ico_pascal = R.drawable.ico_pascal;
	public static final int ico_pdf = R.drawable.ico_pdf;
	public static final int ico_perl = R.drawable.ico_perl;
	public static final int ico_php = R.drawable.ico_php;
	public static final int ico_po = R.drawable.ico_po;
	public static final int ico_ppt = R.drawable.ico_ppt;
	public static final int ico_project = R.drawable.ico_project;
	public static final int ico_python = R.drawable.ico_python;
	public static final int ico_rdf = R.drawable.ico_rdf;
	public static final int ico_ruby = R.drawable.ico_ruby;
	public static final int ico_script = R.drawable.ico_script;
	public static final int ico_swift = R.drawable.ico_swift;
	public static final int ico_tcl = R.drawable.ico_tcl;
	public static final int ico_tex = R.drawable.ico_tex;
	public static final int ico_xml = R.drawable.ico_xml;
	public static final int l_home = R.drawable.l_home;
	public static final int scrollbar_horizontal = R.drawable.scrollbar_horizontal;
}
