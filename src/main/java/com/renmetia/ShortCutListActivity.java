package com.renmetia;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ShareActionProvider;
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
 * Lists the shortcuts of one software area, chosen by the SOFTWAREAREA_ID extra, and filters them
 * as the user types.
 */
public class ShortCutListActivity extends ListActivity {
	
	private ShareActionProvider mShareActionProvider;

	// Alert Dialog Manager
	AlertDialogManager alert = new AlertDialogManager();

	// Progress Dialog
	private ProgressDialog pDialog;

	// Creating JSON Parser object
	JSONParser jsonParser = new JSONParser();

	ArrayList<HashMap<String, String>> shortcutsList;

	// shortcuts JSONArray
	JSONArray shortcuts = null;

	// Software, area and area name
	String software_id;
	String software_area_id;
	String software_area_name;
	// url to get all albums list
	private static final String URL_ALBUMS = "http://api.androidhive.info/songs/album_tracks.php";
	
	/**
	 * Starts empty, so the first load matches every shortcut, because every string contains "".
	 */
	String strSearch = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_short_cut_list);

		AdView adView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
		// get the intent and the selected area id from it.
		Intent i = getIntent();
		// software id
		software_id = i.getStringExtra("SOFTWARES_ID");
		// Expected to be present; a missing extra leaves this null, and the equals call in
		// doInBackground then throws.
		software_area_id = i.getStringExtra("SOFTWAREAREA_ID");

		shortcutsList = new ArrayList<HashMap<String, String>>();

		// Loading the area's shortcuts in Background Thread
		new LoadShortcuts().execute();
		
		// search listener
		// running background process to filter the list based on key pressed in input box 
		EditText inputSearch = findViewById(R.id.search);
		// Every keystroke starts a new list and a new LoadShortcuts, so a progress dialog
		// appears for each character typed.
		inputSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence cs, int start, int before, int count) {
				// get the entered text from search input box
				strSearch = cs.toString();
				// a new list for this search; the adapter keeps the one it shows
				shortcutsList = new ArrayList<HashMap<String, String>>();
				// Loading the area's shortcuts in Background Thread with search key
				new LoadShortcuts().execute();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

	}

	/**
	 * Background Async Task to Load all Shortcuts under one software area
	 * */
	class LoadShortcuts extends AsyncTask<String, String, String> {

		// This load's own dialog, and the list that was current when it was created
		private ProgressDialog pDialog;
		private final ArrayList<HashMap<String, String>> shortcutsList = ShortCutListActivity.this.shortcutsList;

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ShortCutListActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All shortcuts under software area
		 * */
		protected String doInBackground(String... args) {
			CommonLib clsLib = new CommonLib();
			String[][] arrParent = clsLib.getSoftwareAreasList();
			String[][] arrChild = clsLib.getShortcutsList();
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("SOFTWARES_ID",
					software_id));
			
			JSONArray jsonArrAll = new JSONArray();
			// Starts as an empty object, not null. If no area matches, the getString call below
			// throws JSONException, which is caught, and the list stays empty.
			JSONObject jsonObj = new JSONObject();
			 try {
				 JSONObject objParent;
				 String parentId;
				 JSONArray objChildArr;
				 JSONObject objChild;
				 for (int ip=0; ip<arrParent.length; ip++){
					 parentId = arrParent[ip][0];
					 objChildArr = new JSONArray();
					 for (int i=0; i<arrChild.length; i++)
					 if (arrChild[i][3] == parentId){
						 objChild = new JSONObject();
						 objChild.put("SHORTCUTS_ID", arrChild[i][0]);
						 if (arrChild[i][2] != "")
							 objChild.put("SHORTCUTS_NAME", arrChild[i][1] + " -> " + arrChild[i][2]);
						 else
							 objChild.put("SHORTCUTS_NAME", arrChild[i][1]);
						 objChild.put("SHORTCUTS_DESC", arrChild[i][2]);
						 objChildArr.put(objChild);
					 }
					 objParent = new JSONObject();
					 objParent.put("SOFTWAREAREA_ID", parentId);
					 objParent.put("SOFTWAREAREA_NAME", arrParent[ip][1]);
					 objParent.put("objChild", objChildArr);
					 jsonArrAll.put(objParent);
				 }
				 JSONObject c;
				 String area_id_json;
				 for (int i = 0; i < jsonArrAll.length(); i++) {
					 c = jsonArrAll.getJSONObject(i);
					 area_id_json = c.getString("SOFTWAREAREA_ID");
					 // Only the first area with a matching id is used; later duplicates are
					 // ignored.
					 if (software_area_id.equals(area_id_json)){
						 jsonObj = jsonArrAll.getJSONObject(i);
						 break;
					 }
				}
			 } catch (JSONException ex) {
				 ex.printStackTrace();
			 }			 

			if (jsonObj != null) {
				try {
					String area_id = jsonObj.getString("SOFTWAREAREA_ID");
					shortcuts = jsonObj.getJSONArray("objChild");
					software_area_name = jsonObj.getString("SOFTWAREAREA_NAME");

					// if jsonChild is not null, parse it.
					if (shortcuts != null) {
						for (int i = 0; i < shortcuts.length(); i++) {
							JSONObject c = shortcuts.getJSONObject(i);

							// Storing each json item values in variable
							String shortcut_id = c.getString("SHORTCUTS_ID");
							// The number comes from the position in the full list before
							// filtering, so a filtered view keeps the original numbers, for
							// example "3." without "1." or "2.".
							String shortcut_no = String.valueOf(i+1);
							String name = c.getString("SHORTCUTS_NAME");
							String shortcut_key = c.getString("SHORTCUTS_DESC");
							// Matching is case-insensitive and looks for the text anywhere in the
							// name; the description is not searched.
							if (name.toLowerCase().contains(strSearch.toLowerCase())){
								// creating new HashMap
								HashMap<String, String> map = new HashMap<String, String>();

								// adding each child node to HashMap key => value
								map.put("SOFTWAREAREA_ID", area_id);
								map.put("SHORTCUTS_ID", shortcut_id);
								map.put("SHORTCUTS_NO", shortcut_no + ".");
								map.put("SHORTCUTS_NAME", name);
								map.put("SHORTCUTS_DESC", shortcut_key);

								// adding HashList to ArrayList
								shortcutsList.add(map);
							}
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
		@Override
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all shortcuts
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					/**
					 * Updating parsed JSON data into ListView
					 * */
					ListAdapter adapter = new SimpleAdapter(
							ShortCutListActivity.this, shortcutsList,
							R.layout.list_item_shortcuts, new String[] { "SOFTWAREAREA_ID", "SHORTCUTS_ID",
									"SHORTCUTS_NO", "SHORTCUTS_NAME", "SHORTCUTS_DESC" }, new int[] {
									R.id.album_id, R.id.song_id, R.id.track_no,
									R.id.album_name, R.id.shortcut_key});

					setListAdapter(adapter);

					// Changing Activity Title with area name
					setTitle(software_area_name);
				}
			});

		}
	}

	
}
