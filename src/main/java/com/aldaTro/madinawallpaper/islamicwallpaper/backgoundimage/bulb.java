package com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage;

/**
 * Public holder pairing a passed object with a long.
 */
public class bulb {
	public passed didrex;
	public long mild;
}
