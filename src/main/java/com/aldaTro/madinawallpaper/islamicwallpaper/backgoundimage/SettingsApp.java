/*
 * Runs before any activity of the process, so every screen starts with the shipped defaults in
 * place.
 */
package com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage;

import android.app.Application;
import android.preference.PreferenceManager;

/**
 * Loads the shipped settings (res/xml/werner.xml) into the "werner" file that every screen reads.
 * Values already stored are kept.
 */
public class SettingsApp extends Application
{
	@Override public void onCreate()
	{
		super.onCreate();
		// With false as the last argument, the XML is applied only the first time ever.
		PreferenceManager.setDefaultValues(this, "werner", MODE_PRIVATE, R.xml.werner, false);
	}
}
