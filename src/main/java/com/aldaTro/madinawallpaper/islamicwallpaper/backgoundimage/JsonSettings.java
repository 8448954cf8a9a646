/*
 * Holds one parsed copy of the JSON settings: twelve text fields and five whole numbers, read
 * straight from its public fields with no checks of its own.
 */
package com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage;

/**
 * Gson target for the JSON stored under "electrons". Fields absent from the JSON stay null for
 * strings and 0 for longs.
 */
public class JsonSettings {
    public String airfares;
    public String graphs;
    public String cabinets;
    public String sahdev;
    /**
     * In the tests, geneva31 holds a string in OfferEntry's format.
     */
    public String geneva11;
    public String geneva12;
    public String geneva21;
    public String geneva22;
    public String geneva31;
    public String geneva32;
    public String geneva41;
    public String geneva42;
    public long ratio;
    public long article;
    public long dhcp;
    public long admin;
    public long cavalier;

}
