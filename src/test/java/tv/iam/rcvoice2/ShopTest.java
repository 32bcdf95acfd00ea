/*
 * Checks the Buy tab against the SKUs that IabHelper holds as owned: an unowned purchase sets no
 * flag, an owned one sets it and unlocks the pack, restore sets it only when owned, and both
 * buttons ask for a network when none is active. The first Xmas item, its SKU xmas2_amami and its
 * flag BUY_FLAG_AMAMI_X serve as the example throughout.
 */
package tv.iam.rcvoice2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import tv.iam.rcvoice2.util.IabHelper;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@After
	public void storeHoldsNothing() {
		IabHelper.setOwnedForTest();
	}

	private static int xmas1Flag() {
		return App.prefs().getInt("BUY_FLAG_AMAMI_X", 0);
	}

	// Row 4 of Home > Xmas > Xmasボイス（天見）: does it play?
	private static boolean xmas1PlaysRow4() {
		Activity list = App.pack(App.category(0), 0);
		App.clickRow(list, 3, R.id.detailButton);
		// nextIntent returns null when the click started nothing, which is read here as the row
		// not playing.
		return App.nextIntent(list) != null;
	}

	@Test
	public void buyingWithTheStoreUnpaidSetsNoFlag() {
		Activity shop = App.tab("tab2");
		shop.findViewById(R.id.buy).performClick();
		CharSequence[] items = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
		// The dialog lists 22 items, the same count as SHOP in RulesTest.
		assertEquals(22, items.length);
		assertEquals("Xmasボイス（天見）", items[0]);

		App.pick(shop, R.id.buy, 0);
		assertEquals(0, xmas1Flag());
		assertEquals(false, xmas1PlaysRow4());
	}

	@Test
	public void buyingAnItemTheStoreSellsUnlocksItsPack() {
		IabHelper.setOwnedForTest("xmas2_amami");
		App.pick(App.tab("tab2"), R.id.buy, 0);
		assertEquals(1, xmas1Flag());
		assertEquals(true, xmas1PlaysRow4());
	}

	@Test
	public void offlineBuyAndRestoreAskForANetwork() {
		Activity shop = App.tab("tab2");
		ConnectivityManager network = (ConnectivityManager) shop.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is the offline state the shop checks before either flow.
		Shadows.shadowOf(network).setActiveNetworkInfo(null);
		for (int button : new int[] { R.id.buy, R.id.restore }) {
			// Resetting the dialogs keeps the second button's check from passing on the dialog the
			// first one left.
			ShadowAlertDialog.reset();
			shop.findViewById(button).performClick();
			assertEquals("ネットワークに接続してください", App.latestMessage());
		}
	}

	@Test
	public void restoreSetsTheFlagOnlyForAnItemBought() {
		Activity shop = App.tab("tab2");
		App.pick(shop, R.id.restore, 0);
		assertEquals("未購入です", App.latestMessage());
		assertEquals(0, xmas1Flag());

		IabHelper.setOwnedForTest("xmas2_amami");
		App.pick(shop, R.id.restore, 0);
		assertEquals(1, xmas1Flag());
	}
}
