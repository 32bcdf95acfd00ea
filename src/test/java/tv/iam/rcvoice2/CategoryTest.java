/*
 * Walks each Home category in button order, matches every row of its list against CATEGORIES and
 * taps each row to see which voice list it starts; another test checks that the back button
 * finishes a category. Each App.category call builds the main activity afresh through App.tab, so
 * nothing opened for one category carries over to the next.
 */
package tv.iam.rcvoice2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

	// The Home tab's buttons from the top: each category's title, character, CV, icon
	// and the voice list that a tap opens, row by row
	private static final Object[][] CATEGORIES = {
		{ category1.class, new String[][] {
			{ "Xmasボイス", "キャラ：天見 浩司", "CV：堀川 りょう", "sam1", "Xmas1" },
			{ "Xmasボイス2", "キャラ：天見 浩司", "CV：堀川 りょう", "sam_ama3", "Xmas4" },
			{ "Xmasボイス", "キャラ：鳥越 陽佳", "CV：丸江 俊也", "sam2", "Xmas2" },
			{ "Xmasボイス", "キャラ：都倉 望（兄）", "CV：佐藤 祐吾", "sam3", "Xmas3" },
			{ "Xmasボイス2", "キャラ：都倉 望（兄）", "CV：佐藤 祐吾", "sam_no3", "Xmas5" },
			{ "Xmasボイス", "キャラ：ナナ", "CV：鈴木 愛奈", "sam_na1", "Xmas6" } } },
		{ category2.class, new String[][] {
			{ "正月ボイス", "キャラ：天見 浩司", "CV：堀川 りょう", "sam1", "NewY1" },
			{ "正月ボイス2", "キャラ：天見 浩司", "CV：堀川 りょう", "sam_ama3", "NewY4" },
			{ "正月ボイス", "キャラ：鳥越 陽佳", "CV：丸江 俊也", "sam2", "NewY2" },
			{ "正月ボイス", "キャラ：都倉 望（兄）", "CV：佐藤 祐吾", "sam3", "NewY3" },
			{ "正月ボイス2", "キャラ：都倉 望（兄）", "CV：佐藤 祐吾", "sam_no3", "NewY5" },
			{ "正月ボイス", "キャラ：ナナ", "CV：鈴木 愛奈", "sam_na1", "NewY6" } } },
		{ category3.class, new String[][] {
			{ "バレンタインボイス", "キャラ：天見 浩司", "CV：堀川 りょう", "sam1", "Valen1" },
			{ "バレンタインボイス", "キャラ：鳥越 陽佳", "CV：丸江 俊也", "sam2", "Valen2" },
			{ "バレンタインボイス", "キャラ：都倉 望（兄）", "CV：佐藤 祐吾", "sam3", "Valen3" } } },
		{ category5.class, new String[][] {
			{ "バレンタインボイス2", "オレ様", "CV：堀川 りょう", "sam3_va2_1", "Vale2_1" },
			{ "バレンタインボイス2", "大阪弁", "CV：堀川 りょう", "sam3_va2_2", "Vale2_2" },
			{ "バレンタインボイス2", "アニメ", "CV：堀川 りょう", "sam3_va2_3", "Vale2_3" },
			{ "バレンタインボイス2", "キャラ：都倉 望（兄）", "CV：佐藤 祐吾", "sam3_va2_4", "Vale2_4" } } },
		{ category4.class, new String[][] {
			{ "ホワイトデーボイス", "キャラ：天見 浩司", "CV：堀川 りょう", "sam1", "White1" },
			{ "ホワイトデーボイス", "キャラ：鳥越 陽佳", "CV：丸江 俊也", "sam2", "White2" },
			{ "ホワイトデーボイス", "キャラ：都倉 望（兄）", "CV：佐藤 祐吾", "sam3", "White3" } } },
	};

	@Test
	public void eachCategoryListsItsPacksAndATapOpensThePack() {
		for (int n = 0; n < CATEGORIES.length; n++) {
			Activity list = App.category(n);
			// Entry n of CATEGORIES must match the nth Home button from the top, since
			// App.category(n) clicks that button.
			assertEquals(CATEGORIES[n][0], list.getClass());
			String[][] rows = (String[][]) CATEGORIES[n][1];
			ListView listView = (ListView) list.findViewById(R.id.listview);
			// Checking the count first makes a missing or extra row fail here with the class name,
			// rather than as an index error in the loop below.
			assertEquals(list.getLocalClassName(), rows.length, listView.getAdapter().getCount());
			for (int i = 0; i < rows.length; i++) {
				String where = list.getLocalClassName() + " row " + (i + 1);
				View row = listView.getAdapter().getView(i, null, listView);
				assertEquals(where, rows[i][0], text(row, R.id.countrycode));
				assertEquals(where, rows[i][1], text(row, R.id.countrycode2));
				assertEquals(where, rows[i][2], text(row, R.id.countryname));
				ImageView icon = (ImageView) row.findViewById(R.id.app_icon);
				// The icon's resource id comes from the shadow of its drawable and is then turned
				// into its entry name (e.g. "sam1") for comparison.
				int art = Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId();
				assertEquals(where, rows[i][3], list.getResources().getResourceEntryName(art));

				// App.pack clicks row i and starts whatever that click launched, failing if
				// nothing was started.
				assertEquals(where, rows[i][4], App.pack(list, i).getLocalClassName());
			}
		}
	}

	@Test
	public void backClosesTheCategory() {
		// Index 2 is the third button from the top, which opens category3.
		Activity list = App.category(2);
		list.findViewById(R.id.back).performClick();
		assertTrue(list.isFinishing());
	}

	/**
	 * Reads a row's TextView by id; a view of another type under that id makes the cast throw.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
