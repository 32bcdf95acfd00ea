/*
 * Shows five message rows, each with a play button and a save button, in a list screen. onCreate
 * builds the rows, writes 1 under MOUVIE in the default shared preferences, then reads
 * BUY_FLAG_AMAMI_W to pick an adapter. With 0, ListAdapter2 lets only the first row play or save
 * and shows a purchase-required dialog for the others; with 1, ListAdapter enables all five. Play
 * presses store the 1-based row number under MOUVIE through record() and then start Mouvie_white1.
 * Save presses copy a raw mp4 resource to external storage with save1 to save5, start a media
 * scan, and confirm with alert().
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

public class White1 extends ListActivity {
    
    /**
     * Replaced on every save call. The scanner callbacks read this field rather than a local, so
     * they act on whichever connection was assigned most recently.
     */
    MediaScannerConnection mMediaScannerConnection;
    /**
     * Set inside onMediaScannerConnected to the full path of the file about to be scanned; the
     * path parameter of onScanCompleted shadows it there.
     */
    String path;
    /**
     * Target directory, recomputed at the start of each save method before the output file name is
     * appended.
     */
    String sdcard;
    
    /**
     * 1-based number of the row whose play button was pressed last, or 0 before any press;
     * record() reads it.
     */
    private int mvnumber =0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Makes the hardware volume keys adjust the media stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.main);
        
        Button backButton = (Button)findViewById(R.id.back);
        
       
        // Finishing the activity returns to whatever screen started it.
        backButton.setOnClickListener(new OnClickListener() {
         public void onClick(View v) {
        	 
          finish();
          
         }
        });
        
        //ListItemを作成する空のArrayList
        List<ItemBean> aryData = new ArrayList<ItemBean>();
 
        //ListViewを作成する
        //アイテムを追加します
        ItemBean item = new ItemBean();
        // The adapters show getName in the first text view of a row and getUrl in the second.
        item.setName("ハッピーホワイトデー！！俺からの気持ちだ。");
        // Only the first row sets a URL.
        item.setUrl("SAMPLE");
        aryData.add(item);
 
        item = new ItemBean();
        item.setName("チョコありがとな！これ、お返しだ、インドの奥地でしか手に入らない縁起の良い置物だぞ！");
        aryData.add(item);
 
        item = new ItemBean();
        item.setName("ホワイトデーにしっかりと感謝の気持ちを込めてお返しするのが男ってもんだ！");
        aryData.add(item);
        
        item = new ItemBean();
        item.setName("三月十四日はオーナー特製スペシャルココアが店で飲めるんだ！ただし女性限定でな！");
        aryData.add(item);
        
        item = new ItemBean();
        item.setName("クリスマスも正月もバレンタインデーもホワイトデーも全部めでたいじゃないか！");
        aryData.add(item);
        
        SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preference.edit();

        // MOUVIE is reset to 1 each time this screen is created, so it holds 1 until a play button
        // records another row.
        editor.putInt("MOUVIE", 1);
        editor.commit();
        
        // Reads 0 when the flag was never stored, which selects the restricted adapter.
        int bo = preference.getInt("BUY_FLAG_AMAMI_W", 0);

        // Only 0 and 1 are handled; any other stored value leaves the list without an adapter, so
        // no rows appear.
        if( bo == 0 ){
        	
        	//(3)aryDataと"row.xml"の内容を関連付けるアダプター
        	ListAdapter2 la2 = new ListAdapter2(getApplicationContext(), aryData);
        	//Listviewに(4)“ListAdapter2”を設定します
        	setListAdapter(la2);
        }else if( bo == 1 ){

        	//(3)aryDataと"row.xml"の内容を関連付けるアダプター
        	ListAdapter la = new ListAdapter(getApplicationContext(), aryData);
        	//Listviewに(4)“ListAdapter”を設定します
        	setListAdapter(la);
        
        }
    	
    }
 
    //レイアウトに乗っ取ってadapterを作成
    //TextViewとButtonがこのアダプターの管理下に置かれる
    class ListAdapter extends ArrayAdapter<ItemBean> {
 
        /**
         * These view fields are reassigned on every getView call, so they only ever refer to the
         * row bound most recently.
         */
        private TextView mTitle;
        private TextView mTitle2;
        private Button mButton;
        private Button mButton2;
        
        private LayoutInflater mInflater;

        public ListAdapter(Context context, List<ItemBean> objects) {
            // Passes resource id 0 because getView inflates R.layout.row itself, so ArrayAdapter's
            // own view creation is never used.
            super(context, 0, objects);
            mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
 
        //getViewメソッドは一行ごとに呼ばれる
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
 
            // Reuses a recycled row when the list offers one and inflates a new row only when
            // convertView is null.
            View view = convertView;
            if (convertView == null) {
                //LayoutInflaterを使って(2)“row.xml”の内容をViewに展開します
                view = mInflater.inflate(R.layout.row, null);
            }
 
            //ArryList"Data"から一つ取り出す
            ItemBean data = getItem(position);
            // A null item leaves the view unbound, so a recycled row keeps its previous text and
            // listeners.
            if (data != null) {
                mTitle = (TextView)view.findViewById(R.id.nameText);
                mTitle.setText(data.getName());
				mTitle2 = (TextView)view.findViewById(R.id.nameText2);
           		mTitle2.setText(data.getUrl());

           	mButton = (Button)view.findViewById(R.id.detailButton);
           	 // A new listener is attached on every bind and captures the final position, so a
           	 // recycled row view always reacts with the position of the row it now shows.
           	 mButton.setOnClickListener(new OnClickListener() {
                 public void onClick(View v) {
                	 
                	 // position is 0-based, so adding 1 maps rows 0 to 4 onto clip numbers 1 to 5.
                	 // Example: pressing play on the third row gives position 2, then 2 + 1 = 3,
                	 // so mvnumber = 3 and MOUVIE becomes 3.
                	 if((position + 1) == 1){
                		 
                	 mvnumber = 1;
                	 record();
                	 
                	 }else if((position + 1) == 2){
                		 
                	 mvnumber = 2;
                	 record();
                	 	                    	 
                	 }else if((position + 1) == 3){
                		 
                	 mvnumber = 3;
                	 record();
                                             	 
                	 }else if((position + 1) == 4){
                		 
                	 mvnumber = 4;
                	 record();
                                             	 
                	 }else if((position + 1) == 5){
                		 
                	 mvnumber = 5;
                	 record();
                                             	 
                	 }
                	 
                	// Runs after record() has committed, so MOUVIE already holds the chosen row
                	// when the next activity starts. Positions outside 0 to 4 skip record() but
                	// still reach this line.
                	Intent i = new Intent(White1.this, Mouvie_white1.class);
               	 	startActivity(i);
               	           	           	 
                 }
               });
           	
           	mButton2 = (Button)view.findViewById(R.id.detailButton2);
          	 mButton2.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
               	 
               	 // Each row copies its own clip. When a save method returns false it has already
               	 // shown a failure toast, so the handler returns and skips the success dialog.
               	 if((position + 1) == 1){
               		 
               	  	if(!save1()) return;
               	  	
               	 }else if((position + 1) == 2){
              		 
               	  	if(!save2()) return;
                   	 
               	 }else if((position + 1) == 3){
              		 
               	  	if(!save3()) return;
                                            	 
               	 }else if((position + 1) == 4){
              		 
               	  	if(!save4()) return;
                                            	 
               	 }else if((position + 1) == 5){
              		 
               	  	if(!save5()) return;
                                            	 
               	 } 
               	 
               	// Reached only after a save reports success, or for a position outside 0 to 4,
               	// where nothing is saved.
               	alert();
              	           	           	 
                }
              });

        }
        return view;
        }
    }

    /**
     * Copies raw resource whi_ama1_1 to whi_ama1_1.mp4 in the target directory. Any exception
     * during the copy shows a toast and returns false. Otherwise it starts an asynchronous media
     * scan and returns true before that scan finishes.
     */
    public boolean save1(){
        
        // getExternalStoragePublicDirectory requires API level 8 (FROYO); older systems fall back
        // to the root of external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		    sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		} else {
		    sdcard = Environment.getExternalStorageDirectory().getPath();

		}

        // A FileOutputStream opened without append truncates any existing file of this name, so
        // saving again overwrites the earlier copy.
        File file = new File(sdcard + "/whi_ama1_1.mp4");
   	
   	 	// The resource is copied in chunks of at most 1024 bytes.
   	 	byte[] buffer = new byte[1024];
   	
   	 	try {
   		
   	 		FileOutputStream fos = new FileOutputStream(file);
   		
   	 		InputStream is = getResources()
            			.openRawResource(R.raw.whi_ama1_1);
   		
   	 		int len = 0;
   	 		// read returns -1 at the end of the stream, which ends the loop. Each pass writes only
   	 		// the len bytes actually read, so a short final chunk is not padded.
   	 		while ((len = is.read(buffer)) > 0){
   			fos.write(buffer, 0, len);
   	 		}
   		
   	 		is.close();
   	 		fos.close();
   		
   	 	} catch (Exception e) {
   	 		// Covers failures to open the output file, open the resource, or read or write, for
   	 		// example when external storage is unavailable.
   	 		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
   	 		return false;
   	 	}
   	 
   	 	// connect() triggers onMediaScannerConnected, which requests the scan; onScanCompleted
   	 	// then disconnects.
   	 	MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient(){

			//メディアスキャン要求完了時に呼ばれます(afterに相当)
			@Override
			public void onScanCompleted(String path, Uri uri){
        		// Disconnects through the shared field, which is the connection created by the
        		// latest save call.
        		mMediaScannerConnection.disconnect();
			}

			//メディアスキャン要求に接続時に呼ばれます(beforeに相当)
			@Override
			public void onMediaScannerConnected(){
				String mime;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					// Rebuilds the same path that the copy wrote to, using the same API-level rule
					// as sdcard.
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+ "/whi_ama1_1.mp4";
				} else {
					path = Environment.getExternalStorageDirectory().getPath()+ "/whi_ama1_1.mp4";

				}
				
                // Passing the MIME type lets the scanner index the file as video.
                mime = "video/mp4";
                mMediaScannerConnection.scanFile(path, mime);
			}
   	 	};

   	 	// Uses the application context, so the connection is not tied to this activity's context.
   	 	mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
   	 	// Connecting is asynchronous, so the method returns true while the scan may still be
   	 	// pending.
   	 	mMediaScannerConnection.connect();
    	
    	return true;
    }
    
    /**
     * Same steps as save1, for resource whi_ama2_1 and file whi_ama2_1.mp4; save3, save4 and save5
     * follow the same pattern with their own numbers.
     */
    public boolean save2(){
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		    sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		} else {
		    sdcard = Environment.getExternalStorageDirectory().getPath();

		}

        // The file name must match the one the scanner callback below builds, or the scan targets
        // a different path.
        File file = new File(sdcard + "/whi_ama2_1.mp4");
   	
   	 	byte[] buffer = new byte[1024];
   	
   	 	try {
   		
   	 		FileOutputStream fos = new FileOutputStream(file);
   		
   	 		InputStream is = getResources()
            			.openRawResource(R.raw.whi_ama2_1);
   		
   	 		int len = 0;
   	 		while ((len = is.read(buffer)) > 0){
   			fos.write(buffer, 0, len);
   	 		}
   		
   	 		is.close();
   	 		fos.close();
   		
   	 	} catch (Exception e) {
   	 		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
   	 		return false;
   	 	}
   	 
   	 	MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient(){

			//メディアスキャン要求完了時に呼ばれます(afterに相当)
			@Override
			public void onScanCompleted(String path, Uri uri){
        		mMediaScannerConnection.disconnect();
			}

			//メディアスキャン要求に接続時に呼ばれます(beforeに相当)
			@Override
			public void onMediaScannerConnected(){
				String mime;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+ "/whi_ama2_1.mp4";
				} else {
					path = Environment.getExternalStorageDirectory().getPath()+ "/whi_ama2_1.mp4";

				}
				
                mime = "video/mp4";
                mMediaScannerConnection.scanFile(path, mime);
			}
   	 	};

   	 	mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
   	 	mMediaScannerConnection.connect();
    	
    	return true;
    }
    
    public boolean save3(){
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		    sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		} else {
		    sdcard = Environment.getExternalStorageDirectory().getPath();

		}

        // Clip 3, used by the third row.
        File file = new File(sdcard + "/whi_ama3_1.mp4");
   	
   	 	byte[] buffer = new byte[1024];
   	
   	 	try {
   		
   	 		FileOutputStream fos = new FileOutputStream(file);
   		
   	 		InputStream is = getResources()
            			.openRawResource(R.raw.whi_ama3_1);
   		
   	 		int len = 0;
   	 		while ((len = is.read(buffer)) > 0){
   			fos.write(buffer, 0, len);
   	 		}
   		
   	 		is.close();
   	 		fos.close();
   		
   	 	} catch (Exception e) {
   	 		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
   	 		return false;
   	 	}
   	 
   	 	MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient(){

			//メディアスキャン要求完了時に呼ばれます(afterに相当)
			@Override
			public void onScanCompleted(String path, Uri uri){
        		mMediaScannerConnection.disconnect();
			}

			//メディアスキャン要求に接続時に呼ばれます(beforeに相当)
			@Override
			public void onMediaScannerConnected(){
				String mime;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+ "/whi_ama3_1.mp4";
				} else {
					path = Environment.getExternalStorageDirectory().getPath()+ "/whi_ama3_1.mp4";

				}
				
                mime = "video/mp4";
                mMediaScannerConnection.scanFile(path, mime);
			}
   	 	};

   	 	mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
   	 	mMediaScannerConnection.connect();
    	
    	return true;
    }
   
    public boolean save4(){
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		    sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		} else {
		    sdcard = Environment.getExternalStorageDirectory().getPath();

		}

        // Clip 4, used by the fourth row.
        File file = new File(sdcard + "/whi_ama4_1.mp4");
   	
   	 	byte[] buffer = new byte[1024];
   	
   	 	try {
   		
   	 		FileOutputStream fos = new FileOutputStream(file);
   		
   	 		InputStream is = getResources()
            			.openRawResource(R.raw.whi_ama4_1);
   		
   	 		int len = 0;
   	 		while ((len = is.read(buffer)) > 0){
   			fos.write(buffer, 0, len);
   	 		}
   		
   	 		is.close();
   	 		fos.close();
   		
   	 	} catch (Exception e) {
   	 		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
   	 		return false;
   	 	}
   	 
   	 	MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient(){

			//メディアスキャン要求完了時に呼ばれます(afterに相当)
			@Override
			public void onScanCompleted(String path, Uri uri){
        		mMediaScannerConnection.disconnect();
			}

			//メディアスキャン要求に接続時に呼ばれます(beforeに相当)
			@Override
			public void onMediaScannerConnected(){
				String mime;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+ "/whi_ama4_1.mp4";
				} else {
					path = Environment.getExternalStorageDirectory().getPath()+ "/whi_ama4_1.mp4";

				}
				
                mime = "video/mp4";
                mMediaScannerConnection.scanFile(path, mime);
			}
   	 	};

   	 	mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
   	 	mMediaScannerConnection.connect();
    	
    	return true;
    }
    
    public boolean save5(){
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
		    sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
		} else {
		    sdcard = Environment.getExternalStorageDirectory().getPath();

		}

        // Clip 5, used by the fifth row and the highest row number the adapters handle.
        File file = new File(sdcard + "/whi_ama5_1.mp4");
   	
   	 	byte[] buffer = new byte[1024];
   	
   	 	try {
   		
   	 		FileOutputStream fos = new FileOutputStream(file);
   		
   	 		InputStream is = getResources()
            			.openRawResource(R.raw.whi_ama5_1);
   		
   	 		int len = 0;
   	 		while ((len = is.read(buffer)) > 0){
   			fos.write(buffer, 0, len);
   	 		}
   		
   	 		is.close();
   	 		fos.close();
   		
   	 	} catch (Exception e) {
   	 		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
   	 		return false;
   	 	}
   	 
   	 	MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient(){

			//メディアスキャン要求完了時に呼ばれます(afterに相当)
			@Override
			public void onScanCompleted(String path, Uri uri){
        		mMediaScannerConnection.disconnect();
			}

			//メディアスキャン要求に接続時に呼ばれます(beforeに相当)
			@Override
			public void onMediaScannerConnected(){
				String mime;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+ "/whi_ama5_1.mp4";
				} else {
					path = Environment.getExternalStorageDirectory().getPath()+ "/whi_ama5_1.mp4";

				}
				
                mime = "video/mp4";
                mMediaScannerConnection.scanFile(path, mime);
			}
   	 	};

   	 	mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
   	 	mMediaScannerConnection.connect();
    	
    	return true;
    }
    
    /**
     * Shows a dialog saying the video was saved. Pressing OK only logs the button index, which is
     * DialogInterface.BUTTON_POSITIVE (-1).
     */
    public void alert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Information");
        alertDialog.setMessage("動画を保存しました");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Log.d("AlertDialog","Positive which :" + which);
            }
        });
        alertDialog.create();
        // show() on the builder creates and displays a dialog itself.
        alertDialog.show();
    }
    
    /**
     * Shows a dialog saying an item purchase is needed. ListAdapter2 uses it for every row after
     * the first.
     */
    public void alert2(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Information");
        alertDialog.setMessage("アイテムの購入が必要です");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Log.d("AlertDialog","Positive which :" + which);
            }
        });
        alertDialog.create();
        alertDialog.show();
    }
    
    /**
     * Stores mvnumber under MOUVIE when it is between 1 and 5. For any other value it commits with
     * nothing changed, so MOUVIE keeps its previous value.
     */
    public void record(){

		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = preference.edit();

		// Each branch writes the same number it tests, so the chain is equivalent to writing
		// mvnumber when it lies in 1 to 5.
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
		
		// commit writes synchronously and returns only when done, so a value stored here is in
		// place before the caller starts the next activity.
		editor.commit();
    	
    }
    
    /**
     * Restricted adapter used when BUY_FLAG_AMAMI_W is 0. Binding works as in ListAdapter, but
     * only the first row can play or save; every other row answers both buttons with alert2.
     */
    class ListAdapter2 extends ArrayAdapter<ItemBean> {
    	 
        private TextView mTitle;
        private TextView mTitle2;
        private Button mButton;
        private Button mButton2;
        
        private LayoutInflater mInflater;

        public ListAdapter2(Context context, List<ItemBean> objects) {
            super(context, 0, objects);
            mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
 
        //getViewメソッドは一行ごとに呼ばれる
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
 
            // Recycles row views the same way as ListAdapter.getView.
            View view = convertView;
            if (convertView == null) {
                //LayoutInflaterを使って(2)“row.xml”の内容をViewに展開します
                view = mInflater.inflate(R.layout.row, null);
            }
 
            //ArryList"Data"から一つ取り出す
            ItemBean data = getItem(position);
            if (data != null) {
                mTitle = (TextView)view.findViewById(R.id.nameText);
                mTitle.setText(data.getName());
				mTitle2 = (TextView)view.findViewById(R.id.nameText2);
				mTitle2.setText(data.getUrl());

				mButton = (Button)view.findViewById(R.id.detailButton);
				mButton.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						 // Example: position 0 gives 1, so the first row plays its clip; position
						 // 2 gives 3, which falls to the else branch and shows the purchase
						 // dialog.
						 if((position + 1) == 1){

							 mvnumber = 1;
							 record();
							    // Starts the player only after MOUVIE has been committed as 1.
							    Intent i = new Intent(White1.this, Mouvie_white1.class);
							    startActivity(i);

						 }else{

							alert2();

						 }

					}
				});

				mButton2 = (Button)view.findViewById(R.id.detailButton2);
				mButton2.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						 if((position + 1) == 1){

							// On failure save1 has already shown a toast, so returning here keeps
							// the success dialog from also appearing.
							if(!save1()) return;
							alert();

						 }else{

							 // Locked rows never touch storage; they only show the purchase
							 // notice.
							 alert2();

						 }


					}
				});

        }
        return view;
        }
    }
    
}
