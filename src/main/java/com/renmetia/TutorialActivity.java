package com.renmetia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.renmetia.helper.AlertDialogManager;
import com.renmetia.helper.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;

import knk.music.Audacity.Tutorials.R;

import org.json.JSONArray;

public class TutorialActivity extends Activity {

	// Progress Dialog
	private ProgressDialog pDialog;

	// albums JSON url
	private static final String URL_ALBUMS = "http://api.tutorials.example/songs/album_tracks.php";

	AlertDialogManager alert = new AlertDialogManager();
	// Creating JSON Parser object
	JSONParser jsonParser = new JSONParser();

	ArrayList<HashMap<String, String>> tracksList;

	// albums JSONArray
	JSONArray albums = null;

	// Interstitial ad
	private InterstitialAd interstitialAd;

	/**
	 * Both values come from the extras set by SoftwareListActivity's item click.
	 */
	String software_id;
	String software_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);

		// Hookup our ad.
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// get intent data
		Intent i = getIntent();

		// Software id
		software_id = i.getStringExtra("SOFTWARES_ID");
		// Software name
		software_name = i.getStringExtra("SOFTWARES_NAME");

		// The title is the software name passed in, not text read from the page.
		this.setTitle(software_name);

		// displaying the tutorial of the selected software
		ShowTutorials(software_id);
	}

	/**
	 * Display Tutorials
	 * */
	void ShowTutorials(String software_id) {

		// url webpage
		WebView webView = findViewById(R.id.WebView);
		// software_id must be non-null, because equals is called on it. The ids "1" to "8" each
		// load a bundled asset page: "1" loads Introduction.htm, and any other id n loads n.htm.
		// Any other id loads nothing, so the WebView stays blank, though zoom is still enabled.
		webView.setHorizontalScrollBarEnabled(false);

		// pick the right tutorial page for the id.
		if(software_id.equals("1")){
			// url webpage
			webView.loadUrl("file:///android_asset/Introduction.htm");
		}else if(software_id.equals("2")){
			// url webpage
			webView.loadUrl("file:///android_asset/2.htm");
		}else if(software_id.equals("3")){
			// url webpage
			webView.loadUrl("file:///android_asset/3.htm");
		}else if(software_id.equals("4")){
			// url webpage
			webView.loadUrl("file:///android_asset/4.htm");
		}else if(software_id.equals("5")){
			// url webpage
			webView.loadUrl("file:///android_asset/5.htm");
		}else if(software_id.equals("6")){
			// url webpage
			webView.loadUrl("file:///android_asset/6.htm");
		}else if(software_id.equals("7")){
			// url webpage
			webView.loadUrl("file:///android_asset/7.htm");
		}else if(software_id.equals("8")){
			// url webpage
			webView.loadUrl("file:///android_asset/8.htm");
		}
		

		// show the built-in zoom controls
		webView.getSettings().setBuiltInZoomControls(true);

		// user can alter the zoom
		webView.getSettings().setSupportZoom(true);
	}
}
