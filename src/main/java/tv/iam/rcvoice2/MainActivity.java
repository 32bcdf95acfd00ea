/*
 * Builds a three-tab screen in which each tab hosts a separate activity: Sub1 under Home, Innap
 * under Buy and Sub2 under Info. Each tab pairs a tag, a label with an icon, and an Intent that
 * the TabHost launches as that tab's content.
 */
package tv.iam.rcvoice2;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

public class MainActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		TabHost tabHost = getTabHost(); // The activity TabHost

		TabHost.TabSpec spec; // Reusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab

		// Tabs appear in the order they are added, and the first one added, tab1, is the tab shown
		// at start.
		intent = new Intent(this, Sub1.class);
		spec = tabHost.newTabSpec("tab1");
		spec.setIndicator("Home", getResources().getDrawable(R.drawable.chats));
		spec.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent(this, Innap.class);
		spec = tabHost.newTabSpec("tab2");
		spec.setIndicator("Buy",
				getResources().getDrawable(R.drawable.shopping_bag));
		spec.setContent(intent);
		tabHost.addTab(spec);

		intent = new Intent(this, Sub2.class);
		spec = tabHost.newTabSpec("tab3");
		spec.setIndicator("Info",
				getResources().getDrawable(R.drawable.info_30));
		spec.setContent(intent);
		tabHost.addTab(spec);
	}
}
