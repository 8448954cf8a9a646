/*
 * Splits one offer string on commas, strips every space from each field, and turns it into six
 * counts, an ad kind and a url. Any input that cannot supply all of these leaves the counts at 0
 * and both texts empty, so a constructed entry never holds null.
 */
package com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage;

/**
 * Parses one comma-separated entry with at least eight fields: firstLimit, reward, secondLimit,
 * delay, period, quota, kind and url.
 */
public class OfferEntry{
	String url;
	String kind;
	long firstLimit,reward,secondLimit,delay,period,quota;
	
	public OfferEntry(String s)
	{
			// Example: "5, 10, 3, 0, 0, 2, Banner, x" gives firstLimit 5, reward 10, secondLimit
			// 3, delay 0, period 1, quota 2, kind "banner" and url "x".
			String[] parts = s.split(",");
			// Fields after the eighth are dropped, so a url holding a comma keeps only its text up
			// to that comma.
			if(parts.length > 7)
			{
				// Fields 0 to 5 must parse as longs. Otherwise every field falls back to 0 or "".
				if(isNumeric(parts[0].replace(" ", "")) && isNumeric(parts[1].replace(" ", "")) && isNumeric(parts[2].replace(" ", "")) && isNumeric(parts[3].replace(" ", "")) && isNumeric(parts[4].replace(" ", "")) && isNumeric(parts[5].replace(" ", "")))
				{
					firstLimit = Long.parseLong(parts[0].replace(" ", ""));
					reward =Long.parseLong(parts[1].replace(" ", ""));
					secondLimit = Long.parseLong(parts[2].replace(" ", ""));
					delay = Long.parseLong(parts[3].replace(" ", ""));
					period = Long.parseLong(parts[4].replace(" ", ""));
					// A parsed period is at least 1, but both fallback branches leave it at 0.
					if(period < 1)
						period=1;
					quota = Long.parseLong(parts[5].replace(" ", ""));
					kind = parts[6].replace(" ", "").toLowerCase();
					url = parts[7].replace(" ", "");
				}
				else
				{
					firstLimit=0;
					reward=0;
					secondLimit=0;
					delay=0;
					period=0;
					quota=0;
					kind = "";
					url = "";
				}
			}
			else
			{
				firstLimit=0;
				reward=0;
				secondLimit=0;
				delay=0;
				period=0;
				quota=0;
				kind="";
				url = "";
			}
	}
	
	/**
	 * Accepts exactly what Long.parseLong accepts: a leading sign passes, while an empty field, a
	 * decimal or a number beyond the long range returns false.
	 */
	public boolean isNumeric(String str) 
	{ 
	  try 
	  {  
	    Long.parseLong(str);  
	  }  
	  catch(NumberFormatException e)  
	  
	  {  
	    return false;  
	  }  
	  return true;  
	}
}
