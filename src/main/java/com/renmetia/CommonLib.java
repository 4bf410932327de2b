/*
 * Holds constant map keys and build-time flags, and serves three small hard-coded tables whose
 * rows are four-column String arrays. Each getter builds a new array on every call, so a caller
 * can change what it gets without affecting later calls. ShortCutListActivity reads the area and
 * shortcut tables and nests each shortcut under the area whose id equals the shortcut's fourth
 * column.
 */
package com.renmetia;

public class CommonLib {
	public static final String TAG_APPS_DESC = "APPS_DESC";
	public static final String TAG_APPS_ID = "APPS_ID";
	public static final String TAG_APPS_IMG = "APPS_IMG";
	public static final String TAG_APPS_NAME = "APPS_NAME";
	public static final String TAG_APPS_URL = "APPS_DESC";
	public static final String TAG_SHORTCUTS_DESC = "SHORTCUTS_DESC";
	public static final String TAG_SHORTCUTS_ID = "SHORTCUTS_ID";
	public static final String TAG_SHORTCUTS_IMG = "SHORTCUTS_IMG";
	public static final String TAG_SHORTCUTS_NAME = "SHORTCUTS_NAME";
	public static final String TAG_SHORTCUTS_NO = "SHORTCUTS_NO";
	public static final String TAG_SOFTWAREAREA_DESC = "SOFTWAREAREA_DESC";
	public static final String TAG_SOFTWAREAREA_ID = "SOFTWAREAREA_ID";
	public static final String TAG_SOFTWAREAREA_IMG = "SOFTWAREAREA_IMG";
	public static final String TAG_SOFTWAREAREA_NAME = "SOFTWAREAREA_NAME";
	public static final String TAG_SOFTWAREAREA_NO = "SOFTWAREAREA_NO";
	public static final String TAG_SOFTWARES_DESC = "SOFTWARES_DESC";
	public static final String TAG_SOFTWARES_ID = "SOFTWARES_ID";
	public static final String TAG_SOFTWARES_IMG = "SOFTWARES_IMG";
	public static final String TAG_SOFTWARES_NAME = "SOFTWARES_NAME";
	/**
	 * These static final booleans are compile-time constants, so any code that reads them is fixed
	 * when it is built, and changing one requires a rebuild.
	 */
	public static final boolean bAppIsShortcuts = false;
	public static final boolean bAdView = true;
	public static final boolean bShortcutsLevel2 = true;

	// rows: id, name, description, parent id
	public String[][] getSoftwareList() {
		// Every row here has "0" as its parent, so these entries form a single top level.
		return new String[][]{{"1", "Audacity Introduction", "", "0"}, {"2", "Concepts & Terminology", "", "0"},
				{"3", "How to import and order the soundtrack components?", "", "0"},
				{"4", "How to new tracks?", "", "0"}, {"5", "How to display tracks?", "", "0"},
				{"6", "Noise Reduction", "", "0"}, {"7", "Manipulating tracks", "", "0"},
				{"8", "How to mix tracks? ", "", "0"}};
	}

	// rows: id, name, description, parent software id
	public String[][] getSoftwareAreasList() {
		return new String[][]{{"51", "Header and Footer", "", "48"}};
	}

	// rows: id, name, key combination, parent software area id
	public String[][] getShortcutsList() {
		// The fourth column names the area this shortcut belongs to. When the third column is not
		// empty, ShortCutListActivity adds it to the shown name after " -> ".
		return new String[][]{{"493", "Edit Script command", "Command+F10", "484"}};
	}
}
