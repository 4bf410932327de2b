/*
 * Robolectric tests start each screen with its intent extras, read its list through the adapter,
 * tap rows and check the intent that is started next. While a test holds the MockedConstruction
 * from commonLib, every CommonLib built, including those the test itself creates, keeps its real
 * methods but returns the given areas and shortcuts. Background loads run inline on the test
 * thread, so each screen's rows are ready once start returns. One test queues loads instead, to
 * check which result is shown when loads overlap.
 */
package com.renmetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import knk.music.Audacity.Tutorials.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Each screen started as Android starts it, with its extras, over CommonLib's rows or rows of a test's own. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Set before every test, so each test begins with AsyncTask work running at once on the
	 * calling thread rather than on a pool.
	 */
	@Before
	public void runTasksOnTestThread() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Extras come as alternating key and value, so ("SOFTWARES_ID", "2") adds one string extra; an
	 * odd count throws at extras[i + 1].
	 */
	private static <T extends Activity> T start(Class<T> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		// setup() runs the activity through create, start and resume; idling then delivers results
		// that loads posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Asks the adapter for a fresh view with no view to reuse, so any position can be read whether
	 * or not the list has laid it out.
	 */
	private static View row(Activity activity, int position) {
		ListView list = activity.findViewById(android.R.id.list);
		return list.getAdapter().getView(position, null, list);
	}

	/** Each row's texts in the given views, joined by "|". */
	private static List<String> rows(Activity activity, int... views) {
		List<String> rows = new ArrayList<>();
		ListView list = activity.findViewById(android.R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(activity, i);
			List<String> texts = new ArrayList<>();
			for (int view : views) {
				// Each id must name a TextView in the row; a shortcut row read with track_no,
				// album_name and shortcut_key gives "1.|Copy text -> Ctrl+C|Ctrl+C".
				texts.add(((TextView) row.findViewById(view)).getText().toString());
			}
			rows.add(String.join("|", texts));
		}
		return rows;
	}

	private static int icon(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.img)).getDrawable()).getCreatedFromResId();
	}

	private static void tap(Activity activity, int position) {
		ListView list = activity.findViewById(android.R.id.list);
		// The position is passed as the row id too, so a click listener sees the same number for
		// both.
		list.performItemClick(row(activity, position), position, position);
	}

	/** Types the text into the search box and returns the shortcut rows that the list then shows. */
	private static List<String> search(Activity activity, String text) {
		((EditText) activity.findViewById(R.id.search)).setText(text);
		// Lets the load started by the text change post its rows before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		return rows(activity, R.id.track_no, R.id.album_name, R.id.shortcut_key);
	}

	/** CommonLib as it is, but for the areas and shortcuts given. */
	private static MockedConstruction<CommonLib> commonLib(String[][] areas, String[][] shortcuts) {
		// CALLS_REAL_METHODS keeps every other method real, such as getSoftwareList, which later
		// assertions compare against.
		return mockConstruction(CommonLib.class, withSettings().defaultAnswer(CALLS_REAL_METHODS), (lib, context) -> {
			when(lib.getSoftwareAreasList()).thenReturn(areas);
			when(lib.getShortcutsList()).thenReturn(shortcuts);
		});
	}

	/**
	 * Going by the assertions, software "2" shows Editing and Tracks; an empty third column shows
	 * the name alone, otherwise "name -> third column". Effects belongs to "5" and never appears.
	 */
	private static final String[][] AREAS = { { "51", "Editing", "", "2" }, { "52", "Effects", "Noise", "5" },
			{ "53", "Tracks", "Mixing", "2" } };
	/**
	 * Area "51" owns three rows, listed in array order and numbered by position: Paste text has id
	 * "3" but shows as "2.".
	 */
	private static final String[][] SHORTCUTS = { { "1", "Copy text", "Ctrl+C", "51" }, { "2", "Undo", "Ctrl+Z", "53" },
			{ "3", "Paste text", "Ctrl+V", "51" }, { "4", "Cut text", "Ctrl+X", "51" } };

	@Test
	public void softwareListShowsEverySoftwareAndATapOpensItsTutorial() {
		SoftwareListActivity activity = start(SoftwareListActivity.class);
		assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
		List<String> names = new ArrayList<>();
		for (String[] software : new CommonLib().getSoftwareList()) {
			names.add(software[1]);
		}
		assertEquals(names, rows(activity, R.id.software_name));
		assertEquals(R.drawable.appicon45, icon(row(activity, 7)));

		tap(activity, 2);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("SOFTWARES_ID"));
		assertEquals(names.get(2), next.getStringExtra("SOFTWARES_NAME"));
	}

	@Test
	public void tutorialLoadsTheShippedPageOfItsId() throws Exception {
		// Each id is paired with the asset file its tutorial should load.
		String[][] pages = { { "1", "Introduction.htm" }, { "6", "6.htm" } };
		for (String[] page : pages) {
			TutorialActivity activity = start(TutorialActivity.class, "SOFTWARES_ID", page[0], "SOFTWARES_NAME", "Topic " + page[0]);
			assertEquals("Topic " + page[0], activity.getTitle().toString());
			WebView web = activity.findViewById(R.id.WebView);
			assertEquals("file:///android_asset/" + page[1], shadowOf(web).getLastLoadedUrl());
			assertTrue(web.getSettings().getBuiltInZoomControls());
			// Opening the asset throws if the page is not shipped with the app.
			activity.getAssets().open(page[1]).close();
		}
	}

	@Test
	public void tutorialOfAnUnknownIdLoadsNothing() {
		TutorialActivity activity = start(TutorialActivity.class, "SOFTWARES_ID", "9", "SOFTWARES_NAME", "None");
		// An id with no page leaves the WebView without any loaded URL.
		assertNull(shadowOf((WebView) activity.findViewById(R.id.WebView)).getLastLoadedUrl());
	}

	@Test
	public void areasListsTheNumberedAreasOfOneSoftware() {
		try (MockedConstruction<CommonLib> lib = commonLib(AREAS, SHORTCUTS)) {
			SoftwareAreasListActivity activity = start(SoftwareAreasListActivity.class, "SOFTWARES_ID", "2");
			assertEquals("Concepts & Terminology", activity.getTitle().toString());
			assertEquals(List.of("1.|Editing", "2.|Tracks -> Mixing"), rows(activity, R.id.track_no, R.id.album_name));
		}
	}

	@Test
	public void areasOfASoftwareWithoutAreasOrOfAnUnknownIdAreEmpty() {
		try (MockedConstruction<CommonLib> lib = commonLib(AREAS, SHORTCUTS)) {
			// Software "3" has no rows in AREAS, yet its title still comes from the real software
			// list.
			SoftwareAreasListActivity empty = start(SoftwareAreasListActivity.class, "SOFTWARES_ID", "3");
			assertEquals(new CommonLib().getSoftwareList()[2][1], empty.getTitle().toString());
			assertEquals(List.of(), rows(empty, R.id.album_name));

			SoftwareAreasListActivity unknown = start(SoftwareAreasListActivity.class, "SOFTWARES_ID", "99");
			assertEquals(List.of(), rows(unknown, R.id.album_name));
			// With an id matching no software, the title is never set.
			assertNull(unknown.getTitle());
		}
	}

	@Test
	public void shortcutsListTheAreaRowsWithTheirKeysAndFilterBySearch() {
		try (MockedConstruction<CommonLib> lib = commonLib(AREAS, SHORTCUTS)) {
			ShortCutListActivity activity = start(ShortCutListActivity.class, "SOFTWAREAREA_ID", "51", "SOFTWARES_ID", "2");
			assertEquals("Editing", activity.getTitle().toString());
			List<String> all = List.of("1.|Copy text -> Ctrl+C|Ctrl+C", "2.|Paste text -> Ctrl+V|Ctrl+V",
					"3.|Cut text -> Ctrl+X|Ctrl+X");
			assertEquals(all, rows(activity, R.id.track_no, R.id.album_name, R.id.shortcut_key));
			// "TEXT" keeps all three rows, so matching ignores case; the empty string brings the
			// full list back.
			assertEquals(all, search(activity, "TEXT"));
			assertEquals(List.of("2.|Paste text -> Ctrl+V|Ctrl+V"), search(activity, "paste"));
			assertEquals(all, search(activity, ""));

			// Two keystrokes before either load ends: the shown rows stay until a load ends, then the last one's.
			List<Runnable> loads = new ArrayList<>();
			// Loads are now queued rather than run, so the two keystrokes below leave two loads
			// pending.
			ShadowPausedAsyncTask.overrideExecutor(loads::add);
			((EditText) activity.findViewById(R.id.search)).setText("p");
			assertEquals(all, search(activity, "pa"));
			// Runs the loads in the order queued: "p" matches Copy text and Paste text, then "pa"
			// matches only Paste text, so the single row shows that the last load's result is the
			// one kept.
			loads.forEach(Runnable::run);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(List.of("2.|Paste text -> Ctrl+V|Ctrl+V"), rows(activity, R.id.track_no, R.id.album_name, R.id.shortcut_key));
		}
	}

	@Test
	public void shortcutsSearchThatMatchesNothingListsNothing() {
		try (MockedConstruction<CommonLib> lib = commonLib(AREAS, SHORTCUTS)) {
			ShortCutListActivity activity = start(ShortCutListActivity.class, "SOFTWAREAREA_ID", "51", "SOFTWARES_ID", "2");
			// Undo belongs to area "53", so searching area "51" for it finds nothing.
			assertEquals(List.of(), search(activity, "Undo"));
		}
	}

	@Test
	public void appListShowsElevenAppsWithTheirIconsAndATapOpensTheStorePage() {
		AppListActivity activity = start(AppListActivity.class);
		assertEquals("Recommended Apps", activity.getTitle().toString());
		int[] icons = { R.drawable.r_garageband_shortcuts2, R.drawable.r_garageband_turtorials, R.drawable.r_audacity_shortcuts,
				R.drawable.r_audacity_tutorials, R.drawable.r_sonyvegaspro_shortcuts, R.drawable.r_sonyvegaspro_tutorials,
				R.drawable.r_kingoffice, R.drawable.r_kingofficemobile, R.drawable.r_office2013, R.drawable.r_openoffice,
				R.drawable.r_coreldraw_shortcuts2 };
		List<String> names = rows(activity, R.id.software_name);
		// Eleven rows, each with the icon at the same index in icons.
		assertEquals(11, names.size());
		for (int i = 0; i < icons.length; i++) {
			assertEquals(icons[i], icon(row(activity, i)));
			assertTrue(!names.get(i).isEmpty());
		}

		tap(activity, 4);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		ListView list = activity.findViewById(android.R.id.list);
		// Each item is a map whose "software_count" entry holds the store address that the tap
		// opens.
		String url = (String) ((Map<?, ?>) list.getAdapter().getItem(4)).get("software_count");
		assertTrue(url.startsWith("https://play.google.com/store/apps/details?id="));
		assertEquals(url, store.getDataString());
	}
}
