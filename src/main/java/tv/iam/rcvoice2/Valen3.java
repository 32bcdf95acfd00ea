/*
 * Shows a list of five lines of text, each row with two buttons. One button stores the row's
 * number under the "MOUVIE" preference and opens Mouvie_valen3; the other copies that row's
 * bundled MP4 raw resource to external storage and starts a media scan of the copy. The
 * "BUY_FLAG_TOKURA_V" preference read in onCreate picks the adapter: at 1 every row works, and at
 * 0 only the first row does while the others show a dialog saying an item purchase is needed. Row
 * buttons pass the row number to record through the mvnumber field, and each saveN method shares
 * the sdcard, path and mMediaScannerConnection fields with the scanner callbacks it creates.
 */
package tv.iam.rcvoice2;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Valen3 extends ListActivity{
	/**
	 * Row number, 1 to 5, set by a row's first button just before record() runs; record reads this
	 * field instead of taking a parameter. Its initial 0 matches no branch in record, so nothing
	 * new is stored.
	 */
	private int mvnumber=0;
	/**
	 * Assigned by each saveN before connect(), and read again inside that call's callbacks, so it
	 * must still refer to the same connection when onMediaScannerConnected and onScanCompleted
	 * fire.
	 */
	MediaScannerConnection mMediaScannerConnection;
	/**
	 * Full path handed to scanFile, written inside onMediaScannerConnected just before the scan
	 * request.
	 */
	String path;
	/**
	 * Target directory chosen by the most recent saveN call.
	 */
	String sdcard;

	/**
	 * requestWindowFeature must run before setContentView, since Android rejects window features
	 * requested after content is set.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//タイトルバー非表示

		// Makes the hardware volume keys change the media (music) stream while this screen is in
		// front, instead of the ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		setContentView(R.layout.main);

		
		Button backButton = (Button)findViewById(R.id.back);

		// Closes this activity and returns to whatever started it.
		backButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View view){
				finish();
			}
		});
		// List order decides which resource each row uses: position 0 maps to save1 and
		// vale_noz1_1, position 4 to save5 and vale_noz5_1.
		ItemBean item1 = new ItemBean();
		ItemBean item2 = new ItemBean();
		ItemBean item3 = new ItemBean();
		ItemBean item4 = new ItemBean();
		ItemBean item5 = new ItemBean();

		
		item1.setName("ハッピーバレンタインーーー！！！ついに俺の本気を見せる時が来た！！");
		item2.setName("じゃじゃーーん！兄ちゃんからの愛情たっぷり本命チョコレートだぞー★");
		item3.setName("あ、碧っ！？その花束、いったい誰に贈るつもりなんだっ！？");
		item4.setName("俺はいつでもチョコレートを受け付けてるぞ。どんと来いっ！");
		item5.setName("碧！すごいチョコの量じゃないか！？こんなに人気者な弟をもって兄ちゃんは嬉しいぞぉー。");
	
		
		// Only the first item gets a URL; the other rows show whatever getUrl returns when setUrl
		// was never called.
		item1.setUrl("SAMPLE");

		List<ItemBean> list = new ArrayList<ItemBean>();
		list.add(item1);
		list.add(item2);
		list.add(item3);
		list.add(item4);
		list.add(item5);

		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

		SharedPreferences.Editor editor = sp.edit();

		// Every time this screen is created, MOUVIE is set back to 1, and it stays 1 until a row's
		// first button stores another number.
		editor.putInt("MOUVIE", 1);


		editor.commit();


		// Falls back to 0 when the key was never written, so the limited ListAdapter2 is the
		// default. A value other than 0 or 1 sets no adapter, which leaves the list empty.
		int BUY_HOLIDAY = sp.getInt("BUY_FLAG_TOKURA_V", 0);//まずは取得。
		if(BUY_HOLIDAY==0){

			ListAdapter2 adapter = new ListAdapter2(this.getApplicationContext(), list);
			setListAdapter(adapter);

		}



		else if(BUY_HOLIDAY==1){

			// Used when the flag is 1; every row's buttons are active.
			ListAdapter adapter = new ListAdapter(this.getApplicationContext(), list);
			setListAdapter(adapter);
		}


	}
	/**
	 * Copies raw resource vale_noz1_1 to vale_noz1_1.mp4, overwriting any existing file, then
	 * starts a media scan and returns true. If opening, reading or writing throws, it shows a
	 * toast and returns false. A true result only means the copy finished, because the scan
	 * completes later.
	 */
	public boolean save1(){

		// getExternalStoragePublicDirectory exists from API level 8 (FROYO) on; older devices fall
		// back to the root of external storage.
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO){
			sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		}

		else{

			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File movie = new File(sdcard,"vale_noz1_1.mp4");
		// Read buffer
		final byte[] buffer = new byte[1024];

		try {
			// Creates the file, or truncates it if it is already there.
			final FileOutputStream out = new FileOutputStream(movie);

			final InputStream in = getResources().openRawResource(R.raw.vale_noz1_1);
			// Read from raw-resource, write to SD-card
			int size;
			// Copies up to 1024 bytes per pass until read returns -1 at the end of the stream. For
			// example, a 2500-byte resource is written as 1024, 1024 and 452 bytes.
			while ((size = in.read(buffer)) > 0) {
				out.write(buffer,0,size);
			}
			in.close();
			out.close();
		} 
		
		catch (Exception e) {
			// The toast says the video could not be saved; returning false makes the caller skip
			// alert().
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		// The calls run in this order: connect() leads to onMediaScannerConnected, which calls
		// scanFile, and the scan then ends in onScanCompleted, which disconnects.
		MediaScannerConnectionClient mScannerConnectionClient
		= new MediaScannerConnectionClient() {
			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}
			@Override
			public void onMediaScannerConnected() {
				// Builds the path again with the same version check, so it matches the file
				// written through sdcard.
				if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO){
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale_noz1_1.mp4";
				}

				else{
					path = Environment.getExternalStorageDirectory().getPath() +"/vale_noz1_1.mp4";
				}

				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}
		};

		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);
		mMediaScannerConnection.connect();
		// Returns while the scan is still pending.
		return true;
	}

	/**
	 * Same steps as save1, using raw resource vale_noz2_1 and file vale_noz2_1.mp4.
	 */
	public boolean save2(){

		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO){
			sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		}

		else{

			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File movie = new File(sdcard,"vale_noz2_1.mp4");
		// Read buffer
		final byte[] buffer = new byte[1024];

		try {
			final FileOutputStream out = new FileOutputStream(movie);

			final InputStream in = getResources().openRawResource(R.raw.vale_noz2_1);
			// Read from raw-resource, write to SD-card
			int size;
			while ((size = in.read(buffer)) > 0) {
				out.write(buffer,0,size);
			}
			in.close();
			out.close();
		} 
		
		catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnectionClient mScannerConnectionClient
		= new MediaScannerConnectionClient() {
			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}
			@Override
			public void onMediaScannerConnected() {
				if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO){
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale_noz2_1.mp4";
				}

				else{
					path = Environment.getExternalStorageDirectory().getPath() +"/vale_noz2_1.mp4";
				}

				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}
		};

		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Same steps as save1, using raw resource vale_noz3_1 and file vale_noz3_1.mp4.
	 */
	public boolean save3(){

		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO){
			sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		}

		else{

			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File movie = new File(sdcard,"vale_noz3_1.mp4");
		// Read buffer
		final byte[] buffer = new byte[1024];

		try {
			final FileOutputStream out = new FileOutputStream(movie);

			final InputStream in = getResources().openRawResource(R.raw.vale_noz3_1);
			// Read from raw-resource, write to SD-card
			int size;
			while ((size = in.read(buffer)) > 0) {
				out.write(buffer,0,size);
			}
			in.close();
			out.close();
		} 
		
		catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnectionClient mScannerConnectionClient
		= new MediaScannerConnectionClient() {
			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}
			@Override
			public void onMediaScannerConnected() {
				if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO){
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale_noz3_1.mp4";
				}

				else{
					path = Environment.getExternalStorageDirectory().getPath() +"/vale_noz3_1.mp4";
				}

				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}
		};

		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Same steps as save1, using raw resource vale_noz4_1 and file vale_noz4_1.mp4.
	 */
	public boolean save4(){

		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO){
			sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		}

		else{

			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File movie = new File(sdcard,"vale_noz4_1.mp4");
		// Read buffer
		final byte[] buffer = new byte[1024];

		try {
			final FileOutputStream out = new FileOutputStream(movie);

			final InputStream in = getResources().openRawResource(R.raw.vale_noz4_1);
			// Read from raw-resource, write to SD-card
			int size;
			while ((size = in.read(buffer)) > 0) {
				out.write(buffer,0,size);
			}
			in.close();
			out.close();
		} 
		
		catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnectionClient mScannerConnectionClient
		= new MediaScannerConnectionClient() {
			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}
			@Override
			public void onMediaScannerConnected() {
				if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO){
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale_noz4_1.mp4";
				}

				else{
					path = Environment.getExternalStorageDirectory().getPath() +"/vale_noz4_1.mp4";
				}

				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}
		};

		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);
		mMediaScannerConnection.connect();
		return true;
	}


	/**
	 * Same steps as save1, using raw resource vale_noz5_1 and file vale_noz5_1.mp4.
	 */
	public boolean save5(){

		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO){
			sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		}

		else{

			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File movie = new File(sdcard,"vale_noz5_1.mp4");
		// Read buffer
		final byte[] buffer = new byte[1024];

		try {
			final FileOutputStream out = new FileOutputStream(movie);

			final InputStream in = getResources().openRawResource(R.raw.vale_noz5_1);
			// Read from raw-resource, write to SD-card
			int size;
			while ((size = in.read(buffer)) > 0) {
				out.write(buffer,0,size);
			}
			in.close();
			out.close();
		} 
		
		catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnectionClient mScannerConnectionClient
		= new MediaScannerConnectionClient() {
			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}
			@Override
			public void onMediaScannerConnected() {
				if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO){
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale_noz5_1.mp4";
				}

				else{
					path = Environment.getExternalStorageDirectory().getPath() +"/vale_noz5_1.mp4";
				}

				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}
		};

		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);
		mMediaScannerConnection.connect();
		return true;
	}



	/**
	 * Dialog saying the video was saved, shown only after a saveN call returned true. Pressing OK
	 * only logs the button index, and the dialog then closes.
	 */
	public void alert(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Information");
		alertDialog.setMessage("動画を保存しました");

		// PositiveBtn 指定
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.d("AlertDialog", "Positive which :" + which);
			}
		});

		// show
		alertDialog.create();
		// Builder.show() creates the dialog itself and displays it, so the result of create()
		// above is not what gets shown.
		alertDialog.show();
	}

	/**
	 * Dialog saying an item purchase is needed, shown by ListAdapter2 for any row after the first.
	 */
	public void alert2(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Information");
		alertDialog.setMessage("アイテムの購入が必要です");

		// PositiveBtn 指定
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.d("AlertDialog", "Positive which :" + which);
			}
		});

		// show
		alertDialog.create();
		alertDialog.show();

	}

	/**
	 * Stores mvnumber under "MOUVIE" when it is 1 to 5; any other value leaves the stored number
	 * unchanged. commit() writes synchronously, so the new value is saved before the caller starts
	 * Mouvie_valen3.
	 */
	public void record(){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sp.edit();

		if(mvnumber==1){

			editor.putInt("MOUVIE", 1);
		}

		else if(mvnumber==2){

			editor.putInt("MOUVIE", 2);

		}

		else if(mvnumber==3){

			editor.putInt("MOUVIE", 3);

		}

		else if(mvnumber==4){

			editor.putInt("MOUVIE", 4);

		}

		else if(mvnumber==5){

			editor.putInt("MOUVIE", 5);

		}

		editor.commit();
	}
		
	/**
	 * Row adapter used when the flag is 1: both buttons work on all five rows.
	 */
	class ListAdapter extends ArrayAdapter<ItemBean> {
		private LayoutInflater mInflater;
		private Button mButton;
		private Button mButton2;
		private TextView mTitle;
		private TextView mTitle2;

		/**
		 * Resource id 0 is passed because getView inflates R.layout.row itself, so ArrayAdapter's
		 * own view creation is never used.
		 */
		public ListAdapter( Context context, List<ItemBean> objects) {
			super(context,0,objects);
			mInflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row view is reused, and a new one is inflated only when none is given.
			// Texts and listeners are set on every call, so a reused view always acts for its
			// current position.
			if (convertView==null){
				convertView =  mInflater.inflate(R.layout.row,null);

			}
			ItemBean item = getItem(position);
			if(item != null){

				mTitle = (TextView) convertView.findViewById(R.id.nameText);
				mTitle.setText(item.getName());

				mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());




				mButton = (Button)convertView.findViewById(R.id.detailButton);

				mButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// position counts from 0, so position+1 is the row number. Tapping the
						// third row gives position 2, sets mvnumber to 3, and record stores
						// MOUVIE=3.
						if(position+1==1){

							mvnumber=1;

							record();

						}

						else if(position+1==2){

							mvnumber=2;
							record();

						}

						else if(position+1==3){

							mvnumber=3;
							record();

						}

						else if(position+1==4){

							mvnumber=4;
							record();

						}

						else if(position+1==5){

							mvnumber=5;
							record();

						}

						// Started only after record's commit, so the preference already holds this
						// row's number.
						Intent intent = new Intent(Valen3.this, Mouvie_valen3.class);
						startActivity(intent);

					} 
				});

				mButton2 = (Button)convertView.findViewById(R.id.detailButton2);

				mButton2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {

						// Each row saves its own resource. A failed save returns before alert(),
						// so the success dialog appears only after the copy worked.
						if(position+1==1){

							if(!save1()) return;
						}

						else if(position+1==2){

							if(!save2()) return;
						}

						else if(position+1==3){

							if(!save3()) return;
						}

						else if(position+1==4){

							if(!save4()) return;
						}

						else if(position+1==5){

							if(!save5()) return;
						}

						alert();

					} 
				});
			}

			return convertView;

		}
	}



	/**
	 * Row adapter used when the flag is 0: only the first row (position 0) stores a number, opens
	 * Mouvie_valen3 or saves its video.
	 */
	class ListAdapter2 extends ArrayAdapter<ItemBean> {
		private LayoutInflater mInflater;
		private Button mButton;
		private Button mButton2;
		private TextView mTitle;
		private TextView mTitle2;

		public ListAdapter2( Context context, List<ItemBean> objects) {
			super(context,0,objects);
			mInflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView==null){
				convertView =  mInflater.inflate(R.layout.row,null);

			}
			ItemBean item = getItem(position);
			if(item != null){

				mTitle = (TextView) convertView.findViewById(R.id.nameText);
				mTitle.setText(item.getName());

				mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());




				mButton = (Button)convertView.findViewById(R.id.detailButton);

				mButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						// For any other row, for example position 3, the else branch shows alert2
						// and nothing is stored or started.
						if(position+1==1){

							mvnumber=1;

							record();

							Intent intent = new Intent(Valen3.this, Mouvie_valen3.class);
							startActivity(intent);


						}
						else {

							alert2();
						}


					} 
				});

				mButton2 = (Button)convertView.findViewById(R.id.detailButton2);

				mButton2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {

						// Only the first row can save; it saves resource vale_noz1_1 and shows the
						// success dialog only when save1 returns true.
						if(position+1==1){

							if(!save1()) return;

							alert();
						}

						else {

							// Rows two to five get the purchase-needed dialog, and no file is
							// written.
							alert2();
						}


					} 
				});
			}

			return convertView;

		}
	}


}
