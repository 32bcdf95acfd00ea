/*
 * An Android screen that lists five fixed video titles, each row with a play button and a save
 * button. onCreate resets the MOUVIE preference to 1, then reads BUY_FLAG_X2017_AMA: 0 selects
 * ListAdapter2, where only the first row works, and 1 selects ListAdapter, where all five rows
 * work. Play stores the row number in mvnumber, record() copies it into MOUVIE, and then
 * Mouvie_xmas4 is started. Save calls the matching saveN method, which copies a raw video resource
 * into public storage and hands it to the media scanner, and then alert() confirms the save.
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

public class Xmas4 extends ListActivity {
	/**
	 * Row number from 1 to 5, set by a play button just before record() reads it; while it is
	 * still 0, record() writes nothing to MOUVIE.
	 */
	private int mvnumber=0;

		    /**
		     * Shared by all five saveN methods and replaced on each save. The anonymous scanner
		     * clients reach it through this field because they are built before the connection
		     * object exists.
		     */
		    MediaScannerConnection mMediaScannerConnection;
			/**
			 * Directory chosen by the most recent saveN call; the output file is created inside
			 * it.
			 */
			String sdcard;
			/**
			 * Full path of the video to scan, rebuilt inside each onMediaScannerConnected
			 * callback.
			 */
			String path;

		/**
		 * Builds the screen, resets the stored video choice and picks the adapter from the
		 * purchase flag.
		 */
		@Override
		public void onCreate(Bundle savedInstanceState) {
		        super.onCreate(savedInstanceState);
		        // Must run before setContentView, because Android rejects window feature requests
		        // once content has been added.
		        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		   
		        //音量ボタンでメディアの音量を操作
		        setVolumeControlStream(AudioManager.STREAM_MUSIC);
		        setContentView(R.layout.main);

		        
		        //Buttonクラスをボタンのidから検索
		        Button backButton = (Button)this.findViewById(R.id.back);
		        // Finishing returns to whichever activity launched this one.
		        backButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
		        });
		        
		        // Five entries, one per video. Their list positions 0 to 4 map to rows 1 to 5 and
		        // to save1 through save5.
		        ItemBean data1 = new ItemBean();
		        ItemBean data2 = new ItemBean();
		        ItemBean data3 = new ItemBean();
		        ItemBean data4 = new ItemBean();
		        ItemBean data5 = new ItemBean();
		        
		        data1.setName("ハワイからクリスマスプレゼント送るぞ！"); //タイトルをセット
		        data2.setName("がーはっはっは！クリスマス祭りだ！"); //タイトルをセット
		        data3.setName("メリークリスマス！"); //タイトルをセット
		        data4.setName("俺が、山田サンタ様だぞ！"); //タイトルをセット
		        data5.setName("俺は、ハワイでクリスマスだ！"); //タイトルをセット

		        
		        // Only the first entry gets a second-line text; the others keep whatever getUrl
		        // returns by default.
		        data1.setUrl("SAMPLE"); //中身（サンプル）をセット

		        // データバインド
		        List<ItemBean> itemList = new ArrayList<ItemBean>();
		        // Insertion order fixes each position, so reordering these adds would show titles
		        // next to the wrong video files.
		        itemList.add(data1);
		        itemList.add(data2);
		        itemList.add(data3);
		        itemList.add(data4);
		        itemList.add(data5);

		        
		        //プリファレンスの作成
		        SharedPreferences pref =PreferenceManager.getDefaultSharedPreferences(this);
		        // The editor is committed right away, so the reset is stored before any row can be
		        // tapped.
		        SharedPreferences.Editor editor = pref.edit();
		        
		        //変数MOUVIEの宣言
		        editor.putInt("MOUVIE", 1);
		        // Runs on every onCreate, so MOUVIE is 1 until a play button overwrites it.
		        editor.commit();
		        
		        //購入フラグを取得（0なら1本目のみ利用可）
		        int flg4 = pref.getInt("BUY_FLAG_X2017_AMA", 0);
		        // A flag value other than 0 or 1 matches neither branch, so no adapter is set and
		        // the list stays empty.
		        if(flg4==0){
		        ListAdapter2 adapter2 = new ListAdapter2(getApplicationContext() , itemList);
		        setListAdapter(adapter2);
		        }
		        else if(flg4==1){
		        ListAdapter adapter = new ListAdapter(getApplicationContext() , itemList);
		        setListAdapter(adapter);	
		        }

		}
		/**
		 * Copies raw resource ama01_1 to ama01_1.mp4 and starts an asynchronous media scan. It
		 * returns false after a toast if the copy throws, and true once the copy is done, before
		 * the scan finishes.
		 */
		public boolean save1(){
		    //SDカードのパス
		    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
		    // getExternalStoragePublicDirectory exists only from API level 8 (FROYO). Older
		    // devices fall back to the root of external storage.
		    sdcard =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();  
		    }else{
		    	sdcard =Environment.getExternalStorageDirectory().getPath();
		    }
		    //動画の保存先パスとファイル名を指定 
		    File movie = new File(sdcard,"ama01_1.mp4");
		    //動画ファイルの作成    
		    byte[] buf = new byte[1024];
		    // FileOutputStream truncates an existing file of the same name, so saving twice
		    // overwrites the first copy.
		    try{
		    FileOutputStream out=new FileOutputStream(movie);
		    InputStream in=getResources().openRawResource(R.raw.ama01_1); 
		    //ファイルへの書き込み
		    for(;;){
		    // read returns up to 1024 bytes and -1 at end of stream. A 2500-byte resource is
		    // written as 1024, 1024 and 452 bytes before the loop stops.
		    int size = in.read(buf);
		    if(size<=0) break;
		        out.write(buf,0,size);
		    }    
		    in.close();
		    out.close();
		    }catch(Exception e){
		    	// Any failure to open or copy lands here, and the caller then skips the success
		    	// dialog.
		    	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
		    	return false;
		    } 

		    // メディアスキャナーのクライアント
		    MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
		        // Called once scanning of the path ends, so the connection is closed only after
		        // the scanner is done with it.
		        @Override
		        public void onScanCompleted(String path, Uri uri) {
		            mMediaScannerConnection.disconnect();
		        }

		        @Override
		        public void onMediaScannerConnected() {
		        	// The MIME type tells the scanner to index the file as MP4 video.
		        	String mimeType = "video/mp4";
		        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
		        	// Rebuilds the same location as sdcard plus the file name, using the same
		        	// API-level test.
		        	path=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/ama01_1.mp4";
		        }else{
		        	path=Environment.getExternalStorageDirectory().getPath()+"/ama01_1.mp4";        	
		        }
		            // Indexing the file makes it visible to gallery and player apps without
		            // waiting for a full media rescan.
		            mMediaScannerConnection.scanFile(
		                path,
		                mimeType);
		        }
		    };

		    // MediaScannerConnectionクラスの実体化
		    mMediaScannerConnection = new MediaScannerConnection(
		        getApplicationContext(), mScannerConnectionClient);
		    // メディアスキャナーへ接続。onMediaScannerConnectedがcallbackされる。
		    mMediaScannerConnection.connect(); 
		    		
			// True means the file is written; scanning may still be in progress.
			return true;
		}
		/**
		 * Same steps as save1 for resource ama02_1 and file ama02_1.mp4.
		 */
		public boolean save2(){
		    //SDカードのパス
		    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
			    sdcard =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();  
		    }else{
		    	sdcard =Environment.getExternalStorageDirectory().getPath();
		    }
		    //動画の保存先パスとファイル名を指定 
		    File movie = new File(sdcard,"ama02_1.mp4");
		    //動画ファイルの作成    
		    byte[] buf = new byte[1024];
		    try{
		    FileOutputStream out=new FileOutputStream(movie);
		    InputStream in=getResources().openRawResource(R.raw.ama02_1); 
		    //ファイルへの書き込み
		    for(;;){
		    int size = in.read(buf);
		    if(size<=0) break;
		        out.write(buf,0,size);
		    }    
		    in.close();
		    out.close();
		    }catch(Exception e){
		    	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
		    	return false;
		    } 

		    // メディアスキャナーのクライアント
		    MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
		        @Override
		        public void onScanCompleted(String path, Uri uri) {
		            mMediaScannerConnection.disconnect();
		        }

		        @Override
		        public void onMediaScannerConnected() {
		        	String mimeType = "video/mp4";
		        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
		        	path=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/ama02_1.mp4";
		        }else{
		        	path=Environment.getExternalStorageDirectory().getPath()+"/ama02_1.mp4";        	
		        }
		            mMediaScannerConnection.scanFile(
		                path,
		                mimeType);
		        }
		    };

		    // MediaScannerConnectionクラスの実体化
		    mMediaScannerConnection = new MediaScannerConnection(
		        getApplicationContext(), mScannerConnectionClient);
		    // メディアスキャナーへ接続。onMediaScannerConnectedがcallbackされる。
		    mMediaScannerConnection.connect(); 
		    		
			return true;
		}
		/**
		 * Same steps as save1 for resource ama03_1 and file ama03_1.mp4.
		 */
		public boolean save3(){
		    //SDカードのパス
		    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
			    sdcard =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();  
		    }else{
		    	sdcard =Environment.getExternalStorageDirectory().getPath();
		    }
		    //動画の保存先パスとファイル名を指定 
		    File movie = new File(sdcard,"ama03_1.mp4");
		    //動画ファイルの作成    
		    byte[] buf = new byte[1024];
		    try{
		    FileOutputStream out=new FileOutputStream(movie);
		    InputStream in=getResources().openRawResource(R.raw.ama03_1); 
		    //ファイルへの書き込み
		    for(;;){
		    int size = in.read(buf);
		    if(size<=0) break;
		        out.write(buf,0,size);
		    }    
		    in.close();
		    out.close();
		    }catch(Exception e){
		    	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
		    	return false;
		    } 

		    // メディアスキャナーのクライアント
		    MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
		        @Override
		        public void onScanCompleted(String path, Uri uri) {
		            mMediaScannerConnection.disconnect();
		        }

		        @Override
		        public void onMediaScannerConnected() {
		        	String mimeType = "video/mp4";
		        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
		        	path=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/ama03_1.mp4";
		        }else{
		        	path=Environment.getExternalStorageDirectory().getPath()+"/ama03_1.mp4";        	
		        }
		            mMediaScannerConnection.scanFile(
		                path,
		                mimeType);
		        }
		    };

		    // MediaScannerConnectionクラスの実体化
		    mMediaScannerConnection = new MediaScannerConnection(
		        getApplicationContext(), mScannerConnectionClient);
		    // メディアスキャナーへ接続。onMediaScannerConnectedがcallbackされる。
		    mMediaScannerConnection.connect(); 
		    		
			return true;
		}
		/**
		 * Same steps as save1 for resource ama04_1 and file ama04_1.mp4.
		 */
		public boolean save4(){
		    //SDカードのパス
		    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
		    sdcard =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();    
		    }else{
		    	sdcard =Environment.getExternalStorageDirectory().getPath();
		    }
		    //動画の保存先パスとファイル名を指定 
		    File movie = new File(sdcard,"ama04_1.mp4");
		    //動画ファイルの作成    
		    byte[] buf = new byte[1024];
		    try{
		    FileOutputStream out=new FileOutputStream(movie);
		    InputStream in=getResources().openRawResource(R.raw.ama04_1); 
		    //ファイルへの書き込み
		    for(;;){
		    int size = in.read(buf);
		    if(size<=0) break;
		        out.write(buf,0,size);
		    }    
		    in.close();
		    out.close();
		    }catch(Exception e){
		    	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
		    	return false;
		    } 

		    // メディアスキャナーのクライアント
		    MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
		        @Override
		        public void onScanCompleted(String path, Uri uri) {
		            mMediaScannerConnection.disconnect();
		        }

		        @Override
		        public void onMediaScannerConnected() {
		        	String mimeType = "video/mp4";
		        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
		        	path=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/ama04_1.mp4";
		        }else{
		        	path=Environment.getExternalStorageDirectory().getPath()+"/ama04_1.mp4";        	
		        }
		            mMediaScannerConnection.scanFile(
		                path,
		                mimeType);
		        }
		    };

		    // MediaScannerConnectionクラスの実体化
		    mMediaScannerConnection = new MediaScannerConnection(
		        getApplicationContext(), mScannerConnectionClient);
		    // メディアスキャナーへ接続。onMediaScannerConnectedがcallbackされる。
		    mMediaScannerConnection.connect(); 
		    		
			return true;
		}
		/**
		 * Same steps as save1 for resource ama05_1 and file ama05_1.mp4.
		 */
		public boolean save5(){
		    //SDカードのパス
		    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
			    sdcard =Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(); 
		    }else{
		    	sdcard =Environment.getExternalStorageDirectory().getPath();
		    }
		    //動画の保存先パスとファイル名を指定 
		    File movie = new File(sdcard,"ama05_1.mp4");
		    //動画ファイルの作成    
		    byte[] buf = new byte[1024];
		    try{
		    FileOutputStream out=new FileOutputStream(movie);
		    InputStream in=getResources().openRawResource(R.raw.ama05_1); 
		    //ファイルへの書き込み
		    for(;;){
		    int size = in.read(buf);
		    if(size<=0) break;
		        out.write(buf,0,size);
		    }    
		    in.close();
		    out.close();
		    }catch(Exception e){
		    	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
		    	return false;
		    } 

		    // メディアスキャナーのクライアント
		    MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() {
		        @Override
		        public void onScanCompleted(String path, Uri uri) {
		            mMediaScannerConnection.disconnect();
		        }

		        @Override
		        public void onMediaScannerConnected() {
		        	String mimeType = "video/mp4";
		        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
		        	path=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/ama05_1.mp4";
		        }else{
		        	path=Environment.getExternalStorageDirectory().getPath()+"/ama05_1.mp4";        	
		        }
		            mMediaScannerConnection.scanFile(
		                path,
		                mimeType);
		        }
		    };

		    // MediaScannerConnectionクラスの実体化
		    mMediaScannerConnection = new MediaScannerConnection(
		        getApplicationContext(), mScannerConnectionClient);
		    // メディアスキャナーへ接続。onMediaScannerConnectedがcallbackされる。
		    mMediaScannerConnection.connect(); 
		    		
			return true;
		}		
	    //ダイアログを表示させる
		public void alert(){
		// Confirmation shown after a saveN call returns true.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle("Information");
		alertDialog.setMessage("動画を保存しました");

		// OK ボタンクリック処理
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

		    // The OK button only logs which, the positive-button constant, which is -1; the dialog
		    // then closes on its own.
		    public void onClick(DialogInterface dialog, int which) {
		        // OK ボタンクリック処理
		        Log.d("AlertDialog", "Positive which :" + which);

		    }
		});

		// The dialog returned here is discarded. show() below builds and displays its own.
		alertDialog.create();
		alertDialog.show();
		}
	    //ダイアログを表示させる
		public void alert2(){
		// Shown in locked mode when a row other than the first is tapped.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle("Information");
		alertDialog.setMessage("アイテムの購入が必要です");

		// OK ボタンクリック処理
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

		    public void onClick(DialogInterface dialog, int which) {
		        // OK ボタンクリック処理
		        Log.d("AlertDialog", "Positive which :" + which);
 
		    }
		});

		alertDialog.create();
		alertDialog.show();
		}

	    
	    
	    /**
	     * Copies mvnumber (1 to 5) into the MOUVIE preference. For any other value no key is set,
	     * but commit still runs with an empty edit.
	     */
	    public void record(){
	      	 
	        
	        //プリファレンスの作成
	        SharedPreferences pref =PreferenceManager.getDefaultSharedPreferences(this);
	        SharedPreferences.Editor editor = pref.edit();
	      
	        
	        // Each branch writes the same number it tests, so mvnumber 4 stores MOUVIE 4.
	        if(mvnumber==1){
	        	//変数MOUVIEの宣言
        	editor.putInt("MOUVIE", 1);
	      		}
	      	else if(mvnumber==2){
	        	//変数MOUVIEの宣言
        	editor.putInt("MOUVIE", 2);	      		
	      	}
	      	else if(mvnumber==3){
	        	//変数MOUVIEの宣言
        	editor.putInt("MOUVIE", 3);	      		
	      	}
	      	else if(mvnumber==4){
	        	//変数MOUVIEの宣言
        	editor.putInt("MOUVIE", 4);	      		
	      	}
	      	else if(mvnumber==5){
	        	//変数MOUVIEの宣言
        	editor.putInt("MOUVIE", 5);	      		
	      	}
	        //プリファレンスのコミット
	        editor.commit();
	    }
	    
	 /**
	  * Adapter for purchased mode: every row's play and save buttons act on their own video. It is
	  * created in onCreate only when the purchase flag is 1.
	  */
	 class ListAdapter extends ArrayAdapter<ItemBean> {
			
			private LayoutInflater mInflater;
			private TextView mTitle;
			private TextView mTitle2;
			private Button mButton;
			private Button mButton2;
		
			public ListAdapter(Context context, List<ItemBean> objects) {
				// Resource id 0 is passed because getView inflates R.layout.row itself and never
				// asks the base class for a view.
				super(context, 0, objects);
				mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
		
			/**
			 * Reuses the recycled row view when there is one. On every call it rebinds the texts
			 * and replaces both click listeners, so a recycled row never keeps the previous row's
			 * actions.
			 */
			public View getView(int position, View convertView, ViewGroup parent) {
				
				// ビューを受け取る
				View view = convertView;
				// A null convertView means no row is available for reuse, so a fresh one is
				// inflated.
				if (view == null) {
					
					// 受け取ったビューがnullなら新しくビューを生成
					view = mInflater.inflate(R.layout.row, null);
						
				}
				// 表示すべきデータの取得
				final ItemBean item = getItem(position);
			
				// getItem returns the entry at this position; the binding is skipped only if that
				// entry is null.
				if (item != null) {
			
		
					// タイトルと中身のセット
					mTitle = (TextView)view.findViewById(R.id.nameText);
					mTitle.setText(item.getName());
					mTitle2 = (TextView)view.findViewById(R.id.nameText2);
					mTitle2.setText(item.getUrl());

					
					// 再生ボタンの設定
					mButton = (Button)view.findViewById(R.id.detailButton);
					mButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {

							// position is zero-based, so position 2 gives row 3: mvnumber becomes
							// 3, MOUVIE becomes 3, then the player starts.
							if(position+1==1){
							mvnumber=1;	
							record();					
							}else
							if(position+1==2){
							mvnumber=2;							
							record();										
								}else
							if(position+1==3){
							mvnumber=3;							
							record();										
								}else
							if(position+1==4){
							mvnumber=4;							
							record();										
								}else
							if(position+1==5){
							mvnumber=5;							
							record();										
								}																		
							// インテントの作成
							Intent intent = new Intent(Xmas4.this, Mouvie_xmas4.class);
							// 次画面のアクティビティ起動
							startActivity(intent);
						}
					});
					
					// 保存ボタンの設定
					mButton2 = (Button)view.findViewById(R.id.detailButton2);
					// The save listener maps the row to its saveN method and shows the dialog only
					// if that call returns true.
					mButton2.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// With five items, every position matches exactly one branch; a failed
							// save returns early so no success dialog appears.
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
				
				return view;
			}
		}	    
	 
	 /**
	  * Adapter for unpurchased mode, chosen when the purchase flag is 0. Row 1 works as in
	  * ListAdapter, and the buttons on rows 2 to 5 only show the purchase-required dialog.
	  */
	 class ListAdapter2 extends ArrayAdapter<ItemBean> {
			
			private LayoutInflater mInflater;
			private TextView mTitle;
			private TextView mTitle2;
			private Button mButton;
			private Button mButton2;
		
			public ListAdapter2(Context context, List<ItemBean> objects) {
				// Resource id 0 here too, since rows are inflated in getView.
				super(context, 0, objects);
				mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}
		
			/**
			 * Same view reuse and binding as ListAdapter.getView; only the button listeners
			 * differ.
			 */
			public View getView(int position, View convertView, ViewGroup parent) {
				
				// ビューを受け取る
				View view = convertView;
				if (view == null) {
					
					// 受け取ったビューがnullなら新しくビューを生成
					view = mInflater.inflate(R.layout.row, null);
						
				}
				// 表示すべきデータの取得
				final ItemBean item = getItem(position);
			
				if (item != null) {
			
		
					// タイトルと中身のセット
					mTitle = (TextView)view.findViewById(R.id.nameText);
					mTitle.setText(item.getName());
					mTitle2 = (TextView)view.findViewById(R.id.nameText2);
					mTitle2.setText(item.getUrl());

					
					// 再生ボタンの設定（未購入時は1本目のみ）
					mButton = (Button)view.findViewById(R.id.detailButton);
					mButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Only position 0 records and starts the player. For any other row
							// MOUVIE keeps its earlier value and alert2 explains why.
							if(position+1==1){
							mvnumber=1;							
							record();			
							// インテントの作成
							Intent intent = new Intent(Xmas4.this, Mouvie_xmas4.class);
							// 次画面のアクティビティ起動
							startActivity(intent);
							}
							else{	
							alert2();
							}
						}
					});
					
					// 保存ボタンの設定（未購入時は1本目のみ）
					mButton2 =(Button) view.findViewById(R.id.detailButton2);
					mButton2.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
								// Only the first video can be saved. alert() follows only after
								// save1 succeeds, and every other row gets alert2 without touching
								// storage.
								if(position+1==1){
									if(!save1()) return;
									alert();
									}else{
								alert2();										
										}	
						}
						
					});			
					
				}
				
				// The same view object that was bound above is handed back to the list for
				// display.
				return view;
			}
		}		 
}
