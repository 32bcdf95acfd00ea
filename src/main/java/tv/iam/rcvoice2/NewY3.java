/*
 * Shows a list of five captioned clips, each row with a play button and a save button. The
 * purchase flag "BUY_FLAG_TOKURA_N" in default shared preferences picks the adapter: at 0,
 * ListAdapter2 opens only the first row and shows a purchase-needed dialog for the others; at 1,
 * ListAdapter opens all five. Play handlers set mvnumber, then record() writes it to "MOUVIE"
 * before Mouvie_newy3 starts. Save handlers call saveN(), which copies a bundled mp4 into the
 * Downloads folder and then has the media scanner index it through the shared connection field and
 * its callbacks.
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
import java.util.ArrayList;
import java.util.List;

/**
 * List screen; onCreate builds the rows and picks the adapter, and the adapters' click handlers
 * drive record(), saveN() and the two dialogs.
 */
public class NewY3 extends ListActivity {
	/**
	 * Full path of the most recently scanned file, set inside onMediaScannerConnected just before
	 * scanFile is called.
	 */
	String path;
	/**
	 * Target directory picked by the latest saveN call; each save recomputes it before building
	 * the output file.
	 */
	String sdcard;
	/**
	 * Each saveN call replaces this field with a new connection, and the client callbacks reach
	 * the scanner through the field rather than a local variable.
	 */
	MediaScannerConnection mMediaScannerConnection;
	/**
	 * 0 until a play button is pressed; values 1 to 5 match list positions 0 to 4 and are read by
	 * record().
	 */
	private int mvnumber = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title removal must be requested before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Lets the hardware volume keys adjust media playback volume while this screen has focus.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		setContentView(R.layout.main);
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}

		});

		// The five captions become rows in the order they are added below, so item1 is position 0.
		ItemBean item1 = new ItemBean();
		ItemBean item2 = new ItemBean();
		ItemBean item3 = new ItemBean();
		ItemBean item4 = new ItemBean();
		ItemBean item5 = new ItemBean();

		item1.setName("明けましておめでとう！今年もよろしくな");
		item2.setName("大吉！？碧にあげよう！");
		item3.setName("今年は碧にかまってもらえますように");
		item4.setName("おせち料理の意味って知ってるか？");
		item5.setName("数の子は子宝に恵まれる・・誰の子なんだ！？");

		// Only the first row gets a second text line; the adapters show getUrl() under each
		// caption.
		item1.setUrl("SAMPLE");

		// List order fixes the mapping used by the click handlers: position 0 is clip 1 and
		// position 4 is clip 5.
		List<ItemBean> objects = new ArrayList<ItemBean>();
		objects.add(item1);
		objects.add(item2);
		objects.add(item3);
		objects.add(item4);
		objects.add(item5);

		// MOUVIE is reset to 1 on every creation, so the stored selection is clip 1 until a play
		// button writes another value.
		SharedPreferences p = PreferenceManager
				.getDefaultSharedPreferences(NewY3.this);
		SharedPreferences.Editor editor = p.edit();
		editor.putInt("MOUVIE", 1);
		editor.commit();

		// Any value other than 0 or 1 matches neither branch, so no adapter is set and the list
		// stays empty.
		int flg4 = p.getInt("BUY_FLAG_TOKURA_N", 0);

		if (flg4 == 0) {
			ListAdapter2 adapter2 = new ListAdapter2(getApplicationContext(),
					objects);
			setListAdapter(adapter2);
		} else if (flg4 == 1) {
			ListAdapter adapter = new ListAdapter(getApplicationContext(),
					objects);
			setListAdapter(adapter);
		}
	}

	/**
	 * Copies raw resource newy_tok_1_1 to newy_tok_1_1.mp4 and starts an asynchronous media scan;
	 * returns false after a toast if opening or copying throws, and true once the scan is
	 * requested, before the scan finishes.
	 */
	public boolean save1() {

		// ダウンロードフォルダ取得
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			File dir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			sdcard = dir.getPath();
		} else {
			File dir = Environment.getExternalStorageDirectory();
			sdcard = dir.getPath();
		}

		// FileOutputStream truncates an existing file of this name, so saving twice overwrites
		// rather than appends.
		File file = new File(sdcard, "newy_tok_1_1.mp4");

		// Copies in 1024-byte chunks: a 2500-byte resource is written as 1024, 1024 and 452 bytes,
		// then read returns -1 and the loop ends.
		byte[] buf = new byte[1024];
		int len;

		try {
			FileOutputStream fout = new FileOutputStream(file);

			InputStream in = getResources().openRawResource(R.raw.newy_tok_1_1);

			while ((len = in.read(buf)) > 0) {
				fout.write(buf, 0, len);
			}
			in.close();
			fout.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		// The scanner calls onMediaScannerConnected only after connect() below binds to the
		// service, so the scan runs after this method has returned.
		MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {

			@Override
			public void onMediaScannerConnected() {
				// Rebuilds the same path the file was written to, using the same version check,
				// instead of reading sdcard.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					File dir = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					path = dir.getPath() + "/newy_tok_1_1.mp4";
				} else {
					File dir = Environment.getExternalStorageDirectory();
					path = dir.getPath() + "/newy_tok_1_1.mp4";
				}

				String mimeType = "video/mp4";
				// The MIME type tells the scanner how to index the file so media apps can list it
				// as a video.
				mMediaScannerConnection.scanFile(path, mimeType);
			}

			@Override
			public void onScanCompleted(String path, Uri uri) {
				// Unbinds from the scanner service once this file has been indexed.
				mMediaScannerConnection.disconnect();
			}
		};

		// インスタンス作成
		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);

		// 接続する
		mMediaScannerConnection.connect();
		// True means only that the copy succeeded; the scan is still pending at this point.
		return true;
	}

	/**
	 * Same steps as save1, for resource newy_tok_2_1 and file newy_tok_2_1.mp4.
	 */
	public boolean save2() {

		// ダウンロードフォルダ取得
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			File dir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			sdcard = dir.getPath();
		} else {
			File dir = Environment.getExternalStorageDirectory();
			sdcard = dir.getPath();
		}

		File file = new File(sdcard, "newy_tok_2_1.mp4");

		byte[] buf = new byte[1024];
		int len;

		try {
			FileOutputStream fout = new FileOutputStream(file);

			InputStream in = getResources().openRawResource(R.raw.newy_tok_2_1);

			while ((len = in.read(buf)) > 0) {
				fout.write(buf, 0, len);
			}
			in.close();
			fout.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {

			@Override
			public void onMediaScannerConnected() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					File dir = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					path = dir.getPath() + "/newy_tok_2_1.mp4";
				} else {
					File dir = Environment.getExternalStorageDirectory();
					path = dir.getPath() + "/newy_tok_2_1.mp4";
				}

				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}

			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}
		};

		// インスタンス作成
		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);

		// 接続する
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Same steps as save1, for resource newy_tok_3_1 and file newy_tok_3_1.mp4.
	 */
	public boolean save3() {

		// ダウンロードフォルダ取得
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			File dir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			sdcard = dir.getPath();
		} else {
			File dir = Environment.getExternalStorageDirectory();
			sdcard = dir.getPath();
		}

		File file = new File(sdcard, "newy_tok_3_1.mp4");

		byte[] buf = new byte[1024];
		int len;

		try {
			FileOutputStream fout = new FileOutputStream(file);

			InputStream in = getResources().openRawResource(R.raw.newy_tok_3_1);

			while ((len = in.read(buf)) > 0) {
				fout.write(buf, 0, len);
			}
			in.close();
			fout.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {

			@Override
			public void onMediaScannerConnected() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					File dir = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					path = dir.getPath() + "/newy_tok_3_1.mp4";
				} else {
					File dir = Environment.getExternalStorageDirectory();
					path = dir.getPath() + "/newy_tok_3_1.mp4";
				}

				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}

			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}
		};

		// インスタンス作成
		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);

		// 接続する
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Same steps as save1, for resource newy_tok_4_1 and file newy_tok_4_1.mp4.
	 */
	public boolean save4() {

		// ダウンロードフォルダ取得
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			File dir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			sdcard = dir.getPath();
		} else {
			File dir = Environment.getExternalStorageDirectory();
			sdcard = dir.getPath();
		}

		File file = new File(sdcard, "newy_tok_4_1.mp4");

		byte[] buf = new byte[1024];
		int len;

		try {
			FileOutputStream fout = new FileOutputStream(file);

			InputStream in = getResources().openRawResource(R.raw.newy_tok_4_1);

			while ((len = in.read(buf)) > 0) {
				fout.write(buf, 0, len);
			}
			in.close();
			fout.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {

			@Override
			public void onMediaScannerConnected() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					File dir = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					path = dir.getPath() + "/newy_tok_4_1.mp4";
				} else {
					File dir = Environment.getExternalStorageDirectory();
					path = dir.getPath() + "/newy_tok_4_1.mp4";
				}

				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}

			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}
		};

		// インスタンス作成
		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);

		// 接続する
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Same steps as save1, for resource newy_tok_5_1 and file newy_tok_5_1.mp4.
	 */
	public boolean save5() {

		// ダウンロードフォルダ取得
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			File dir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			sdcard = dir.getPath();
		} else {
			File dir = Environment.getExternalStorageDirectory();
			sdcard = dir.getPath();
		}

		File file = new File(sdcard, "newy_tok_5_1.mp4");

		byte[] buf = new byte[1024];
		int len;

		try {
			FileOutputStream fout = new FileOutputStream(file);

			InputStream in = getResources().openRawResource(R.raw.newy_tok_5_1);

			while ((len = in.read(buf)) > 0) {
				fout.write(buf, 0, len);
			}
			in.close();
			fout.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {

			@Override
			public void onMediaScannerConnected() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					File dir = Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					path = dir.getPath() + "/newy_tok_5_1.mp4";
				} else {
					File dir = Environment.getExternalStorageDirectory();
					path = dir.getPath() + "/newy_tok_5_1.mp4";
				}

				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}

			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}
		};

		// インスタンス作成
		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);

		// 接続する
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Adapter used when the purchase flag is 1; every row's play and save buttons act on its own
	 * clip.
	 */
	class ListAdapter extends ArrayAdapter<ItemBean> {
		/**
		 * The view fields below are reassigned on every getView call and are used only inside that
		 * call.
		 */
		private LayoutInflater mInflater;
		private TextView mTitle;
		private TextView mTitle2;
		private Button mButton;
		private Button mButton2;

		public ListAdapter(Context context, List<ItemBean> objects) {
			super(context, 0, objects);
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// Reuses a recycled row view when the list supplies one, and inflates R.layout.row
			// otherwise.
			View view = convertView;
			if (view == null) {
				view = mInflater.inflate(R.layout.row, null);
			}

			ItemBean item = getItem(position);

			if (item != null) {
				mTitle = (TextView) view.findViewById(R.id.nameText);
				mTitle.setText(item.getName());
				mTitle2 = (TextView) view.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());
				mButton = (Button) view.findViewById(R.id.detailButton);
				// A new listener is attached on every bind, so a recycled row uses the current
				// position, not the one it was first built for.
				mButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Converts the zero-based position to a clip number: position 2 gives
						// mvnumber 3, and record() stores 3 under MOUVIE.
						if (position + 1 == 1) {
							mvnumber = 1;
							record();
						} else if (position + 1 == 2) {
							mvnumber = 2;
							record();
						} else if (position + 1 == 3) {
							mvnumber = 3;
							record();
						} else if (position + 1 == 4) {
							mvnumber = 4;
							record();
						} else if (position + 1 == 5) {
							mvnumber = 5;
							record();
						}

						// record() commits synchronously, so the new MOUVIE value is stored before
						// Mouvie_newy3 starts.
						Intent intent = new Intent(NewY3.this,
								Mouvie_newy3.class);
						startActivity(intent);
					}
				});
				mButton2 = (Button) view.findViewById(R.id.detailButton2);
				mButton2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each saveN returns false after showing its failure toast; returning here
						// skips the saved dialog.
						if (position + 1 == 1) {
							if(!save1()) return;
						} else if (position + 1 == 2) {
							if(!save2()) return;
						} else if (position + 1 == 3) {
							if(!save3()) return;
						} else if (position + 1 == 4) {
							if(!save4()) return;
						} else if (position + 1 == 5) {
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
	 * Adapter used when the purchase flag is 0; only position 0 can play or save, and the other
	 * rows show the purchase-needed dialog.
	 */
	class ListAdapter2 extends ArrayAdapter<ItemBean> {
		private LayoutInflater mInflater;
		private TextView mTitle;
		private TextView mTitle2;
		private Button mButton;
		private Button mButton2;

		public ListAdapter2(Context context, List<ItemBean> objects) {
			super(context, 0, objects);
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View view = convertView;
			if (view == null) {
				view = mInflater.inflate(R.layout.row, null);
			}

			ItemBean item = getItem(position);

			if (item != null) {
				mTitle = (TextView) view.findViewById(R.id.nameText);
				mTitle.setText(item.getName());
				mTitle2 = (TextView) view.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());
				mButton = (Button) view.findViewById(R.id.detailButton);
				mButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Only the first row plays; any other position shows alert2 and starts no
						// activity.
						if (position + 1 == 1) {
							mvnumber = 1;
							record();
							Intent intent = new Intent(NewY3.this,
									Mouvie_newy3.class);
							startActivity(intent);
						} else {
							alert2();
						}

					}
				});
				mButton2 = (Button) view.findViewById(R.id.detailButton2);
				mButton2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The first row saves and confirms like the unlocked adapter; other rows
						// get the purchase dialog instead of a file.
						if (position + 1 == 1) {
							if(!save1()) return;
							alert();
						} else {
							alert2();
						}

					}
				});
			}
			return view;
		}
	}

	/**
	 * Confirmation dialog shown after a successful copy; its OK handler only logs the button
	 * index, which is -1 for the positive button.
	 */
	public void alert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Information");
		alertDialog.setMessage("動画を保存しました");
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int withWhichButton) {
						Log.d("AlertDialog", "Positive which :"
								+ withWhichButton);
					}
				});
		alertDialog.create();
		alertDialog.show();
	}

	/**
	 * Purchase-needed dialog used by ListAdapter2 for rows after the first; OK only logs and
	 * closes it.
	 */
	public void alert2() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Information");
		alertDialog.setMessage("アイテムの購入が必要です");
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int withWhichButton) {
						Log.d("AlertDialog", "Positive which :"
								+ withWhichButton);
					}
				});
		alertDialog.create();
		alertDialog.show();
	}

	/**
	 * Stores mvnumber under MOUVIE when it is 1 to 5; any other value, such as the initial 0, puts
	 * nothing, yet the commit still runs and the previous value stays.
	 */
	public void record() {

		SharedPreferences p = PreferenceManager
				.getDefaultSharedPreferences(NewY3.this);
		SharedPreferences.Editor editor = p.edit();

		if (mvnumber == 1) {
			editor.putInt("MOUVIE", 1);
		} else if (mvnumber == 2) {
			editor.putInt("MOUVIE", 2);
		} else if (mvnumber == 3) {
			editor.putInt("MOUVIE", 3);
		} else if (mvnumber == 4) {
			editor.putInt("MOUVIE", 4);
		} else if (mvnumber == 5) {
			editor.putInt("MOUVIE", 5);
		}

		editor.commit();

	}
}
