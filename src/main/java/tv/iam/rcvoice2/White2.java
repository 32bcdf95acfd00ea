/*
 * Shows a five-row list of Japanese dialogue lines, each with a play button and a save button, and
 * copies bundled MP4 clips into public storage on request. onCreate builds the rows, writes 1 to
 * the MOUVIE preference, and picks ListAdapter when the BUY_FLAG_TORIGOE_W preference is 1 or
 * ListAdapter2 when it is 0. The play button stores the row number through mvnumber and record()
 * before starting Mouvie_white2. The save button runs the matching saveN(), which copies a raw
 * resource to a file, asks the media scanner to index it, and then shows a confirmation.
 * ListAdapter2 lets only the first row play or save and shows a purchase-required dialog for the
 * others.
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

public class White2 extends ListActivity {

	/**
	 * Connection used by the most recent saveN() call. Its callbacks reach it through this field,
	 * so each call replaces it before connecting.
	 */
	MediaScannerConnection mMediaScannerConnection;
	/**
	 * Full path of the saved clip, rebuilt inside the scanner callback once the connection is up.
	 */
	String path;
	/**
	 * Directory the clip is written to, set again at the start of each saveN().
	 */
	String sdcard;
	/**
	 * Row number from 1 to 5 picked by the last play-button press, read by record(). It stays 0
	 * until a press.
	 */
	private int mvnumber = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// While this screen is in front, the volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.main);

		Button backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		ItemBean item1 = new ItemBean();
		ItemBean item2 = new ItemBean();
		ItemBean item3 = new ItemBean();
		ItemBean item4 = new ItemBean();
		ItemBean item5 = new ItemBean();

		item1.setName("ハッピーホワイトデー！えっと、僕からの気持ちです、受け取ってくれますか？");
		item2.setName("チョコありがとうございました！これ、細やかですが、お返しです。");
		item3.setName("僕にもお返し？ 日ごろの感謝をしたかっただけなのに、なんだかすみません。");
		item4.setName("ホワイトデーって日本が発祥なんですよ、知ってましたか？");
		item5.setName("せっかくなので、バレンタインに撮った皆さんの写真を飾ってみました！");

		// Only the first row gets a url, so nameText2 shows SAMPLE there. The other rows show
		// whatever ItemBean holds when unset.
		item1.setUrl("SAMPLE");

		// List order fixes each row's position. Position 0 is row 1, which maps to mvnumber 1 and
		// save1().
		List<ItemBean> list = new ArrayList<ItemBean>();
		list.add(item1);
		list.add(item2);
		list.add(item3);
		list.add(item4);
		list.add(item5);

		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Resets the stored row to 1 every time the screen is created. commit() writes
		// synchronously, before the purchase flag is read.
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("MOUVIE", 1);
		editor.commit();

		// Defaults to 0 when the key was never written, which selects the restricted adapter.
		int flg4 = sharedPreferences
				.getInt("BUY_FLAG_TORIGOE_W", 0);

		// A value other than 0 or 1 matches neither branch, so no adapter is set.
		if (flg4 == 0) {
			ListAdapter2 adapter2 = new ListAdapter2(getApplicationContext(),
					list);

			setListAdapter(adapter2);

		} else if (flg4 == 1) {

			// The unrestricted adapter: every row can play and save.
			ListAdapter adapter = new ListAdapter(getApplicationContext(), list);

			setListAdapter(adapter);

		}
	}

	/**
	 * Copies the first row's raw clip into public storage and starts a media scan of it. It
	 * returns false only when the copy throws.
	 */
	public boolean save1() {
		// FROYO is API 8, where getExternalStoragePublicDirectory first appears. Older devices
		// write to the external storage root instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();
		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}
		// FileOutputStream opened this way truncates, so an earlier copy of the same name is
		// overwritten.
		File movie = new File(sdcard, "whi_tor1_1.mp4");
		byte[] buf = new byte[1024];
		try {
			FileOutputStream out = new FileOutputStream(movie);
			InputStream in = getResources().openRawResource(R.raw.whi_tor1_1);
			// read returns -1 at end of stream, which stops the loop. For example, a 2500-byte
			// resource is written as 1024, 1024 and 452 bytes.
			while (true) {
				int size = in.read(buf);
				if (size <= 0)
					break;
				out.write(buf, 0, size);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		// Scanning is asynchronous. The client first receives the connected callback, then the
		// completion callback.
		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

			public void onScanCompleted(String path, Uri uri) {
				// Releases the connection once the file has been indexed.
				mMediaScannerConnection.disconnect();
			}

			public void onMediaScannerConnected() {
				// Repeats the directory choice made above, so the path names the file that was
				// just written.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

					path = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getPath()
							+ "/whi_tor1_1.mp4";
				} else {
					path = Environment.getExternalStorageDirectory()
							.getPath()
							+ "/whi_tor1_1.mp4";
				}

				String mimeType = "video/mp4";
				// scanFile is only called here because the connection must be established first.
				mMediaScannerConnection.scanFile(path, mimeType);
			}
		};
		// The field is assigned before connect(), so the callbacks find this connection when they
		// fire.
		mMediaScannerConnection = new MediaScannerConnection(
				getApplicationContext(), mScannerConnectionClient);
		mMediaScannerConnection.connect();
		// true means the copy finished. Indexing may still be in progress.
		return true;
	}

	/**
	 * Same steps as save1(), for the second row's clip whi_tor2_1.
	 */
	public boolean save2() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();
		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}
		File movie = new File(sdcard, "whi_tor2_1.mp4");
		byte[] buf = new byte[1024];
		try {
			FileOutputStream out = new FileOutputStream(movie);
			InputStream in = getResources().openRawResource(R.raw.whi_tor2_1);
			while (true) {
				int size = in.read(buf);
				if (size <= 0)
					break;
				out.write(buf, 0, size);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}

			public void onMediaScannerConnected() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

					path = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getPath()
							+ "/whi_tor2_1.mp4";
				} else {
					path = Environment.getExternalStorageDirectory()
							.getPath()
							+ "/whi_tor2_1.mp4";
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
	 * Same steps as save1(), for the third row's clip whi_tor3_1.
	 */
	public boolean save3() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();
		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}
		File movie = new File(sdcard, "whi_tor3_1.mp4");
		byte[] buf = new byte[1024];
		try {
			FileOutputStream out = new FileOutputStream(movie);
			InputStream in = getResources().openRawResource(R.raw.whi_tor3_1);
			while (true) {
				int size = in.read(buf);
				if (size <= 0)
					break;
				out.write(buf, 0, size);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}

			public void onMediaScannerConnected() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

					path = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getPath()
							+ "/whi_tor3_1.mp4";
				} else {
					path = Environment.getExternalStorageDirectory()
							.getPath()
							+ "/whi_tor3_1.mp4";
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
	 * Same steps as save1(), for the fourth row's clip whi_tor4_1.
	 */
	public boolean save4() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();
		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}
		File movie = new File(sdcard, "whi_tor4_1.mp4");
		byte[] buf = new byte[1024];
		try {
			FileOutputStream out = new FileOutputStream(movie);
			InputStream in = getResources().openRawResource(R.raw.whi_tor4_1);
			while (true) {
				int size = in.read(buf);
				if (size <= 0)
					break;
				out.write(buf, 0, size);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}

			public void onMediaScannerConnected() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

					path = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getPath()
							+ "/whi_tor4_1.mp4";
				} else {
					path = Environment.getExternalStorageDirectory()
							.getPath()
							+ "/whi_tor4_1.mp4";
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
	 * Same steps as save1(), for the fifth row's clip whi_tor5_1.
	 */
	public boolean save5() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();
		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}
		File movie = new File(sdcard, "whi_tor5_1.mp4");
		byte[] buf = new byte[1024];
		try {
			FileOutputStream out = new FileOutputStream(movie);
			InputStream in = getResources().openRawResource(R.raw.whi_tor5_1);
			while (true) {
				int size = in.read(buf);
				if (size <= 0)
					break;
				out.write(buf, 0, size);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}

		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

			public void onScanCompleted(String path, Uri uri) {
				mMediaScannerConnection.disconnect();
			}

			public void onMediaScannerConnected() {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

					path = Environment.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_DOWNLOADS).getPath()
							+ "/whi_tor5_1.mp4";
				} else {
					path = Environment.getExternalStorageDirectory()
							.getPath()
							+ "/whi_tor5_1.mp4";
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
	 * Tells the user the video was saved. Pressing OK only logs the button id, which is -1 for the
	 * positive button.
	 */
	public void alert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Information");
		alertDialog.setMessage("動画を保存しました");

		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {

						Log.d("AlertDialog", "Positive which :" + which);
					}

				});

		alertDialog.create();
		// Builder.show() builds the dialog and displays it.
		alertDialog.show();

	}

	/**
	 * Tells the user an item purchase is needed. ListAdapter2 shows it for every row after the
	 * first.
	 */
	public void alert2() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Information");
		alertDialog.setMessage("アイテムの購入が必要です");

		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {

						Log.d("AlertDialog", "Positive which :" + which);
					}

				});

		alertDialog.create();
		alertDialog.show();

	}

	/**
	 * Saves mvnumber under MOUVIE. Values outside 1 to 5, including the initial 0, put nothing, so
	 * commit() leaves the stored value unchanged.
	 */
	public void record() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();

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

	/**
	 * Adapter for the purchased case: each row's play and save buttons act on that row's own clip.
	 */
	class ListAdapter extends ArrayAdapter<ItemBean> {

		/**
		 * View fields are overwritten on every getView call, so they hold the views of the last
		 * row bound.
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Reuses a recycled row view when the list passes one, and inflates the row layout
			// only when none is given.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.row, null);
			}

			ItemBean item = getItem(position);
			if (item != null) {

				// Views are looked up on every call because a recycled row may have shown another
				// position before.
				mTitle = (TextView) convertView.findViewById(R.id.nameText);
				mTitle.setText(item.getName());
				mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());
				mButton = (Button) convertView.findViewById(R.id.detailButton);
				// Each bind sets a new listener that replaces the old one and captures this row's
				// position.
				mButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// position is 0-based, so position + 1 is the row number. For example, the
						// third row has position 2, sets mvnumber to 3 and writes MOUVIE 3.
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

						// Starts the player only after record() has committed the row number.
						Intent intent = new Intent(White2.this,
								Mouvie_white2.class);
						startActivity(intent);
					}
				});
				mButton2 = (Button) convertView.findViewById(R.id.detailButton2);
				mButton2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Row 2 runs save2(), and so on. A failed save returns early, so the
						// success dialog appears only after a completed copy.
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

	/**
	 * Adapter for the unpurchased case: only the first row can play or save.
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.row, null);
			}

			ItemBean item = getItem(position);
			if (item != null) {

				mTitle = (TextView) convertView.findViewById(R.id.nameText);
				mTitle.setText(item.getName());
				mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());
				mButton = (Button) convertView.findViewById(R.id.detailButton);
				mButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only row 1, at position 0, records its number and opens the player.
						if (position + 1 == 1) {
							mvnumber = 1;

							record();

							Intent intent = new Intent(White2.this,
									Mouvie_white2.class);
							startActivity(intent);

						} else {
							// Other rows only show the purchase-required dialog.
							alert2();

						}

					}
				});

				mButton2 = (Button) convertView.findViewById(R.id.detailButton2);
				mButton2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Only row 1 copies its clip. It shows the success dialog when save1()
						// returns true.
						if (position + 1 == 1) {

							if(!save1()) return;
							alert();

						} else {
							// Saving any other row is refused with the purchase-required dialog.
							alert2();
						}

					}
				});
			}

			return convertView;
		}
	}

}
