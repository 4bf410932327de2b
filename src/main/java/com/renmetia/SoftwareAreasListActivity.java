package com.renmetia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.SimpleAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.renmetia.helper.AlertDialogManager;
import com.renmetia.helper.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import knk.music.Audacity.Tutorials.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the areas of one software. The caller must pass its id as the "SOFTWARES_ID" string extra,
 * and it is compared against column 0 of the software list.
 */
public class SoftwareAreasListActivity extends ListActivity {

	// Progress Dialog
	private ProgressDialog pDialog;

	String parrentID;
	String parrentName;

	AlertDialogManager alert = new AlertDialogManager();
	// Creating JSON Parser object
	JSONParser jsonParser = new JSONParser();

	ArrayList<HashMap<String, String>> softwareAreasList;

	// software areas JSONArray
	JSONArray softwareareas = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_softwareareas);

		// Hookup our ad.
		AdView adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// A missing extra leaves this null, and the equals call in doInBackground then throws
		// NullPointerException, which is not caught there.
		parrentID = getIntent().getStringExtra("SOFTWARES_ID");

		// Hashmap for ListView
		softwareAreasList = new ArrayList<HashMap<String, String>>();

		// Loading areas in Background Thread
		new LoadSoftwareAreas().execute();
		
	}

	/**
	 * Background Async Task to load all areas of the selected software
	 * */
	class LoadSoftwareAreas extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(SoftwareAreasListActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			// The dialog cannot be dismissed by the user, so it stays up until onPostExecute has
			// built the list.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting all areas of the selected software
		 * */
		protected String doInBackground(String... args) {

			CommonLib clsLib = new CommonLib();
			// Get All Values
			String[][] arrParent = clsLib.getSoftwareList();
			String[][] arrChild = clsLib.getSoftwareAreasList();

			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();

			params.add(new BasicNameValuePair("SOFTWARES_ID", parrentID));
			JSONArray jsonArrAll = new JSONArray();
			JSONObject jsonObj = new JSONObject();
			try {
				for (int ip = 0; ip < arrParent.length; ip++) {
					JSONArray objChildArr = new JSONArray();
					for (int i = 0; i < arrChild.length; i++) {
						// A child row belongs to the parent whose column 0 equals the child's
						// column 3, so every child row needs at least four columns. A child whose
						// column 3 matches no parent is never shown.
						if (arrChild[i][3].equals(arrParent[ip][0])) {
							JSONObject objChild = new JSONObject();
							objChild.put("SOFTWAREAREA_ID", arrChild[i][0]);

							// When column 2 is blank after trimming, only column 1 is shown.
							// Otherwise both are joined, e.g. "Intro" and "Basics" become "Intro
							// -> Basics".
							if (arrChild[i][2].trim().isEmpty())
								objChild.put("SOFTWAREAREA_NAME", arrChild[i][1]);
							else
								objChild.put("SOFTWAREAREA_NAME", arrChild[i][1] + " -> " + arrChild[i][2]);

							objChild.put("SOFTWAREAREA_DESC", arrChild[i][2]);
							objChildArr.put(objChild);
						}
					}
					JSONObject objParent = new JSONObject();
					objParent.put("SOFTWARES_ID", arrParent[ip][0]);
					objParent.put("SOFTWARES_NAME", arrParent[ip][1]);
					objParent.put("objChild", objChildArr);
					jsonArrAll.put(objParent);
				}

				// Takes the first parent whose id matches. If none matches, jsonObj stays an empty
				// object, so getString below throws, the catch at the end logs it, the list stays
				// empty and the title stays null.
				for (int i = 0; i < jsonArrAll.length(); i++) {
					JSONObject c = jsonArrAll.getJSONObject(i);
					String tmpID = c.getString("SOFTWARES_ID");
					if (parrentID.equals(tmpID)) {
						jsonObj = jsonArrAll.getJSONObject(i);
						break;
					}
				}

			} catch (JSONException ex) {
				ex.printStackTrace();
			}

			if (jsonObj != null) {
				try {
					// Getting Array of areas
					String software_id = jsonObj.getString("SOFTWARES_ID");
					parrentName = jsonObj.getString("SOFTWARES_NAME");
					softwareareas = jsonObj.getJSONArray("objChild");

					// looping through All areas
					if (softwareareas != null) {
						for (int i = 0; i < softwareareas.length(); i++) {
							JSONObject c = softwareareas.getJSONObject(i);
							// Storing each json item in variable
							String softwarearea_id = c.getString("SOFTWAREAREA_ID");
							// Positions are numbered from 1, so the first row shows "1.".
							String area_no = String.valueOf(i + 1);
							String name = c.getString("SOFTWAREAREA_NAME");

							// creating new HashMap
							HashMap<String, String> map = new HashMap<String, String>();

							// adding each child node to HashMap key => value
							map.put("SOFTWARES_ID", software_id);
							map.put("SOFTWAREAREA_ID", softwarearea_id);
							map.put("SOFTWAREAREA_NO", area_no + ".");
							map.put("SOFTWAREAREA_NAME", name);
							// adding HashList to ArrayList
							softwareAreasList.add(map);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all areas
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				// onPostExecute already runs on the main thread, so this Runnable runs at once
				// rather than being queued.
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					ListAdapter adapter = new SimpleAdapter(SoftwareAreasListActivity.this, softwareAreasList,
							R.layout.list_item_softwareareas,
							new String[] { "SOFTWARES_ID", "SOFTWAREAREA_ID", "SOFTWAREAREA_NO", "SOFTWAREAREA_NAME" }, new int[] {
									R.id.album_id, R.id.song_id, R.id.track_no, R.id.album_name });
					// The keys and view ids are paired by position, so the two arrays must keep
					// the same order and length.
					setListAdapter(adapter);

					// parrentName is only set when a matching parent was found in doInBackground.
					setTitle(parrentName);
				}
			});

		}
	}

}
