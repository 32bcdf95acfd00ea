/*
 * Checks two rules across all 22 voice lists: a purchase flag unlocks a list's rows for playing
 * and saving, and each shop item, bought or restored, writes only its own flag. SHOP ties each SKU
 * to its flag key and list; PACKS gives each list's player and raw videos in the order Home
 * buttons and category rows reach them. The SKUs that IabHelper holds as owned are static, so the
 * @After method empties them before the next test runs.
 */
package tv.iam.rcvoice2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.VideoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.iam.rcvoice2.util.IabHelper;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	// The Buy and Restore dialogs' items in order: SKU, the BUY_FLAG key it writes, the voice list that reads it
	private static final String[][] SHOP = {
		{ "xmas2_amami", "BUY_FLAG_AMAMI_X", "Xmas1" },
		{ "xmas2017_ama", "BUY_FLAG_X2017_AMA", "Xmas4" },
		{ "xmas2_torigoe", "BUY_FLAG_TORIGOE_X", "Xmas2" },
		{ "xmas2_tokura", "BUY_FLAG_TOKURA_X", "Xmas3" },
		{ "xmas2017_noz", "BUY_FLAG_X2017_NOZ", "Xmas5" },
		{ "xmas2017_nan", "BUY_FLAG_X2017_NAN", "Xmas6" },
		{ "newy2_amami", "BUY_FLAG_AMAMI_N", "NewY1" },
		{ "new2017_ama", "BUY_FLAG_S2017_AMA", "NewY4" },
		{ "newy2_torigoe", "BUY_FLAG_TORIGOE_N", "NewY2" },
		{ "newy2_tokura", "BUY_FLAG_TOKURA_N", "NewY3" },
		{ "new2017_noz", "BUY_FLAG_S2017_NOZ", "NewY5" },
		{ "new2017_nan", "BUY_FLAG_S2017_NAN", "NewY6" },
		{ "vale_amami", "BUY_FLAG_AMAMI_V", "Valen1" },
		{ "vale_torigoe", "BUY_FLAG_TORIGOE_V", "Valen2" },
		{ "vale_tokura", "BUY_FLAG_TOKURA_V", "Valen3" },
		{ "vale2_1", "BUY_FLAG_V2_1", "Vale2_1" },
		{ "vale2_2", "BUY_FLAG_V2_2", "Vale2_2" },
		{ "vale2_3", "BUY_FLAG_V2_3", "Vale2_3" },
		{ "vale2_4", "BUY_FLAG_V2_4", "Vale2_4" },
		{ "white_amami", "BUY_FLAG_AMAMI_W", "White1" },
		{ "white_torigoe", "BUY_FLAG_TORIGOE_W", "White2" },
		{ "white_tokura", "BUY_FLAG_TOKURA_W", "White3" },
	};

	// Every voice list in the order Home's buttons and the categories' rows reach them:
	// the list, the player it starts, and the raw video of each row
	private static final String[][] PACKS = {
		{ "Xmas1", "Mouvie_xmas1", "xmas_ama_1_1", "xmas_ama_2_1", "xmas_ama_3_1", "xmas_ama_4_1", "xmas_ama_5_1" },
		{ "Xmas4", "Mouvie_xmas4", "ama01_1", "ama02_1", "ama03_1", "ama04_1", "ama05_1" },
		{ "Xmas2", "Mouvie_xmas2", "xmas_tor_1_1", "xmas_tor_2_1", "xmas_tor_3_1", "xmas_tor_4_1", "xmas_tor_5_1" },
		{ "Xmas3", "Mouvie_xmas3", "xmas_tok_1_1", "xmas_tok_2_1", "xmas_tok_3_1", "xmas_tok_4_1", "xmas_tok_5_1" },
		{ "Xmas5", "Mouvie_xmas5", "no01_1", "no02_1", "no03_1", "no04_1", "no05_1" },
		{ "Xmas6", "Mouvie_xmas6", "na01_1", "na02_1", "na03_1" },
		{ "NewY1", "Mouvie_newy1", "newy_ama_1_1", "newy_ama_2_1", "newy_ama_3_1", "newy_ama_4_1", "newy_ama_5_1" },
		{ "NewY4", "Mouvie_newy4", "ama06_1", "ama07_1", "ama08_1", "ama09_1", "ama10_1" },
		{ "NewY2", "Mouvie_newy2", "newy_tor_1_1", "newy_tor_2_1", "newy_tor_3_1", "newy_tor_4_1", "newy_tor_5_1" },
		{ "NewY3", "Mouvie_newy3", "newy_tok_1_1", "newy_tok_2_1", "newy_tok_3_1", "newy_tok_4_1", "newy_tok_5_1" },
		{ "NewY5", "Mouvie_newy5", "no06_1", "no07_1", "no08_1", "no09_1", "no10_1" },
		{ "NewY6", "Mouvie_newy6", "na04_1", "na05_1", "na06_1" },
		{ "Valen1", "Mouvie_valen1", "vale_ama1_1", "vale_ama2_1", "vale_ama3_1", "vale_ama4_1", "vale_ama5_1" },
		{ "Valen2", "Mouvie_valen2", "vale_tor1_1", "vale_tor2_1", "vale_tor3_1", "vale_tor4_1", "vale_tor5_1" },
		{ "Valen3", "Mouvie_valen3", "vale_noz1_1", "vale_noz2_1", "vale_noz3_1", "vale_noz4_1", "vale_noz5_1" },
		{ "Vale2_1", "Mouvie_vale2_1", "vale2_vej1_1", "vale2_vej2_1", "vale2_vej3_1", "vale2_vej4_1", "vale2_vej5_1",
			"vale2_vej6_1" },
		{ "Vale2_2", "Mouvie_vale2_2", "vale2_hei1_1", "vale2_hei2_1", "vale2_hei3_1", "vale2_hei4_1" },
		{ "Vale2_3", "Mouvie_vale2_3", "vale2_and1_1", "vale2_and2_1", "vale2_and3_1", "vale2_and4_1", "vale2_and5_1" },
		{ "Vale2_4", "Mouvie_vale2_4", "vale2_noz1_1", "vale2_noz2_1", "vale2_noz3_1", "vale2_noz4_1", "vale2_noz5_1",
			"vale2_noz6_1", "vale2_noz7_1", "vale2_noz8_1" },
		{ "White1", "Mouvie_white1", "whi_ama1_1", "whi_ama2_1", "whi_ama3_1", "whi_ama4_1", "whi_ama5_1" },
		{ "White2", "Mouvie_white2", "whi_tor1_1", "whi_tor2_1", "whi_tor3_1", "whi_tor4_1", "whi_tor5_1" },
		{ "White3", "Mouvie_white3", "whi_noz1_1", "whi_noz2_1", "whi_noz3_1", "whi_noz4_1", "whi_noz5_1" },
	};

	@After
	public void storeHoldsNothing() {
		IabHelper.setOwnedForTest();
	}

	/**
	 * Finds the flag key by the list's class name in SHOP; a list with no entry fails the test
	 * with its name.
	 */
	private static String flagOf(String list) {
		for (String[] item : SHOP) {
			if (item[2].equals(list)) return item[1];
		}
		throw new AssertionError(list);
	}

	/**
	 * Collects the BUY_FLAG keys whose value is the Integer 1; keys stored with another value or
	 * type are left out, so a pref BUY_FLAG_V2_1 = 1 gives [BUY_FLAG_V2_1].
	 */
	private static List<String> flagsSet() {
		List<String> set = new ArrayList<String>();
		for (Map.Entry<String, ?> entry : App.prefs().getAll().entrySet()) {
			if (entry.getKey().startsWith("BUY_FLAG") && Integer.valueOf(1).equals(entry.getValue())) set.add(entry.getKey());
		}
		return set;
	}

	// A folder in the video's place makes the write fail: the list says so, not that it saved
	private static void saveFails(String where, Activity list, int row, File video) {
		// mkdir returns false if anything already sits at the path, so a file left by an earlier
		// save would stop the test here.
		assertTrue(where, video.mkdir());
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		App.clickRow(list, row, R.id.detailButton2);
		// The latest dialog must still be the one from before the click: a failed save shows only
		// the toast, no new dialog.
		assertSame(where, shown, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(where, "動画を保存できませんでした", ShadowToast.getTextOfLatestToast());
		// Removing the folder lets a real save to the same path succeed afterwards.
		assertTrue(where, video.delete());
	}

	@Test
	public void everyRowPlaysAndSavesItsOwnVideoOrSaysItCouldNotSave() throws Exception {
		File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		int pack = 0;
		for (int n = 0; n < 5; n++) {
			Activity category = App.category(n);
			int packs = ((ListView) category.findViewById(R.id.listview)).getAdapter().getCount();
			// pack is a running count across all categories, indexing PACKS, while the loop bound
			// comes from each category's adapter.
			for (int p = 0; p < packs; p++, pack++) {
				String[] expected = PACKS[pack];
				// Row 0 saves even when unbought, so the error here comes from the folder alone;
				// this runs before the flag is set.
				saveFails(expected[0] + " not bought", App.pack(category, p), 0, new File(downloads, expected[2] + ".mp4"));
				// The flag is written first and the list is then started afresh by App.pack.
				App.prefs().edit().putInt(flagOf(expected[0]), 1).commit();
				Activity list = App.pack(category, p);
				assertEquals(expected[0], list.getLocalClassName());
				// The first two entries of a PACKS row are the list and player names, so the row
				// count is the length minus 2; Xmas6 has 5 entries and 3 rows.
				assertEquals(expected[0], expected.length - 2, ((ListView) list.findViewById(android.R.id.list)).getCount());
				for (int row = 0; row < expected.length - 2; row++) {
					String where = expected[0] + " row " + (row + 1);
					String raw = expected[row + 2];
					App.clickRow(list, row, R.id.detailButton);
					// MOUVIE holds the played row counted from 1: row index 0 stores 1.
					assertEquals(where, row + 1, App.prefs().getInt("MOUVIE", 0));
					Activity player = App.next(list);
					assertEquals(where, expected[1], player.getLocalClassName());
					File copy = new File(player.getFilesDir(), raw + ".mp4");
					VideoView video = (VideoView) player.findViewById(R.id.videoview);
					// The player plays a copy in its files folder, not the raw resource; both the
					// path and the copied bytes are checked.
					assertEquals(where, copy.getPath(), Shadows.shadowOf(video).getVideoPath());
					assertArrayEquals(where, App.raw(raw), App.read(new FileInputStream(copy)));

					// Each row first fails a save, then saves for real, so both outcomes are seen
					// on every row.
					saveFails(where, list, row, new File(downloads, raw + ".mp4"));
					App.clickRow(list, row, R.id.detailButton2);
					assertArrayEquals(where, App.raw(raw), App.read(new FileInputStream(new File(downloads, raw + ".mp4"))));
				}
			}
		}
		// Confirms the categories together reached every PACKS entry, so a list no category leads
		// to fails here.
		assertEquals(PACKS.length, pack);
	}

	@Test
	public void eachShopItemBuysAndRestoresItsOwnPack() throws Exception {
		Activity shop = App.tab("tab2");
		for (int item = 0; item < SHOP.length; item++) {
			String where = "item " + item + " " + SHOP[item][0];
			// Only this item's SKU is owned, so a flow for any other SKU would end in failure and
			// write nothing.
			IabHelper.setOwnedForTest(SHOP[item][0]);
			// Restore is tried before buy, each on cleared prefs.
			for (int button : new int[] { R.id.restore, R.id.buy }) {
				// Clearing prefs before each pick makes flagsSet show only what that one pick
				// wrote.
				App.prefs().edit().clear().commit();
				App.pick(shop, button, item);
				assertEquals(where, "[" + SHOP[item][1] + "]", flagsSet().toString());
			}
			// Opens the item's list directly by class name in this package, not through Home and a
			// category.
			Intent intent = new Intent(shop, Class.forName(getClass().getPackage().getName() + "." + SHOP[item][2]));
			Activity list = App.start(intent);
			App.clickRow(list, 1, R.id.detailButton);
			// Playing row index 1, with the flag left by the buy pick, stores 2 in MOUVIE.
			assertEquals(where, 2, App.prefs().getInt("MOUVIE", 0));
		}
	}
}
