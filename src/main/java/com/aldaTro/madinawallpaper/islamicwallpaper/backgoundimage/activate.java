/*
 * Shows a screen of eight app promotions whose texts, package names and link settings all come
 * from the "werner" SharedPreferences file, and it may load an interstitial ad. onCreate caches
 * several strings in fields, fills each TextView, and wires each ImageView to openStoreListing
 * with a package key that is read when the image is tapped. openStoreListing looks for an activity
 * of targetPackage that can view the built URI and targets it explicitly; if there is none, it
 * views a fallback URI. After the screen is built, a JSON config parsed into OfferEntry and the
 * AdManager counters decide whether AdManager loads an interstitial, and results from launched
 * activities go back to AdManager.
 */
package com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * All setup happens in onCreate. onPause and onResume only call super, and the share and link
 * settings are held in the fields below.
 */
public class activate extends Activity
{

	/**
	 * Filled once in onCreate. Later preference changes are not seen by sharing or openStoreListing until
	 * the activity is recreated.
	 */
	String shareText,deficientValue,marketUriPrefix,gcseValue,lexusValue,shareType,savedId,accountKey,targetPackage,defaultValue;
	/**
	 * The "werner" preferences file. The click listeners read from it at tap time, so package keys
	 * changed after onCreate are still picked up there.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor editor;



	/**
	 * Ends the activity, the same effect as tapping the button with id sarah. The View argument is
	 * ignored.
	 */
	public void exits(View v){
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.crossed);

		Button button_simple=(Button) findViewById(R.id.sarah);
		button_simple.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				finish();
			}
		});

		// Every read below uses "" as its default, so a missing key gives empty label text rather
		// than null.
		prefs = getSharedPreferences("werner", Context.MODE_PRIVATE);
		defaultValue = "";

		savedId = prefs.getString("ilancheliyan", defaultValue);
		accountKey = prefs.getString("copyrights", defaultValue);
		marketUriPrefix = prefs.getString("nishok", defaultValue);
		shareText = prefs.getString("horoscope", defaultValue);
		deficientValue = prefs.getString("deficient", defaultValue);
		lexusValue = prefs.getString("lexus", defaultValue);
		targetPackage = prefs.getString("qatadah", defaultValue);
		shareType = prefs.getString("glen", defaultValue);
		gcseValue = prefs.getString("gcse", defaultValue);

		SharedPreferences pagedata = getSharedPreferences("werner",
				Context.MODE_PRIVATE);
		// Copies the value read from "ilancheliyan" into "ordinator" in the same preferences file.
		// apply writes asynchronously, so the copy may not be on disk yet when onCreate returns.
		pagedata.edit().putString("ordinator", savedId).apply();


		TextView show = (TextView) findViewById(R.id.strongly);	
		String amin=prefs.getString("grazing", defaultValue);
		show.setText(amin);

		TextView code=(TextView) findViewById(R.id.season);
		String code1=prefs.getString("feathers", defaultValue);
		code.setText(code1);



		ImageView bildirfirst = (ImageView) findViewById(R.id.ethical);

		TextView bildir=(TextView) findViewById(R.id.bobby);
		// Each tile's second TextView shows the same "foregoing" string. Only the title key and
		// the package key change from tile to tile.
		String bildir1=prefs.getString("foregoing", defaultValue);
		bildir.setText(bildir1);
		bildirfirst.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// The package key is read on each tap, not at onCreate, so a later change to
				// "astoria" takes effect without recreating the activity. The other seven tiles
				// follow the same pattern with their own keys.
				openStoreListing(activate.this,prefs.getString("astoria", defaultValue));

			}
		});


		TextView description=(TextView) findViewById(R.id.ernst);
		String description1=prefs.getString("desk", defaultValue);
		description.setText(description1);



		ImageView getsecond = (ImageView) findViewById(R.id.getting);

		TextView getfirst=(TextView) findViewById(R.id.profiles);
		String getfirst1=prefs.getString("foregoing", defaultValue);
		getfirst.setText(getfirst1);
		getsecond.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				openStoreListing(activate.this,prefs.getString("fourth", defaultValue));

			}
		});



		TextView download=(TextView) findViewById(R.id.thistle);
		String download1=prefs.getString("travelling", defaultValue);
		download.setText(download1);

		ImageView thirddownload = (ImageView) findViewById(R.id.gallery);

		TextView secdownload=(TextView) findViewById(R.id.yankees);
		String secdownload1=prefs.getString("foregoing", defaultValue);
		secdownload.setText(secdownload1);


		thirddownload.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				openStoreListing(activate.this,prefs.getString("painful", defaultValue));

			}
		});




		TextView easy=(TextView) findViewById(R.id.leased);
		String easy1=prefs.getString("brigade", defaultValue);
		easy.setText(easy1);

		ImageView easydownloadfourth = (ImageView) findViewById(R.id.online);

		TextView secondone=(TextView) findViewById(R.id.mondo);
		String secone=prefs.getString("foregoing", defaultValue);
		secondone.setText(secone);
		easydownloadfourth.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				openStoreListing(activate.this,prefs.getString("closing", defaultValue));

			}
		});


		TextView fast=(TextView) findViewById(R.id.below);
		String fast1=prefs.getString("assays", defaultValue);
		fast.setText(fast1);


		ImageView fastdownload = (ImageView) findViewById(R.id.susan);

		TextView four=(TextView) findViewById(R.id.swinger);
		String four1=prefs.getString("foregoing", defaultValue);
		four.setText(four1);
		fastdownload.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				openStoreListing(activate.this,prefs.getString("condoms", defaultValue));

			}
		});



		TextView abc=(TextView) findViewById(R.id.imtiaz);
		String three=prefs.getString("requiring", defaultValue);
		abc.setText(three);


		ImageView zcv = (ImageView) findViewById(R.id.suede);

		TextView ms=(TextView) findViewById(R.id.collier);
		String ab=prefs.getString("foregoing", defaultValue);
		ms.setText(ab);
		zcv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				openStoreListing(activate.this,prefs.getString("respecting", defaultValue));

			}
		});




		TextView sas=(TextView) findViewById(R.id.akalpa);
		String sas1=prefs.getString("vachan", defaultValue);
		sas.setText(sas1);


		ImageView as = (ImageView) findViewById(R.id.boxes);

		TextView ds=(TextView) findViewById(R.id.room);
		String ds1=prefs.getString("foregoing", defaultValue);
		ds.setText(ds1);
		as.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				openStoreListing(activate.this,prefs.getString("rotor", defaultValue));

			}
		});



		TextView bvgh=(TextView) findViewById(R.id.outright);
		String ll=prefs.getString("optimism", defaultValue);
		bvgh.setText(ll);


		ImageView fghg = (ImageView) findViewById(R.id.bloglines);

		TextView mnbv=(TextView) findViewById(R.id.asia);
		String pl=prefs.getString("foregoing", defaultValue);
		mnbv.setText(pl);
		fghg.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				openStoreListing(activate.this,prefs.getString("etiology", defaultValue));

			}
		});


		@SuppressWarnings("deprecation")
		RelativeLayout mainLL = (RelativeLayout) findViewById(R.id.mainLL);
		mainLL.setBackgroundColor(Color.rgb(0, 0, 0));


		// With no "electrons" entry, "{}" parses to a JsonSettings with no fields set from JSON,
		// which is why geneva41 can be null just below.
		String value1 = prefs.getString("electrons", "{}");
		Gson gson = new Gson();
		JsonSettings jsonSettings = gson.fromJson(value1, JsonSettings.class);

		// OfferEntry is constructed with this field, so null is replaced by an empty string first.
		if (jsonSettings.geneva41 == null) 
		{
			jsonSettings.geneva41 = "";
		}

		// Runs before the getReversalCount and getGadgetCount counts are read below.
		AdManager.init(activate.this);


		OfferEntry _hit = new OfferEntry(jsonSettings.geneva41);
		long todayCount = AdManager.getReversalCount(activate.this, accountKey);

		// Both limits must hold: the reversal count below firstLimit and the gadget count below secondLimit.
		if (todayCount < _hit.firstLimit && AdManager.getGadgetCount(activate.this, accountKey) < _hit.secondLimit)
		{
			// A missing "parasmani" entry reads as 0, which passes timeStamp < 1. Any stored value
			// of 1 or more skips the ad path.
			long timeStamp = prefs.getLong("parasmani", 0);
			if (timeStamp < 1) {
				// "natesh" defaults to false, so the ad path also needs this flag to be stored as
				// true.
				boolean idind = prefs.getBoolean("natesh", false);

				if (idind) 
				{

					// The delay, period and quota from the OfferEntry are passed straight through,
					// and only a true result leads to loading.
					boolean lastcheck = AdManager.shouldShowAd(activate.this, accountKey,_hit.delay, _hit.period, _hit.quota);
					if (lastcheck) {
						// setNetwork and loadInterstitial run only when shouldShowAd returned true, and in this order.
						AdManager.setNetwork(_hit.kind);
						AdManager.loadInterstitial(_hit.url, activate.this, _hit.reward, accountKey);
					} 

				} 
			}

		}

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.facts, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{

		switch (item.getItemId()) 
		{
		// Sends shareText followed directly by this app's package name; for example, text "abc"
		// and package "x.y" give "abcx.y". The MIME type comes from "glen". Both values are the
		// ones cached at onCreate.
		case R.id.action_share:

			Intent iShare = new Intent();
			iShare.setAction(Intent.ACTION_SEND);
			iShare.putExtra(Intent.EXTRA_TEXT, shareText + getPackageName());

			iShare.setType(shareType);

			startActivity(iShare);

			break;

		default:
			// Items other than action_share fall through to the superclass, and its return value
			// is passed back.
			return super.onOptionsItemSelected(item);
		}

		// Returning true marks the share item as handled.
		return true;

	}





	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds the view URI by plain concatenation of marketUriPrefix and packName, with no
	 * separator; with an empty prefix the URI is just the package name.
	 */
	public void openStoreListing(Context context, String packName) {
		Intent facebookIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(marketUriPrefix + packName));
		boolean marketFound = false;

		// find all applications able to handle the intent
		final List<ResolveInfo> otherApps = context.getPackageManager()
				.queryIntentActivities(facebookIntent, 0);
		// Only the first resolved activity that belongs to targetPackage is used, because the
		// break stops the loop. An empty result list goes straight to the fallback.
		for (ResolveInfo otherApp : otherApps) {
			// look for the configured target application
			if (otherApp.activityInfo.applicationInfo.packageName
					.equals(targetPackage)) {

				ActivityInfo otherAppActivity = otherApp.activityInfo;
				ComponentName componentName = new ComponentName(
						otherAppActivity.applicationInfo.packageName,
						otherAppActivity.name
						);
				// make sure it does NOT open in the stack of your activity
				facebookIntent
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// task reparenting if needed
				facebookIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				// if the target app was already open on another page
				// this make sure it still go to the page you requested
				facebookIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// this make sure only the target app is allowed to
				// intercept the intent
				facebookIntent.setComponent(componentName);
				context.startActivity(facebookIntent);
				// Setting the flag stops the fallback below from launching a second activity.
				marketFound = true;
				break;

			}
		}

		// if the target app was not found, open anyway
		if (!marketFound) {
			// The fallback URI joins shareText, cached from "horoscope", with packName. No
			// component or flags are set, so the system chooses the handler.
			String sD= shareText+ packName;
			Intent facebookIntent11 = new Intent(Intent.ACTION_VIEW,
					Uri.parse(sD));

			context.startActivity(facebookIntent11);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Every result is handed to AdManager.onActivityResult. super is not called.
		AdManager.onActivityResult(requestCode, resultCode, data);
	}

}
