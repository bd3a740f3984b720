/*
 * Builds, once when the class loads, a table from each FragmentType ordinal to a case number from
 * 1 to 14 for a switch to branch on. Constants not assigned here, FRAGMENT_PREFERENCES,
 * FRAGMENT_ABOUT and FRAGMENT_DIALOG, keep slot value 0, which matches no case.
 */
package com.drarador.app;

// Ordinal lookup table for switch statements over FragmentType.
class FragmentSwitchMap {
	/**
	 * Sized by the current count of constants, 17, so every ordinal is a valid index; for example
	 * FRAGMENT_START has ordinal 0, so slot 0 holds 10.
	 */
	static final int[] CASE_BY_ORDINAL = new int[FragmentType.values().length];

	static {
		// Each assignment has its own try, so a constant missing at run time leaves only its own
		// slot at 0 while the others are still filled.
		try {
			CASE_BY_ORDINAL[FragmentType.FRAGMENT_MENU_IMAGES.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}
		try {
			CASE_BY_ORDINAL[FragmentType.FRAGMENT_GALLERY.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}
		try {
			CASE_BY_ORDINAL[FragmentType.FRAGMENT_PIXABAY.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {}
		try {
			CASE_BY_ORDINAL[FragmentType.FRAGMET_CROP_IMAGE.ordinal()] = 4;
		} catch (NoSuchFieldError ignored) {}
		try {
			CASE_BY_ORDINAL[FragmentType.FRAGMENT_COLORMIX.ordinal()] = 5;
		} catch (NoSuchFieldError ignored) {}
		try {
			CASE_BY_ORDINAL[FragmentType.FRAGMENT_MENU_TEXT.ordinal()] = 6;
		} catch (NoSuchFieldError ignored) {}
		try {
			CASE_BY_ORDINAL[FragmentType.FRAGMENT_MENU_THEMES.ordinal()] = 7;
		} catch (NoSuchFieldError ignored) {}
		try {
			CASE_BY_ORDINAL[FragmentType.MYWORKSPACE_VIEW.ordinal()] = 8;
		} catch (NoSuchFieldError ignored) {}
		try {
			CASE_BY_ORDINAL[FragmentType.FRAGMENT_ADD_TEXT.ordinal()] = 9;
		} catch (NoSuchFieldError ignored) {}
		try {
			CASE_BY_ORDINAL[FragmentType.FRAGMENT_START.ordinal()] = 10;
		} catch (NoSuchFieldError ignored) {}
		try {
			CASE_BY_ORDINAL[FragmentType.FRAGMENT_SETTINGS.ordinal()] = 11;
		} catch (NoSuchFieldError ignored) {}
		try {
			CASE_BY_ORDINAL[FragmentType.FRAGMENT_MENU_SHARE.ordinal()] = 12;
		} catch (NoSuchFieldError ignored) {}
		try {
			CASE_BY_ORDINAL[FragmentType.FRAGMENT_THEME_SHOUTOUT.ordinal()] = 13;
		} catch (NoSuchFieldError ignored) {}
		try {
			CASE_BY_ORDINAL[FragmentType.FRAGMENT_PASTE.ordinal()] = 14;
		} catch (NoSuchFieldError ignored) {}
	}
}
