/*
 * Shows eight voice lines as a list, where each row has a record button and a save button, and
 * gates those buttons on a purchase flag kept in the default SharedPreferences. onCreate builds
 * the rows and picks ListAdapter when BUY_FLAG_V2_4 is 1, or ListAdapter2, which unlocks only the
 * first row, when the flag is 0 or absent. The record button puts the row's number in mvnumber,
 * lets record() copy it into the MOUVIE preference, then starts Mouvie_vale2_4. The save button
 * calls the matching saveN(), which copies a raw mp4 resource to shared storage and asks the media
 * scanner to index it; on success alert() confirms, while locked rows get alert2() instead. The
 * fields sdcard, path and mMediaScannerConnection are shared by all eight save methods, so each
 * call overwrites what the previous one left there.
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

public class Vale2_4 extends ListActivity {
	
	/**
	 * Row number, 1 to 8, of the record button last pressed; the listeners set it right before
	 * calling record(), and while it is still 0 record() stores nothing.
	 */
	private int mvnumber=0;
	
	/**
	 * Scanner connection opened by the latest saveN() call; the scan callbacks read this field,
	 * not a local, so a later save replaces the connection those callbacks will use.
	 */
	MediaScannerConnection mMediaScannerConnection ;
	/**
	 * Directory the last saveN() copied into: the public Downloads directory on API 8 and later,
	 * the root of external storage before that.
	 */
	String sdcard;
	/**
	 * Full path of the file last handed to the scanner, rebuilt inside onMediaScannerConnected
	 * with the same API test instead of being read from sdcard.
	 */
	String path;
	
	/**
	 * Builds the eight rows in display order, resets the MOUVIE preference to 1, and chooses the
	 * adapter from the stored purchase flag.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, which follows; Android
		// throws if one is requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);


		//音量キー操作時、MUSIC音量を操作させる
		setVolumeControlStream(AudioManager.STREAM_MUSIC);		

		setContentView(R.layout.main);
		
		//戻るボタン
		Button backButton = (Button)findViewById(R.id.back);
		// finish() closes this screen, so the activity beneath it on the back stack comes to the
		// front.
		backButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// One row per voice; the list position of each row, 0 to 7, is what the adapters map to
		// mvnumber and to save1 through save8, so reordering the adds below changes which resource
		// a row records or saves.
		ItemBean item1 = new ItemBean();
		ItemBean item2 = new ItemBean();
		ItemBean item3 = new ItemBean();
		ItemBean item4 = new ItemBean();
		ItemBean item5 = new ItemBean();
		ItemBean item6 = new ItemBean();
		ItemBean item7 = new ItemBean();
		ItemBean item8 = new ItemBean();

		item1.setName("みんなの想いが伝わりますように ハッピーバレンタイン！");
		item2.setName("え？オレに？ほんと？すっげー嬉しい！ありがとう 君の気持ち、大切に頂くよ");
		item3.setName("すごいなー 今度オレにも作り方 教えてほしいな");
		item4.setName("食べるのがもったいないなー んー、でも食べたい！");
		item5.setName("はい、オレからも 一緒に食べよ");
		item6.setName("お菓子作りが苦手？だいじょうぶ 一緒に作ろ");
		item7.setName("はい、ガトーショコラ え、頼んでない？これは俺が君だけのために作ったスペシャルメニューだよ ハッピーバレンタイン");
		item8.setName("きょうは君に会えて嬉しいな オレは本当に幸せものだ");
		
		//sample
		item1.setUrl("SAMPLE");

		List<ItemBean> objects = new ArrayList<ItemBean>();
		objects.add(item1);
		objects.add(item2);
		objects.add(item3);
		objects.add(item4);
		objects.add(item5);
		objects.add(item6);
		objects.add(item7);
		objects.add(item8);

		SharedPreferences data = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = data.edit();
		editor.putInt("MOUVIE", 1); 	//録音

		// commit() writes synchronously, so MOUVIE is 1 before any row can be pressed, whatever an
		// earlier visit left stored there.
		editor.commit();
		
		// A missing flag reads as 0, so a fresh install gets the locked adapter.
		int flg4 = data.getInt("BUY_FLAG_V2_4", 0);
		
		// Flag 0 selects ListAdapter2 and 1 selects ListAdapter; any other value matches neither
		// branch and no adapter is set.
		if(flg4 == 0){
		ListAdapter2 adapter2 = new ListAdapter2(getApplicationContext(), objects);
		setListAdapter(adapter2);
		}else if(flg4 == 1){
		 ListAdapter adapter = new ListAdapter(getApplicationContext(), objects); 
		setListAdapter(adapter);
		}			
 
	}
 
	//ボイス保存1
	public boolean save1() {
		
		// Picks the destination by API level: from API 8 (FROYO) the public Downloads directory,
		// earlier the root of external storage. The file name equals the raw resource name, and
		// onMediaScannerConnected rebuilds this same path with the same test.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		sdcard = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
				.getPath();
		} else {
			sdcard = Environment.getExternalStorageDirectory().getPath();
		}
		File file = new File(sdcard, "vale2_noz1_1.mp4");
		// Copies in 1024-byte chunks until read returns -1 at end of stream; for a 2500-byte
		// resource that gives writes of 1024, 1024 and 452 bytes, then the loop ends.
		byte[] buf = new byte[1024];
		int len;
		// FileOutputStream creates the file or truncates an existing one, so saving the same row
		// twice replaces the earlier copy. Any failure to open, read or write lands in the catch,
		// which shows a "could not save the video" toast and returns false so the caller skips the
		// success dialog.
		try {
			FileOutputStream out = new FileOutputStream(file);
			InputStream in = getResources().openRawResource(R.raw.vale2_noz1_1);
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();

		} catch (Exception e) {		
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
	}

          
  
        
     // The scan runs in two callbacks: onMediaScannerConnected starts it once connect() has bound
     // the scanner, and onScanCompleted disconnects afterwards. Both use the field
     // mMediaScannerConnection, which is assigned below before connect() is called, so it is set
     // by the time either callback runs.
     MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
        @Override
        public void onScanCompleted(String path, Uri uri) {
            mMediaScannerConnection.disconnect();
        }

        @Override
        public void onMediaScannerConnected() {
        	
        	// Same API-level split as the copy above, so the path handed to the scanner is the
        	// file just written.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
        	path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_noz1_1.mp4";
        	} else {
            path = Environment.getExternalStorageDirectory().getPath() + "/vale2_noz1_1.mp4";
        	}
            String mimeType = "video/mp4";
 
            mMediaScannerConnection.scanFile(path, mimeType);
        }
    };
 
    // スキャン実行
    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
    // connect() returns at once and the scan finishes later, so true is returned, and the caller's
    // dialog shown, as soon as the copy is done, possibly before the file is indexed.
    mMediaScannerConnection.connect();

		return true;
	}
	

	
	//ボイス保存2
		public boolean save2() {
	
			// Same copy and scan as save1, for the second row: raw resource vale2_noz2_1 goes to
			// vale2_noz2_1.mp4 in the directory chosen here.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
					.getPath();
			} else {
				sdcard = Environment.getExternalStorageDirectory().getPath();
			}
	
			File file = new File(sdcard, "vale2_noz2_1.mp4");
			byte[] buf = new byte[1024];
			int len;
			try {
				FileOutputStream out = new FileOutputStream(file);
				InputStream in = getResources().openRawResource(R.raw.vale2_noz2_1);
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
	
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
	        	
	        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	        	path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_noz2_1.mp4";
	        	} else {
	            path = Environment.getExternalStorageDirectory().getPath() + "/vale2_noz2_1.mp4";
	        	}
	            String mimeType = "video/mp4";
	 
	            mMediaScannerConnection.scanFile(path, mimeType);
	        }
	    };
	 
	    // スキャン実行
	    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	    mMediaScannerConnection.connect();
	
			return true;
		}
		
		//ボイス保存3
		public boolean save3() {
	
			// Third row: copies vale2_noz3_1 to vale2_noz3_1.mp4 and scans it, returning false
			// only when the copy throws.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
					.getPath();
			} else {
				sdcard = Environment.getExternalStorageDirectory().getPath();
			}
	
			File file = new File(sdcard, "vale2_noz3_1.mp4");
			byte[] buf = new byte[1024];
			int len;
			try {
				FileOutputStream out = new FileOutputStream(file);
				InputStream in = getResources().openRawResource(R.raw.vale2_noz3_1);
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
	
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
	        	
	        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	        	path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_noz3_1.mp4";
	        	} else {
	            path = Environment.getExternalStorageDirectory().getPath() + "/vale2_noz3_1.mp4";
	        	}
	            String mimeType = "video/mp4";
	 
	            mMediaScannerConnection.scanFile(path, mimeType);
	        }
	    };
	 
	    // スキャン実行
	    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	    mMediaScannerConnection.connect();
	
			return true;
		}	

		//ボイス保存4
		public boolean save4() {
	
			// Fourth row: copies vale2_noz4_1 to vale2_noz4_1.mp4, with the scanner callbacks
			// naming the same file.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
					.getPath();
			} else {
				sdcard = Environment.getExternalStorageDirectory().getPath();
			}
	
			File file = new File(sdcard, "vale2_noz4_1.mp4");
			byte[] buf = new byte[1024];
			int len;
			try {
				FileOutputStream out = new FileOutputStream(file);
				InputStream in = getResources().openRawResource(R.raw.vale2_noz4_1);
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
	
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
	        	
	        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	        	path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_noz4_1.mp4";
	        	} else {
	            path = Environment.getExternalStorageDirectory().getPath() + "/vale2_noz4_1.mp4";
	        	}
	            String mimeType = "video/mp4";
	 
	            mMediaScannerConnection.scanFile(path, mimeType);
	        }
	    };
	 
	    // スキャン実行
	    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	    mMediaScannerConnection.connect();
	
			return true;
		}
		
		//ボイス保存5
		public boolean save5() {
	
			// Fifth row: copies vale2_noz5_1 to vale2_noz5_1.mp4; the true result still comes
			// before the scan completes.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
					.getPath();
			} else {
				sdcard = Environment.getExternalStorageDirectory().getPath();
			}
	
			File file = new File(sdcard, "vale2_noz5_1.mp4");
			byte[] buf = new byte[1024];
			int len;
			try {
				FileOutputStream out = new FileOutputStream(file);
				InputStream in = getResources().openRawResource(R.raw.vale2_noz5_1);
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
	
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
	        	
	        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	        	path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_noz5_1.mp4";
	        	} else {
	            path = Environment.getExternalStorageDirectory().getPath() + "/vale2_noz5_1.mp4";
	        	}
	            String mimeType = "video/mp4";
	 
	            mMediaScannerConnection.scanFile(path, mimeType);
	        }
	    };
	 
	    // スキャン実行
	    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	    mMediaScannerConnection.connect();
	
			return true;
		}
		
		//ボイス保存6
		public boolean save6() {
	
			// Sixth row: copies vale2_noz6_1 to vale2_noz6_1.mp4, replacing sdcard, path and the
			// scanner connection left by any earlier save.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
					.getPath();
			} else {
				sdcard = Environment.getExternalStorageDirectory().getPath();
			}
	
			File file = new File(sdcard, "vale2_noz6_1.mp4");
			byte[] buf = new byte[1024];
			int len;
			try {
				FileOutputStream out = new FileOutputStream(file);
				InputStream in = getResources().openRawResource(R.raw.vale2_noz6_1);
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
	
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
	        	
	        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	        	path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_noz6_1.mp4";
	        	} else {
	            path = Environment.getExternalStorageDirectory().getPath() + "/vale2_noz6_1.mp4";
	        	}
	            String mimeType = "video/mp4";
	 
	            mMediaScannerConnection.scanFile(path, mimeType);
	        }
	    };
	 
	    // スキャン実行
	    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	    mMediaScannerConnection.connect();
	
			return true;
		}

		//ボイス保存7
		public boolean save7() {
	
			// Seventh row: copies vale2_noz7_1 to vale2_noz7_1.mp4 and scans it as video/mp4.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
					.getPath();
			} else {
				sdcard = Environment.getExternalStorageDirectory().getPath();
			}
	
			File file = new File(sdcard, "vale2_noz7_1.mp4");
			byte[] buf = new byte[1024];
			int len;
			try {
				FileOutputStream out = new FileOutputStream(file);
				InputStream in = getResources().openRawResource(R.raw.vale2_noz7_1);
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
	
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
	        	
	        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	        	path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_noz7_1.mp4";
	        	} else {
	            path = Environment.getExternalStorageDirectory().getPath() + "/vale2_noz7_1.mp4";
	        	}
	            String mimeType = "video/mp4";
	 
	            mMediaScannerConnection.scanFile(path, mimeType);
	        }
	    };
	 
	    // スキャン実行
	    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	    mMediaScannerConnection.connect();
	
			return true;
		}
		
		//ボイス保存8
		public boolean save8() {
	
			// Eighth and last row: copies vale2_noz8_1 to vale2_noz8_1.mp4; position 7 in either
			// adapter reaches this method only in ListAdapter.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			sdcard = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
					.getPath();
			} else {
				sdcard = Environment.getExternalStorageDirectory().getPath();
			}
	
			File file = new File(sdcard, "vale2_noz8_1.mp4");
			byte[] buf = new byte[1024];
			int len;
			try {
				FileOutputStream out = new FileOutputStream(file);
				InputStream in = getResources().openRawResource(R.raw.vale2_noz8_1);
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
				in.close();
				out.close();
	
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
	        	
	        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	        	path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_noz8_1.mp4";
	        	} else {
	            path = Environment.getExternalStorageDirectory().getPath() + "/vale2_noz8_1.mp4";
	        	}
	            String mimeType = "video/mp4";
	 
	            mMediaScannerConnection.scanFile(path, mimeType);
	        }
	    };
	 
	    // スキャン実行
	    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	    mMediaScannerConnection.connect();
	
			return true;
		}
		
    /**
     * Confirms a finished save with a single OK button; pressing it only logs the button code,
     * DialogInterface.BUTTON_POSITIVE, and the dialog then closes.
     */
    public void alert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// ダイアログの設定
		alertDialog.setTitle("Information");
		alertDialog.setMessage("動画を保存しました");

		// OKボタンの追加
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d("AlertDialog", "Positive which :" + which);
					}
				}
			);

		// ダイアログの作成と表示
		alertDialog.create();
		alertDialog.show();
	}
    
    /**
     * Same dialog as alert() but saying the item has to be bought; ListAdapter2 shows it for every
     * button on rows past the first.
     */
    public void alert2() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// ダイアログの設定
		alertDialog.setTitle("Information");
		alertDialog.setMessage("アイテムの購入が必要です");

		// OKボタンの追加
		alertDialog.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Log.d("AlertDialog", "Positive which :" + which);
					}
				}
			);

		// ダイアログの作成と表示
		alertDialog.create();
		alertDialog.show();
	}
	   
    
  	//--録音----------------------------------------------------------
  	public void record() {

  		// Copies mvnumber into the MOUVIE preference: values 1 to 8 are written as they are, and
  		// any other value, such as the initial 0, writes nothing, so the commit below leaves the
  		// stored value unchanged.
  		SharedPreferences data = PreferenceManager
  				.getDefaultSharedPreferences(this);
  		SharedPreferences.Editor editor = data.edit();

  		if (mvnumber == 1) {
  			editor.putInt("MOUVIE", 1); // 録音1
  		} else if (mvnumber == 2) {
  			editor.putInt("MOUVIE", 2); // 録音2
  		} else if (mvnumber == 3) {
  			editor.putInt("MOUVIE", 3); // 録音3
  		} else if (mvnumber == 4) {
  			editor.putInt("MOUVIE", 4); // 録音4
  		} else if (mvnumber == 5) {
  			editor.putInt("MOUVIE", 5); // 録音5
  		} else if (mvnumber == 6) {
  			editor.putInt("MOUVIE", 6); // 録音6
  		} else if (mvnumber == 7) {
  			editor.putInt("MOUVIE", 7); // 録音7
  		} else if (mvnumber == 8) {
  			editor.putInt("MOUVIE", 8); // 録音8
  		}
  		// commit() returns only after the write, so the value is stored before the calling
  		// listener goes on to startActivity.
  		editor.commit();
  	}
    
  	/**
  	 * Adapter for the unlocked state, where every row's record and save buttons work. Each getView
  	 * call binds the row's labels and attaches new listeners that capture that row's position.
  	 */
  	class ListAdapter extends ArrayAdapter<ItemBean> {
 
		private LayoutInflater mInflater;
		/**
		 * These hold the views of the row bound most recently; every getView call overwrites them,
		 * so they carry no per-row state.
		 */
		private TextView mTitle;
		private TextView mTitle2;		
		private Button mButton;
		private Button mButton2;		
 
		public ListAdapter(Context context, List<ItemBean> objects) {
			// Resource id 0 is passed because getView inflates R.layout.row itself and never uses
			// the base class's view creation.
			super(context, 0, objects);
			mInflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}
 
		public View getView(int position, View convertView, ViewGroup parent ) {
			// Viewを再利用
			View view = convertView;
			// A recycled row keeps its old listeners until the setOnClickListener calls below
			// replace them, which is why they run on every bind and not only after inflation.
			if (view == null) {
				view = mInflater.inflate(R.layout.row, null);
			}
 
			// データを設定
			ItemBean item = getItem(position);
			if (item != null) {
				mTitle = (TextView)view.findViewById(R.id.nameText);
				mTitle.setText(item.getName());
				mTitle2 = (TextView)view.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());
				
				//録音ボタン---------------
				mButton = (Button)view.findViewById(R.id.detailButton);
				// Maps the zero-based position to a one-based row number: position 0 sets mvnumber
				// 1, position 7 sets 8. A position outside 0 to 7 matches no branch, so MOUVIE
				// keeps its old value, yet the next screen still opens.
				mButton.setOnClickListener(new OnClickListener() {            	
	                public void onClick(View v) {			
	                	//録音1
		                if(position+1==1){
		            		mvnumber = 1;
		        			record();
		                }
		                //録音2	
		                else if(position+1==2){
		            		mvnumber = 2;
		        			record();
		                }
		                //録音3
		                else if(position+1==3){
		            		mvnumber = 3;
		        			record();
		                } 	
		                //録音4	
		                else if(position+1==4){
		            		mvnumber = 4;
		        			record();
		                }
		                //録音5	
		                else if(position+1==5){
		            		mvnumber = 5;
		        			record();	        			
		                } 	
		                //録音6	
		                else if(position+1==6){
		            		mvnumber = 6;
		        			record();
		                }	                	
		                //録音7	
		                else if(position+1==7){
		            		mvnumber = 7;
		        			record();
		                } 	
		                //録音8	
		                else if(position+1==8){
		            		mvnumber = 8;
		        			record();	        			
		                }
		                
		                // Started only after record() has committed, so the preference already
		                // holds this row's number when Mouvie_vale2_4 is created.
		                Intent intent = new Intent(Vale2_4.this, Mouvie_vale2_4.class);  // 次画面のアクティビティ	    	
		    	        startActivity(intent);  
	                }
				});
				
				//保存ボタン---------------	
	            mButton2 = (Button)view.findViewById(R.id.detailButton2);
	            // Position 0 runs save1 up to position 7 running save8; a false result, with the
	            // failure toast already shown, returns before alert(), so the success dialog
	            // follows only a completed copy.
	            mButton2.setOnClickListener(new OnClickListener() {            	
	                public void onClick(View v) {			

		                if(position+1==1){
		        			if(!save1()) return;
		                }else if(position+1==2){
		        			if(!save2()) return;
		                }else if(position+1==3){
		        			if(!save3()) return;
		                }else if(position+1==4){
		        			if(!save4()) return;
		                }else if(position+1==5){
		        			if(!save5()) return;
		                }else if(position+1==6){
		        			if(!save6()) return;
		                }else if(position+1==7){
		        			if(!save7()) return;
		                }else if(position+1==8){
		        			if(!save8()) return;
		                }
		                alert();
	                }
				});   
			}
			// The same view is returned whether it was recycled or freshly inflated, with its
			// labels and listeners now set for this position.
			return view;
		}
    }
  	
  	
  	/**
  	 * Adapter for the locked state, used while BUY_FLAG_V2_4 is 0: only the first row, position 0,
  	 * can record or save, and every other row's buttons answer with alert2().
  	 */
  	class ListAdapter2 extends ArrayAdapter<ItemBean> {
		 
		private LayoutInflater mInflater;
		private TextView mTitle;
		private TextView mTitle2;		
		private Button mButton;
		private Button mButton2;		
 
		public ListAdapter2(Context context, List<ItemBean> objects) {
			super(context, 0, objects);
			mInflater = (LayoutInflater) context.getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
		}
 
		/**
		 * Binds labels exactly as ListAdapter does; only the two listeners differ.
		 */
		public View getView(int position, View convertView, ViewGroup parent ) {
			// Viewを再利用
			View view = convertView;
			if (view == null) {
				view = mInflater.inflate(R.layout.row, null);
			}
 
			// データを設定
			ItemBean item = getItem(position);
			if (item != null) {
				mTitle = (TextView)view.findViewById(R.id.nameText);
				mTitle.setText(item.getName());
				mTitle2 = (TextView)view.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());
				
				//録音ボタン---------------
				mButton = (Button)view.findViewById(R.id.detailButton);
				// Position 0 sets mvnumber 1 and commits it before starting Mouvie_vale2_4; any
				// other position neither changes MOUVIE nor opens that screen.
				mButton.setOnClickListener(new OnClickListener() {            	
	                public void onClick(View v) {			
	                	//録音1
		                if(position+1==1){
		            		mvnumber = 1;
		        			record();
		                	Intent intent = new Intent(Vale2_4.this, Mouvie_vale2_4.class);  // 次画面のアクティビティ	    	
		    	        	startActivity(intent); 		                	
		                }else{
		                	alert2();
		                }	
	                }
				});
				
				//保存ボタン---------------	
	            mButton2 = (Button)view.findViewById(R.id.detailButton2);
	            mButton2.setOnClickListener(new OnClickListener() {            	
	                public void onClick(View v) {			

		                // Only position 0 copies a file, through save1, and the success dialog
		                // follows only when it returns true; every other row shows the purchase
		                // dialog without touching storage.
		                if(position+1==1){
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
