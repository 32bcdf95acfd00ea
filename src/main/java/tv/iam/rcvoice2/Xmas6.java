/*
 * Shows a three-row list of voice clips, each row with a play button and a save button, and picks
 * one of two adapters from the integer preference BUY_FLAG_X2017_NAN. With value 1, ListAdapter
 * enables every row: play stores the row number (1 to 3) under the preference key MOUVIE through
 * record() and then opens Mouvie_xmas6, and save copies the matching raw MP4 into the downloads
 * directory through save1, save2 or save3 and then shows a confirmation dialog. With value 0,
 * ListAdapter2 enables only the first row and answers the other rows with alert2(). The save
 * methods share the fields sdcard, path and mMediaScannerConnection with the scanner callbacks
 * they create, so each save replaces the connection held by the previous one.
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

public class Xmas6 extends ListActivity {
	/**
	 * Row number chosen by the last play tap, read by record(); it stays 0 until the first tap,
	 * and record() writes nothing for 0.
	 */
	private int mvnumber = 0;
    /**
     * Directory picked by the current save call, read only within that same call to build the
     * target file.
     */
    String sdcard; 
    /**
     * Full file path that a scanner callback builds just before calling scanFile; each save
     * overwrites it.
     */
    String path; 
    
    /**
     * Connection of the most recent save; the callbacks reach the scanner through this field
     * rather than through a local variable.
     */
    MediaScannerConnection mMediaScannerConnection;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up the window, builds three rows, resets MOUVIE, then chooses an adapter from the
        // purchase flag.
        super.onCreate(savedInstanceState);               
    	// タイトル部分を非表示にする(アクティビティーの作成前に呼び出す必要あり） 
    	requestWindowFeature( Window.FEATURE_NO_TITLE ); 
    	// 音量ボタンで音楽用ストリームを操作する
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
		//レイアウトファイルの指定
		setContentView(R.layout.main);
		
    	//戻るボタンへのクリックイベントを発行するオブジェクト
    	Button backButton = (Button)findViewById(R.id.back);
    	//クリックイベントを発行するオブジェクトに対し、OnClickListenerをセット
    	backButton.setOnClickListener(new View.OnClickListener() {
    		// Closes this screen and returns to the activity that started it.
    		public void onClick(View v) {
    			// 戻るボタン押下
    			finish();
    		}
    	});
		
    	
    	
    	// Rows sit at positions 0, 1 and 2, which the adapters' click handlers turn into clip
    	// numbers 1, 2 and 3.
    	ItemBean bean1= new ItemBean();
    	ItemBean bean2= new ItemBean();
    	ItemBean bean3= new ItemBean();
    	
    	bean1.setName("ワンワン（ジングルベルジングルベル　鈴が鳴る）");
    	bean2.setName("ワンワン(メリークリスマス！)");
    	bean3.setName("ヘっへっ(いつもより豪勢なご飯を前に)");
    		    	
    	// Only the first row is given a url; the adapters show it in nameText2.
    	bean1.setUrl("SAMPLE");
    	
    	
    	// リストに項目を追加
    	List<ItemBean> list = new ArrayList<ItemBean>();    	    	
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
              
        SharedPreferences object = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = object.edit();
         
        // MOUVIE is set back to 1 each time this screen is created, so it reads 1 until a play tap
        // calls record() with another number.
        editor.putInt("MOUVIE", 1);
        editor.commit();
    	
        // A missing flag reads as 0, which selects the limited ListAdapter2; any value other than
        // 0 or 1 sets no adapter at all.
        int X_flag = object.getInt("BUY_FLAG_X2017_NAN", 0);
        if(X_flag == 0){
        // カスタムアダプタのインスタンスを生成
                       ListAdapter2 adapter2 = new ListAdapter2(getApplicationContext(), list);
        // リストビューにカスタムアダプタを登録
                       setListAdapter(adapter2);
        }else if(X_flag == 1){
        // カスタムアダプタのインスタンスを生成
                       ListAdapter adapter = new ListAdapter(getApplicationContext(), list);
        // リストビューにカスタムアダプタを登録
                       setListAdapter(adapter);
        }
    }
    
    
    
    // カスタムアダプタを定義
    class ListAdapter extends ArrayAdapter<ItemBean> {
         // レイアウトインフレータ
         private LayoutInflater mInflater;
        
         // ボタンをクリックした際のリスナ（行ごとの処理）
         private Button mButton;
         /**
          * These view fields only hold the views of whichever row getView bound last; the click
          * listeners capture position, not these fields, so each row's buttons act on their own
          * row.
          */
         private Button mButton2;
         private TextView mTitle;
         private TextView mTitle2;
        
         // コンストラクタメソッド
         public ListAdapter(Context context, List<ItemBean> objects) {
              // Passes resource id 0 because getView inflates R.layout.row itself instead of using
              // ArrayAdapter's default text view.
              super(context, 0, objects);
              mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         }
        
         @Override
         public View getView(final int position, View convertView, ViewGroup parent) {
              // Reuses a recycled row view when the list offers one and inflates a new row only
              // otherwise.
              if (convertView == null) {
                convertView = mInflater.inflate(R.layout.row, null);
              }
              ItemBean item = getItem(position);
              if(item != null) {
              mTitle = (TextView) convertView.findViewById(R.id.nameText);
              mTitle.setText(item.getName());

              mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
              mTitle2.setText(item.getUrl());
         
               // 再生ボタン
                     mButton = (Button) convertView.findViewById(R.id.detailButton);
                     // A new listener is attached on every bind, replacing the one left from the
                     // row this recycled view showed before, so a tap always uses the current
                     // position.
                     mButton.setOnClickListener(
                           new View.OnClickListener() {
                           public void onClick(View v) {
                           	// position is zero-based, so position + 1 == 1 means the first row;
                           	// tapping the third row gives position 2, mvnumber 3, and record()
                           	// stores MOUVIE = 3.
                           	if(position + 1 == 1){
                           		mvnumber = 1;                     		
                           	       record();
                           	}else if(position + 1 == 2){
                           	 	mvnumber = 2;
                           	       record();
                           	}else if(position + 1 == 3){
                           	 	mvnumber = 3;                     		 
                           	       record();
                           	}
                          
                           	//再生へ移動
                     		Intent intent02 = new Intent(Xmas6.this, Mouvie_xmas6.class);
                     		// Starts only after record() has committed, so the stored number is
                     		// already written when the player screen opens.
                     		startActivity(intent02);
                           }
                           }
                          );
                    
                     // Save button: copies the row's clip to shared storage.
                     mButton2 = (Button) convertView.findViewById(R.id.detailButton2);
                     mButton2.setOnClickListener(
                           new View.OnClickListener() {
                           public void onClick(View v) {
                          if(position+1 == 1){
                             // A false return means the copy failed and a toast is already shown,
                             // so the confirmation dialog is skipped.
                             if(!save1()) return;
                          }else if(position+1 == 2){
                             if(!save2()) return;
                          }else if(position+1 == 3){
                             if(!save3()) return;
                          }
                                                   	
	                      // Shown as soon as the copy is finished, while the media scan started by
	                      // the save method may still be running.
	                      alert();
	                

                           }
                           }
                          );
              }
              return convertView;
         }
    }
    
    
    // カスタムアダプタを定義
    class ListAdapter2 extends ArrayAdapter<ItemBean> {
         // レイアウトインフレータ
         private LayoutInflater mInflater;
        
         // ボタンをクリックした際のリスナ（行ごとの処理）
         private Button mButton;
         /**
          * Same row layout and view fields as ListAdapter, but only the first row gets working
          * actions.
          */
         private Button mButton2;
         private TextView mTitle;
         private TextView mTitle2;
        
         // コンストラクタメソッド
         public ListAdapter2(Context context, List<ItemBean> objects) {
              super(context, 0, objects);
              mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         }
        
         @Override
         public View getView(final int position, View convertView, ViewGroup parent) {
              if (convertView == null) {
                convertView = mInflater.inflate(R.layout.row, null);
              }
              ItemBean item = getItem(position);
              if(item != null) {
              mTitle = (TextView) convertView.findViewById(R.id.nameText);
              mTitle.setText(item.getName());

              mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
              mTitle2.setText(item.getUrl());
         
               // 再生ボタン
                     mButton = (Button) convertView.findViewById(R.id.detailButton);
                     mButton.setOnClickListener(
                           new View.OnClickListener() {
                           public void onClick(View v) {
                           	// Only the first row records and opens the player; rows two and three
                           	// show the purchase-required dialog instead.
                           	if(position + 1 == 1){
                           		mvnumber = 1;                     		
                           	       record();
                           	                     		
                           	       //再生へ移動
   	           	        	  Intent intent02 = new Intent(Xmas6.this, Mouvie_xmas6.class);
   	             	          startActivity(intent02);
                           	}else{
                           	 	alert2();                     		 
                           	}        	               	
                           	
                           	
                           }
                           }
                          );
                    
                     mButton2 = (Button) convertView.findViewById(R.id.detailButton2);
                     mButton2.setOnClickListener(
                           new View.OnClickListener() {
                           public void onClick(View v) {
                          // Only the first row can be saved; any other row shows alert2() and
                          // writes no file.
                          if(position+1 == 1){
                             if(!save1()) return;

                       	      alert();
                          }else{
		                    alert2();  
                          }
                                                   	
                           }
                           }
                          );
              }
              return convertView;
         }
    }
    
    
    
    /**
     * Copies raw resource na01_1 to na01_1.mp4 in the download directory in 1024-byte chunks. On
     * any exception it shows a toast and returns false; on success it starts a media scan so the
     * file gets indexed, and it returns true before that scan finishes.
     */
    public boolean save1()
    {
    	// The public downloads directory API exists from FROYO (API 8); older devices write to the
    	// root of external storage instead.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)  
        {  
    		sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();  
        }  
        else  
        {  
            sdcard = Environment.getExternalStorageDirectory().getPath();  
        }  
        File dir = new File(sdcard);  
        // FileOutputStream opens without append, so an earlier copy of the same name is truncated
        // and rewritten.
        File file = new File(dir, "na01_1.mp4" ); 
    	byte[] buf = new byte[1024];
    	int size;
    	InputStream is ;
		try {
					FileOutputStream fos = new FileOutputStream(file);
		    is = getResources().openRawResource(R.raw.na01_1);

		// read returns -1 at end of stream, and the > 0 test also ends the loop on that value.
		while ((size = is.read(buf)) > 0) {
			fos.write(buf, 0, size);
		}
		is.close();
		fos.close();
	} catch (Exception e) {
		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
		return false;
	}
	// These callbacks run after connect(); the connected callback rebuilds the same path as the
	// file written above and asks for it to be scanned as video/mp4.
	MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient(){

		@Override
		public void onScanCompleted(String path, Uri uri) {
			// Ends the scanner session once the file has been indexed, using the shared field.
			mMediaScannerConnection.disconnect();
		}

		@Override
		public void onMediaScannerConnected() {
			String mimeType = "video/mp4";
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)  
            {  
				path =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "na01_1.mp4";
				}  
            else  
            {  
				path =  Environment.getExternalStorageDirectory().getPath() + "/" + "na01_1.mp4";
            }  
					
			
			mMediaScannerConnection.scanFile(path, mimeType);
		}			
		
	};
	// The field is assigned before connect() because the callbacks reach the scanner only through
	// it.
	mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	mMediaScannerConnection.connect();
    	return true;
    }
    
    /**
     * Same steps as save1, for raw resource na02_1 and file na02_1.mp4.
     */
    public boolean save2()
    {
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)  
        {  
    		sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();  
        }  
        else  
        {  
            sdcard = Environment.getExternalStorageDirectory().getPath();  
        }  
        File dir = new File(sdcard);  
        File file = new File(dir, "na02_1.mp4" ); 
    	byte[] buf = new byte[1024];
    	int size;
    	InputStream is ;
		try {
					FileOutputStream fos = new FileOutputStream(file);
			is = getResources().openRawResource(R.raw.na02_1);

		while ((size = is.read(buf)) > 0) {
			fos.write(buf, 0, size);
		}
		is.close();
		fos.close();
	} catch (Exception e) {
		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
		return false;
	}
    MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient(){

		@Override
		public void onScanCompleted(String path, Uri uri) {
			mMediaScannerConnection.disconnect();
		}

		@Override
		public void onMediaScannerConnected() {
			String mimeType = "video/mp4";
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)  
            {  
				path =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "na02_1.mp4";
            }  
            else  
            {  
				path =  Environment.getExternalStorageDirectory().getPath() + "/" + "na02_1.mp4";
            }  
					
			
			mMediaScannerConnection.scanFile(path, mimeType);
		}			
		
	};
	mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	mMediaScannerConnection.connect();
    	return true;
    }
    
    
/**
 * Same steps as save1, for raw resource na03_1 and file na03_1.mp4.
 */
public boolean save3()
{
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)  
    {  
		sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();  
    }  
    else  
    {  
        sdcard = Environment.getExternalStorageDirectory().getPath();  
    }  
    File dir = new File(sdcard);  
    File file = new File(dir, "na03_1.mp4" ); 
	byte[] buf = new byte[1024];
	int size;
	InputStream is ;
	try {
				FileOutputStream fos = new FileOutputStream(file);
		is = getResources().openRawResource(R.raw.na03_1);

	while ((size = is.read(buf)) > 0) {
		fos.write(buf, 0, size);
	}
	is.close();
	fos.close();
} catch (Exception e) {
	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	return false;
}
MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient(){

	@Override
	public void onScanCompleted(String path, Uri uri) {
		mMediaScannerConnection.disconnect();
	}

	@Override
	public void onMediaScannerConnected() {
		String mimeType = "video/mp4";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)  
        {  
			path =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "na03_1.mp4";
			}  
        else  
        {  
			path =  Environment.getExternalStorageDirectory().getPath() + "/" + "na03_1.mp4";
        }  
				
		
		mMediaScannerConnection.scanFile(path, mimeType);
	}			
		
};
mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
mMediaScannerConnection.connect();
	return true;
}



    
    
    /**
     * Writes mvnumber into MOUVIE when it is 1, 2 or 3; for any other value the commit saves
     * nothing new. commit() writes synchronously, so the value is stored before the caller goes on
     * to start the player.
     */
    public void record(){
           //インスタンスの取得
           SharedPreferences object = PreferenceManager.getDefaultSharedPreferences(this);
           SharedPreferences.Editor editor = object.edit();
        
           if(mvnumber == 1){
           editor.putInt("MOUVIE", 1);
           }else if(mvnumber == 2){
           editor.putInt("MOUVIE", 2);
           }else if(mvnumber == 3){
           editor.putInt("MOUVIE", 3);
           }
           editor.commit();     
       }
  
    
	
	/**
	 * Builds and shows the save-confirmation dialog; its OK button only logs the button index,
	 * which is -1 (BUTTON_POSITIVE), and the dialog closes itself.
	 */
	public void alert(){
		 AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	     alertDialog.setTitle("Information");
	     
	     alertDialog.setMessage("動画を保存しました");
	     
	     alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int which) {
	               Log.d("AlertDialog", "Positive which :" + which);
	          }
	     });

	     alertDialog.create();
	     alertDialog.show();
	}
    
	/**
	 * Same dialog shape as alert(), but with the purchase-required message; ListAdapter2 shows it
	 * for locked rows.
	 */
	public void alert2(){
		 AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	     alertDialog.setTitle("Information");
	     
	     alertDialog.setMessage("アイテムの購入が必要です");
	     
	     alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int which) {
	               Log.d("AlertDialog", "Positive which :" + which);
	          }
	     });

	     alertDialog.create();
	     alertDialog.show();
	}
  
  }
