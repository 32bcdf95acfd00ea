package tv.iam.rcvoice2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

// Drives the app in its Robolectric host the way a user does: tabs, clicks, the activities the app starts
final class App {

	private App() {
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(context());
	}

	static MainActivity main() {
		Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		return (MainActivity) start(launch);
	}

	// The tab's activity, started from its TabSpec's intent as TabHost would
	static Activity tab(String tag) {
		ShadowTabHost tabs = Shadows.shadowOf(main().getTabHost());
		return start(Shadows.shadowOf(tabs.getSpecByTag(tag)).getContentAsIntent());
	}

	// The Home tab's category buttons, top to bottom
	static List<Button> buttons(Activity home) {
		ViewGroup layout = (ViewGroup) home.findViewById(R.id.lini1);
		List<Button> buttons = new ArrayList<Button>();
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof Button) {
				buttons.add((Button) layout.getChildAt(i));
			}
		}
		return buttons;
	}

	// The category that the Home tab's nth button (from the top) opens
	static Activity category(int n) {
		Activity home = tab("tab1");
		buttons(home).get(n).performClick();
		return next(home);
	}

	// The voice list that a tap on a category's row opens
	static Activity pack(Activity category, int row) {
		ListView listView = (ListView) category.findViewById(R.id.listview);
		listView.performItemClick(listView.getAdapter().getView(row, null, listView), row, row);
		return next(category);
	}

	static Activity start(Intent intent) {
		try {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	// The activity that the last click started, itself started; fails when none was
	static Activity next(Activity from) {
		Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		return start(intent);
	}

	static Intent nextIntent(Activity from) {
		return Shadows.shadowOf(from).getNextStartedActivity();
	}

	// Clicks the play (detailButton) or save (detailButton2) button of a voice list's row
	static void clickRow(Activity list, int position, int button) {
		ListView listView = (ListView) list.findViewById(android.R.id.list);
		listView.getAdapter().getView(position, null, listView).findViewById(button).performClick();
	}

	static String latestMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : Shadows.shadowOf(dialog).getMessage().toString();
	}

	// Opens the Buy tab's Buy or Restore dialog and picks an item
	static void pick(Activity shop, int button, int item) {
		shop.findViewById(button).performClick();
		Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	static byte[] raw(String name) throws Exception {
		int id = R.raw.class.getField(name).getInt(null);
		return read(context().getResources().openRawResource(id));
	}

	static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}
}
