/*
 * Lists five Valentine video clips and, for each row, lets the user either open a player screen or
 * copy that clip from the app's raw resources into shared storage. onCreate builds the five items,
 * writes MOUVIE = 1 and picks one of two adapters from the BUY_FLAG_TORIGOE_V preference. A row's
 * view button sets mvnumber and calls record(), which saves the chosen clip number before
 * Mouvie_valen2 is started. A row's download button calls one of save1()–save5(), which copy a
 * file and hand it to the media scanner, after which alert() confirms. The fields sdcard, path and
 * mMediaScannerConnection are shared by all five save methods and their scanner callbacks.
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

public class Valen2 extends ListActivity {
	/**
	 * Clip number 1–5, set by a row's view button just before record() is called; it starts at 0,
	 * and record() writes nothing for 0.
	 */
	private int mvnumber=0;
	/**
	 * Holds the connection for the most recent save; the scanner callbacks reach it through this
	 * field rather than through a local variable, so each save must assign it before calling
	 * connect().
	 */
	MediaScannerConnection mMediaScannerConnection;
	/**
	 * sdcard holds the target directory chosen by the last save, and path holds the full file path
	 * rebuilt inside the scanner callback.
	 */
	String sdcard ,path;
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Drops the title bar and binds the hardware volume keys to the music stream while
			// this activity is in front.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
	        setVolumeControlStream(AudioManager.STREAM_MUSIC);
			setContentView(R.layout.main);
			
			Button back = (Button)findViewById(R.id.back);
			// The back button simply closes this activity.
			back.setOnClickListener(new OnClickListener(){
				public void onClick(View v){
					finish();
				}
			});
			
			// Row order matters: both adapters map list positions 0–4 to clip numbers 1–5 and to
			// save1()–save5(), so adding or reordering items must keep those mappings in step.
			ItemBean details1, details2,details3, details4, details5;
			details1 = new ItemBean();
			details1.setName("バレンタイン？ え、これを僕に！？");
			details2 = new ItemBean();
			details2.setName("こ、こんなに沢山のチョコレート！どうしよう、食べきれるかなぁ♪");
			details3 = new ItemBean();
			details3.setName("海外でのバレンタインは大切な人に感謝の気持ちを伝える日でもあるんですよね。");
			details4 = new ItemBean();
			details4.setName("これ、僕からの感謝の気持ちです。おいしいかどうか分からないけど・・・いつもありがとうございますっ！");
			details5 = new ItemBean();
			details5.setName("バレンタインはシャッターチャンスがいっぱいで大忙しです☆");
			
	        // Only the first item is given a URL text, which appears on the second line of its
	        // row.
	        details1.setUrl("SAMPLE");
			List<ItemBean> objects = new ArrayList<ItemBean>();
			objects.add(details1);
			objects.add(details2);
			objects.add(details3);
			objects.add(details4);
			objects.add(details5);
			
	        // プリファレンス用クラスのインスタンス生成
	        SharedPreferences Videos = PreferenceManager.getDefaultSharedPreferences(this);
	        // Editorクラスのインスタンス生成
	        SharedPreferences.Editor editor = Videos.edit();
	        // Writes the default clip number before any row is tapped, so MOUVIE holds 1 even if
	        // the user opens nothing; commit() writes synchronously.
	        editor.putInt("MOUVIE", 1);
	        editor.commit();
	        // 購入済みなら全件、未購入なら1件目のみ使えるアダプタを使う
	        int buy_flag= Videos.getInt("BUY_FLAG_TORIGOE_V", 0);
		// A flag of 0 selects ListAdapter2 and a flag of 1 selects ListAdapter; any other stored
		// value sets no adapter, so the list shows no rows.
		if (buy_flag==0){
			ListAdapter2 adapter2 = new ListAdapter2(getApplicationContext(), objects);
			setListAdapter(adapter2);
		}else if(buy_flag==1){
			ListAdapter adapter = new ListAdapter(getApplicationContext(), objects);
			setListAdapter(adapter);
			}
		}
		/**
		 * Copies raw resource vale_tor1_1 to vale_tor1_1.mp4 and asks the media scanner to index
		 * it. Returns false only if the copy throws; true means the copy finished, while the scan
		 * runs later and asynchronously.
		 */
		public boolean save1(){
	        // From API 8 (FROYO) the public Downloads folder is used; older versions write to the
	        // storage root, because getExternalStoragePublicDirectory only exists from API 8.
	        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO ) {
	            this.sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
	        }else{
	            this.sdcard = Environment.getExternalStorageDirectory().getPath();
	        }
	        File file1;
	        // An existing file with this name is overwritten, since FileOutputStream opens it
	        // truncated.
	        file1 = new File(this.sdcard, "vale_tor1_1"+".mp4");
	        byte[] buf = new byte[1024];
	    	try {
	            FileOutputStream os = new FileOutputStream(file1);
	            InputStream is = getResources().openRawResource(R.raw.vale_tor1_1);
	            // Copies in 1024-byte chunks. For a 2500-byte clip, read returns 1024, then 1024,
	            // then 452, and then -1 at end of stream, which the len <= 0 test stops on.
	            for (;;) {
	                int len = is.read(buf);
	                if (len <= 0) break;
	                os.write(buf, 0, len);
	            }
	            is.close();
	            os.close();
	    	} catch (Exception e) {
	    		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	    		return false;
	    	}
	    	// These callbacks run after connect(): once the connection is made, the file is
	    	// scanned as video/mp4, and once the scan completes, the connection is closed.
	    	MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
	            public void onScanCompleted(String path, Uri uri) {
	                // スキャンが終了後に呼ばれるメソッド
	                mMediaScannerConnection.disconnect();
	            }
	            // The path is recomputed here with the same API check used above, so it names the
	            // file that was just written.
	            public void onMediaScannerConnected() {
	                // スキャンの接続時に呼ばれるメソッド
	                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
	                    Valen2.this.path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale_tor1_1.mp4";
	                }else{
	                	Valen2.this.path = Environment.getExternalStorageDirectory().getPath() + "/vale_tor1_1.mp4";
	                }
	                String mimeType = "video/mp4";
	                mMediaScannerConnection.scanFile(Valen2.this.path,mimeType);
	                
	            }
	        };
	        // The field is assigned before connect() because both callbacks use
	        // mMediaScannerConnection to scan and to disconnect.
	        this.mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	        this.mMediaScannerConnection.connect();
	       	// Returns before the scan finishes, so callers only learn that the copy succeeded.
	       	return true;
	       }
			/**
			 * Same steps as save1(), for vale_tor2_1; the download button of the second row calls
			 * it.
			 */
			public boolean save2(){
		        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO ) {
		            this.sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		        }else{
		            this.sdcard = Environment.getExternalStorageDirectory().getPath();
		        }
		        File file2;
		        file2 = new File(this.sdcard, "vale_tor2_1"+".mp4");
		        byte[] buf = new byte[1024];
		    	try {
		            FileOutputStream os = new FileOutputStream(file2);
		            InputStream is = getResources().openRawResource(R.raw.vale_tor2_1);
		            for (;;) {
		                int len = is.read(buf);
		                if (len <= 0) break;
		                os.write(buf, 0, len);
		            }
		            is.close();
		            os.close();
		    	} catch (Exception e) {
		    		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
		    		return false;
		    	}
		    	MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
		            public void onScanCompleted(String path, Uri uri) {
		                // スキャンが終了後に呼ばれるメソッド
		                mMediaScannerConnection.disconnect();
		            }
		            public void onMediaScannerConnected() {
		                // スキャンの接続時に呼ばれるメソッド
		                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		                    Valen2.this.path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale_tor2_1.mp4";
		                }else{
		                	Valen2.this.path = Environment.getExternalStorageDirectory().getPath() + "/vale_tor2_1.mp4";
		                }
		                String mimeType = "video/mp4";
		                mMediaScannerConnection.scanFile(Valen2.this.path,mimeType);
		            }
		        };
		        this.mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
		        this.mMediaScannerConnection.connect();
		       	return true;
		       }
		/**
		 * Same steps as save1(), for vale_tor3_1; the download button of the third row calls it.
		 */
		public boolean save3(){
			        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO ) {
			            this.sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
			        }else{
			            this.sdcard = Environment.getExternalStorageDirectory().getPath();
			        }
			        File file3;
			        file3 = new File(this.sdcard, "vale_tor3_1"+".mp4");
			        byte[] buf = new byte[1024];
			    	try {
			            FileOutputStream os = new FileOutputStream(file3);
			            InputStream is = getResources().openRawResource(R.raw.vale_tor3_1);
			            for (;;) {
			                int len = is.read(buf);
			                if (len <= 0) break;
			                os.write(buf, 0, len);
			            }
			            is.close();
			            os.close();
			    	} catch (Exception e) {
			    		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			    		return false;
			    	}
			    	MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
			            public void onScanCompleted(String path, Uri uri) {
			                // スキャンが終了後に呼ばれるメソッド
			                mMediaScannerConnection.disconnect();
			            }
			            public void onMediaScannerConnected() {
			                // スキャンの接続時に呼ばれるメソッド
			                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			                    Valen2.this.path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale_tor3_1.mp4";
			                }else{
			                	Valen2.this.path = Environment.getExternalStorageDirectory().getPath() + "/vale_tor3_1.mp4";
			                }
			                String mimeType = "video/mp4";
			                mMediaScannerConnection.scanFile(Valen2.this.path,mimeType);
			                
			            }
			        };
			        this.mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
			        this.mMediaScannerConnection.connect();
			       	return true;
			       }
				
		/**
		 * Same steps as save1(), for vale_tor4_1; the download button of the fourth row calls it.
		 */
		public boolean save4(){
			        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO ) {
			            this.sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
			        }else{
			            this.sdcard = Environment.getExternalStorageDirectory().getPath();
			        }
			        File file4;
			        file4 = new File(this.sdcard, "vale_tor4_1"+".mp4");
			        byte[] buf = new byte[1024];
			    	try {
			            FileOutputStream os = new FileOutputStream(file4);
			            InputStream is = getResources().openRawResource(R.raw.vale_tor4_1);
			            for (;;) {
			                int len = is.read(buf);
			                if (len <= 0) break;
			                os.write(buf, 0, len);
			            }
			            is.close();
			            os.close();
			    	} catch (Exception e) {
			    		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			    		return false;
			    	}
			    	MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
			            public void onScanCompleted(String path, Uri uri) {
			                // スキャンが終了後に呼ばれるメソッド
			                mMediaScannerConnection.disconnect();
			            }
			            public void onMediaScannerConnected() {
			                // スキャンの接続時に呼ばれるメソッド
			                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			                    Valen2.this.path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale_tor4_1.mp4";
			                }else{
			                	Valen2.this.path = Environment.getExternalStorageDirectory().getPath() + "/vale_tor4_1.mp4";
			                }
			                String mimeType = "video/mp4";
			                mMediaScannerConnection.scanFile(Valen2.this.path,mimeType);
			                
			            }
			        };
			        this.mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
			        this.mMediaScannerConnection.connect();
			       	return true;
			       }
		/**
		 * Same steps as save1(), for vale_tor5_1; the download button of the fifth row calls it.
		 */
		public boolean save5(){
			        if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO ) {
			            this.sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
			        }else{
			            this.sdcard = Environment.getExternalStorageDirectory().getPath();
			        }
			        File file5 = new File(this.sdcard, "vale_tor5_1"+".mp4");
			        byte[] buf = new byte[1024];
			    	try {
			            FileOutputStream os = new FileOutputStream(file5);
			            InputStream is = getResources().openRawResource(R.raw.vale_tor5_1);
			            for (;;) {
			                int len = is.read(buf);
			                if (len <= 0) break;
			                os.write(buf, 0, len);
			            }
			            is.close();
			            os.close();
			    	} catch (Exception e) {
			    		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			    		return false;
			    	}
			    	MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
			            public void onScanCompleted(String path, Uri uri) {
			                // スキャンが終了後に呼ばれるメソッド
			                mMediaScannerConnection.disconnect();
			            }
			            public void onMediaScannerConnected() {
			                // スキャンの接続時に呼ばれるメソッド
			                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			                    Valen2.this.path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale_tor5_1.mp4";
			                }else{
			                	Valen2.this.path = Environment.getExternalStorageDirectory().getPath() + "/vale_tor5_1.mp4";
			                }
			                String mimeType = "video/mp4";
			                mMediaScannerConnection.scanFile(Valen2.this.path,mimeType);
			                
			            }
			        };
			        this.mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
			        this.mMediaScannerConnection.connect();
			       	return true;
			       }
		/**
		 * Success dialog shown after a save returns true; the OK button only logs the index of the
		 * pressed button, and the dialog closes on the click.
		 */
		public void alert(){
	    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	    	alertDialog.setTitle("Information");
	    	alertDialog.setMessage("動画を保存しました");

	    	alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    	  @Override
	    	  public void onClick(DialogInterface dialog, int which) {
	    	    Log.d("AlertDialog", "Positive which :" + which);
	    	  }
	    	});

	    	alertDialog.create();
	    	alertDialog.show();
		}
		/**
		 * Purchase-required dialog that ListAdapter2 shows instead of playing or saving when any
		 * row except the first is tapped.
		 */
		public void alert2(){
	    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	    	alertDialog.setTitle("Information");
	    	alertDialog.setMessage("アイテムの購入が必要です");
	    	alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    	  @Override
	    	  public void onClick(DialogInterface dialog, int which) {
	    	    Log.d("AlertDialog", "Positive which :" + which);
	    	  }
	    	});

	    	alertDialog.create();
	    	alertDialog.show();
		}
		/**
		 * Persists mvnumber under MOUVIE. Only the values 1–5 are written; any other value leaves
		 * the stored number unchanged, though commit() still runs.
		 */
		public void record(){
			//プリファレンス用クラスのインスタンス生成
		        SharedPreferences Videos = PreferenceManager.getDefaultSharedPreferences(this);
		        // Editorクラスのインスタンス生成
		        SharedPreferences.Editor editor = Videos.edit();
		        // 選択された動画の番号を「MOUVIE」に保存する
		        if(this.mvnumber == 1 ){
		        editor.putInt("MOUVIE",1);
		        }else if(this.mvnumber == 2 ){
		        editor.putInt("MOUVIE",2);
		        }else if(this.mvnumber == 3 ){
		  	    editor.putInt("MOUVIE",3);
		        }else if(this.mvnumber == 4 ){
		  	    editor.putInt("MOUVIE",4);
		        }else if(this.mvnumber == 5 ){
		      	editor.putInt("MOUVIE",5);
		        }
		    	// The commit makes the new number readable from preferences before the caller
		    	// starts the next activity.
		    	editor.commit();
		}
		/**
		 * Adapter used when the purchase flag is 1: every row can be played and saved.
		 */
		class ListAdapter extends ArrayAdapter<ItemBean> {
			private LayoutInflater mInflater;
			private TextView mTitle,mTitle2;
			private Button mButton,mButton2;
			public ListAdapter(Context context, List<ItemBean> objects) {
				// Resource id 0 is passed because getView inflates R.layout.row itself instead of
				// using ArrayAdapter's default view.
				super(context, 0, objects);
				mInflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				{
					// Recycled rows are reused, and a new row is inflated only when none is
					// offered.
					if (convertView == null) 
						{
						convertView = mInflater.inflate(R.layout.row, null);
						}
						
					// Texts and listeners are rebound on every call, so a recycled row's buttons
					// act on its current position and not on the one it was first built for.
					final ItemBean item = getItem(position);
					if (item != null) 
					{
						mTitle = (TextView) convertView.findViewById(R.id.nameText);
						mTitle.setText(item.getName());
						mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
						mTitle2.setText(item.getUrl());
						
						//表示ボタンの指定
						mButton = (Button) convertView.findViewById(R.id.detailButton);
						// View button: maps the position to a clip number (position 0 gives 1),
						// stores it through record(), then opens Mouvie_valen2; a position past 4
						// opens it without updating MOUVIE.
						mButton.setOnClickListener(new OnClickListener(){
						@Override
						public void onClick(View v) {
						//表示ボタンが押された時
						if(position+1 == 1){
							Valen2.this.mvnumber = 1;
							Valen2.this.record();
							}else if(position+1 == 2){
							Valen2.this.mvnumber = 2;
							Valen2.this.record();
							}else if(position+1 == 3){
							Valen2.this.mvnumber = 3;
							Valen2.this.record();
							}else if(position+1 == 4){
							Valen2.this.mvnumber = 4;
							Valen2.this.record();
							}else if(position+1 == 5){
							Valen2.this.mvnumber = 5;
							Valen2.this.record();
							}
							// Started after record() has committed, so the new activity is
							// launched once the chosen number is stored.
							Intent intent = new Intent(Valen2.this,Mouvie_valen2.class);
							startActivity(intent);
						}

						});
						
						//ダウンロードボタンの指定
						mButton2 = (Button) convertView.findViewById(R.id.detailButton2);
						// Download button: calls the matching saveN(); a false result returns
						// early, so the success dialog appears only after a completed copy.
						mButton2.setOnClickListener(new OnClickListener()
						{
						@Override
						public void onClick(View v)
						{
								//動画を保存
							if(position+1 == 1){
							if(!Valen2.this.save1()) return;
							}else if(position+1 == 2){
							if(!Valen2.this.save2()) return;
							}else if(position+1 == 3){
							if(!Valen2.this.save3()) return;
							}else if(position+1 == 4){
							if(!Valen2.this.save4()) return;
							}else if(position+1 == 5){
							if(!Valen2.this.save5()) return;
							}
							// Shown as soon as the copy is done, while media scanning may still be
							// in progress.
							Valen2.this.alert();
						}
						});
					}
				}
				return convertView;
			}
		}
		/**
		 * Adapter used when the purchase flag is 0: rows use the same layout and texts, but only
		 * the first row can be played or saved.
		 */
		class ListAdapter2 extends ArrayAdapter<ItemBean> {
			private LayoutInflater mInflater;
			private TextView mTitle,mTitle2;
			private Button mButton,mButton2;
			public ListAdapter2(Context context, List<ItemBean> objects) {
				super(context, 0, objects);
				mInflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				// Same recycling as in ListAdapter: a row is inflated only when no old view is
				// passed in.
				if (convertView == null) 
				{
				convertView = mInflater.inflate(R.layout.row, null);
				}
			final ItemBean item = getItem(position);
			if (item != null)
			{
				mTitle =  (TextView) convertView.findViewById(R.id.nameText);
				mTitle.setText(item.getName());
				mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());
					
				//表示ボタンの指定
				mButton = (Button) convertView.findViewById(R.id.detailButton);
				mButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// Only position 0 records clip 1 and opens the player; every other row shows
					// the purchase dialog instead.
					if(position + 1== 1){
						Valen2.this.mvnumber = 1;
						Valen2.this.record();
						Intent intent = new Intent(Valen2.this,Mouvie_valen2.class);
						startActivity(intent);
					}else{
										Valen2.this.alert2();
					}
				}
				});
				//ダウンロードボタンの指定
				mButton2 = (Button) convertView.findViewById(R.id.detailButton2);
				mButton2.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
				//ダウンロードが押された時
					if(position + 1 == 1){
						if(!Valen2.this.save1()) return;
						Valen2.this.alert();
				}else{
						Valen2.this.alert2();
				}
				}
				});
			}
			return convertView;
			}
		}
}
