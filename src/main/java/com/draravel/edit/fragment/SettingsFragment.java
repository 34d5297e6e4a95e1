/*
 * Builds the app's settings screen entirely in code as a preference hierarchy bound to the default
 * SharedPreferences, then keeps some of its summaries current as values change. onCreate fills the
 * label/value arrays first, and then createSettingsScreen builds the categories and rows, caching
 * three rows in fields. The summary updaters read those arrays and rows when the screen is built,
 * and again from onSharedPreferenceChanged. That listener is registered only between onResume and
 * onPause, so edits made while paused are not reflected until the screen is built again. Rows that
 * need dialogs or side effects delegate to external click and change listener objects.
 */
package com.draravel.edit.fragment;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.preference.TwoStatePreference;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.List;

import unnamed.ArrayRes;
import unnamed.AttrRes;
import unnamed.ChoicePreference;
import unnamed.EncodingEntry;
import unnamed.EncodingList;
import unnamed.FileUtils;
import unnamed.FontSizeClickListener;
import unnamed.FontTypeChangeListener;
import unnamed.FullScreenChangeListener;
import unnamed.DeveloperClickListener;
import unnamed.FeedbackClickListener;
import unnamed.LayoutIds;
import unnamed.LineSpacingClickListener;
import unnamed.Logger;
import unnamed.RecommendClickListener;
import unnamed.RemoveAdClickListener;
import unnamed.ResumeSessionListener;
import unnamed.StringRes;
import unnamed.SuggestionPrefs;
import unnamed.ThemeChangeListener;
import unnamed.ThemeUtils;
import unnamed.VersionClickListener;

public class SettingsFragment extends PreferenceFragment implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Display labels, index-aligned with fontValues; a stored value at index i is shown as the
	 * label at index i.
	 */
	private String[] fontLabels;
	private String[] fontValues;

	/**
	 * Index-aligned with imeBehaviorValues, which holds the strings updateImeBehaviorSummary
	 * compares against.
	 */
	private String[] imeBehaviorLabels;
	private String[] imeBehaviorValues;

	/**
	 * Index-aligned with autoSaveIntervalValues, whose entries are interval lengths in seconds
	 * stored as strings.
	 */
	private String[] autoSaveIntervalLabels;
	private String[] autoSaveIntervalValues;

	/**
	 * Cached so the summary updaters can rewrite these rows' summaries after construction; they
	 * are null until createSettingsScreen has run.
	 */
	private Preference fontTypePref;
	private Preference autoSaveIntervalPref;
	private Preference imeBehaviorPref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// All label/value arrays must be filled before createSettingsScreen, because the choice
		// rows and the summary updaters read them during construction.
		fontLabels = new String[] { getString(StringRes.normal) + " ("
				+ getString(StringRes.default_value) + ")", "Sans Serif",
				"Serif", "Monospace", getString(StringRes.external) };
		fontValues = new String[] { "FONT_NORMAL", "FONT_SANS_SERIF",
				"FONT_SERIF", "FONT_MONOSPACE", "FONT_EXTERNAL" };

		imeBehaviorLabels = new String[] { getString(StringRes.on),
				getString(StringRes.off) + " ("
						+ getString(StringRes.default_value) + ")",
				getString(StringRes.off) + " ("
						+ getString(StringRes.aggressive) + ")", };
		imeBehaviorValues = new String[] { "ON", "OFF", "AGGRESSIVE" };

		String minute = getString(StringRes.minute);
		String minutes = getString(StringRes.minutes);
		autoSaveIntervalLabels = new String[] { "30 "
				+ getString(StringRes.seconds),
				"1 " + minute + " (" + getString(StringRes.default_value) + ")",
				"3 " + minutes, "5 " + minutes, "10 " + minutes };
		// Seconds as strings, so "180" pairs with the label at index 2 ("3 " plus the plural
		// minute word).
		autoSaveIntervalValues = new String[] { "30", "60", "180", "300", "600" };

		setPreferenceScreen(createSettingsScreen());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Only the superclass view is decorated; a null view is returned untouched.
		View v = super.onCreateView(inflater, container, savedInstanceState);
		if (v != null) {
			// The background comes from a theme attribute, so it follows whichever theme is
			// active.
			v.setBackgroundResource(ThemeUtils
					.resolveAttrResourceId(v.getContext(),
							AttrRes.topShadow));
		}
		return v;
	}

	/**
	 * Assembles the screen category by category in display order; each category is added to the
	 * screen before its rows are added to it.
	 */
	private PreferenceScreen createSettingsScreen() {
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());

        PreferenceCategory mainPrefs = new PreferenceCategory(getActivity());
		// Below API 21 each category gets a custom layout; from API 21 the platform default is
		// used.
		if (Build.VERSION.SDK_INT < 21) {
			mainPrefs.setLayoutResource(LayoutIds.pref_category);
		}
		mainPrefs.setTitle(StringRes.general_settings);
		screen.addPreference(mainPrefs);

		// default encoding
		List<EncodingEntry> list = EncodingList.getEncodings();
		// One extra slot is reserved so index 0 can hold the auto-detect choice; with 3 encodings
		// both arrays have length 4, and encoding k is stored at index k+1.
		String[] encodingNames = new String[list.size() + 1];
		String[] encodingValues = new String[encodingNames.length];
		encodingNames[0] = getString(StringRes.auto_detect) + " ("
				+ getString(StringRes.default_value) + ")";
		encodingValues[0] = "autoDetect";

		for (int i = 1; i <= list.size(); i++) {
			EncodingEntry entry = list.get(i - 1);
			// A labelResId of -1 means the entry has no localized label, so the raw name is shown;
			// otherwise the label is followed by the name in parentheses.
			encodingNames[i] = entry.labelResId == -1 ? entry.name : getString(entry.labelResId) + " ("
					+ entry.name + ")";
			encodingValues[i] = entry.name;
		}

		Preference defaultEncPref = new ChoicePreference(getActivity(), encodingNames,
				encodingValues, true);
		defaultEncPref.setKey("defaultEncoding");
		defaultEncPref.setTitle(StringRes.default_encoding);
		defaultEncPref.setSummary(StringRes.default_encoding_desc);
		defaultEncPref.setDefaultValue("autoDetect");
		mainPrefs.addPreference(defaultEncPref);

		Preference lineBreakPref = new ChoicePreference(getActivity(), getResources()
				.getStringArray(ArrayRes.line_breaks), new String[]{"LF",
				"CRLF", "CR"}, false);
		lineBreakPref.setKey("lineBreak");
		lineBreakPref.setTitle(StringRes.line_break);
		lineBreakPref.setSummary(StringRes.line_break_desc);
		lineBreakPref.setDefaultValue("LF");
        mainPrefs.addPreference(lineBreakPref);

		// line wrap
		Preference lineWrapPref = createCheckPreference("lineWrap",
				StringRes.word_wrap, StringRes.word_wrap_desc, false);
		mainPrefs.addPreference(lineWrapPref);

		// auto indent
		Preference autoIndentPref = createCheckPreference("autoIndent",
				StringRes.auto_indent, StringRes.auto_indent_desc, true);
		mainPrefs.addPreference(autoIndentPref);

        // back key
        Preference backKeyPref = createCheckPreference("backKeyUndo",
                StringRes.back_btn_undo, StringRes.back_btn_undo_desc, false);
        mainPrefs.addPreference(backKeyPref);

		// filter
		Preference filterPref = createCheckPreference("fileFilter",
				StringRes.file_filter, StringRes.file_filter_desc, true);
		mainPrefs.addPreference(filterPref);

		// resume session
		Preference resumeSessionPref = createCheckPreference("resumeSession",
				StringRes.resume_session, StringRes.resume_session_desc, false);
		// The listener is given this fragment so it can react when the user toggles the setting.
		resumeSessionPref.setOnPreferenceChangeListener(new ResumeSessionListener(this));
		mainPrefs.addPreference(resumeSessionPref);

        // input method
        PreferenceCategory imPrefs = new PreferenceCategory(getActivity());
        if (Build.VERSION.SDK_INT < 21) {
            imPrefs.setLayoutResource(LayoutIds.pref_category);
        }
        imPrefs.setTitle(StringRes.input_method);
        screen.addPreference(imPrefs);

		imeBehaviorPref = new ChoicePreference(getActivity(), imeBehaviorLabels, imeBehaviorValues,
				false);
		imeBehaviorPref.setKey("imeBehavior");
        // The default is derived from existing preferences rather than fixed, and
        // updateImeBehaviorSummary falls back to the same call when the key is unset.
        imeBehaviorPref.setDefaultValue(SuggestionPrefs.getSuggestionState(sp));
		imeBehaviorPref.setTitle(StringRes.show_suggestions);
		// Must run after imeBehaviorPref is assigned, because the updater writes the summary onto
		// that field.
		updateImeBehaviorSummary(sp);
		imPrefs.addPreference(imeBehaviorPref);

		// auto capital
		Preference autoCapPref = createCheckPreference("autoCap",
				StringRes.auto_cap, StringRes.auto_cap_desc, false);
		imPrefs.addPreference(autoCapPref);

		// accessory view
		Preference accessoryPref = createCheckPreference("accessoryView",
				StringRes.accessory_view, StringRes.accessory_view_desc, false);
		imPrefs.addPreference(accessoryPref);

		// view preferences
		PreferenceCategory viewPrefs = new PreferenceCategory(getActivity());
		if (Build.VERSION.SDK_INT < 21) {
			viewPrefs.setLayoutResource(LayoutIds.pref_category);
		}
		viewPrefs.setTitle(StringRes.view_settings);
		screen.addPreference(viewPrefs);

		// line number
		Preference lineNumPref = createCheckPreference("lineNumbers",
				StringRes.line_number, StringRes.line_number_desc, true);
		viewPrefs.addPreference(lineNumPref);

		// font type
		fontTypePref = new ChoicePreference(getActivity(), fontLabels, fontValues, false);
		fontTypePref.setKey("fontType");
		fontTypePref.setDefaultValue("FONT_NORMAL");
		fontTypePref.setTitle(StringRes.font_type);
		// Must follow the assignment of fontTypePref for the same reason; the initial summary
		// reflects the stored font or the normal default.
		updateFontTypeSummary(sp);
		fontTypePref.setOnPreferenceChangeListener(new FontTypeChangeListener(this));
		viewPrefs.addPreference(fontTypePref);

		// font size
		Preference fontSizePref = createPreference();
		fontSizePref.setKey("fontSize");
		fontSizePref.setTitle(StringRes.font_size);

		// Defaults to 16 when unset, giving the summary argument "16sp"; the click listener
		// receives the row so it can refresh this text itself, since onSharedPreferenceChanged
		// does not handle this key.
		int fontSize = sp.getInt("fontSize", 16);

		fontSizePref.setSummary(MessageFormat.format(getString(StringRes.font_size_desc),
				fontSize + "sp"));
		fontSizePref.setOnPreferenceClickListener(new FontSizeClickListener(this, fontSizePref));
		viewPrefs.addPreference(fontSizePref);

		// line spacing
		Preference lineSpacingPref = createPreference();
		lineSpacingPref.setKey("lineSpacing");
		lineSpacingPref.setTitle(StringRes.line_spacing);
		// Defaults to 2, shown as "2sp"; like font size, this row's summary is refreshed only
		// through the listener that receives the row.
		int spacing = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt(
				"lineSpacing", 2);
		lineSpacingPref.setSummary(MessageFormat.format(
				getString(StringRes.line_spacing_desc), spacing + "sp"));
		lineSpacingPref.setOnPreferenceClickListener(new LineSpacingClickListener(this,
				lineSpacingPref));
		viewPrefs.addPreference(lineSpacingPref);

        // auto save
        PreferenceCategory saveSettings = new PreferenceCategory(getActivity());
        if (Build.VERSION.SDK_INT < 21) {
            saveSettings.setLayoutResource(LayoutIds.pref_category);
        }
        saveSettings.setTitle(StringRes.auto_save);
        screen.addPreference(saveSettings);

        Preference autoSavePref = createCheckPreference("autoSave", StringRes.auto_save,
                StringRes.auto_save_desc, false);
        saveSettings.addPreference(autoSavePref);

        autoSaveIntervalPref = new ChoicePreference(getActivity(), autoSaveIntervalLabels,
                autoSaveIntervalValues, false);
        autoSaveIntervalPref.setKey("autoSaveInterval");
        autoSaveIntervalPref.setDefaultValue("60");
        autoSaveIntervalPref.setTitle(StringRes.auto_save_interval);
        saveSettings.addPreference(autoSaveIntervalPref);
        // The interval row starts enabled only if auto save is on; onSharedPreferenceChanged keeps
        // this in step when the switch changes.
        autoSaveIntervalPref.setEnabled(sp.getBoolean("autoSave", false));

        updateAutoSaveIntervalSummary(sp);

		// look and feel
        PreferenceCategory themeSettings = new PreferenceCategory(getActivity());
        if (Build.VERSION.SDK_INT < 21) {
            themeSettings.setLayoutResource(LayoutIds.pref_category);
        }
        themeSettings.setTitle(StringRes.look_feel);
        screen.addPreference(themeSettings);

		Preference themePref = new ChoicePreference(getActivity(), getResources()
				.getStringArray(ArrayRes.themes), new String[] { "THEME_LIGHT",
				"THEME_DARK", "THEME_BLACK" }, false);
		themePref.setKey("theme");
		themePref.setTitle(StringRes.theme);
		themePref.setSummary(StringRes.theme_desc);
		themePref.setDefaultValue("THEME_LIGHT");
		themePref.setOnPreferenceChangeListener(new ThemeChangeListener(this));
		themeSettings.addPreference(themePref);

		Preference fullScreenPref = createCheckPreference("fullScreen",
				StringRes.full_screen, StringRes.full_screen_desc, false);
		fullScreenPref.setOnPreferenceChangeListener(new FullScreenChangeListener(this));
		themeSettings.addPreference(fullScreenPref);

		// about preferences
		PreferenceCategory aboutPrefs = new PreferenceCategory(getActivity());
		if (Build.VERSION.SDK_INT < 21) {
			aboutPrefs.setLayoutResource(LayoutIds.pref_category);
		}
		aboutPrefs.setTitle(StringRes.about);
		screen.addPreference(aboutPrefs);

		// version
		try {
			Preference versionPref = createPreference();
			versionPref.setTitle(StringRes.version);
			PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0);
			versionPref.setSummary(pInfo.versionName);
			versionPref.setOnPreferenceClickListener(new VersionClickListener(this));
			aboutPrefs.addPreference(versionPref);
		} catch (Exception e) {
			Logger.logError("package not found: ", e, new Object[0]);
		}

		// developer
		Preference developerPref = createPreference();
		developerPref.setTitle(StringRes.developer);

		int currentYear = Calendar.getInstance().get(Calendar.YEAR);
		String dateStr = "2014";

		if (currentYear > 2014) {
			dateStr += "~" + currentYear;
		}

		developerPref.setSummary("\u00A9 " + dateStr + " Sample Labs");
		developerPref.setOnPreferenceClickListener(new DeveloperClickListener(this));
		aboutPrefs.addPreference(developerPref);

        // send feedback
        Preference feedbackPref = createPreference();
        feedbackPref.setTitle(StringRes.send_feedback);
        feedbackPref.setSummary(StringRes.report_issue);
        feedbackPref.setOnPreferenceClickListener(new FeedbackClickListener(this));
        aboutPrefs.addPreference(feedbackPref);

		// The remove-ad row appears only when the free-version check passes.
		if (FileUtils.isFreeVersion(getActivity())) {
			Preference removeAdPref = createPreference();
			removeAdPref.setTitle(StringRes.remove_ad);
			removeAdPref.setSummary(StringRes.downloadAdfree);
			removeAdPref.setOnPreferenceClickListener(new RemoveAdClickListener(this));
			aboutPrefs.addPreference(removeAdPref);
		}

		// recommend
		Preference rcmdPref = createPreference();

		rcmdPref.setTitle(StringRes.recommend);
		rcmdPref.setSummary(StringRes.recommendDesc);
		rcmdPref.setOnPreferenceClickListener(new RecommendClickListener(this));
		aboutPrefs.addPreference(rcmdPref);

		return screen;
	}

	/**
	 * Plain rows get a custom item layout below API 21, matching the layout given to check rows
	 * there.
	 */
	private Preference createPreference() {
		Preference pref = new Preference(getActivity());
		if (Build.VERSION.SDK_INT < 21) {
			pref.setLayoutResource(LayoutIds.pref_item);
		}
		return pref;
	}

	@Override
	public void onPause() {
		// Unregistered here so the fragment gets no change callbacks while paused.
		super.onPause();
		PreferenceManager.getDefaultSharedPreferences(getActivity())
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onResume() {
		// Registering here, after onCreate has built the screen, means every cached row is set
		// before any callback can use it.
		super.onResume();
		PreferenceManager.getDefaultSharedPreferences(getActivity())
				.registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Builds the font summary from the stored type: for the external type it shows the file name
	 * of fontPath; otherwise it shows the label paired with the stored value.
	 */
	private void updateFontTypeSummary(SharedPreferences sp) {
		String fontType = sp.getString("fontType", "FONT_NORMAL");

		String fontName = null;
		if ("FONT_EXTERNAL".equals(fontType)) {
			fontName = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(
					"fontPath", null);

			if (fontName != null) {
				// Strips directories, so "/fonts/a.ttf" becomes "a.ttf"; a path with no slash is
				// used whole.
				int index = fontName.lastIndexOf('/');
				if (index != -1) {
					fontName = fontName.substring(index + 1);
				}
			}
		} else {
			for (int i = 0; i < fontValues.length; i++) {
				if (fontValues[i].equals(fontType)) {
					fontName = fontLabels[i];
					break;
				}
			}
		}

		// A missing font path or an unknown type value falls back to the normal label without the
		// default suffix.
		if (fontName == null)
			fontName = getString(StringRes.normal);
		fontTypePref.setSummary(MessageFormat.format(
				getString(StringRes.font_type_desc), fontName));
	}

	/**
	 * Maps the stored behavior to a label: "ON" and "AGGRESSIVE" get their own labels, and any
	 * other value, including "OFF", shows the off-default label.
	 */
	private void updateImeBehaviorSummary(SharedPreferences sp) {
		String behavior = sp.getString("imeBehavior", SuggestionPrefs.getSuggestionState(sp));
		String behaviorLabel = getString(StringRes.off) + " ("
				+ getString(StringRes.default_value) + ")";
		if ("ON".equals(behavior)) {
			behaviorLabel = getString(StringRes.on);
		} else if ("AGGRESSIVE".equals(behavior)) {
			behaviorLabel = getString(StringRes.off) + " ("
					+ getString(StringRes.aggressive) + ")";
		}

		// MessageFormat substitutes the chosen label as argument 0 of the localized template.
		imeBehaviorPref.setSummary(MessageFormat.format(
				getString(StringRes.show_suggestions_desc), behaviorLabel));
	}

	private void updateAutoSaveIntervalSummary(SharedPreferences sp) {
		// An unknown stored value keeps the first label (30 seconds), even though the default
		// value "60" maps to index 1.
		String intervalLabel = autoSaveIntervalLabels[0];
		String interval = sp.getString("autoSaveInterval", "60");
		for (int i = 0; i < autoSaveIntervalValues.length; i++) {
			if (autoSaveIntervalValues[i].equals(interval)) {
				intervalLabel = autoSaveIntervalLabels[i];
				break;
			}
		}

		autoSaveIntervalPref.setSummary(MessageFormat.format(
				getString(StringRes.auto_save_interval_desc), intervalLabel));
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
		// The font summary depends on two keys, since an external font's name comes from fontPath.
		if ("fontType".equals(key) || "fontPath".equals(key)) {
			updateFontTypeSummary(sp);
		} else if ("autoSave".equals(key)) {
			// Changing auto save only toggles whether the interval row is enabled; the interval's
			// summary is left as it is.
			autoSaveIntervalPref.setEnabled(sp.getBoolean("autoSave", false));
		} else if ("autoSaveInterval".equals(key)) {
			updateAutoSaveIntervalSummary(sp);
		} else if ("imeBehavior".equals(key)) {
			updateImeBehaviorSummary(sp);
		}
	}

	/**
	 * Returns a two-state row that pairs a custom layout with a check box below API 21 and uses a
	 * platform switch from API 21; both share the TwoStatePreference setters used below.
	 */
	private Preference createCheckPreference(String key, int titleRes, int summaryRes,
			boolean defaultValue) {
		TwoStatePreference checkPref;
		if (Build.VERSION.SDK_INT < 21) {
			CheckBoxPreference boxPref = new CheckBoxPreference(getActivity());
			checkPref = boxPref;
			// set the layouts through the private fields, falling back to the public setters
			try {
				Field f = Preference.class.getDeclaredField("mLayoutResId");
				f.setAccessible(true);
				// If the field is missing or cannot be set, the exception sends control to the
				// catch, which applies the same layout through the public setter.
				f.setInt(checkPref, LayoutIds.pref_item);
			} catch (Exception e) {
				boxPref.setLayoutResource(LayoutIds.pref_item);
			}

			try {
				Field f = Preference.class.getDeclaredField("mWidgetLayoutResId");
				f.setAccessible(true);
				f.setInt(checkPref, LayoutIds.pref_switch);
			} catch (Exception e) {
				boxPref.setWidgetLayoutResource(LayoutIds.pref_switch);
			}
		} else {
			checkPref = new SwitchPreference(getActivity());
		}

		checkPref.setKey(key);
		checkPref.setTitle(titleRes);
		checkPref.setSummary(summaryRes);
		// The boolean default applies only when the key has no stored value.
		checkPref.setDefaultValue(defaultValue);

		return checkPref;
	}
}
