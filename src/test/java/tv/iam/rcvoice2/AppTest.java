/*
 * Launches the app through its launcher intent and checks what the tab host and the Home tab show,
 * using the App helpers. One test matches each tab's tag, label and the class its intent starts.
 * One clicks the Home buttons in order and reads their texts. One reads the Info tab's text.
 */
package tv.iam.rcvoice2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTabHost;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void launchOpensMainWithHomeBuyAndInfoTabs() {
		MainActivity main = App.main();
		ShadowTabHost tabs = Shadows.shadowOf(main.getTabHost());
		// Each triple is a tab's tag, its indicator label and the simple class name of the
		// activity its intent starts.
		String[][] expected = { { "tab1", "Home", "Sub1" }, { "tab2", "Buy", "Innap" }, { "tab3", "Info", "Sub2" } };
		for (String[] tab : expected) {
			assertEquals(tab[1], Shadows.shadowOf(tabs.getSpecByTag(tab[0])).getIndicatorLabel());
			Intent intent = Shadows.shadowOf(tabs.getSpecByTag(tab[0])).getContentAsIntent();
			assertEquals(tab[2], App.start(intent).getClass().getSimpleName());
		}
	}

	@Test
	public void homeButtonsOpenTheCategoriesTopToBottom() {
		List<String> opened = new ArrayList<String>();
		for (int n = 0; n < 5; n++) {
			opened.add(App.category(n).getLocalClassName());
		}
		// The fourth button opens category5 and the fifth opens category4, so button order and
		// class numbers differ.
		assertEquals("[category1, category2, category3, category5, category4]", opened.toString());
		// each button, shown by its background alone, carries the word of the category it opens
		List<String> words = new ArrayList<String>();
		for (Button button : App.buttons(App.tab("tab1"))) {
			words.add(button.getText().toString());
		}
		assertEquals("[クリスマス, お正月, バレンタイン, バレンタイン2, ホワイトデー]", words.toString());
	}

	@Test
	public void infoTabShowsTheAppsInformation() {
		Activity info = App.tab("tab3");
		// The Info tab's layout root is taken to be a single TextView; the cast throws if it is
		// not.
		View content = ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
		String text = ((TextView) content).getText().toString();
		assertTrue(text, text.contains("バレンタインボイス2") && text.contains("Buy"));
	}
}
