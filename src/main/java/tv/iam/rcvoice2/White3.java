/*
 * Shows five voice lines as a list in which each row has a play button and a save button. A stored
 * purchase flag picks the adapter: one unlocks every row, the other allows only the first row.
 * Play stores the row number (1 to 5) under the "MOUVIE" preference and then starts Mouvie_white3.
 * Save copies that row's raw video resource into a public storage directory and then asks the
 * media scanner to index it. The mvnumber field carries the tapped row from a click handler into
 * record(), and mMediaScannerConnection is shared between each saveN method and its scanner
 * callbacks.
 */
package tv.iam.rcvoice2;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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

public class White3 extends ListActivity  {

	  /**
	   * Read inside the scanner callbacks when they fire, not when they are created, so each saveN
	   * assigns it before calling connect().
	   */
	  MediaScannerConnection mMediaScannerConnection;
	  /**
	   * Set by onMediaScannerConnected to the full path of the file just written, then passed to
	   * scanFile.
	   */
	  String path;
	  /**
	   * Row number from 1 to 5, set by a play handler just before record(). It stays 0 until a
	   * play button is tapped, and record() stores nothing for 0.
	   */
	  private int mvnumber=0;
	  /**
	   * Target directory chosen by the most recent saveN call.
	   */
	  String sdcard;

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // Must come before setContentView, because the platform rejects window feature
	        // requests once content has been set.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	        
	        // Makes the hardware volume keys adjust media volume while this screen is in front.
	        setVolumeControlStream(AudioManager.STREAM_MUSIC);
	        
	        setContentView(R.layout.main);
	        
	        Button backButton=(Button)findViewById(R.id.back);
	        backButton.setOnClickListener(new View.OnClickListener() {
	        	@Override
         public void onClick(View v) {
           finish();
         }
       });

	        
        // One item per row. An item's position in the list later picks both its saveN method and
        // its movie number.
        ItemBean anItem1 = new ItemBean();
        ItemBean anItem2 = new ItemBean();
        ItemBean anItem3 = new ItemBean();
        ItemBean anItem4 = new ItemBean();
        ItemBean anItem5 = new ItemBean();

        anItem1.setName("ハッピーホワイトデー♪ 君の笑顔が見たくて張り切っちゃったよ☆");
        anItem2.setName("チョコありがとう！ これ、お返しだ、食べてくれよな！");
        anItem3.setName("ホワイトデーはクッキー、マシュマロ、キャンディー、マカロン、どれがいい？全部でもいいぞ♪");
        anItem4.setName("バレンタインのお返しっ！？ ううう、嬉しくて食べられないっ！！");
        anItem5.setName("碧、ホワイトデーは何を渡すか決めたのか？兄ちゃん手伝ってやろうか？大丈夫か？");
        // Only the first item gets a url, which each adapter shows in the second text view of its
        // row.
        anItem1.setUrl("SAMPLE");
        
        List<ItemBean> anItemList = new ArrayList<ItemBean>();
        anItemList.add(anItem1);
        anItemList.add(anItem2);
        anItemList.add(anItem3);
        anItemList.add(anItem4);
        anItemList.add(anItem5);
        

   	 // Resets MOUVIE to 1 each time the screen is created, so it reads 1 until a play tap stores
   	 // another row number.
   	 SharedPreferences sharedPreferences = PreferenceManager.
		    	    getDefaultSharedPreferences(this);
		    Editor editor = sharedPreferences.edit();

		    editor.putInt("MOUVIE", 1);
		    // commit() writes synchronously, so the value is stored before the flag is read and
		    // before any later screen starts.
		    editor.commit();
		    
		    // An absent key reads as 0, which selects the locked adapter.
		    int flg4 = sharedPreferences.getInt("BUY_FLAG_TOKURA_W", 0);
		    
		    // At 0, ListAdapter2 lets only row 1 play or save. At 1, ListAdapter enables all five
		    // rows.
		    if(flg4 == 0){
		    ListAdapter2 theAdapter2 = new ListAdapter2(getApplicationContext(), anItemList);
	        setListAdapter(theAdapter2);}
		    else if(flg4 ==1){
	        ListAdapter theAdapter = new ListAdapter(getApplicationContext(), anItemList);
	        setListAdapter(theAdapter);
		    }
        
    }
    
    /**
     * Copies raw resource whi_noz1_1 to whi_noz1_1.mp4 and then starts an asynchronous media scan.
     * It returns false after showing a toast if the copy throws, and true otherwise, without
     * waiting for the scan to finish.
     */
    public boolean save1(){
	 	  
	 	  
	 	  // API level 8 and above write to the public Downloads directory. Older devices write to
	 	  // the root of external storage.
	 	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { 
	 		  sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(); 
	 		  } 
	 	  else{
	 	  sdcard = Environment.getExternalStorageDirectory().getPath();
	 	}
	 	  
	    // FileOutputStream truncates an existing file, so saving the same row again overwrites the
	    // earlier copy.
	    File mp4 = new File(sdcard, "whi_noz1_1.mp4");
	    
	    // The copy moves up to 1024 bytes per pass. For example, a 2,500-byte resource is read as
	    // 1024, 1024 and 452 bytes, and the next read returns -1.
	    byte[] buffer = new byte[1024];
	    
	    int size;
	    try {
	    	FileOutputStream fo = new FileOutputStream(mp4);
	    	InputStream in = this.getResources().openRawResource(R.raw.whi_noz1_1);
	    	while (true) {
	            size = in.read(buffer);
	            // read() returns -1 at end of stream, and the <= 0 test also stops the loop on a
	            // zero-length read.
	            if (size <= 0){
	            	break;
	            	}
	    	fo.write(buffer, 0, size);
	    	}
	    	in.close();
	    	fo.close();
	    	} catch (Exception e) {
	    		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	    		return false;
	    	}
	    
	    // connect() triggers onMediaScannerConnected, which requests the scan. onScanCompleted
	    // then releases the connection.
	    MediaScannerConnectionClient mScannerConnectionClient =
				   		new MediaScannerConnectionClient() {
						public void onScanCompleted(String path, Uri uri) {
							mMediaScannerConnection.disconnect();
						}
						public void onMediaScannerConnected() {
							 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { 
							// Rebuilds the same path that sdcard and the file name produced above,
							// so the scan targets the file just written.
							path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() 
									+ "/whi_noz1_1.mp4"; 
							 }
							 else{ 
							path = Environment.getExternalStorageDirectory().getPath() 
									+ "/whi_noz1_1.mp4";
							}
							// The MIME type tells the scanner to index the file as a video.
							String extime="video/mp4";
							mMediaScannerConnection.scanFile(path, extime);
						}
					};
				    
					// The field is assigned before connect(), so the callbacks can find the
					// connection when they run.
					mMediaScannerConnection = new MediaScannerConnection(
							getApplicationContext(), 
							mScannerConnectionClient);
					mMediaScannerConnection.connect();
	   	// True here means only that the copy finished. The scan may still be pending.
	   	return true;
	   }
    
/**
 * Same steps as save1, for raw resource whi_noz2_1 and file whi_noz2_1.mp4. The second row's save
 * button calls it.
 */
public boolean save2(){
 	  
 	  
 	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { 
 		  sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(); 
 		  } 
 	  else{
 	  sdcard = Environment.getExternalStorageDirectory().getPath();
 	}
 	  
    File mp4 = new File(sdcard, "whi_noz2_1.mp4");
    
    byte[] buffer = new byte[1024];
    
    int size;
    try {
    	FileOutputStream fo = new FileOutputStream(mp4);
    	InputStream in = this.getResources().openRawResource(R.raw.whi_noz2_1);
    	while (true) {
            size = in.read(buffer);
            if (size <= 0){
            	break;
            	}
    	fo.write(buffer, 0, size);
    	}
    	in.close();
    	fo.close();
    	} catch (Exception e) {
    		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
    		return false;
    	}
    
    MediaScannerConnectionClient mScannerConnectionClient =
			   		new MediaScannerConnectionClient() {
					public void onScanCompleted(String path, Uri uri) {
						mMediaScannerConnection.disconnect();
					}
					public void onMediaScannerConnected() {
						 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { 
						path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() 
								+ "/whi_noz2_1.mp4"; 
						 }
						 else{ 
						path = Environment.getExternalStorageDirectory().getPath() 
								+ "/whi_noz2_1.mp4";
						}
						String extime="video/mp4";
						mMediaScannerConnection.scanFile(path, extime);
					}
				};
			    
				mMediaScannerConnection = new MediaScannerConnection(
						getApplicationContext(), 
						mScannerConnectionClient);
				mMediaScannerConnection.connect();
   	return true;
   }

/**
 * Same steps as save1, for raw resource whi_noz3_1 and file whi_noz3_1.mp4. The third row's save
 * button calls it.
 */
public boolean save3(){
 	  
 	  
 	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { 
 		  sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(); 
 		  } 
 	  else{
 	  sdcard = Environment.getExternalStorageDirectory().getPath();
 	}
 	  
    File mp4 = new File(sdcard, "whi_noz3_1.mp4");
    
    byte[] buffer = new byte[1024];
    
    int size;
    try {
    	FileOutputStream fo = new FileOutputStream(mp4);
    	InputStream in = this.getResources().openRawResource(R.raw.whi_noz3_1);
    	while (true) {
            size = in.read(buffer);
            if (size <= 0){
            	break;
            	}
    	fo.write(buffer, 0, size);
    	}
    	in.close();
    	fo.close();
    	} catch (Exception e) {
    		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
    		return false;
    	}
    
    MediaScannerConnectionClient mScannerConnectionClient =
			   		new MediaScannerConnectionClient() {
					public void onScanCompleted(String path, Uri uri) {
						mMediaScannerConnection.disconnect();
					}
					public void onMediaScannerConnected() {
						 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { 
						path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() 
								+ "/whi_noz3_1.mp4"; 
						 }
						 else{ 
						path = Environment.getExternalStorageDirectory().getPath() 
								+ "/whi_noz3_1.mp4";
						}
						String extime="video/mp4";
						mMediaScannerConnection.scanFile(path, extime);
					}
				};
			    
				mMediaScannerConnection = new MediaScannerConnection(
						getApplicationContext(), 
						mScannerConnectionClient);
				mMediaScannerConnection.connect();
   	return true;
   }

/**
 * Same steps as save1, for raw resource whi_noz4_1 and file whi_noz4_1.mp4. The fourth row's save
 * button calls it.
 */
public boolean save4(){
 	  
 	  
 	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { 
 		  sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(); 
 		  } 
 	  else{
 	  sdcard = Environment.getExternalStorageDirectory().getPath();
 	}
 	  
    File mp4 = new File(sdcard, "whi_noz4_1.mp4");
    
    byte[] buffer = new byte[1024];
    
    int size;
    try {
    	FileOutputStream fo = new FileOutputStream(mp4);
    	InputStream in = this.getResources().openRawResource(R.raw.whi_noz4_1);
    	while (true) {
            size = in.read(buffer);
            if (size <= 0){
            	break;
            	}
    	fo.write(buffer, 0, size);
    	}
    	in.close();
    	fo.close();
    	} catch (Exception e) {
    		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
    		return false;
    	}
    
    MediaScannerConnectionClient mScannerConnectionClient =
			   		new MediaScannerConnectionClient() {
					public void onScanCompleted(String path, Uri uri) {
						mMediaScannerConnection.disconnect();
					}
					public void onMediaScannerConnected() {
						 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { 
						path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() 
								+ "/whi_noz4_1.mp4"; 
						 }
						 else{ 
						path = Environment.getExternalStorageDirectory().getPath() 
								+ "/whi_noz4_1.mp4";
						}
						String extime="video/mp4";
						mMediaScannerConnection.scanFile(path, extime);
					}
				};
			    
				mMediaScannerConnection = new MediaScannerConnection(
						getApplicationContext(), 
						mScannerConnectionClient);
				mMediaScannerConnection.connect();
   	return true;
   }

/**
 * Same steps as save1, for raw resource whi_noz5_1 and file whi_noz5_1.mp4. The fifth row's save
 * button calls it.
 */
public boolean save5(){
 	  
 	  
 	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { 
 		  sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(); 
 		  } 
 	  else{
 	  sdcard = Environment.getExternalStorageDirectory().getPath();
 	}
 	  
    File mp4 = new File(sdcard, "whi_noz5_1.mp4");
    
    byte[] buffer = new byte[1024];
    
    int size;
    try {
    	FileOutputStream fo = new FileOutputStream(mp4);
    	InputStream in = this.getResources().openRawResource(R.raw.whi_noz5_1);
    	while (true) {
            size = in.read(buffer);
            if (size <= 0){
            	break;
            	}
    	fo.write(buffer, 0, size);
    	}
    	in.close();
    	fo.close();
    	} catch (Exception e) {
    		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
    		return false;
    	}
    
    MediaScannerConnectionClient mScannerConnectionClient =
			   		new MediaScannerConnectionClient() {
					public void onScanCompleted(String path, Uri uri) {
						mMediaScannerConnection.disconnect();
					}
					public void onMediaScannerConnected() {
						 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) { 
						path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() 
								+ "/whi_noz5_1.mp4"; 
						 }
						 else{ 
						path = Environment.getExternalStorageDirectory().getPath() 
								+ "/whi_noz5_1.mp4";
						}
						String extime="video/mp4";
						mMediaScannerConnection.scanFile(path, extime);
					}
				};
			    
				mMediaScannerConnection = new MediaScannerConnection(
						getApplicationContext(), 
						mScannerConnectionClient);
				mMediaScannerConnection.connect();
   	return true;
   }

/**
 * Confirms a successful save. Pressing OK only logs the button index, which is
 * DialogInterface.BUTTON_POSITIVE (-1) for this button, and the dialog closes by itself.
 */
public void alert() {
	 AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	 alertDialog.setTitle("Information");
	 alertDialog.setMessage("動画を保存しました");
	 alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	  public void onClick(DialogInterface dialog, int which) {
	   Log.d("AlertDialog", "Positive which :" + which);
	  }
	 });
	 alertDialog.create();
	 // Builder.show() builds and displays a dialog by itself.
	 alertDialog.show();
	}

/**
 * Shown by the locked adapter when a row other than the first is played or saved.
 */
public void alert2() {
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

/**
 * Copies mvnumber into MOUVIE. Each value from 1 to 5 is stored as it is. Any other value, such as
 * the initial 0, leaves the stored value unchanged, although commit() still runs.
 */
public void record(){
    
    SharedPreferences sharedPreferences = PreferenceManager.
    	    getDefaultSharedPreferences(this);
    Editor editor = sharedPreferences.edit();

    if(mvnumber == 1){
    editor.putInt("MOUVIE", 1);
    }else if(mvnumber == 2){
    	editor.putInt("MOUVIE", 2);
    }else if(mvnumber == 3){
    	editor.putInt("MOUVIE", 3);
    }else if(mvnumber == 4){
    	editor.putInt("MOUVIE", 4);
    }else if(mvnumber == 5){
    	editor.putInt("MOUVIE", 5);
    }
   
    editor.commit();
}

    /**
     * Unlocked adapter. Play on any row stores that row's number and opens the player, and save
     * copies that row's video.
     */
    class ListAdapter extends ArrayAdapter<ItemBean> {

        /**
         * These hold the views of whichever row was bound last. Every getView call reassigns them,
         * so they refer to no particular row afterwards.
         */
        private TextView mTitle;
        private TextView mTitle2;
        private Button mButton;
        private Button mButton2;
        private LayoutInflater mInflater;

        public ListAdapter(Context context, List<ItemBean> objects) {
            // Resource id 0 is passed because getView inflates the row layout itself instead of
            // relying on ArrayAdapter's default view.
            super(context, 0, objects);
            mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // The list passes back a recycled row as convertView, and a new row is inflated only
            // when none is given. Listeners are set again on every bind, so a recycled row gets
            // handlers for its current position.
            if (v == null) {
                v = mInflater.inflate(R.layout.row, null);

            }

            final ItemBean item = getItem(position);
            // When the item is null, binding is skipped and the view is returned unchanged.
            if (item != null) {
                mTitle = (TextView) v.findViewById(R.id.nameText);
                mTitle.setText(item.getName());

                mTitle2 = (TextView) v.findViewById(R.id.nameText2);
                // Only the first item has a url, so this text is set from the item's url value for
                // every row.
                mTitle2.setText(item.getUrl());
                
                mButton = (Button) v.findViewById(R.id.detailButton);  // 再生ボタンをタップ
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	
                    	// position is zero-based, so position + 1 is the row number. For example,
                    	// the third row has position 2, which sets mvnumber to 3, and record()
                    	// stores MOUVIE = 3.
                    	if (position + 1 == 1) {
                    	mvnumber = 1;
                    	record();
                    	}
                    	else if(position + 1 == 2) {
                    		mvnumber = 2;
                    	record();	
                    	}
                    	else if(position + 1 == 3) {
                    		mvnumber = 3;
                    	record();
                    	}
                    	else if(position + 1 == 4) {
                    		mvnumber = 4;
                    	record();
                    	}
                    	else if(position + 1 == 5) {
                    		mvnumber = 5;
                    	record();
                    	}
                    	  // Started after record() has committed, so the row number is already
                    	  // stored when Mouvie_white3 starts.
                    	  Intent intent = new Intent(White3.this, Mouvie_white3.class);
                    	   startActivity(intent);
                    }

                });
                
                 mButton2 = (Button) v.findViewById(R.id.detailButton2);  // 保存ボタンをタップ
                 mButton2.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                     	
                     	// Each row calls its own saveN. A false result means the toast was already
                     	// shown, so the success dialog is skipped.
                     	if (position + 1 == 1) {
                     	if(!save1()) return;
                     	}
                     	else if(position + 1 == 2) {
                     	if(!save2()) return;	
                     	}
                     	else if(position + 1 == 3) {
                     	if(!save3()) return;
                     	}
                     	else if(position + 1 == 4) {
                     	if(!save4()) return;
                     	}
                     	else if(position + 1 == 5) {
                     	if(!save5()) return;
                     	}
                     	
                     	// Reached only when the chosen saveN returned true.
                     	alert();
                     }

                 });
            }
            return v;
        }
    }

    /**
     * Locked adapter, used while the purchase flag is 0. Only the first row can be played or
     * saved, and every other row shows the purchase-needed dialog.
     */
    class ListAdapter2 extends ArrayAdapter<ItemBean> {

        private TextView mTitle;
        private TextView mTitle2;
        private Button mButton;
        private Button mButton2;
        private LayoutInflater mInflater;

        public ListAdapter2(Context context, List<ItemBean> objects) {
            // Resource id 0 is passed for the same reason as in ListAdapter: getView inflates the
            // row layout itself.
            super(context, 0, objects);
            mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Recycled rows are reused as in ListAdapter, and the listeners are set again for the
            // current position.
            if (v == null) {
                v = mInflater.inflate(R.layout.row, null);

            }

            final ItemBean item = getItem(position);
            if (item != null) {
                mTitle = (TextView) v.findViewById(R.id.nameText);
                mTitle.setText(item.getName());

                mTitle2 = (TextView) v.findViewById(R.id.nameText2);
                mTitle2.setText(item.getUrl());
                
                mButton = (Button) v.findViewById(R.id.detailButton);  // 再生ボタンをタップ
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	
                    	// Only position 0 plays. For example, tapping play on row 2 (position 1)
                    	// shows alert2 and leaves MOUVIE as it was.
                    	if (position + 1 == 1) {
                    	mvnumber = 1;
                    	record();
                    	 // The row number is committed before the player screen starts.
                    	 Intent intent = new Intent(White3.this, Mouvie_white3.class);
                  	   startActivity(intent);
                    	}
                    	else{
                    		
                    		alert2();
                    	}
                    	
                    }

                });
                
                mButton2 = (Button) v.findViewById(R.id.detailButton2);  // 保存ボタンをタップ
                mButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	
                    	// Saving is limited to the first row in the same way. The success dialog
                    	// appears only when save1 returned true.
                    	if (position + 1 == 1) {
                    	if(!save1()) return;
                    	alert();
                    	}
                    	else{
                    		// Rows 2 to 5 never reach a saveN method while this adapter is in use.
                    		alert2();
                    	}
                    	
                    }

                });
                
              
            }
            return v;
        }
    }
}
