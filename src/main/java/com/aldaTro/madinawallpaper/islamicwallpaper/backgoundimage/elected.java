/*
 * Shows a centred white text message and, if a positive duration arrives in the launching intent,
 * closes itself after that many milliseconds with RESULT_OK and an empty extra keyed by the stored
 * "widespread" string. Duration and message come from the intent extras. On create it copies the
 * "shea" preference into "ordinator", which rulings.onResume compares to decide whether to stay
 * open.
 */
package com.aldaTro.madinawallpaper.islamicwallpaper.backgoundimage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

public class elected extends Activity
{

	long duration;
	String message;
	Bundle extras;
	SharedPreferences prefs;
	String resultKey;
	CountDownTimer timer;
	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);




		extras = getIntent().getExtras();
		// Without extras the text is blank and no timer starts, so the screen stays until closed
		// some other way.
		if(extras == null) {
			duration = 0;
			message = "";


		} else {
			duration= extras.getLong("better");
			message= extras.getString("rajendramohan");

		}

		prefs = getSharedPreferences("werner", MODE_PRIVATE);
		resultKey = prefs.getString("widespread","");
		prefs.edit().putString("ordinator", prefs.getString("shea", "")).apply();

		// disable window title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// disable status bar in fullscreen mode
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout layoutWrapper = new RelativeLayout(this);
		final TextView txt = new TextView(this);
		layoutWrapper.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		txt.setText(message);
		txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		txt.setTextColor(Color.WHITE);
		LayoutParams txtveiwparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		txtveiwparams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layoutWrapper.addView(txt, txtveiwparams);


		setContentView(layoutWrapper);
		if(duration > 0) {
			// Interval equals the total, so onTick does nothing useful and onFinish fires once,
			// e.g. 3000 closes after three seconds.
			timer = new CountDownTimer(duration, duration) {
				public void onTick(long millisUntilFinished) {
				}
				public void onFinish() {
					Intent anIntent = new Intent();
					anIntent.putExtra(resultKey, "");
					setResult(RESULT_OK, anIntent);
					finish();
				}
			};
			timer.start();
		}
	}

	@Override protected void onDestroy()
	{
		// Cancelling stops a pending onFinish from calling setResult and finish after destruction.
		if(timer != null)
			timer.cancel();
		super.onDestroy();
	}

	@Override protected void onResume()
	{
		super.onResume();
	}

}
