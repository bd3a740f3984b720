/*
 * Describes one bundled font entry and builds the fixed catalog of them. getFonts creates a new
 * list on every call and fills it with 43 entries whose positions run 1 to 43 in list order and
 * whose category is "Category1" throughout. Each entry pairs a display name with a file name and
 * an attribution text. The selection flag starts false and changes only through setSelected.
 * Because every call builds fresh objects, a selection set on one returned list is not seen in
 * another.
 */
package com.drarador.app.objects;

import java.util.ArrayList;

/**
 * Mutable holder: every field has a setter, so values that come from getFonts can be changed after
 * the catalog is built.
 */
public class FontFile
{
	/**
	 * 1-based index that getFonts assigns in insertion order, so entry n sits at list index n - 1;
	 * it is stored as an int but handed out as text by getPosition.
	 */
	private int position;
	/**
	 * Human-readable name, e.g. "Pacifico" for position 6; it differs from fileName in spacing,
	 * case and extension.
	 */
	private String fontName;
	/**
	 * File name including its extension; the catalog uses both .ttf and .otf, and two names
	 * contain spaces, so code that builds a path from it must not assume either.
	 */
	private String fileName;
	/**
	 * Grouping label; every entry in the shown catalog gets the same value, so filtering on it
	 * returns all 43.
	 */
	private String category;
	/**
	 * Free attribution text kept as given; several entries share identical strings.
	 */
	private String copyright;
	/**
	 * Not a constructor argument, so it starts at Java's default false for every new entry.
	 */
	private boolean selected;
	
	/**
	 * Takes every stored value except selected; no argument is checked, so null or duplicate
	 * values pass through as they are.
	 */
	public FontFile(int position, String fontName, String fileName, String category, String copyright)
	{
		this.position = position;
		this.fontName = fontName;
		this.fileName = fileName;
		this.category = category;
		this.copyright = copyright;
	}
	
	/**
	 * Builds the catalog from literals with no I/O, so it cannot fail; each call allocates 43 new
	 * entries, so keeping the returned list avoids rebuilding it.
	 */
	public static ArrayList<FontFile> getFonts()
	{
		// Local list that belongs to the caller once returned; adding, removing or reordering its
		// items does not affect later calls.
		ArrayList<FontFile> fonts = new ArrayList<FontFile>();
		{
			// Positions are written by hand and must stay in step with insertion order: inserting
			// an entry in the middle means renumbering every entry after it, or position n no
			// longer matches index n - 1.
			fonts.add( new FontFile( 1, "Armalite Rifle", "armalite_rifle.ttf", "Category1", "Font made by Alex Marlow from www.alexmarlow.example" ) );
			
			
			// Long attribution texts go onto a second line only for layout; the argument is still
			// one string.
			fonts.add( new FontFile( 2, "Alegreya Sans SC", "AlegreyaSansSC-Regular.ttf", "Category1",
				"Copyright (c) 2013, Sam Rivera (www.samrivera.example . info(at)samrivera.example), with Reserved Font Name Exo. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 3, "Edo", "edo.ttf", "Category1", "Font made by Alex Marlow from www.alexmarlow.example" ) );
			
			fonts.add( new FontFile( 4, "Nervous Rex", "nervous_rex.ttf", "Category1", "Font made by Alex Marlow from www.alexmarlow.example" ) );
			
			fonts.add( new FontFile( 5, "Quick End Jerk", "quick_end_jerk.ttf", "Category1", "Font made by Alex Marlow from www.alexmarlow.example" ) );
			
			fonts.add( new FontFile( 6, "Pacifico", "Pacifico.ttf", "Category1",
				"Copyright (c) 2011 by Jordan Hale. All rights reserved. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 7, "Oleo Script Swash Caps", "OleoScriptSwashCaps-Bold.ttf", "Category1",
				"Copyright (c) 2012, Soytutype (contact@foundry-four.example|foundry-four@mail.example), with reserved fontname 'Oleo'. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 8, "Abril Fatface", "AbrilFatface-Regular.ttf", "Category1",
				"Copyright (c) 2011, Copyright (c) 2011, TypeTogether (www.type-together.com), with Reserved Font Names 'Abril' and 'Abril Fatface' .This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 9, "Cinzel", "Cinzel-Black.ttf", "Category1",
				"Copyright (c) 2012 Sam Rivera (info@samrivera.example), with Reserved Font Name 'Cinzel' .This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 10, "Julius Sans One", "JuliusSansOne-Regular.ttf", "Category1",
				"Copyright (c) 2012, LatinoType (contact@foundry-five.example), with Reserved Font Names 'Julius' .This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 11, "Syncopate", "Syncopate-Regular.ttf", "Category1",
				"Copyright (c) 2010 by Chris Norton DBA Astigmatic (AOETI) (chris@foundry-six.example). All rights reserved. Available under the Apache 2.0 licence. http://www.apache.org/licenses/LICENSE-2.0.html. Downloaded from Google Fonts." ) );
			
			// This file name and the next contain spaces, unlike the rest of the catalog.
			fonts.add( new FontFile( 12, "Blackout Midnight", "Blackout Midnight.ttf", "Category1",
				"Copyright (c) 2012, Morgan Blake <hello@studio-seven.example>, with ReservedFont Name: 'Blackout'. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from https://www.theleagueofmoveabletype.com/" ) );
			
			fonts.add( new FontFile( 13, "Blackout Two AM", "Blackout Two AM.ttf", "Category1",
				"Copyright (c) 2012, Morgan Blake <hello@studio-seven.example>, with ReservedFont Name: 'Blackout'. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from https://www.theleagueofmoveabletype.com/" ) );
			
			fonts.add( new FontFile( 14, "CarbonType", "carbontype.ttf", "Category1", "Font made by Alex Marlow from www.alexmarlow.example" ) );
			
			fonts.add( new FontFile( 15, "Alpha Echo", "alpha_echo.ttf", "Category1", "Font made by Alex Marlow from www.alexmarlow.example" ) );
			
			fonts.add( new FontFile( 16, "Lilac Malaria", "lilac_malaria.ttf", "Category1", "Font made by Alex Marlow from www.alexmarlow.example" ) );
			
			fonts.add( new FontFile( 17, "Akronim", "Akronim-Regular.ttf", "Category1",
				"Copyright (c) 2012 Pat Lindqvist, Fonty.PL (www.fonty.pl), with Reserved Font Name 'Akronim'. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 18, "Luckiest Guy", "LuckiestGuy.ttf", "Category1",
				"Copyright (c) 2010 by Chris Norton DBA Astigmatic (AOETI). All rights reserved. Available under the Apache 2.0 licence. http://www.apache.org/licenses/LICENSE-2.0.html. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 19, "Carter One", "CarterOne.ttf", "Category1",
				"Copyright (c) 2011 by jordan hale. All rights reserved. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 20, "Knewave", "Knewave-Regular.ttf", "Category1",
				"Copyright (c) 2011 by Morgan Blake. All rights reserved. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 21, "Bonbon", "Bonbon-Regular.ttf", "Category1",
				"Copyright (c) 2011, Cyreal (www.cyreal.org a@foundry-eight.example) with Reserved Font Name 'Bonbon'. This Font Software is licensed under the SIL Open Font License, Version 1.1.  This license is available with a FAQ at: http://scripts.sil.org/OFL. Downloaded from Google Fonts." ) );
			
			// Positions 22 to 29 are the only .otf files; all eight share one attribution string,
			// so changing it means editing all of them.
			fonts.add( new FontFile( 22, "Ostrich Sans Inline Regular", "OstrichSansInline-Regular.otf", "Category1",
				"Copyright (c) 2011, Morgan Blake <hi@morganblake.example>, with Reserved Font Name: 'Ostrich Sans'. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from https://www.theleagueofmoveabletype.com/" ) );
			
			fonts.add( new FontFile( 23, "Ostrich Sans Black", "OstrichSans-Black.otf", "Category1",
				"Copyright (c) 2011, Morgan Blake <hi@morganblake.example>, with Reserved Font Name: 'Ostrich Sans'. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from https://www.theleagueofmoveabletype.com/" ) );
			
			fonts.add( new FontFile( 24, "Ostrich Sans Bold", "OstrichSans-Bold.otf", "Category1",
				"Copyright (c) 2011, Morgan Blake <hi@morganblake.example>, with Reserved Font Name: 'Ostrich Sans'. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from https://www.theleagueofmoveabletype.com/" ) );
			
			fonts.add( new FontFile( 25, "Ostrich Sans Dashed Medium", "OstrichSansDashed-Medium.otf", "Category1",
				"Copyright (c) 2011, Morgan Blake <hi@morganblake.example>, with Reserved Font Name: 'Ostrich Sans'. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from https://www.theleagueofmoveabletype.com/" ) );
			
			fonts.add( new FontFile( 26, "Ostrich Sans Heavy", "OstrichSans-Heavy.otf", "Category1",
				"Copyright (c) 2011, Morgan Blake <hi@morganblake.example>, with Reserved Font Name: 'Ostrich Sans'. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from https://www.theleagueofmoveabletype.com/" ) );
			
			fonts.add( new FontFile( 27, "Ostrich Sans Inline Italic", "OstrichSansInline-Italic.otf", "Category1",
				"Copyright (c) 2011, Morgan Blake <hi@morganblake.example>, with Reserved Font Name: 'Ostrich Sans'. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from https://www.theleagueofmoveabletype.com/" ) );
			
			fonts.add( new FontFile( 28, "Ostrich Sans Medium", "OstrichSans-Medium.otf", "Category1",
				"Copyright (c) 2011, Morgan Blake <hi@morganblake.example>, with Reserved Font Name: 'Ostrich Sans'. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from https://www.theleagueofmoveabletype.com/" ) );
			
			fonts.add( new FontFile( 29, "Ostrich Sans Rounded Medium", "OstrichSansRounded-Medium.otf", "Category1",
				"Copyright (c) 2011, Morgan Blake <hi@morganblake.example>, with Reserved Font Name: 'Ostrich Sans'. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from https://www.theleagueofmoveabletype.com/" ) );
			
			fonts.add( new FontFile( 30, "Architects Daughter", "ArchitectsDaughter.ttf", "Category1",
				"Copyright (c) 2010, Casey Moore (caseymoore.example). This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 31, "Calligraffitti", "Calligraffitti-Regular.ttf", "Category1",
				"Copyright (c) 2010 by Open Window. All rights reserved. Available under the Apache 2.0 licence. http://www.apache.org/licenses/LICENSE-2.0.html. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 32, "Nothing You Could Do", "NothingYouCouldDo.ttf", "Category1",
				"Copyright (c) 2010, Casey Moore (caseymoore.example). This Font Software is licensed under the SIL Open Font License, Version 1.1. This license available with a FAQ at: http://scripts.sil.org/OFL. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 33, "Crafty Girls", "CraftyGirls.ttf", "Category1",
				"Copyright (c) 2010 by Font Diner, Inc DBA Tart Workshop. All rights reserved. Available under the Apache 2.0 licence. http://www.apache.org/licenses/LICENSE-2.0.html. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 34, "Finger Paint", "FingerPaint-Regular.ttf", "Category1",
				"Copyright (c) 2011 by Robin Vance, with Reserved Font Name 'Finger Paint'. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 35, "IM Fell DW Pica SC", "IMFePIsc28P.ttf", "Category1",
				"\u00a9 2007 Dana Ford (www.danaford.example) With Reserved Font Name IM FELL DW Pica SC. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 36, "Marck Script", "MarckScript-Regular.ttf", "Category1",
				"Copyright (c) 2011, Lee Harmon <lee.harmon@mail.example>, Terry Wolfe, with Reserved Font Names 'Marck Script'.  This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 37, "Mrs Sheppards", "MrsSheppards-Regular.ttf", "Category1",
				"Copyright (c) 2004 Jamie Cole (jamie@foundry-nine.example), with Reserved Font Name 'Mrs Sheppards'. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 38, "Walter Turncoat", "WalterTurncoat.ttf", "Category1",
				"Copyright (c) 2010 by Font Diner, Inc DBA Sideshow. All rights reserved. Available under the Apache 2.0 licence. http://www.apache.org/licenses/LICENSE-2.0.html. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 39, "Waiting for the Sunrise", "WaitingfortheSunrise.ttf", "Category1",
				"Copyright (c) 2010, Casey Moore (caseymoore.example). This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 40, "Cutive Mono", "CutiveMono-Regular.ttf", "Category1",
				"Copyright (c) 2012 by jordan hale (jordan@jordanhale.example), with Reserved Font Names 'Cutive'. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 41, "Expletus Sans", "ExpletusSans-SemiBold.ttf", "Category1",
				"Copyright (c) 2010 by Quinn Foster. All rights reserved. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
			
			fonts.add( new FontFile( 42, "Kranky", "Kranky.ttf", "Category1",
				"Copyright (c) 2010 by Font Diner, Inc DBA Sideshow. All rights reserved. Available under the Apache 2.0 licence. http://www.apache.org/licenses/LICENSE-2.0.html. Downloaded from Google Fonts." ) );
			
			// Last entry; its position 43 equals the list size, which holds only while numbering
			// stays gapless from 1.
			fonts.add( new FontFile( 43, "Life Savers", "LifeSavers-Regular.ttf", "Category1",
				"Copyright (c) 2012, Avery Grant (www.averygrant.example|averygrant@mail.example), Copyright (c) 2012, Riley Shaw (www.rileyshaw.example|hello@rileyshaw.example), Copyright (c) 2012, Dana Ford. (www.kerning-tool.example|mail@danaford.example), with Reserved Font Name Life Savers. This Font Software is licensed under the SIL Open Font License, Version 1.1. Downloaded from Google Fonts." ) );
		}
		// The returned list is mutable and no copy is kept here, so the caller is its only owner.
		return fonts;
	}
	
	public String getCategory()
	{
		return category;
	}
	
	/**
	 * Returns the attribution text exactly as passed, with no trimming; some entries contain
	 * doubled spaces.
	 */
	public String getCopyright()
	{
		return copyright;
	}
	
	public String getFileName()
	{
		return fileName;
	}
	
	public String getFontName()
	{
		return fontName;
	}
	
	/**
	 * Converts the int on each call, e.g. 7 becomes "7"; callers that compare positions as numbers
	 * must parse it back, while setPosition still takes an int.
	 */
	public String getPosition()
	{
		return String.valueOf( position );
	}
	
	/**
	 * Reports the flag last given to setSelected, or false if it was never called on this object.
	 */
	public boolean isSelected()
	{
		return selected;
	}
	
	/**
	 * Setters replace the value with no check, so null is accepted and the matching getter then
	 * returns it.
	 */
	public void setCategory( String category )
	{
		this.category = category;
	}
	
	public void setCopyright( String copyright )
	{
		this.copyright = copyright;
	}
	
	public void setFileName( String fileName )
	{
		this.fileName = fileName;
	}
	
	public void setFontName( String fontName )
	{
		this.fontName = fontName;
	}
	
	/**
	 * Accepts any int, including one that repeats another entry's position or breaks the 1..n
	 * order set by getFonts.
	 */
	public void setPosition( int position )
	{
		this.position = position;
	}
	
	/**
	 * Changes only this object; other lists from getFonts hold separate objects, each with its own
	 * flag.
	 */
	public void setSelected( boolean selected )
	{
		this.selected = selected;
	}
}
