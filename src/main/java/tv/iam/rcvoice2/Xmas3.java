/*
 * Shows five Christmas caption rows. Each row can play a video or save a bundled mp4 into external
 * storage. A stored purchase flag decides between two adapters: ListAdapter enables every row, and
 * ListAdapter2 enables only the first row and answers the rest with a purchase notice. A play tap
 * sets mvnumber and calls record(), which commits it under "MOUVIE" before Mouvie_xmas3 starts. A
 * save tap runs the matching saveN() copy, which then hands the file to the media scanner through
 * the shared mMediaScannerConnection field.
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

public class Xmas3 extends ListActivity {
	/**
	 * Row number 1–5 of the last play tap; record() reads it. It stays 0 until a tap, and with 0
	 * record() writes nothing.
	 */
	private int mvnumber = 0;
	/**
	 * Target directory of the latest save: public Downloads on API 8 and up, the storage root
	 * below that.
	 */
	String sdcard;
	/**
	 * Full path of the file being scanned, filled in by the scanner callback in each saveN().
	 */
	String path;
	/**
	 * Shared by every saveN(); the scan callbacks disconnect through this field, so it must be
	 * assigned before connect() is called.
	 */
	MediaScannerConnection mMediaScannerConnection;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Lets the hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.main);

		Button btn = (Button) findViewById(R.id.back);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Row order fixes meaning: position 0 is video 1, position 4 is video 5, matching the raw
		// resources in save1–save5.
		ItemBean itemBean1 = new ItemBean();
		ItemBean itemBean2 = new ItemBean();
		ItemBean itemBean3 = new ItemBean();
		ItemBean itemBean4 = new ItemBean();
		ItemBean itemBean5 = new ItemBean();
		itemBean1.setName("メリークリスマス！じゃじゃーん！サンタさんからプレゼントだぞ");
		itemBean2.setName("今年のクリスマスケーキは２段重ねだ！もちろん手作りだぞ");
		itemBean3.setName("お店でクリスマスパーティ・・兄ちゃんも行っていいか？");
		itemBean4.setName("俺にプレゼント！？・・一生大切にするからな");
		itemBean5.setName("よし！七面鳥の丸焼きを作るぞ！");
		// Only the first item gets a url; it appears as the row's second text line.
		itemBean1.setUrl("SAMPLE");

		List<ItemBean> dataList = new ArrayList<ItemBean>();
		dataList.add(itemBean1);
		dataList.add(itemBean2);
		dataList.add(itemBean3);
		dataList.add(itemBean4);
		dataList.add(itemBean5);

		// Writing 1 on every open keeps "MOUVIE" at 1 until a play tap overwrites it through
		// record().
		SharedPreferences p = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = p.edit();
		editor.putInt("MOUVIE", 1);
		editor.commit();

		// A missing key reads as 0 and selects the restricted adapter, while 1 selects the full
		// one. Any other value sets no adapter, so the list shows no rows.
		int flg4 = p.getInt("BUY_FLAG_TOKURA_X", 0);

		if (flg4 == 0) {
			ListAdapter2 adapter2 = new ListAdapter2(getApplicationContext(),
					dataList);
			setListAdapter(adapter2);
		} else if (flg4 == 1) {
			ListAdapter adapter = new ListAdapter(getApplicationContext(),
					dataList);
			setListAdapter(adapter);
		}

	}

	/************** ListAdapter **************/
	class ListAdapter extends ArrayAdapter<ItemBean> {

		/**
		 * The full adapter lets every row play and save. The inflater is fetched once in the
		 * constructor and reused for each new row view.
		 */
		private LayoutInflater mInflater;

		/**
		 * These view fields are overwritten on each getView call and are used only within that
		 * call.
		 */
		private Button mButton;
		private TextView mTitle;

		private Button mButton2;
		private TextView mTitle2;

		public ListAdapter(Context context, List<ItemBean> objects) {
			// Passes 0 as the layout id because getView inflates R.layout.row itself and never
			// uses ArrayAdapter's default view.
			super(context, 0, objects);
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// A recycled row view is reused as is; a new one is inflated only when the list has
			// none to give.
			if (null == convertView) {
				convertView = mInflater.inflate(R.layout.row, null);
			}

			ItemBean item = getItem(position);
			if (null != item) {
				mTitle = (TextView) convertView.findViewById(R.id.nameText);
				mTitle.setText(item.getName());
				mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());

				mButton = (Button) convertView.findViewById(R.id.detailButton);
				// Listeners are set again on every bind, so a recycled view's buttons act for the
				// row now shown rather than the row it first held.
				mButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Turns the 0-based position into a 1-based video number. For example, the
						// third row has position 2, so mvnumber becomes 3 and "MOUVIE" becomes 3.
						// A position outside 0–4 skips record() but still opens the player.
						if ((position + 1) == 1) {
							mvnumber = 1;
							// record() commits synchronously, so the selection is stored before
							// the player activity is launched below.
							record();
						} else if ((position + 1) == 2) {
							mvnumber = 2;
							record();
						} else if ((position + 1) == 3) {
							mvnumber = 3;
							record();
						} else if ((position + 1) == 4) {
							mvnumber = 4;
							record();
						} else if ((position + 1) == 5) {
							mvnumber = 5;
							record();
						}

						Intent intent = new Intent(Xmas3.this,Mouvie_xmas3.class);
						startActivity(intent);

					}

				});

				mButton2 = (Button) convertView.findViewById(R.id.detailButton2);
				mButton2.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Each saveN() has already shown its own toast when it returns false, so
						// returning here only suppresses the success dialog.
						if ((position + 1) == 1) {
							if(!save1()) return;
						} else if ((position + 1) == 2) {
							if(!save2()) return;
						} else if ((position + 1) == 3) {
							if(!save3()) return;
						} else if ((position + 1) == 4) {
							if(!save4()) return;
						} else if ((position + 1) == 5) {
							if(!save5()) return;
						}

						// Shown once the copy has finished; the media scan started by saveN() may
						// still be running.
						alert();

					}

				});

			}

			return convertView;

		}

	}

	/**
	 * Copies raw resource xmas_tok_1_1 to an mp4 in external storage, then connects a scanner
	 * client to index it. It returns false only when the copy throws.
	 */
	public boolean save1() {

		// FROYO is API 8, where getExternalStoragePublicDirectory first appears; older devices
		// fall back to the storage root.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();
		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		// An existing file with this name is overwritten, because FileOutputStream truncates it.
		File fs = new File(sdcard, "xmas_tok_1_1.mp4");
		byte[] data = new byte[1024];
		try {
			FileOutputStream fos = new FileOutputStream(fs);
			InputStream is = getResources().openRawResource(R.raw.xmas_tok_1_1);
			int size = 0;
			// read returns -1 at end of stream, which ends the loop; each pass writes only the
			// bytes actually read, e.g. 300 on a final partial chunk.
			while ((size = is.read(data)) > 0) {
				fos.write(data, 0, size);
			}
			is.close();
			fos.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}

		// Client that scans the saved file and disconnects when done
		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

			@Override
			public void onScanCompleted(String path, Uri uri) {
				// Releases the binding to the scanner service once this single file has been
				// indexed.
				mMediaScannerConnection.disconnect();
			}

			@Override
			public void onMediaScannerConnected() {

				// Rebuilds the same path that sdcard and the file name produced above, using the
				// same API-level split.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getPath()
							+ "/xmas_tok_1_1.mp4";
				} else {
					path = Environment.getExternalStorageDirectory().getPath()
							+ "/xmas_tok_1_1.mp4";
				}

				String mimeType = "video/mp4";

				// scanFile is valid only after the connection is established, which is why it is
				// issued from this callback.
				mMediaScannerConnection.scanFile(path, mimeType);

			}
		};

		// Create the MediaScannerConnection
		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);

		// You try to connect a MediaScanner
		mMediaScannerConnection.connect();
		// Returns as soon as the connection request is made; scanning happens later,
		// asynchronously.
		return true;
	}

	/**
	 * Same copy-and-scan sequence as save1, applied to raw resource xmas_tok_2_1 and file
	 * xmas_tok_2_1.mp4 for the second row.
	 */
	public boolean save2() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();
		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File fs = new File(sdcard, "xmas_tok_2_1.mp4");
		byte[] data = new byte[1024];
		try {
			FileOutputStream fos = new FileOutputStream(fs);
			InputStream is = getResources().openRawResource(R.raw.xmas_tok_2_1);
			int size = 0;
			while ((size = is.read(data)) > 0) {
				fos.write(data, 0, size);
			}
			is.close();
			fos.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}

		// Client that scans the saved file and disconnects when done
		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}

			@Override
			public void onMediaScannerConnected() {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getPath()
							+ "/xmas_tok_2_1.mp4";
				} else {
					path = Environment.getExternalStorageDirectory().getPath()
							+ "/xmas_tok_2_1.mp4";
				}

				String mimeType = "video/mp4";

				mMediaScannerConnection.scanFile(path, mimeType);

			}
		};

		// Create the MediaScannerConnection
		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);

		// You try to connect a MediaScanner
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Same sequence as save1 for the third row, using xmas_tok_3_1.
	 */
	public boolean save3() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();
		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File fs = new File(sdcard, "xmas_tok_3_1.mp4");
		byte[] data = new byte[1024];
		try {
			FileOutputStream fos = new FileOutputStream(fs);
			InputStream is = getResources().openRawResource(R.raw.xmas_tok_3_1);
			int size = 0;
			while ((size = is.read(data)) > 0) {
				fos.write(data, 0, size);
			}
			is.close();
			fos.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}

		// Client that scans the saved file and disconnects when done
		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}

			@Override
			public void onMediaScannerConnected() {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getPath()
							+ "/xmas_tok_3_1.mp4";
				} else {
					path = Environment.getExternalStorageDirectory().getPath()
							+ "/xmas_tok_3_1.mp4";
				}

				String mimeType = "video/mp4";

				mMediaScannerConnection.scanFile(path, mimeType);

			}
		};

		// Create the MediaScannerConnection
		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);

		// You try to connect a MediaScanner
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Same sequence as save1 for the fourth row, using xmas_tok_4_1.
	 */
	public boolean save4() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();
		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File fs = new File(sdcard, "xmas_tok_4_1.mp4");
		byte[] data = new byte[1024];
		try {
			FileOutputStream fos = new FileOutputStream(fs);
			InputStream is = getResources().openRawResource(R.raw.xmas_tok_4_1);
			int size = 0;
			while ((size = is.read(data)) > 0) {
				fos.write(data, 0, size);
			}
			is.close();
			fos.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}

		// Client that scans the saved file and disconnects when done
		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}

			@Override
			public void onMediaScannerConnected() {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getPath()
							+ "/xmas_tok_4_1.mp4";
				} else {
					path = Environment.getExternalStorageDirectory().getPath()
							+ "/xmas_tok_4_1.mp4";
				}

				String mimeType = "video/mp4";

				mMediaScannerConnection.scanFile(path, mimeType);

			}
		};

		// Create the MediaScannerConnection
		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);

		// You try to connect a MediaScanner
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Same sequence as save1 for the fifth row, using xmas_tok_5_1.
	 */
	public boolean save5() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();
		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File fs = new File(sdcard, "xmas_tok_5_1.mp4");
		byte[] data = new byte[1024];
		try {
			FileOutputStream fos = new FileOutputStream(fs);
			InputStream is = getResources().openRawResource(R.raw.xmas_tok_5_1);
			int size = 0;
			while ((size = is.read(data)) > 0) {
				fos.write(data, 0, size);
			}
			is.close();
			fos.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}

		// Client that scans the saved file and disconnects when done
		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}

			@Override
			public void onMediaScannerConnected() {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getPath()
							+ "/xmas_tok_5_1.mp4";
				} else {
					path = Environment.getExternalStorageDirectory().getPath()
							+ "/xmas_tok_5_1.mp4";
				}

				String mimeType = "video/mp4";

				mMediaScannerConnection.scanFile(path, mimeType);

			}
		};

		// Create the MediaScannerConnection
		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);

		// You try to connect a MediaScanner
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Confirms a completed save with a single OK button; the dialog closes after the tap.
	 */
	public void alert() {

		// Dialogを生成する
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Information");
		alertDialog.setMessage("動画を保存しました");
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is DialogInterface.BUTTON_POSITIVE here, so -1 is logged.
						Log.d("AlertDialog", "Positive which :" + which);
					}
				});
		AlertDialog ad = alertDialog.create();
		ad.show();
	}

	/**
	 * Purchase-required notice, shown only by ListAdapter2 when a row other than the first is
	 * tapped.
	 */
	public void alert2() {

		// Dialogを生成する
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Information");
		alertDialog.setMessage("アイテムの購入が必要です");
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Log.d("AlertDialog", "Positive which :" + which);
					}
				});
		AlertDialog ad = alertDialog.create();
		ad.show();
	}

	/************** ListAdapter2 **************/
	class ListAdapter2 extends ArrayAdapter<ItemBean> {

		/**
		 * Used when the purchase flag is 0. Rows bind exactly as in ListAdapter, but only position
		 * 0 can play or save.
		 */
		private LayoutInflater mInflater;

		private Button mButton;
		private TextView mTitle;

		private Button mButton2;
		private TextView mTitle2;

		public ListAdapter2(Context context, List<ItemBean> objects) {
			super(context, 0, objects);
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			if (null == convertView) {
				convertView = mInflater.inflate(R.layout.row, null);
			}

			ItemBean item = getItem(position);
			if (null != item) {
				mTitle = (TextView) convertView.findViewById(R.id.nameText);
				mTitle.setText(item.getName());
				mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());

				mButton = (Button) convertView.findViewById(R.id.detailButton);
				mButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Only the first row (position 0) opens the player, after storing
						// selection 1.
						if ((position + 1) == 1) {
							mvnumber = 1;
							record();

							Intent intent = new Intent(Xmas3.this,Mouvie_xmas3.class);
							startActivity(intent);

						} else {
							alert2();
						}

					}

				});

				mButton2 = (Button) convertView.findViewById(R.id.detailButton2);
				mButton2.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if ((position + 1) == 1) {
							// On a failed copy, save1 has already shown its toast, so the
							// confirmation is skipped.
							if(!save1()) return;
							alert();
						} else {
							alert2();
						}
					}

				});

			}

			return convertView;

		}

	}

	/**
	 * Stores the selected video number under "MOUVIE" in default preferences. Values 1–5 are
	 * written unchanged, and any other value leaves the key as it was.
	 */
	public void record() {

		SharedPreferences p = PreferenceManager
				.getDefaultSharedPreferences(this);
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
		// commit runs even when nothing was put; being synchronous, it finishes before callers
		// start the player.
		editor.commit();

	}
}
