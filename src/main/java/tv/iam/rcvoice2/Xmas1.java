/*
 * Lists five Christmas clips and lets the user play one or save it to external storage. onCreate
 * builds the five rows, writes 1 to the "MOUVIE" preference, and picks an adapter from the
 * "BUY_FLAG_AMAMI_X" preference. ListAdapter2 (flag 0) enables only the first row, and ListAdapter
 * (flag 1) enables all five. A play button stores its row number through mvnumber and record()
 * before starting Mouvie_xmas1. A save button calls the matching saveN, which copies a raw
 * resource to a file and starts a media scan, then shows alert() on success.
 */
package tv.iam.rcvoice2;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The list rows come from one of the two inner adapters. The fields below are shared by the save
 * methods, their scanner callbacks and the row buttons.
 */
public class Xmas1 extends ListActivity {

	/**
	 * Each saveN call replaces this connection, and its callbacks read it through this field, so
	 * the field holds the connection of the latest save.
	 */
	MediaScannerConnection mMediaScannerConnection;
	/**
	 * Full path of the last file handed to the scanner, set inside onMediaScannerConnected.
	 */
	String path;
	/**
	 * Folder the last saveN wrote into: the public Downloads folder on Froyo and later, otherwise
	 * the external storage root.
	 */
	String sdcard;
	/**
	 * Row number 1 to 5 picked by a play button, which record() copies into "MOUVIE"; 0 until a
	 * play button is tapped.
	 */
	private int mvnumber = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// While this screen is in front, the hardware volume keys adjust the music stream.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.main);

		Button backButton = (Button)findViewById(R.id.back);
		// The back button just closes this activity and returns to the previous screen.
		backButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});


		// Rows stay in this order because the handlers map row index i to clip i + 1, and so to
		// saveN and the "MOUVIE" value with the same number.
		ItemBean item1 = new ItemBean();
		ItemBean item2 = new ItemBean();
		ItemBean item3 = new ItemBean();
		ItemBean item4 = new ItemBean();
		ItemBean item5 = new ItemBean();
		item1.setName("メリークリスマス！よーし今年のレインはトナカイだな");
		item2.setName("サンタよーし！トナカイよーし！あっプレゼンがない！");
		item3.setName("サンタクロースかぁ、昔フィンランドの山奥で仲良くなったなあハッハッハッハッハ");
		item4.setName("おーい！モミの木、切ってきたぞ！");
		item5.setName("七面鳥の丸焼きはなあ、かぶりついて食べるのが本場流なんだぞハッハッハッハッハ");
		// Only the first row gets a url, which both adapters show in nameText2 under the title.
		item1.setUrl("SAMPLE");

		List<ItemBean> data = new ArrayList<ItemBean>();
		data.add(item1);
		data.add(item2);
		data.add(item3);
		data.add(item4);
		data.add(item5);

		//xmas Free Sample For Mouvie creation
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Xmas1.this);
		// "MOUVIE" is reset to 1 each time the screen is created, so the stored choice is clip 1
		// until a play button records another.
		Editor editor = pref.edit();
		editor.putInt("MOUVIE", 1);
		editor.commit();
		// A missing key reads as 0, so a device that never stored the flag gets the limited list.
		int flg4 = pref.getInt("BUY_FLAG_AMAMI_X", 0);

		// 0 selects the limited adapter and 1 the full one; any other value leaves the list with
		// no adapter.
		if (flg4 == 0) {
			ListAdapter2 adapter2 = new ListAdapter2(getApplicationContext(), data);
			setListAdapter(adapter2);
		} else if (flg4 == 1) {
			ListAdapter adapter = new ListAdapter(getApplicationContext(), data);
			setListAdapter(adapter);
		}


	}

	/**
	 * Copies raw resource xmas_ama_1_1 to xmas_ama_1_1.mp4 in the chosen folder, replacing any
	 * file of that name. If opening or copying throws, it shows a toast and returns false.
	 * Otherwise it starts a media scan and returns true at once, before the scan has finished.
	 */
	public boolean save1(){
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
			sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		}else{
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File file = new File(sdcard, "xmas_ama_1_1.mp4");
		byte[] buf = new byte[1024];

		try {
			OutputStream out = new FileOutputStream(file);
			InputStream in = getResources().openRawResource(R.raw.xmas_ama_1_1);
			int len;
			// read returns -1 at end of stream, so the loop stops on any count that is not
			// positive and writes only the bytes actually read.
			while((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}

			in.close();
			out.close();
		} catch(Exception e) {
			// The toast says the video could not be saved; nothing past this point runs, so no
			// scan starts.
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		// Once the scanner service connects, this client rebuilds the same path, scans it as
		// video/mp4 so the file enters the media store, and disconnects when the scan reports
		// back.
		MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {

			@Override
			public void onMediaScannerConnected() {
				if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/xmas_ama_1_1.mp4";
				}else{
					path = Environment.getExternalStorageDirectory().getPath() + "/xmas_ama_1_1.mp4";
				}
				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}

			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}
		};

		// connect() is asynchronous and the callback dereferences this field, so the field must be
		// set before connect() is called.
		mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Same steps as save1, for resource xmas_ama_2_1 and file xmas_ama_2_1.mp4 (row 2).
	 */
	public boolean save2(){
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
			sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		}else{
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File file = new File(sdcard, "xmas_ama_2_1.mp4");
		byte[] buf = new byte[1024];

		try {
			OutputStream out = new FileOutputStream(file);
			InputStream in = getResources().openRawResource(R.raw.xmas_ama_2_1);
			int len;
			while((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}

			in.close();
			out.close();
		} catch(Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {

			@Override
			public void onMediaScannerConnected() {
				if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/xmas_ama_2_1.mp4";
				}else{
					path = Environment.getExternalStorageDirectory().getPath() + "/xmas_ama_2_1.mp4";
				}
				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}

			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}
		};

		mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
		mMediaScannerConnection.connect();
		return true;
	}
	/**
	 * Same steps as save1, for resource xmas_ama_3_1 and file xmas_ama_3_1.mp4 (row 3).
	 */
	public boolean save3(){
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
			sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		}else{
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File file = new File(sdcard, "xmas_ama_3_1.mp4");
		byte[] buf = new byte[1024];

		try {
			OutputStream out = new FileOutputStream(file);
			InputStream in = getResources().openRawResource(R.raw.xmas_ama_3_1);
			int len;
			while((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}

			in.close();
			out.close();
		} catch(Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {

			@Override
			public void onMediaScannerConnected() {
				if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/xmas_ama_3_1.mp4";
				}else{
					path = Environment.getExternalStorageDirectory().getPath() + "/xmas_ama_3_1.mp4";
				}
				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}

			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}
		};

		mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Same steps as save1, for resource xmas_ama_4_1 and file xmas_ama_4_1.mp4 (row 4).
	 */
	public boolean save4(){
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
			sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		}else{
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File file = new File(sdcard, "xmas_ama_4_1.mp4");
		byte[] buf = new byte[1024];

		try {
			OutputStream out = new FileOutputStream(file);
			InputStream in = getResources().openRawResource(R.raw.xmas_ama_4_1);
			int len;
			while((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}

			in.close();
			out.close();
		} catch(Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {

			@Override
			public void onMediaScannerConnected() {
				if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/xmas_ama_4_1.mp4";
				}else{
					path = Environment.getExternalStorageDirectory().getPath() + "/xmas_ama_4_1.mp4";
				}
				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}

			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}
		};

		mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
		mMediaScannerConnection.connect();
		return true;
	}
	/**
	 * Same steps as save1, for resource xmas_ama_5_1 and file xmas_ama_5_1.mp4 (row 5).
	 */
	public boolean save5(){
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
			sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		}else{
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File file = new File(sdcard, "xmas_ama_5_1.mp4");
		byte[] buf = new byte[1024];

		try {
			OutputStream out = new FileOutputStream(file);
			InputStream in = getResources().openRawResource(R.raw.xmas_ama_5_1);
			int len;
			while((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}

			in.close();
			out.close();
		} catch(Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {

			@Override
			public void onMediaScannerConnected() {
				if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/xmas_ama_5_1.mp4";
				}else{
					path = Environment.getExternalStorageDirectory().getPath() + "/xmas_ama_5_1.mp4";
				}
				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}

			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}
		};

		mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
		mMediaScannerConnection.connect();
		return true;
	}


	/**
	 * Dialog shown after a successful copy, saying the video was saved. Its OK button only logs
	 * the button index and closes it.
	 */
	public void alert(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle("Information");
		alertDialog.setMessage("動画を保存しました");

		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.d("AlertDialog", "Positive which :" + which);
			}
		});

		alertDialog.create();
		alertDialog.show();
	}

	/**
	 * Dialog telling the user the item must be bought. ListAdapter2 shows it when a button on any
	 * row but the first is tapped.
	 */
	public void alert2(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle("Information");
		alertDialog.setMessage("アイテムの購入が必要です");

		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.d("AlertDialog", "Positive which :" + which);
			}
		});

		alertDialog.create();
		alertDialog.show();
	}

	/**
	 * Full-access adapter in which both buttons on every row work. The view fields are overwritten
	 * for each row bound, so they end up pointing at the last row's widgets. The click listeners
	 * use the captured position, not these fields.
	 */
	class ListAdapter extends ArrayAdapter<ItemBean> {
		private TextView mTitle;
		private TextView mTitle2;
		private Button mButton;
		private Button mButton2;
		private LayoutInflater mInflater;


		public ListAdapter(Context context, List<ItemBean> items) {
			// Resource id 0 is passed because getView inflates R.layout.row itself, so
			// ArrayAdapter's own view creation is not used.
			super(context, 0, items);
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			// A recycled row is reused, and its listeners are replaced below so they match the new
			// position.
			if (convertView != null) {
				view = convertView;
			} else {
				view = mInflater.inflate(R.layout.row, null);
			}
			ItemBean item = this.getItem(position);
			if (item != null) {
				mTitle = (TextView) view.findViewById(R.id.nameText);
				mTitle.setText(item.getName());
				mTitle2 = (TextView) view.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());
				mButton = (Button) view.findViewById(R.id.detailButton);
				mButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// position is zero-based, so position + 1 is the clip number. For example,
						// the third row has position 2, which sets mvnumber to 3, and record()
						// then writes 3.
						if(position + 1 == 1){
							mvnumber = 1;
							record();
						}else if(position + 1 == 2){
							mvnumber = 2;
							record();
						}else if(position + 1 == 3){
							mvnumber = 3;
							record();
						
						}else if(position + 1 == 4){
							mvnumber = 4;
							record();
						
						}else if(position + 1 == 5){
							mvnumber = 5;
							record();
						}
						// The activity starts only after record() has committed, so the preference
						// is already written when Mouvie_xmas1 opens.
						Intent intent;
						intent = new Intent(Xmas1.this, Mouvie_xmas1.class);
						startActivity(intent);
					}
				});

				mButton2 = (Button) view.findViewById(R.id.detailButton2);
				mButton2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// A false from saveN returns before alert(), so the success dialog appears
						// only when the copy worked, though possibly before the media scan
						// finishes.
						if(position + 1 == 1){
							if(!save1()) return;
						}else if(position + 1 == 2){
							if(!save2()) return;
						}else if(position + 1 == 3){
							if(!save3()) return;
						}else if(position + 1 == 4){
							if(!save4()) return;
						}else if(position + 1 == 5){
							if(!save5()) return;
						}
						alert();
					}
				});

			}

			return view;
		}

	}

	/**
	 * Writes mvnumber to "MOUVIE" when it is 1 to 5. For any other value nothing is written, but
	 * commit() still runs. commit() is synchronous, so the value is stored by the time this
	 * returns.
	 */
	public void record(){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Xmas1.this);
		Editor editor = pref.edit();

		if(mvnumber == 1){
			editor.putInt("MOUVIE", 1);
		}else if(mvnumber == 2){
			editor.putInt("MOUVIE", 2);
		}else if(mvnumber == 3){
			editor.putInt("MOUVIE", 3);
		}else if(mvnumber == 4){
			editor.putInt("MOUVIE", 4);
		}else if(mvnumber == 5){
			editor.putInt("MOUVIE", 5);
		}
		editor.commit();
	}
	// Used while the item is not purchased: only the first entry can be played or saved
	class ListAdapter2 extends ArrayAdapter<ItemBean> {
		private TextView mTitle;
		private TextView mTitle2;
		private Button mButton;
		private Button mButton2;
		private LayoutInflater mInflater;


		/**
		 * Built the same way as ListAdapter; only the click handlers differ.
		 */
		public ListAdapter2(Context context, List<ItemBean> items) {
			super(context, 0, items);
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			// A recycled row gets fresh listeners below, so a row that showed the first clip
			// earlier cannot keep its enabled handlers.
			if (convertView != null) {
				view = convertView;
			} else {
				view = mInflater.inflate(R.layout.row, null);
			}
			ItemBean item = this.getItem(position);
			if (item != null) {
				mTitle = (TextView) view.findViewById(R.id.nameText);
				mTitle.setText(item.getName());
				mTitle2 = (TextView) view.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());
				mButton = (Button) view.findViewById(R.id.detailButton);
				mButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only the first row (position 0) records and plays; every other row shows
						// the purchase notice instead. mvnumber becomes 1, so "MOUVIE" stays 1
						// here.
						if(position + 1 == 1){
							mvnumber = 1;
							record();
							Intent intent;
							intent = new Intent(Xmas1.this, Mouvie_xmas1.class);
							startActivity(intent);
						}else{
							alert2();
						}

						
					}
				});

				mButton2 = (Button) view.findViewById(R.id.detailButton2);
				mButton2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Saving follows the same rule: the first row copies clip 1 and shows the
						// success dialog, and any other row shows the purchase notice and writes
						// no file.
						if(position + 1 == 1){
							if(!save1()) return;
							alert();
						}else{
							alert2();
						}
					}
				});

			}

			return view;
		}

	}
}
