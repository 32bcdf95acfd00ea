/*
 * A list screen of five fixed rows, each with a play button and a save button. A stored flag picks
 * one of two adapters: the full one acts on every row, while ListAdapter2 acts only on the first
 * row and shows a notice for the rest. Play writes the row's 1-based number to the default shared
 * preferences key "MOUVIE" through the mvnumber field and record(), then starts Mouvie_newy2. Save
 * copies the row's raw video resource to external storage and hands the file to a
 * MediaScannerConnection kept in a field. On success it shows a confirmation dialog.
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

public class NewY2 extends ListActivity {

	/**
	 * Assigned by each saveN just before connect(); the scanner client callbacks reach the
	 * connection through this field rather than a local.
	 */
	MediaScannerConnection mMediaScannerConnection;
	/**
	 * Full path of the copied video, built inside onMediaScannerConnected and passed to scanFile.
	 */
	String  path;
	/**
	 * Target directory chosen by the most recent saveN call.
	 */
	String sdcard;
	/**
	 * 1-based row number set by a play handler just before record(); it stays 0 until the first
	 * play click, and with 0 record() writes nothing.
	 */
	private int mvnumber=0;





	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// While this screen is in front, the hardware volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.main);

		final Button backButton = (Button) findViewById(R.id.back);




		backButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Back simply closes this activity; nothing is saved or reset here.
				finish();
			}	                     
		});

		//リストビューに表示する項目をそれぞれ設定する
		ItemBean item1 = new ItemBean();
		ItemBean item2 = new ItemBean();
		ItemBean item3 = new ItemBean();
		ItemBean item4 = new ItemBean();
		ItemBean item5 = new ItemBean();

		item1.setName("明けましておめでとうございます！今年もよろしくお願いします");
		item2.setName("お年玉で一眼レフが買えるといいなあ！");
		item3.setName("大凶・・ここから良くなるってことですよね！");
		item4.setName("今年もみんなが健康で過ごせますように");
		item5.setName("はっ！おせちの写真撮るの忘れたー！");
		
		
       // Only the first row gets second-line text; the other rows show whatever an unset ItemBean
       // returns from getUrl.
       item1.setUrl("SAMPLE");
		
		// List order fixes the adapter position: index 0 is row 1, and the click handlers map
		// position+1 onto save1..save5 and mvnumber 1..5.
		List<ItemBean> list = new ArrayList<ItemBean>();
		list.add(item1);
		list.add(item2);
		list.add(item3);
		list.add(item4);
		list.add(item5);
		
		  SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this); 
          SharedPreferences.Editor editor = sharedPref.edit();
          
          // MOUVIE is reset to 1 every time the screen is created, before any click, so an earlier
          // selection does not carry over.
          editor.putInt("MOUVIE",1);
          editor.commit();
          
		// アダプターを設定します
		  
		 
		  int flg4 = sharedPref.getInt("BUY_FLAG_TORIGOE_N",0);
		  // 0 is both the stored value and the default when the key is missing, so a fresh install
		  // gets the restricted ListAdapter2. Any value other than 0 or 1 sets no adapter, and the
		  // list stays empty.
		  if(flg4==0){
		  ListAdapter2 adapter2 = new ListAdapter2(getApplicationContext(), list);
		setListAdapter(adapter2);
		  }else if(flg4==1){
			  ListAdapter adapter = new ListAdapter(getApplicationContext(), list);
				setListAdapter(adapter);  
		  }
		 
	}





/**
 * Copies raw resource newy_tor_1_1 to newy_tor_1_1.mp4 in the chosen directory. On any exception
 * it shows a toast and returns false. Otherwise it starts an asynchronous media scan and returns
 * true right away, so true means the copy finished, not the scan.
 */
public boolean save1(){
	
	  // getExternalStoragePublicDirectory exists only from API 8 (FROYO), so older devices fall
	  // back to the external storage root.
	  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

       sdcard = Environment.getExternalStoragePublicDirectory(
			        Environment.DIRECTORY_DOWNLOADS).getPath();
      }else{

       sdcard = Environment.getExternalStorageDirectory().getPath();
     }
	  // FileOutputStream is opened without append, so an earlier copy with the same name is
	  // replaced.
	  File movie = new File(sdcard, "newy_tor_1_1.mp4");
	  // The copy runs in 1 KB chunks. For a 2500-byte resource, read returns 1024, 1024, 452 and
	  // then -1, which ends the loop after three writes.
	  byte[] buf = new byte[1024];
	  int size ;

	  try{
	  
		  FileOutputStream out = new FileOutputStream(movie);
	  		  
	  		  
	  		  InputStream in = getResources().openRawResource(R.raw.newy_tor_1_1);
	  		  while((size = in.read(buf)) > 0){
	  	 	        out.write(buf,0,size);  
	  	 	     }
	  		  in.close();
	  		  out.close();

	  }catch(Exception e){
	  	// This covers a missing directory, a missing storage permission or a read failure alike;
	  	// the caller sees false and skips the success dialog.
	  	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	  	return false;
		 	  
	  }
	  
		  // The callbacks run only after connect() below completes, after this method has already
		  // returned.
		  MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient(){
			  
				@Override
		    	public void onMediaScannerConnected() {
					
					
					 // Rebuilds the same location as sdcard plus the file name, using the same
					 // API-level branch as the copy.
					 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

						  
						  path = Environment.getExternalStoragePublicDirectory(
							        Environment.DIRECTORY_DOWNLOADS).getPath() + "/newy_tor_1_1.mp4";
				     }else{

				    	 path = Environment.getExternalStorageDirectory().getPath() +"/newy_tor_1_1.mp4";
				     }

					
					String mimeType = "video/mp4";
					
		    		// Passing the MIME type explicitly has the file indexed as an MP4 video.
		    		mMediaScannerConnection.scanFile(path, mimeType);
		    	}
				

		 // 保存完了
		    	public void onScanCompleted(String path, Uri uri) {
		    		// Unbinds from the scanner once this single file is indexed; the path
		    		// parameter here shadows the field.
		    		mMediaScannerConnection.disconnect();
		    	}
		    };
		    
		    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient );
	  	// connect is asynchronous, so the scan, and with it the file's appearance in media
	  	// listings, happens after true is returned.
	  	mMediaScannerConnection.connect();
	
	return true;
}










/**
 * Same steps as save1, using resource newy_tor_2_1 and file newy_tor_2_1.mp4.
 */
public boolean save2(){
	
	  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

       sdcard = Environment.getExternalStoragePublicDirectory(
			        Environment.DIRECTORY_DOWNLOADS).getPath();
      }else{

       sdcard = Environment.getExternalStorageDirectory().getPath();
     }
	  File movie = new File(sdcard, "newy_tor_2_1.mp4");
	  byte[] buf = new byte[1024];
	  int size ;

	  try{
	  
		  FileOutputStream out = new FileOutputStream(movie);
	  		  
	  		  
	  		  InputStream in = getResources().openRawResource(R.raw.newy_tor_2_1);
	  		  while((size = in.read(buf)) > 0){
	  	 	        out.write(buf,0,size);  
	  	 	     }
	  		  in.close();
	  		  out.close();

	  }catch(Exception e){
	  	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	  	return false;
		 	  
	  }
	  
		  MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient(){
			  
				@Override
		    	public void onMediaScannerConnected() {
					
					
					 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

						  
						  path = Environment.getExternalStoragePublicDirectory(
							        Environment.DIRECTORY_DOWNLOADS).getPath() + "/newy_tor_2_1.mp4";
				     }else{

				    	 path = Environment.getExternalStorageDirectory().getPath() +"/newy_tor_2_1.mp4";
				     }

					
					String mimeType = "video/mp4";
					
		    		mMediaScannerConnection.scanFile(path, mimeType);
		    	}
				

		 // 保存完了
		    	public void onScanCompleted(String path, Uri uri) {
		    		mMediaScannerConnection.disconnect();
		    	}
		    };
		    
		    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient );
	  	mMediaScannerConnection.connect();
	
	return true;
}








/**
 * Same steps as save1, using resource newy_tor_3_1 and file newy_tor_3_1.mp4.
 */
public boolean save3(){
	
	  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

       sdcard = Environment.getExternalStoragePublicDirectory(
			        Environment.DIRECTORY_DOWNLOADS).getPath();
      }else{

       sdcard = Environment.getExternalStorageDirectory().getPath();
     }
	  File movie = new File(sdcard, "newy_tor_3_1.mp4");
	  byte[] buf = new byte[1024];
	  int size ;

	  try{
	  
		  FileOutputStream out = new FileOutputStream(movie);
	  		  
	  		  
	  		  InputStream in = getResources().openRawResource(R.raw.newy_tor_3_1);
	  		  while((size = in.read(buf)) > 0){
	  	 	        out.write(buf,0,size);  
	  	 	     }
	  		  in.close();
	  		  out.close();

	  }catch(Exception e){
	  	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	  	return false;
		 	  
	  }
	  
		  MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient(){
			  
				@Override
		    	public void onMediaScannerConnected() {
					
					
					 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

						  
						  path = Environment.getExternalStoragePublicDirectory(
							        Environment.DIRECTORY_DOWNLOADS).getPath() + "/newy_tor_3_1.mp4";
				     }else{

				    	 path = Environment.getExternalStorageDirectory().getPath() +"/newy_tor_3_1.mp4";
				     }

					
					String mimeType = "video/mp4";
					
		    		mMediaScannerConnection.scanFile(path, mimeType);
		    	}
				

		 // 保存完了
		    	public void onScanCompleted(String path, Uri uri) {
		    		mMediaScannerConnection.disconnect();
		    	}
		    };
		    
		    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient );
	  	mMediaScannerConnection.connect();
	
	return true;
}



/**
 * Same steps as save1, using resource newy_tor_4_1 and file newy_tor_4_1.mp4.
 */
public boolean save4(){
	
	  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

       sdcard = Environment.getExternalStoragePublicDirectory(
			        Environment.DIRECTORY_DOWNLOADS).getPath();
      }else{

       sdcard = Environment.getExternalStorageDirectory().getPath();
     }
	  File movie = new File(sdcard, "newy_tor_4_1.mp4");
	  byte[] buf = new byte[1024];
	  int size ;

	  try{
	  
		  FileOutputStream out = new FileOutputStream(movie);
	  		  
	  		  
	  		  InputStream in = getResources().openRawResource(R.raw.newy_tor_4_1);
	  		  while((size = in.read(buf)) > 0){
	  	 	        out.write(buf,0,size);  
	  	 	     }
	  		  in.close();
	  		  out.close();

	  }catch(Exception e){
	  	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	  	return false;
		 	  
	  }
	  
		  MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient(){
			  
				@Override
		    	public void onMediaScannerConnected() {
					
					
					 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

						  
						  path = Environment.getExternalStoragePublicDirectory(
							        Environment.DIRECTORY_DOWNLOADS).getPath() + "/newy_tor_4_1.mp4";
				     }else{

				    	 path = Environment.getExternalStorageDirectory().getPath() +"/newy_tor_4_1.mp4";
				     }

					
					String mimeType = "video/mp4";
					
		    		mMediaScannerConnection.scanFile(path, mimeType);
		    	}
				

		 // 保存完了
		    	public void onScanCompleted(String path, Uri uri) {
		    		mMediaScannerConnection.disconnect();
		    	}
		    };
		    
		    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient );
	  	mMediaScannerConnection.connect();
	
	return true;
}




/**
 * Same steps as save1, using resource newy_tor_5_1 and file newy_tor_5_1.mp4.
 */
public boolean save5(){
	
	  if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

       sdcard = Environment.getExternalStoragePublicDirectory(
			        Environment.DIRECTORY_DOWNLOADS).getPath();
      }else{

       sdcard = Environment.getExternalStorageDirectory().getPath();
     }
	  File movie = new File(sdcard, "newy_tor_5_1.mp4");
	  byte[] buf = new byte[1024];
	  int size ;

	  try{
	  
		  FileOutputStream out = new FileOutputStream(movie);
	  		  
	  		  
	  		  InputStream in = getResources().openRawResource(R.raw.newy_tor_5_1);
	  		  while((size = in.read(buf)) > 0){
	  	 	        out.write(buf,0,size);  
	  	 	     }
	  		  in.close();
	  		  out.close();

	  }catch(Exception e){
	  	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	  	return false;
		 	  
	  }
	  
		  MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient(){
			  
				@Override
		    	public void onMediaScannerConnected() {
					
					
					 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {

						  
						  path = Environment.getExternalStoragePublicDirectory(
							        Environment.DIRECTORY_DOWNLOADS).getPath() + "/newy_tor_5_1.mp4";
				     }else{

				    	 path = Environment.getExternalStorageDirectory().getPath() +"/newy_tor_5_1.mp4";
				     }

					
					String mimeType = "video/mp4";
					
		    		mMediaScannerConnection.scanFile(path, mimeType);
		    	}
				

		 // 保存完了
		    	public void onScanCompleted(String path, Uri uri) {
		    		mMediaScannerConnection.disconnect();
		    	}
		    };
		    
		    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient );
	  	mMediaScannerConnection.connect();
	
	return true;
}













/**
 * Success dialog shown after a save returns true. Its OK button only logs the button id, which is
 * -1 (BUTTON_POSITIVE), and dismisses.
 */
public void alert(){
	  // ダイアログ表示

	  AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

	 alertDialog.setTitle("Information");

	 alertDialog.setMessage("動画を保存しました");

	 alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

	public void onClick(DialogInterface dialog, int which) {

	Log.d("AlertDialog","Positive which :" + which);

	}});

	 // 表示
	alertDialog.create();

	alertDialog.show();
 }








/**
 * Notice dialog that ListAdapter2 shows when a row other than the first is played or saved.
 */
public void alert2(){
	  // ダイアログ表示

	  AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

	 alertDialog.setTitle("Information");

	 alertDialog.setMessage("アイテムの購入が必要です");

	 alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {

	public void onClick(DialogInterface dialog, int which) {

	Log.d("AlertDialog","Positive which :" + which);

	}});

	 // 表示
	alertDialog.create();

	alertDialog.show();
 }



/**
 * Copies mvnumber into MOUVIE when it is 1 to 5; for example, tapping play on the third row stores
 * 3. Any other value, such as the initial 0, leaves the editor empty, so the commit changes
 * nothing.
 */
public void record(){
	  SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this); 
      SharedPreferences.Editor editor = sharedPref.edit();

      if(mvnumber==1){
      editor.putInt("MOUVIE",1);
      }else if(mvnumber==2){
    	  editor.putInt("MOUVIE",2);
      }else if(mvnumber==3){
    	  editor.putInt("MOUVIE",3);
      }else if(mvnumber==4){
    	  editor.putInt("MOUVIE",4);
      }else if(mvnumber==5){
    	  editor.putInt("MOUVIE",5);
      }
      
      // commit writes synchronously, so the value is stored before the caller starts the next
      // activity.
      editor.commit();
      
}
	

	//リストビューに表示する要素
		class ListAdapter extends ArrayAdapter<ItemBean> {

			//レイアウトファイルから各ビューへのインスタンス
			private TextView mTitle;
			/**
			 * The view fields are overwritten on every getView call and only ever hold the most
			 * recently bound row; the listeners rely on the captured position instead.
			 */
			private TextView mTitle2;
			private Button mButton;
			private Button mButton2;
			private LayoutInflater mInflater;

			/**
			 * Resource id 0 is passed because getView inflates R.layout.row itself and never uses
			 * ArrayAdapter's default view.
			 */
			public ListAdapter(Context context, List<ItemBean> objects) {
				super(context, 0, objects);
				mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			/**
			 * Recycled rows keep their old listeners until they are replaced below. Rebinding them
			 * on every call keeps each button tied to the row's current position.
			 */
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				if (null == convertView) {
					convertView = mInflater.inflate(R.layout.row, null);
				}

				// リスト項目を取得
				ItemBean item = getItem(position);
				// A null item leaves a recycled row showing its previous texts and listeners.
				if (null != item) {

				mTitle = (TextView) convertView.findViewById(R.id.nameText);
				mTitle.setText(item.getName());
				
				mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());
				 
				
				
				mButton = (Button) convertView.findViewById(R.id.detailButton);
				mButton.setOnClickListener(new OnClickListener() {
                    // Positions 0–4 become mvnumber 1–5 and are saved before the activity starts.
                    // A position outside that range would start Mouvie_newy2 with MOUVIE
                    // unchanged.
                    public void onClick(View v) {
                    	//クリックで再生
                    	
                    	if(position+1==1){
                    		mvnumber = 1;
                    		record();
                    	}else if(position+1==2){
                    		mvnumber = 2;
                    		record();
                    	}else if(position+1==3){
                    		mvnumber = 3;
                    		record();
                    	}else if(position+1==4){
                    		mvnumber = 4;
                    		record();
                    	}else if(position+1==5){
                    		mvnumber = 5;
                    		record();
                    	}
                    	
                    	// Started after record()'s synchronous commit, so the preference already
                    	// holds the chosen row when Mouvie_newy2 launches.
                    	Intent intent = 
                      			   new Intent(NewY2.this, Mouvie_newy2.class);
                         startActivity(intent);

                    }
                });
				
				
				mButton2 = (Button) convertView.findViewById(R.id.detailButton2);
				mButton2.setOnClickListener(new OnClickListener() {
                    // Each row calls its own saveN; only a false return skips the dialog, and the
                    // failure toast has already been shown.
                    public void onClick(View v) {
                    	//クリックで保存
                    	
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
                    	}
                   
                    	alert();

                    }
                });
				
				
				
				
				}

				return convertView;
			}
		}
		
		
		
		
		class ListAdapter2 extends ArrayAdapter<ItemBean> {

			//レイアウトファイルから各ビューへのインスタンス
			private TextView mTitle;
			private TextView mTitle2;
			private Button mButton;
			private Button mButton2;
			private LayoutInflater mInflater;

			/**
			 * Same construction as ListAdapter; the two differ only in their button handlers.
			 */
			public ListAdapter2 (Context context, List<ItemBean> objects) {
				super(context, 0, objects);
				mInflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			/**
			 * Binds rows exactly as ListAdapter does, but only position 0 (the first row) is
			 * playable or savable.
			 */
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {

				if (null == convertView) {
					convertView = mInflater.inflate(R.layout.row, null);
				}

				// リスト項目を取得
				ItemBean item = getItem(position);
				if (null != item) {

				mTitle = (TextView) convertView.findViewById(R.id.nameText);
				mTitle.setText(item.getName());
				
				mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
				mTitle2.setText(item.getUrl());
				 
				
				
				mButton = (Button) convertView.findViewById(R.id.detailButton);
				mButton.setOnClickListener(new OnClickListener() {
                    // Only the first row stores MOUVIE and starts playback; any other row shows
                    // alert2 and leaves the stored value alone.
                    public void onClick(View v) {
                    	//クリックで再生
                    	
                    	if(position+1==1){
                    		mvnumber = 1;
                    		record();
                    		Intent intent =new Intent(NewY2.this, Mouvie_newy2.class);
                            startActivity(intent);
                    	}else{
                    		alert2();
                    	}
                    }
                });
				
				
				mButton2 = (Button) convertView.findViewById(R.id.detailButton2);
				mButton2.setOnClickListener(new OnClickListener() {
                    // Only the first row runs save1 and, on success, the confirmation; the others
                    // show alert2 and write no file.
                    public void onClick(View v) {
                    	//クリックで保存
                    	
                    	if(position+1==1){
                    		if(!save1()) return;
                   
                    		alert();
                    	}else{
                    		alert2();
                    	}
                    }
                });
				
				
				
				
				}

				// The same convertView instance is returned whether it was inflated or recycled,
				// now bound to this position.
				return convertView;
			}
		}

		}
