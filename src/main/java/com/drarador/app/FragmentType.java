package com.drarador.app;

/**
 * Tags under which the fragments and dialogs of {@link MainActivity} are added.
 */
enum FragmentType {
	/**
	 * FragmentSwitchMap reads ordinals at class load, so reordering these constants needs no
	 * change there.
	 */
	FRAGMENT_START,
	FRAGMENT_PREFERENCES,
	FRAGMENT_ABOUT,
	FRAGMENT_THEME_SHOUTOUT,
	FRAGMENT_SETTINGS,
	FRAGMENT_PASTE,
	FRAGMENT_MENU_THEMES,
	FRAGMENT_ADD_TEXT,
	MYWORKSPACE_VIEW,
	FRAGMENT_MENU_IMAGES,
	FRAGMENT_MENU_TEXT,
	FRAGMENT_MENU_SHARE,
	FRAGMENT_GALLERY,
	FRAGMENT_PIXABAY,
	FRAGMENT_DIALOG,
	FRAGMENT_COLORMIX,
	FRAGMET_CROP_IMAGE
}
