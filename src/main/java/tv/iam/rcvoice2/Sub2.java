/*
 * Shows a screen built from the sub2 layout, with no title bar.
 */
package tv.iam.rcvoice2;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

public class Sub2 extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//無駄な部分を削除
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Content must be set only after the no-title request, because Android refuses window
		// features once content exists.
		setContentView(R.layout.sub2);//アプリの情報
	}
}
