package com.renmetia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renmetia.helper.AlertDialogManager;
import com.renmetia.helper.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;

import knk.music.Audacity.Tutorials.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows a fixed list of other apps with their icons; tapping a row opens that app's store page.
 */
public class AppListActivity extends ListActivity{

	// Alert Dialog Manager
	AlertDialogManager alert = new AlertDialogManager();

	// Progress Dialog
	private ProgressDialog pDialog;

	// Creating JSON Parser object
	JSONParser jsonParser = new JSONParser();

	/**
	 * Filled on the background thread by LoadApps and handed to the adapter in onPostExecute, so
	 * it must exist before the task starts.
	 */
	ArrayList<HashMap<String, String>> shortwarelist;

	// apps JSONArray
	JSONArray software = null;

	// icons of the recommended apps, in list order
	private Integer[] imgid = {
		R.drawable.r_garageband_shortcuts2,
		R.drawable.r_garageband_turtorials,
		R.drawable.r_audacity_shortcuts,
		R.drawable.r_audacity_tutorials,
		R.drawable.r_sonyvegaspro_shortcuts,
		R.drawable.r_sonyvegaspro_tutorials,
		R.drawable.r_kingoffice,
		R.drawable.r_kingofficemobile,
		R.drawable.r_office2013,
		R.drawable.r_openoffice,
		R.drawable.r_coreldraw_shortcuts2
	};

	// JSON keys
	private static final String TAG_ID = "id";
	private static final String TAG_NAME = "name";
	/**
	 * The key name says "count", but the value is the store URL, and the adapter binds it to the
	 * softwares_count view that the click handler reads back.
	 */
	private static final String TAG_URL = "software_count";
	private static final String TAG_IMAGE = "image";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_list);
		
		// Requires an AdView with id adView in activity_app_list, or this line throws a
		// NullPointerException.
		AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
		
		 // Set header title
        setTitle("Recommended Apps");
		// Created before the task is started, because doInBackground appends to it straight away.
		shortwarelist = new ArrayList<HashMap<String, String>>();

		// Loading apps JSON in Background Thread
		new LoadApps().execute();
		
		// Get listview
		ListView lv = getListView();

		// on selecting a single app
		// opening its store page
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Only the view passed to this method is read, so the URL comes from the row that was
			// tapped and not from the list data.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// the store URL is kept in the hidden softwares_count field
				String str_url = ((TextView) view.findViewById(R.id.softwares_count)).getText().toString();
                // Starting new intent
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The URL is taken as-is from the row, so each entry's fourth column must be a
                // full link that some installed app can open.
                i.setData(Uri.parse(str_url));
                startActivity(i);
				
			}
		});
	}
	
	/**
	 * Background Async Task to build the list of recommended apps
	 * */
	class LoadApps extends AsyncTask<String, String, String> {
		
		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(AppListActivity.this);
			pDialog.setMessage("Listing other similar applications ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting all recommended apps
		 * */
		protected String doInBackground(String... args) {
			// Columns are id, name, an unused third field, and store URL. Row order must match
			// imgid, because row ip takes icon imgid[ip].
			String[][] arrChild = 	{
					{"101",	"GarageBand Shortcuts",		"",	"https://play.google.com/store/apps/details?id=happypt.knk.garagebandlite.shortcuts"},
					{"102",	"GarageBand Tutorials",		"",	"https://play.google.com/store/apps/details?id=knk.music.GarageBand.tutorials"},
					{"111",	"Audacity Shortcuts",		"",	"https://play.google.com/store/apps/details?id=happypt.knk.AudacityLite.shortcuts"},
					{"112",	"Audacity Tutorials",		"",	"https://play.google.com/store/apps/details?id=knk.music.Audacity.Tutorials"},
					{"121",	"Sony Vegas Pro Shortcuts",	"",	"https://play.google.com/store/apps/details?id=knk.music.SonyVegasPror.shortcuts"},
					{"122",	"Sony Vegas ProTutorials",	"",	"https://play.google.com/store/apps/details?id=knk.music.SonyVegasPro.Tutorials"},
					{"201",	"Kingsoft Office Shortcuts","",	"https://play.google.com/store/apps/details?id=knk.music.KingSoftOfficer.shortcuts"},
					{"202",	"Kingsoft Office Tutorials","",	"https://play.google.com/store/apps/details?id=knk.office.KingSoftOfficeMobile.shortcuts"},
					{"211",	"MS Office 2013 Shortcuts",	"",	"https://play.google.com/store/apps/details?id=knk.MS.Office2013.shortcuts"},
					{"221",	"OpenOffice Shortcuts",		"",	"https://play.google.com/store/apps/details?id=knk.music.OpenOffice.shortcuts"},
					{"231",	"CorelDraw Shortcuts",		"",	"https://play.google.com/store/apps/details?id=happypt.knk.coreldrawlite.shortcuts"}
			};
			JSONArray jsonArr = new JSONArray();
			
			 try {
				 JSONObject objParent;
				 for (int ip=0; ip<arrChild.length; ip++){
					 objParent = new JSONObject();
					 objParent.put(TAG_ID, arrChild[ip][0]);
					 // The icon is stored as its int resource id. getString later turns it into a
					 // decimal string, which SimpleAdapter reads back as a resource id for the img
					 // ImageView.
					 objParent.put(TAG_IMAGE, imgid[ip]);
					 objParent.put(TAG_NAME, arrChild[ip][1]);
					 objParent.put(TAG_URL, arrChild[ip][3]);
					 jsonArr.put(objParent);
				 }
			 } catch (JSONException ex) {
				 ex.printStackTrace();
			 }			 
			try {
				// jsonArr is never null here, so the null check below always passes; with no rows
				// the loop simply adds nothing.
				software = jsonArr;

				// if jsonChild is not null, parse it.
				if (software != null) {
					for (int i = 0; i < software.length(); i++) {
						JSONObject c = software.getJSONObject(i);

						// Storing each json item values in variable
						String id = c.getString(TAG_ID);
						String name = c.getString(TAG_NAME);
						String url = c.getString(TAG_URL);
						String imagesource = c.getString(TAG_IMAGE);

						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						map.put(TAG_ID, id);
						map.put(TAG_NAME, name);
						map.put(TAG_URL, url);
						map.put(TAG_IMAGE, imagesource);

						// adding HashList to ArrayList
						shortwarelist.add(map);
					}
				} 
			} catch (JSONException e) {
					e.printStackTrace();
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all apps
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				// onPostExecute already runs on the UI thread, so this Runnable runs at once
				// rather than being queued for later.
				@Override
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					ListAdapter adapter = new SimpleAdapter(
							AppListActivity.this, shortwarelist,
							R.layout.list_item_apps, new String[] { TAG_ID , TAG_IMAGE ,
									TAG_NAME, TAG_URL },
									new int[] { R.id.software_id , R.id.img, R.id.software_name,
									R.id.softwares_count });
					// updating listview
					setListAdapter(adapter);
				}
			});
		}
	}
}
