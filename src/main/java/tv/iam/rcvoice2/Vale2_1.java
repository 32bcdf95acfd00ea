/*
 * Shows a list of six fixed quote rows and lets the user play or save the video tied to each row.
 * onCreate builds the row data, stores a default MOUVIE value of 1 in the default shared
 * preferences, and picks one of two adapters from the BUY_FLAG_V2_1 preference. Flag 1 unlocks all
 * six rows; flag 0 unlocks only the first row and answers every other button with a
 * purchase-required dialog. A play button stores the row's 1-based number under MOUVIE through
 * mvnumber and record, then starts Mouvie_vale2_1. A save button runs the matching saveN method,
 * which copies a raw mp4 resource to external storage and asks the media scanner to index it, then
 * shows a confirmation dialog if the copy succeeded.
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

public class Vale2_1 extends ListActivity {
	/**
	 * Directory the last saveN call wrote into; every save overwrites it.
	 */
	String sdcard;
	/**
	 * Full path of the saved file, set inside the scanner callback just before scanFile is called.
	 */
	String path;
	/**
	 * Connection for the most recent save; each saveN replaces it, and the callbacks reach it
	 * through this field rather than through a local variable.
	 */
	MediaScannerConnection mMediaScannerConnection;

	/**
	 * 1-based row number chosen by the last play button; record reads it, so it must be set before
	 * record is called.
	 */
	private int mvnumber = 0;

	/**
	 * Adapter used when the purchase flag is 1: both buttons of every row are active, and the row
	 * index alone selects which video is recorded or saved.
	 */
	class ListAdapter extends ArrayAdapter<ItemBean> {
		private LayoutInflater mInflater;

		private Button mButton;
		private Button mButton2;

		private TextView mTitle;

		private TextView mTitle2;

		public ListAdapter(Context context, List<ItemBean> objects) {
			super(context, 0, objects);
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Reuses a recycled row view when given one and inflates R.layout.row otherwise. Listeners
		 * are set again on every call, so a recycled view always acts for its new position rather
		 * than the one it was first built for.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (null == convertView) {
				convertView = mInflater.inflate(R.layout.row, null);
			}
			// getItem returns the ItemBean at this position in the list built in onCreate.
			final ItemBean item = getItem(position);
			if (item != null) {
				mTitle = (TextView) convertView.findViewById(R.id.nameText);
				mTitle.setText(item.getName());

				mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());

				mButton = (Button) convertView.findViewById(R.id.detailButton); // ボタンの要素
				mButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						// position is 0-based while mvnumber is 1-based, so the first row
						// (position 0) sets mvnumber to 1. A position outside 0..5 leaves mvnumber
						// as it was and skips record, but the activity below is still started.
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
						} else if (position + 1 == 6) {
							mvnumber = 6;
							record();
						}
						// Started after record has committed, so the MOUVIE value for this row is
						// already stored when Mouvie_vale2_1 is created.
						Intent intent = new Intent(
								Vale2_1.this,
								Mouvie_vale2_1.class);
						startActivity(intent);

					}
				});
				mButton2 = (Button) convertView.findViewById(R.id.detailButton2); // ボタンの要素
				mButton2.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Each saveN returns false after showing its own failure toast, so
						// returning here keeps the success dialog from appearing; for example, a
						// failed save3 on the third row shows only the toast.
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
						} else if (position + 1 == 6) {
							if(!save6()) return;
						}
						// Reached when the save returned true, or when the position matched none
						// of the six cases.
						alert();

					}
				});
			}

			return convertView;
		}
	}

	/**
	 * Adapter used when the purchase flag is 0: only the first row (position 0) can play or save
	 * its video, and both buttons of every other row show the purchase-required dialog instead.
	 */
	class ListAdapter2 extends ArrayAdapter<ItemBean> {
		private LayoutInflater mInflater;

		private Button mButton;
		private Button mButton2;

		private TextView mTitle;

		private TextView mTitle2;
		

		public ListAdapter2(Context context, List<ItemBean> objects) {
			super(context, 0, objects);
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (null == convertView) {
				convertView = mInflater.inflate(R.layout.row, null);
			}
			final ItemBean item = getItem(position);
			if (item != null) {
				mTitle = (TextView) convertView.findViewById(R.id.nameText);
				mTitle.setText(item.getName());

				mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());

				mButton = (Button) convertView.findViewById(R.id.detailButton); // ボタンの要素
				mButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						// Only the first row takes the same path as in ListAdapter: set mvnumber,
						// record, then start the player.
						if (position + 1 == 1) {

							mvnumber = 1;

							record();

							Intent intent = new Intent(
									Vale2_1.this,
									Mouvie_vale2_1.class);
							startActivity(intent);
						}else{
							alert2();
						}
						

					}
				});
				mButton2 = (Button) convertView.findViewById(R.id.detailButton2); // ボタンの要素
				mButton2.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// The first row's save works as in ListAdapter; alert is shown only when
						// save1 succeeded.
						if (position + 1 == 1) {
							if(!save1()) return;
							alert();
							
						}else{
							alert2();
						}
					}
				});
			}

			return convertView;
		}
	}

	// onCreateの実装
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// アクションバー非表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 // Makes the hardware volume keys adjust the music stream while this screen is in front.
		 setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Comes after requestWindowFeature, since window features must be requested before content
		// is added to the window.
		setContentView(R.layout.main);
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// リストに要素 項目を表示させるためのデータ調整
		ItemBean item01 = new ItemBean();
		ItemBean item02 = new ItemBean();
		ItemBean item03 = new ItemBean();
		ItemBean item04 = new ItemBean();
		ItemBean item05 = new ItemBean();
		ItemBean item06 = new ItemBean();

		// リストアイテム名をセット
		item01.setName("なんだ、チョコレートだと？いいだろうありがたく頂戴してやろう");
		item02.setName("チョコレートか 嫌いじゃないぞ");
		item03.setName("３倍返しと言わずとも３００倍、３億倍にして返してやるからな！楽しみに待っていろ！ハッハッハッハッハ・・");
		item04.setName("受け取ってやると言ってるんだ はやくよこせ！！！");
		item05.setName("美味いではないか さらに栄養価も高いとは なかなかやるな");
		item06.setName("オレの愛も受け取れ！ ハッピーバレンタイン！！！");

		// 動画のurl
		item01.setUrl("SAMPLE");

		// 上の内容をAdaptarでまとめてセットする
		List<ItemBean> objects = new ArrayList<ItemBean>();
		// List order fixes each row's position, which the adapters map to video numbers 1 to 6, so
		// reordering these adds changes which video a row plays and saves.
		objects.add(item01);
		objects.add(item02);
		objects.add(item03);
		objects.add(item04);
		objects.add(item05);
		objects.add(item06);

		// The same default preferences file that record writes to, so the reset below and the
		// later per-row values share one MOUVIE key.
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();

		// Resets MOUVIE to 1 every time the screen is created, so until a play button records
		// another number the stored value points at the first video.
		editor.putInt("MOUVIE", 1);
		editor.commit();

		// アイテム購入の判断

		int flag = preferences.getInt("BUY_FLAG_V2_1", 0);

		// Only 0 and 1 are handled; any other stored flag leaves no adapter set, so no rows are
		// shown.
		if (flag == 0) {

			ListAdapter2 adpt2 = new ListAdapter2(getApplicationContext(), objects);
			setListAdapter(adpt2);
		} else if (flag == 1) {

			ListAdapter adpt = new ListAdapter(getApplicationContext(), objects);

			// ListViewで表示するアイテムをセットする データ追加
			setListAdapter(adpt);

		}

	}

	/**
	 * Copies the raw resource vale2_vej1_1 into the public Downloads directory (or the external
	 * storage root before FROYO) as vale2_vej1_1.mp4, then starts a media scan of that file.
	 * Returns false, after a toast, only when opening, reading or writing throws; the scan runs
	 * asynchronously after true is returned.
	 */
	public boolean save1() {
		// 動画を保存

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			// getExternalStoragePublicDirectory exists only from FROYO on, hence the version check
			// and the fallback to the storage root.
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();

		} else {

			sdcard = Environment.getExternalStorageDirectory().getPath();

		}
		// An existing file with this name is overwritten, because FileOutputStream opens it
		// without append.
		File movie = new File(sdcard, "vale2_vej1_1" + ".mp4");

		byte[] buffer = new byte[1024];
		int size = 0;
		try {
			FileOutputStream out = new FileOutputStream(movie);
			InputStream in = getResources().openRawResource(R.raw.vale2_vej1_1); // res/rawから動画を読み込む
			// read returns -1 at the end of the stream, which ends the loop. Each pass writes only
			// the bytes actually read, so a 2500-byte video is written as 1024, 1024 and 452
			// bytes.
			while ((size = in.read(buffer)) > 0) {
				out.write(buffer, 0, size);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			// Any exception ends the save here, so the scanner is not started for a failed copy.
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}
		
		// Callback pair: once connected, it rebuilds the same path used for the copy and asks for
		// a scan as video/mp4; when the scan completes, it disconnects.
		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
		    @Override
		    public void onScanCompleted(String path, Uri uri) {

		    	// Closes the connection once the single requested file has been scanned.
		    	mMediaScannerConnection.disconnect();
		    }

		    @Override
		    public void onMediaScannerConnected() {
		        // スキャン
		    	
		    	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		    	        // Same directory choice as the copy above, so the scanned path matches the
		    	        // file just written.
		    	        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "vale2_vej1_1" + ".mp4";
		    	    } else {
		    	        path = Environment.getExternalStorageDirectory().getPath() + "/" + "vale2_vej1_1" + ".mp4";
		    	    }
		        String mimeType = "video/mp4";

		        mMediaScannerConnection.scanFile(path, mimeType);
		    }
		};

		//　参照変数を初期化
		mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
		//　MediaScannerの起動
		mMediaScannerConnection.connect();
		

		// true means only that the copy finished; the scan may still be pending.
		return true;
	}

	/**
	 * Same steps as save1, for raw resource vale2_vej2_1 and file vale2_vej2_1.mp4; the second
	 * row's save button calls it.
	 */
	public boolean save2() {
		// 動画を保存

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();

		} else {

			sdcard = Environment.getExternalStorageDirectory().getPath();

		}
		File movie = new File(sdcard, "vale2_vej2_1" + ".mp4");

		byte[] buffer = new byte[1024];
		int size = 0;
		try {
			FileOutputStream out = new FileOutputStream(movie);
			InputStream in = getResources().openRawResource(R.raw.vale2_vej2_1); // res/rawから動画を読み込む
			while ((size = in.read(buffer)) > 0) {
				out.write(buffer, 0, size);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}
		
		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
		    @Override
		    public void onScanCompleted(String path, Uri uri) {

		    	mMediaScannerConnection.disconnect();
		    }

		    @Override
		    public void onMediaScannerConnected() {
		        // スキャン
		    	
		    	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		    	        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "vale2_vej2_1" + ".mp4";
		    	    } else {
		    	        path = Environment.getExternalStorageDirectory().getPath() + "/" + "vale2_vej2_1" + ".mp4";
		    	    }
		        String mimeType = "video/mp4";

		        mMediaScannerConnection.scanFile(path, mimeType);
		    }
		};

		//　参照変数を初期化
		mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
		//　MediaScannerの起動
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Same steps as save1, for raw resource vale2_vej3_1 and file vale2_vej3_1.mp4; the third
	 * row's save button calls it.
	 */
	public boolean save3() {
		// 動画を保存

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();

		} else {

			sdcard = Environment.getExternalStorageDirectory().getPath();

		}
		File movie = new File(sdcard, "vale2_vej3_1" + ".mp4");

		byte[] buffer = new byte[1024];
		int size = 0;
		try {
			FileOutputStream out = new FileOutputStream(movie);
			InputStream in = getResources().openRawResource(R.raw.vale2_vej3_1); // res/rawから動画を読み込む
			while ((size = in.read(buffer)) > 0) {
				out.write(buffer, 0, size);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}
		
		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
		    @Override
		    public void onScanCompleted(String path, Uri uri) {

		    	mMediaScannerConnection.disconnect();
		    }

		    @Override
		    public void onMediaScannerConnected() {
		        // スキャン
		    	
		    	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		    	        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "vale2_vej3_1" + ".mp4";
		    	    } else {
		    	        path = Environment.getExternalStorageDirectory().getPath() + "/" + "vale2_vej3_1" + ".mp4";
		    	    }
		        String mimeType = "video/mp4";

		        mMediaScannerConnection.scanFile(path, mimeType);
		    }
		};

		//　参照変数を初期化
		mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
		//　MediaScannerの起動
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Same steps as save1, for raw resource vale2_vej4_1 and file vale2_vej4_1.mp4; the fourth
	 * row's save button calls it.
	 */
	public boolean save4() {
		// 動画を保存

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();

		} else {

			sdcard = Environment.getExternalStorageDirectory().getPath();

		}
		File movie = new File(sdcard, "vale2_vej4_1" + ".mp4");

		byte[] buffer = new byte[1024];
		int size = 0;
		try {
			FileOutputStream out = new FileOutputStream(movie);
			InputStream in = getResources().openRawResource(R.raw.vale2_vej4_1); // res/rawから動画を読み込む
			while ((size = in.read(buffer)) > 0) {
				out.write(buffer, 0, size);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}
		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
		    @Override
		    public void onScanCompleted(String path, Uri uri) {

		    	mMediaScannerConnection.disconnect();
		    }

		    @Override
		    public void onMediaScannerConnected() {
		        // スキャン
		    	
		    	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		    	        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "vale2_vej4_1" + ".mp4";
		    	    } else {
		    	        path = Environment.getExternalStorageDirectory().getPath() + "/" + "vale2_vej4_1" + ".mp4";
		    	    }
		        String mimeType = "video/mp4";

		        mMediaScannerConnection.scanFile(path, mimeType);
		    }
		};

		//　参照変数を初期化
		mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
		//　MediaScannerの起動
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Same steps as save1, for raw resource vale2_vej5_1 and file vale2_vej5_1.mp4; the fifth
	 * row's save button calls it.
	 */
	public boolean save5() {
		// 動画を保存

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();

		} else {

			sdcard = Environment.getExternalStorageDirectory().getPath();

		}
		File movie = new File(sdcard, "vale2_vej5_1" + ".mp4");

		byte[] buffer = new byte[1024];
		int size = 0;
		try {
			FileOutputStream out = new FileOutputStream(movie);
			InputStream in = getResources().openRawResource(R.raw.vale2_vej5_1); // res/rawから動画を読み込む
			while ((size = in.read(buffer)) > 0) {
				out.write(buffer, 0, size);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}
		
		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
		    @Override
		    public void onScanCompleted(String path, Uri uri) {

		    	mMediaScannerConnection.disconnect();
		    }

		    @Override
		    public void onMediaScannerConnected() {
		        // スキャン
		    	
		    	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		    	        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "vale2_vej5_1" + ".mp4";
		    	    } else {
		    	        path = Environment.getExternalStorageDirectory().getPath() + "/" + "vale2_vej5_1" + ".mp4";
		    	    }
		        String mimeType = "video/mp4";

		        mMediaScannerConnection.scanFile(path, mimeType);
		    }
		};

		//　参照変数を初期化
		mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
		//　MediaScannerの起動
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Same steps as save1, for raw resource vale2_vej6_1 and file vale2_vej6_1.mp4; the sixth
	 * row's save button calls it.
	 */
	public boolean save6() {
		// 動画を保存

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOWNLOADS).getPath();

		} else {

			sdcard = Environment.getExternalStorageDirectory().getPath();

		}
		File movie = new File(sdcard, "vale2_vej6_1" + ".mp4");

		byte[] buffer = new byte[1024];
		int size = 0;
		try {
			FileOutputStream out = new FileOutputStream(movie);
			InputStream in = getResources().openRawResource(R.raw.vale2_vej6_1); // res/rawから動画を読み込む
			while ((size = in.read(buffer)) > 0) {
				out.write(buffer, 0, size);
			}
			in.close();
			out.close();
		} catch (Exception e) {
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;

		}
		
		MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
		    @Override
		    public void onScanCompleted(String path, Uri uri) {

		    	mMediaScannerConnection.disconnect();
		    }

		    @Override
		    public void onMediaScannerConnected() {
		        // スキャン
		    	
		    	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		    	        path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "vale2_vej6_1" + ".mp4";
		    	    } else {
		    	        path = Environment.getExternalStorageDirectory().getPath() + "/" + "vale2_vej6_1" + ".mp4";
		    	    }
		        String mimeType = "video/mp4";

		        mMediaScannerConnection.scanFile(path, mimeType);
		    }
		};

		//　参照変数を初期化
		mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
		//　MediaScannerの起動
		mMediaScannerConnection.connect();
		return true;
	}

	/**
	 * Confirmation dialog shown after a save returns true; its OK button only logs the button
	 * index before the dialog closes.
	 */
	public void alert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Information");
		alertDialog.setMessage("動画を保存しました");
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// OKをクリックしたときの処理
						Log.d("AlertDialog", "Positive which :" + which);
					}
				});
		// The create() result is discarded; show() builds and displays the dialog on its own.
		alertDialog.create();
		alertDialog.show();
	}
	
	/**
	 * Shown for either button on rows 2 to 6 while the purchase flag is 0.
	 */
	public void alert2() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Information");
		alertDialog.setMessage(
				"アイテムの購入が必要です");
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// OKをクリックしたときの処理
						Log.d("AlertDialog", "Positive which :" + which);
					}
				});
		alertDialog.create();
		alertDialog.show();
	}

	/**
	 * Writes mvnumber under MOUVIE in the default shared preferences when it is between 1 and 6.
	 * Any other value commits the editor with no change, which leaves the previous MOUVIE in
	 * place.
	 */
	public void record() {

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preferences.edit();

		// Each branch stores the same number it tests, so mvnumber 4 becomes MOUVIE 4.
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
		else if (mvnumber == 6) {

			editor.putInt("MOUVIE", 6);
		}
		// commit writes synchronously, so the value is stored before the caller goes on to start
		// the next activity.
		editor.commit();

	}
}
