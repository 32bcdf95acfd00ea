/*
 * Shows a five-row list of fixed text items with two buttons per row. One button stores the row's
 * number under the "MOUVIE" preference and starts Mouvie_newy1. The other copies the matching raw
 * MP4 resource to external storage and asks the media scanner to index it. Which adapter builds
 * the rows is chosen once in onCreate from the integer preference BUY_FLAG_AMAMI_N: with 1 every
 * row works, and with 0 only the first row does while the others show a notice dialog. The fields
 * mvnumber, sdcard, path and mMediaScannerConnection are shared by both adapters, the five save
 * methods and their scanner callbacks, so a play tap must set mvnumber before record() reads it.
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

public class NewY1 extends ListActivity {
	/**
	 * Row number (1 to 5) of the last play tap. The adapters' click handlers set it just before
	 * calling record(), which turns it into the stored preference; it stays 0 until the first tap.
	 */
	private int mvnumber = 0;

	/**
	 * Directory the most recent save call wrote into; every save method computes it again before
	 * opening its file.
	 */
	String sdcard;
	/**
	 * Full path last handed to the scanner. It is rebuilt inside each onMediaScannerConnected
	 * callback rather than taken from sdcard or the File that was written.
	 */
	String path;
	/**
	 * Each save call replaces this connection, and the scanner callbacks read the field when they
	 * run, so they act on whichever connection was stored last.
	 */
	MediaScannerConnection mMediaScannerConnection;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, otherwise the framework throws when
		// the content is already set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// While this screen is in front, the hardware volume keys adjust STREAM_MUSIC.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.main);

		Button backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// List order fixes the mapping used everywhere below: position 0 is movie 1 and resource
		// newy_ama_1_1, through position 4, which is movie 5 and newy_ama_5_1. Only the first item
		// is given a URL text.
		ItemBean item = new ItemBean();
		ItemBean item2 = new ItemBean();
		ItemBean item3 = new ItemBean();
		ItemBean item4 = new ItemBean();
		ItemBean item5 = new ItemBean();
		item.setName("明けましておめでとう！今年もよろしくたのむ");
		item2.setName("大吉が出るまで引きまくるぞ！");
		item3.setName("ピラミッドの上から観る日の出は最高だったぞ");
		item4.setName("寝正月さいこう");
		item5.setName("黒豆がないから・・空豆でいっか！");
		item.setUrl("SAMPLE");
		List<ItemBean> items = new ArrayList<ItemBean>();
		items.add(item);
		items.add(item2);
		items.add(item3);
		items.add(item4);
		items.add(item5);

		SharedPreferences data = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = data.edit();
		// Resets the stored selection to 1 every time this screen is created, so a value left from
		// an earlier visit does not carry over.
		editor.putInt("MOUVIE", 1);
		editor.commit();
		// Flag 0, which is also the result when the key is absent, selects the restricted adapter
		// and 1 selects the full one. Any other value sets no adapter and the list stays empty.
		int i = data.getInt("BUY_FLAG_AMAMI_N", 0);
		if (i == 0) {
			ListAdapter2 adapter = new ListAdapter2(getApplicationContext(),
					items);// カスタムしたクラスを通すように
			setListAdapter(adapter);
		} else if (i == 1) {
			ListAdapter adapter = new ListAdapter(getApplicationContext(),
					items);// カスタムしたクラスを通すように
			setListAdapter(adapter);
		}
	}

	// 購入済みの場合：全項目の再生・保存が可能
	class ListAdapter extends ArrayAdapter<ItemBean> {

		private TextView mTitle;
		private TextView mTitle2;
		private Button mButton;
		private Button mButton2;
		private LayoutInflater mInflater;

		public ListAdapter(Context mContext, List<ItemBean> objects) {
			// Passes 0 as the layout resource because getView inflates R.layout.row itself, so
			// ArrayAdapter's own view creation is never reached.
			super(mContext, 0, objects);
			mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A recycled row is reused as it is. The texts and both listeners are set again on
			// every call, so a recycled row never keeps the handlers of the position it showed
			// before.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.row, null);
			}
			final ItemBean item = getItem(position);

			// A null item leaves the row unbound and returns it as it was.
			if (item != null) {
				mTitle = (TextView) convertView.findViewById(R.id.nameText);
				mTitle.setText(item.getName());
				mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
				// Second text line shows the item's URL; onCreate sets one only for the first
				// item.
				mTitle2.setText(item.getUrl());
				mButton = (Button) convertView.findViewById(R.id.detailButton);
				mButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						// position is zero-based, so a tap on position 2 sets mvnumber 3 and
						// record() stores MOUVIE 3. The activity starts after record() has
						// committed; for a position outside 0 to 4, MOUVIE keeps its previous
						// value.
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

						Intent intent = new Intent(NewY1.this,
								Mouvie_newy1.class);
						startActivity(intent);
					}
				});
				mButton2 = (Button) convertView.findViewById(R.id.detailButton2);
				mButton2.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						// A failed copy returns here before alert(), so the saved dialog appears
						// only when the save method returned true. That happens once the scan has
						// been requested, not when it has finished.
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
			return convertView;
		}
	}

	// 未購入の場合：先頭の項目のみ再生・保存が可能
	class ListAdapter2 extends ArrayAdapter<ItemBean> {

		private TextView mTitle;
		private TextView mTitle2;
		private Button mButton;
		private Button mButton2;
		private LayoutInflater mInflater;

		public ListAdapter2(Context mContext, List<ItemBean> objects) {
			super(mContext, 0, objects);
			mInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.row, null);
			}

			final ItemBean item = getItem(position);

			if (item != null) {
				mTitle = (TextView) convertView.findViewById(R.id.nameText);
				mTitle.setText(item.getName());
				mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());
				mButton = (Button) convertView.findViewById(R.id.detailButton);
				mButton.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						// Only position 0 plays in this adapter; for positions 1 to 4 the notice
						// dialog appears and nothing is stored or started.
						if (position + 1 == 1) {
							mvnumber = 1;
							record();
							Intent intent = new Intent(NewY1.this,
									Mouvie_newy1.class);
							startActivity(intent);
						} else {
							alert2();
						}
					}
				});

				mButton2 = (Button) convertView.findViewById(R.id.detailButton2);
				mButton2.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						// Same gate as the play button: only position 0 copies its file, and the
						// other rows get the notice dialog.
						if (position + 1 == 1) {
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
	 * Copies raw resource newy_ama_1_1 into the chosen directory, then starts an asynchronous
	 * media scan of the new file. It returns false after a toast if opening or copying throws, and
	 * true as soon as the scanner connection is requested.
	 */
	public boolean save1() {

		// getExternalStoragePublicDirectory exists only from API level 8 (FROYO), so older devices
		// write to the root of external storage instead of the Downloads directory.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();

		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		// The file name is fixed, so a repeated save truncates and overwrites the earlier copy.
		File file = new File(sdcard, "newy_ama_1_1.mp4");

		byte[] buf = new byte[1024];
		int size;
		try {
			FileOutputStream newfos = new FileOutputStream(file);

			InputStream rawfis = getResources().openRawResource(
					R.raw.newy_ama_1_1);
			// read returns -1 at the end of the stream, which ends the loop. For example, a
			// 2,500-byte resource is written in chunks of 1024, 1024 and 452 bytes.
			while ((size = rawfis.read(buf)) > 0) {
				newfos.write(buf, 0, size);
			}
			rawfis.close();
			newfos.close();
		} catch (Exception e) {
			// Any exception, from creating the output file to reading the resource, lands here,
			// and no scan is started.
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}
		// The callbacks run only after connect(). The scan request is therefore issued in
		// onMediaScannerConnected, and onScanCompleted disconnects once the single file has been
		// indexed.
		MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}

			@Override
			public void onMediaScannerConnected() {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					// Repeats the directory choice made before the copy, so the scanned path
					// matches the written file only while both branches resolve the same way.
					path = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getPath()
							+ "/newy_ama_1_1.mp4";

				} else {
					path = Environment.getExternalStorageDirectory().getPath()
							+ "/newy_ama_1_1.mp4";
				}

				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}
		};
		mMediaScannerConnection = new MediaScannerConnection(
				this.getApplicationContext(), mScannerConnectionClient);
		// connect() returns without waiting, so the method returns true while the scan is still
		// pending.
		mMediaScannerConnection.connect();

		return true;
	}

	/**
	 * Same steps as save1, for resource newy_ama_2_1 and file newy_ama_2_1.mp4; only the second
	 * row of the full adapter calls it.
	 */
	public boolean save2() {

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();

		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File file = new File(sdcard, "newy_ama_2_1.mp4");

		byte[] buf = new byte[1024];
		int size;
		try {
			FileOutputStream newfos = new FileOutputStream(file);

			InputStream rawfis = getResources().openRawResource(
					R.raw.newy_ama_2_1);
			while ((size = rawfis.read(buf)) > 0) {
				newfos.write(buf, 0, size);
			}
			rawfis.close();
			newfos.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}
		MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}

			@Override
			public void onMediaScannerConnected() {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getPath()
							+ "/newy_ama_2_1.mp4";

				} else {
					path = Environment.getExternalStorageDirectory().getPath()
							+ "/newy_ama_2_1.mp4";
				}

				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}
		};
		mMediaScannerConnection = new MediaScannerConnection(
				this.getApplicationContext(), mScannerConnectionClient);
		mMediaScannerConnection.connect();

		return true;
	}

	/**
	 * Same steps as save1, for resource newy_ama_3_1 and file newy_ama_3_1.mp4, reached from the
	 * third row.
	 */
	public boolean save3() {

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();

		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File file = new File(sdcard, "newy_ama_3_1.mp4");

		byte[] buf = new byte[1024];
		int size;
		try {
			FileOutputStream newfos = new FileOutputStream(file);

			InputStream rawfis = getResources().openRawResource(
					R.raw.newy_ama_3_1);
			while ((size = rawfis.read(buf)) > 0) {
				newfos.write(buf, 0, size);
			}
			rawfis.close();
			newfos.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}
		MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}

			@Override
			public void onMediaScannerConnected() {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getPath()
							+ "/newy_ama_3_1.mp4";

				} else {
					path = Environment.getExternalStorageDirectory().getPath()
							+ "/newy_ama_3_1.mp4";
				}

				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}
		};
		mMediaScannerConnection = new MediaScannerConnection(
				this.getApplicationContext(), mScannerConnectionClient);
		mMediaScannerConnection.connect();

		return true;
	}

	/**
	 * Same steps as save1, for resource newy_ama_4_1 and file newy_ama_4_1.mp4, reached from the
	 * fourth row.
	 */
	public boolean save4() {

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();

		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File file = new File(sdcard, "newy_ama_4_1.mp4");

		byte[] buf = new byte[1024];
		int size;
		try {
			FileOutputStream newfos = new FileOutputStream(file);

			InputStream rawfis = getResources().openRawResource(
					R.raw.newy_ama_4_1);
			while ((size = rawfis.read(buf)) > 0) {
				newfos.write(buf, 0, size);
			}
			rawfis.close();
			newfos.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}
		MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}

			@Override
			public void onMediaScannerConnected() {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getPath()
							+ "/newy_ama_4_1.mp4";

				} else {
					path = Environment.getExternalStorageDirectory().getPath()
							+ "/newy_ama_4_1.mp4";
				}

				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}
		};
		mMediaScannerConnection = new MediaScannerConnection(
				this.getApplicationContext(), mScannerConnectionClient);
		mMediaScannerConnection.connect();

		return true;
	}

	/**
	 * Same steps as save1, for resource newy_ama_5_1 and file newy_ama_5_1.mp4, reached from the
	 * fifth row.
	 */
	public boolean save5() {

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();

		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}

		File file = new File(sdcard, "newy_ama_5_1.mp4");

		byte[] buf = new byte[1024];
		int size;
		try {
			FileOutputStream newfos = new FileOutputStream(file);

			InputStream rawfis = getResources().openRawResource(
					R.raw.newy_ama_5_1);
			while ((size = rawfis.read(buf)) > 0) {
				newfos.write(buf, 0, size);
			}
			rawfis.close();
			newfos.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}
		MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
			@Override
			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}

			@Override
			public void onMediaScannerConnected() {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getPath()
							+ "/newy_ama_5_1.mp4";

				} else {
					path = Environment.getExternalStorageDirectory().getPath()
							+ "/newy_ama_5_1.mp4";
				}

				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
			}
		};
		mMediaScannerConnection = new MediaScannerConnection(
				this.getApplicationContext(), mScannerConnectionClient);
		mMediaScannerConnection.connect();

		return true;
	}

	/**
	 * Confirmation shown after a successful save. The OK handler only logs which, the value of
	 * DialogInterface.BUTTON_POSITIVE (-1), and the dialog is then dismissed.
	 */
	public void alert() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle("Information");
		alertDialog.setMessage("動画を保存しました");
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d("AlertDialog", "Positive which :" + which);
					}
				});
		alertDialog.create();
		alertDialog.show();
	}

	/**
	 * Notice dialog shown by the restricted adapter for rows 2 to 5 and built the same way as
	 * alert(); its OK button likewise only logs.
	 */
	public void alert2() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle("Information");
		alertDialog.setMessage("アイテムの購入が必要です");
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d("AlertDialog", "Positive which :" + which);
					}
				});
		alertDialog.create();
		alertDialog.show();
	}

	/**
	 * Converts mvnumber into the MOUVIE preference. Values 1 to 5 are stored as they are, and any
	 * other value writes nothing, leaving the previous selection in place.
	 */
	public void record() {

		// 選択した動画の番号をプリファレンスに保存
		SharedPreferences data = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = data.edit();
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

		// commit() writes synchronously, so the new value is already stored when the caller goes
		// on to startActivity.
		editor.commit();

	}

}
