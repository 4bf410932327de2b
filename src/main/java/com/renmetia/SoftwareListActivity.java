package com.renmetia;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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
 * Lists every software from CommonLib. A tap opens TutorialActivity with the row's id and name.
 */
public class SoftwareListActivity extends ListActivity {

	// Progress Dialog
	private ProgressDialog pDialog;

	AlertDialogManager alert = new AlertDialogManager();
	// Creating JSON Parser object
	JSONParser jsonParser = new JSONParser();

	ArrayList<HashMap<String, String>> shortwarelist;

	// softwareList JSONArray
	JSONArray software = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_softwares);

		setTitle(getResources().getText(R.string.app_name));
		// Hookup our ad.
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// Hashmap for ListView
		shortwarelist = new ArrayList<HashMap<String, String>>();

		// Loading Software in Background Thread
		new LoadSoftwares().execute();
		
		// Get listview
		ListView lv = getListView();

		// on selecting a single software
		// Launching Tutorial Screen
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// The id and name are read back from the row's TextViews, so list_item_softwares must
			// contain software_id and software_name, and the adapter must keep binding them.
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passing (SOFTWARES_ID, SOFTWARES_NAME)
				// to Tutorial Screen

				// Starting new intent
				Intent i = new Intent(getApplicationContext(), TutorialActivity.class);

				// getting software id from single item in listview
				String software_id = ((TextView) view.findViewById(R.id.software_id)).getText().toString();
				// getting software name from single item
				String software_name = ((TextView) view.findViewById(R.id.software_name)).getText().toString();

				// Sending software id to next activity
				i.putExtra("SOFTWARES_ID", software_id);
				
				// TutorialActivity reads both extras by these exact keys. It uses the id to choose
				// the page and the name as the title.
				i.putExtra("SOFTWARES_NAME", software_name);
				// Starting new activity
				startActivity(i);
			}
		});
	}
	
	/**
	 * Shows a plain message dialog with a single OK button that only closes it, and logs the
	 * message under the "alertmessage" tag.
	 */
	void alert(String message) {
	    AlertDialog.Builder bld = new AlertDialog.Builder(this);
	    bld.setMessage(message);
	    bld.setNeutralButton("OK", null);
	    Log.d("alertmessage", "Showing alert dialog: " + message);
	    bld.create().show();
	}

	/**
	 * Background Async Task to Load all Software from the built-in list
	 * */
	class LoadSoftwares extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SoftwareListActivity.this);
			pDialog.setMessage("Listing Microsoft Softwares ...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All softwares from the built-in list
		 * */
		protected String doInBackground(String... args) {

			CommonLib clsLib = new CommonLib();
			// Get All Values
			String[][] arrParent = clsLib.getSoftwareList();
			JSONArray jsonArr = new JSONArray();
			try {
				for (int ip = 0; ip < arrParent.length; ip++) {
					JSONObject objParent = new JSONObject();
					objParent.put("SOFTWARES_ID", arrParent[ip][0]);
					// This stores the drawable's resource id as an int. getString later turns it
					// into a decimal string, and SimpleAdapter parses such a string back into a
					// resource id for the ImageView.
					objParent.put("SOFTWARES_IMG", R.drawable.appicon45);
					objParent.put("SOFTWARES_NAME", arrParent[ip][1]);

					// Column 3 is used as the description, so every parent row needs at least four
					// columns.
					objParent.put("SOFTWARES_DESC", arrParent[ip][3]);

					jsonArr.put(objParent);
				}
			} catch (JSONException ex) {
				ex.printStackTrace();
			}

			// Every object built above carries all four keys, so these getString calls find them.
			// If building stopped at an exception, only the rows built before it are listed.
			try {
				// Getting array of Softwares
				software = jsonArr;
				// looping through All Softwares
				if (software != null) {
					for (int i = 0; i < software.length(); i++) {
						JSONObject c = software.getJSONObject(i);
						// Storing each json item in variable
						String id = c.getString("SOFTWARES_ID");

						String name = c.getString("SOFTWARES_NAME");

						String description = c.getString("SOFTWARES_DESC");
						String imagesource = c.getString("SOFTWARES_IMG");
						// creating new HashMap
						HashMap<String, String> map = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						map.put("SOFTWARES_ID", id);
						map.put("SOFTWARES_NAME", name);
						map.put("SOFTWARES_DESC", description);
						map.put("SOFTWARES_IMG", imagesource);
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
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all softwares
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				// This is already on the main thread, so the adapter is set immediately.
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					ListAdapter adapter = new SimpleAdapter(SoftwareListActivity.this, shortwarelist, R.layout.list_item_softwares,
							new String[] { "SOFTWARES_ID", "SOFTWARES_IMG", "SOFTWARES_NAME", "SOFTWARES_DESC" }, new int[] {
									R.id.software_id, R.id.img, R.id.software_name, R.id.softwares_count });
					setListAdapter(adapter);

				}
			});

		}
	}

}
