package com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage;

/**
 * Public holder pairing a JsonSettings object with a long.
 */
public class bulb {
	public JsonSettings didrex;
	public long mild;
}
