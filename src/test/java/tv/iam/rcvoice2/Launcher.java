/*
 * Launches the app and prints, for each tab in turn, its label, its activity's class and the texts
 * its views show. Tabs are found by the tags "tab1", "tab2" and on until a tag is missing, so a
 * new tab with the next tag is printed with no change here. It asserts nothing.
 */
package tv.iam.rcvoice2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTabHost;

// The start: the app launched in its Robolectric host as Android launches it, printing what each tab shows.
// Run it with: mvn -q test -Dtest=Launcher
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() {
		MainActivity activity = App.main();
		System.out.println("Started " + activity.getLocalClassName());

		ShadowTabHost tabs = Shadows.shadowOf(activity.getTabHost());
		for (int i = 1; tabs.getSpecByTag("tab" + i) != null; i++) {
			TabHost.TabSpec spec = tabs.getSpecByTag("tab" + i);
			Activity tab = App.start(Shadows.shadowOf(spec).getContentAsIntent());
			System.out.println();
			System.out.println("[" + Shadows.shadowOf(spec).getIndicatorLabel() + "] " + tab.getLocalClassName());
			print(tab.getWindow().getDecorView().findViewById(android.R.id.content));
		}
	}

	/**
	 * Walks the view tree depth first; the Button check must come before the TextView one, since a
	 * Button is also a TextView.
	 */
	private static void print(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		} else if (view instanceof Button) {
			System.out.println("  button: " + ((Button) view).getText());
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Replacing each newline keeps every line of a multi-line text indented by two spaces.
			System.out.println("  " + ((TextView) view).getText().toString().replace("\n", "\n  "));
		}
	}
}
