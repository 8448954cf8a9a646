package com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

/**
 * Rating screen with two buttons. Their labels, texts and targets all come from "werner" prefs,
 * and two optional offers are driven by entries geneva31 and geneva32.
 */
public class rulings extends Activity
{
	Button globesButton,triviaButton;
	
	private InterstitialAd interstitialAd;

	JsonSettings defaultSettings;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	String countdownOrdinator,adShownOrdinator,linkOrdinator,evenLinkMode,linkMode,booked,storePackage,resonance,sewer,ionic,larvae,tear,inhibitors,madhupuspa,marketUriPrefix,webUriPrefix,linkUriPrefix,fonts,linkFlagsDefault,worm;
	String placement31,placement32,allOffersPlacement;
	String savedOrdinator;
	long resumeCount;

	int linkFlags;
	long nist,mojo,govern,plugged,density,rateCount;
	long singleButtonCount;
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		resumeCount =0;
		defaultSettings = new JsonSettings();
		prefs = getSharedPreferences("werner", MODE_PRIVATE);
		savedOrdinator = prefs.getString("phillips", "");
		placement31 = prefs.getString("hipaa", "");
		placement32 = prefs.getString("carlos", "");
		countdownOrdinator = prefs.getString("shea", "");
		adShownOrdinator = prefs.getString("lorraine", "");
		linkOrdinator = prefs.getString("polynesia","");
				
				
		allOffersPlacement = prefs.getString("cocaine", "");
		
		evenLinkMode = prefs.getString("bentley", "");
		linkMode = prefs.getString("autocad", "");
		storePackage = prefs.getString("qatadah", "");
		booked = "";
		resonance = prefs.getString("valuable","");
		sewer= prefs.getString("omega","");
		ionic = prefs.getString("dirk","");
		larvae = prefs.getString("fema","");
		tear = prefs.getString("arguing","");
		inhibitors = prefs.getString("cabin","");
		madhupuspa = prefs.getString("panini","");
		marketUriPrefix = prefs.getString("nishok", "");
		webUriPrefix = prefs.getString("horoscope", "");
		linkUriPrefix = prefs.getString("deficient", "");
		fonts = prefs.getString("lexus", "");
        linkFlagsDefault = prefs.getString("camping", "");
        worm = prefs.getString("fujitsu","");


		// "delicious" falls back to the "camping" value. Either must parse as an int, or creation
		// fails. The result is later used as intent flags.
		linkFlags = Integer.parseInt(prefs.getString("delicious", linkFlagsDefault));
		
		// "ordinator" is reset to the "phillips" value here, in onDestroy, and on every resume
		// after the first. onResume compares against it to decide whether to stay.
		getSharedPreferences("werner", MODE_PRIVATE).edit().putString("ordinator", savedOrdinator).apply();
		// With nothing stored under "electrons", "{}" gives an entry whose fields are all unset.
		JsonSettings jsonSettings = new Gson().fromJson(prefs.getString("electrons", "{}"), JsonSettings.class);
		OfferEntry data;
	
		nist = prefs.getLong("neelotpal", 0);
		mojo = prefs.getLong("mandarin", 0);
		plugged = prefs.getLong("warnings", 0);
		govern = prefs.getLong("brock", 0);
		density = prefs.getLong("nirmal", 0);
		rateCount = prefs.getLong("parasmani",0);
		singleButtonCount = prefs.getLong("investing",0);


		
		setContentView(R.layout.safeguard);
		globesButton = (Button)findViewById(R.id.globes);
		globesButton.setText(prefs.getString("nielsen", ""));
		triviaButton = (Button)findViewById(R.id.trivia);
		triviaButton.setText(prefs.getString("cottages", ""));
		globesButton.setOnClickListener(new RateClickListener(this));
		triviaButton.setOnClickListener(new ReviewClickListener(this));
		
		
		final Button closeButton = (Button)findViewById(R.id.travesti);
		RatingBar ratingBar = (RatingBar) findViewById(R.id.lush);
		ratingBar.setVisibility(View.GONE);


		closeButton.setOnClickListener(new FinishClickListener(this));
		
		if(jsonSettings.geneva31 == null)
			jsonSettings.geneva31 = "";
		OfferEntry entry31 = new OfferEntry(jsonSettings.geneva31);
		
		AdManager.init(this);
		boolean show = false;
		// Every condition must hold. shouldShowAd is evaluated last, so it runs only when the others
		// already pass.
		if(AdManager.getReversalCount(this, placement31)<entry31.firstLimit && AdManager.getGadgetCount(this, placement31)<entry31.secondLimit && (prefs.getLong("parasmani",0)<1) && prefs.getBoolean("natesh", false) && AdManager.shouldShowAd(this, placement31, entry31.delay, entry31.period, entry31.quota))
			show = true;
		
		
		// The rating block appears only while getReversalCount(allOffersPlacement) is 0, no geneva31 offer is shown,
		// "parasmani" is below 1 and "investing" is below 5.
		if((AdManager.getReversalCount(this, allOffersPlacement)==0 && !show)  && (rateCount<1) && (singleButtonCount<5))
		{			
			TextView rate1content = (TextView)findViewById(R.id.seth);
			rate1content.setText(prefs.getString("nephew", ""));
			ratingBar.setVisibility(View.VISIBLE);
			
			
			jsonSettings = new Gson().fromJson(prefs.getString("electrons", "{}"), JsonSettings.class);
			if(jsonSettings.geneva32 == null)
				jsonSettings.geneva32 = "";
			OfferEntry entry32 = new OfferEntry(jsonSettings.geneva32);
			
			// Example for the second clause: plugged+govern = 16 and nist+mojo = 2 hide trivia
			// whatever the first clause gives.
			if(((!prefs.getBoolean("natesh", false) || AdManager.getReversalCount(this, allOffersPlacement)==0) && (nist+mojo)>jsonSettings.admin && worm.equals(jsonSettings.graphs)) || ((plugged+govern)>15 && (nist+mojo)>1))
			{
				// hide the second button and centre the first one
				Button b1 = (Button) findViewById(R.id.trivia);
				b1.setVisibility(View.GONE);
				Button b2 = (Button) findViewById(R.id.globes);
				RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) b2.getLayoutParams();
				// Passing 0 removes the right-alignment rule. RelativeLayout.TRUE then
				// centres the button.
				lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				lp1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				b2.setLayoutParams(lp1);
				editor = prefs.edit();
				// Counts how often the single-button layout was shown. singleButtonCount mirrors the count
				// in memory so the listener sees the new value without re-reading.
				editor.putLong("investing",(prefs.getLong("investing", 0)+1));
				editor.apply();
				prefs = getSharedPreferences("werner", MODE_PRIVATE);
				singleButtonCount+=1;
			}			
		}

		else 
			{
				TextView rate1content = (TextView)findViewById(R.id.seth);								
				rate1content.setText(prefs.getString("collisions", ""));
			}
		TextView third = (TextView)findViewById(R.id.thin);
		third.setText(prefs.getString("knit", ""));
		TextView fourth = (TextView)findViewById(R.id.reached);
		fourth.setText(prefs.getString("akhilesh", ""));
		if(show)
		{
			AdManager.setNetwork(entry31.kind);
			AdManager.loadInterstitial(entry31.url, this,entry31.reward, placement31);
		}
		
		if(jsonSettings.geneva32 == null)
			jsonSettings.geneva32 = "";
		data = new OfferEntry(jsonSettings.geneva32);
		show = false;
		// Unlike the geneva31 check, this one omits shouldShowAd, so delay, period and quota do not gate
		// this offer.
		if(AdManager.getReversalCount(this, placement32)<data.firstLimit && AdManager.getGadgetCount(this, placement32)<data.secondLimit && (prefs.getLong("parasmani",0)<1) && prefs.getBoolean("natesh", false))
			show = true;
		if(show)
		{
			AdManager.setNetwork(data.kind);
			AdManager.preloadInterstitial(data.url, this,placement32);
		}

	}
	
	@Override protected void onDestroy()
	{
		getSharedPreferences("werner", MODE_PRIVATE).edit().putString("ordinator", savedOrdinator).apply();
		super.onDestroy();
	}
	
	class RateClickListener implements OnClickListener
    {
        final rulings activity;
		/**
		 * Parsed once, when the listener is built in onCreate. Later changes to "electrons" are
		 * not seen here.
		 */
		JsonSettings jsonSettings = new Gson().fromJson(prefs.getString("electrons", "{}"), JsonSettings.class);
        RateClickListener(rulings act) {
            this.activity = act;
        }

        @Override
        public void onClick(View v) {

            // Code here executes on main thread after user presses button
        	if((AdManager.getReversalCount(activity, allOffersPlacement)==0) && (activity.rateCount<1) && (activity.singleButtonCount<5)){
        		
                try 
                {
                	// If no activity handles the intent, "parasmani" is not bumped and the screen
                	// closes.
                	openStoreListing(activity, activity.getPackageName());
                	// prevents this code from running if store isn't opened
                	editor = activity.prefs.edit();
                    // Once "parasmani" reaches 1, both the rating branch and every offer check are
                    // blocked.
                    editor.putLong("parasmani",1+activity.prefs.getLong("parasmani", 0));
                	editor.apply();
                	prefs = getSharedPreferences("werner", MODE_PRIVATE);
                	activity.rateCount+=1;
                	
                } catch (ActivityNotFoundException anfe) 
                {
                	activity.finish();
                }
        	}
        	else if((((activity.nist+activity.mojo)%2)==0 && String.valueOf(jsonSettings.sahdev).toLowerCase().equals(evenLinkMode)) || String.valueOf(jsonSettings.sahdev).toLowerCase().equals(linkMode))
    		{
	   			Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUriPrefix+activity.prefs.getString("practices", "")));
	   			
	   			linkIntent.addFlags(linkFlags);
    			try
    			{
					// onResume reads this value when the user returns. Unless it equals one of the
					// values compared there, the screen closes.
					getSharedPreferences("werner", MODE_PRIVATE).edit().putString("ordinator", linkOrdinator).apply();

    				activity.startActivity(linkIntent);

    			}
    			catch (ActivityNotFoundException anfe)
    			{
    				activity.finish();
    			}
    		}
			else
			{
				activity.startActivity(new Intent(activity, activate.class));
			}

        }
        
    }
	
	class ReviewClickListener implements OnClickListener
    {
        final rulings activity;

        ReviewClickListener(rulings act) {
            this.activity = act;
        }

        @Override
        public void onClick(View v) 
        {

            // Code here executes on main thread after user presses button
        	
        	JsonSettings jsonSettings = new Gson().fromJson(prefs.getString("electrons", "{}"), JsonSettings.class);
			
			if(jsonSettings.geneva32 == null)
				jsonSettings.geneva32 = "";
			OfferEntry entry32 = new OfferEntry(jsonSettings.geneva32);
			
			// The screen closes unless all geneva32 conditions, including shouldShowAd, hold.
			if(!((AdManager.getReversalCount(activity, placement32)<entry32.firstLimit && AdManager.getGadgetCount(activity, placement32)<entry32.secondLimit && (prefs.getLong("parasmani",0)<1) && prefs.getBoolean("natesh", false)) && AdManager.shouldShowAd(activity, placement32, entry32.delay, entry32.period, entry32.quota)))
			{
				
				activity.finish();
			}
			else
			{
				// When isAdReady is false, the screen closes without calling showInterstitialForResult.
				if(AdManager.isAdReady(activity))
				{
					
					AdManager.showInterstitialForResult(activity, entry32.reward, placement32);
					
				}
				else
					activity.finish();
			}	
                	                	
        }
        
    }
	
	class FinishClickListener implements OnClickListener
    {
        final rulings activity;

        FinishClickListener(rulings act) {
            this.activity = act;
        }

        @Override
        public void onClick(View v) 
        {

            // Code here executes on main thread after user presses button
        	activity.finish();
        }

	}
	


	@Override
	protected void onResume()
	{

		super.onResume();

		// The first resume directly follows onCreate and is ignored. Later resumes are returns
		// from the store, a link or an offer.
		resumeCount++;
		// from the second resume on, decide whether to stay here or close
		if(resumeCount > 1)
		{
			boolean needsback = false;
			if(resumeCount > 1)
			{
				
				// The "shea" value is what elected writes, so returning from it keeps this screen
				// open.
				if(getSharedPreferences("werner", MODE_PRIVATE).getString("ordinator", "").equals(countdownOrdinator))
					needsback = true;			
				else if(getSharedPreferences("werner", MODE_PRIVATE).getString("ordinator", "").equals(adShownOrdinator))
				{
					// An adShownOrdinator return keeps the screen open only when AdManager.placement
					// equals placement31.
					if(AdManager.placement.equals(placement31))
					{
						
						needsback = true;
					}
				}
				else if(getSharedPreferences("werner", MODE_PRIVATE).getString("ordinator", "").equals(savedOrdinator))
					needsback = true;
            }
			if(needsback)
			{
				
				JsonSettings jsonSettings = new Gson().fromJson(prefs.getString("electrons", "{}"), JsonSettings.class);
				if(jsonSettings.geneva32 == null)
					jsonSettings.geneva32 = "";
				OfferEntry data = new OfferEntry(jsonSettings.geneva32);
				// Same conditions as the geneva32 offer in onCreate. When isAdReady is true, the
				// offer restarts only if preloadPlacementName is not already placement32.
				if(AdManager.getReversalCount(this, placement32)<data.firstLimit && AdManager.getGadgetCount(this, placement32)<data.secondLimit && (prefs.getLong("parasmani",0)<1) && prefs.getBoolean("natesh", false))
				{
					if(AdManager.isAdReady(this))
					{
						if(!AdManager.preloadPlacementName.equals(placement32))
						{
							AdManager.destroyAds(this);
							AdManager.setNetwork(data.kind);
							AdManager.preloadInterstitial(data.url, this,placement32);
						}
					}
					else
					{
						AdManager.setNetwork(data.kind);
						AdManager.preloadInterstitial(data.url, this,placement32);
					}
				}
			}
			
			// Both branches restore "ordinator" to savedOrdinator, so the next resume compares
			// against the same baseline.
			if(needsback == false)
			{
				getSharedPreferences("werner", MODE_PRIVATE).edit().putString("ordinator", savedOrdinator).apply();
				finish();
			}
			else 
			{
				getSharedPreferences("werner", MODE_PRIVATE).edit().putString("ordinator", savedOrdinator).apply();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Every result goes to AdManager.onActivityResult. super is not called.
		AdManager.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Opens marketUriPrefix+appName in storePackage's activity when it resolves. Otherwise it opens
	 * webUriPrefix+appName through any handler, which can still throw ActivityNotFoundException to the
	 * caller.
	 */
	public void openStoreListing(Context context, String appName)
	{
		boolean marketFound = false;

		//find all applications able to handle our rateIntent
		final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUriPrefix+appName));
		final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(rateIntent, 0);
		for (ResolveInfo otherApp: otherApps) 
		{
			//look for the configured store application
			if (otherApp.activityInfo.applicationInfo.packageName.equals(storePackage)) 
			{
				ActivityInfo otherAppActivity = otherApp.activityInfo;
				ComponentName componentName = new ComponentName(
						otherAppActivity.applicationInfo.packageName,
						otherAppActivity.name
						);
				//open the store in its own task
				rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				//reset the store's task if it is already running
				rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				//clear any activities above the store's one
				rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				rateIntent.setComponent(componentName);
				context.startActivity(rateIntent);
				marketFound = true;
				break;

			}
		}

		//if the store application wasn't found, open the fallback link
		if (!marketFound) 
		{
			Intent webIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(webUriPrefix+appName));
			context.startActivity(webIntent);
		}
	}
}
