/*
 * Shows five selectable text entries in a list whose rows each carry two buttons, and lets the
 * user either open the next screen for one entry or copy that entry's bundled video to device
 * storage. onCreate builds the list and picks one of two adapters from the stored "BUY_FLAG_V2_3"
 * value: ListAdapter enables both buttons on all five rows, while ListAdapter2 enables them only
 * on the first row and shows a purchase-needed dialog for the others. The first button stores the
 * chosen row number under "MOUVIE" through record() and then starts Mouvie_vale2_3. The second
 * button runs one of save1 to save5, which copy a raw resource to a file and hand it to the media
 * scanner. The save methods share the sdcard, path and mMediaScannerConnection fields, and the
 * click handlers share mvnumber with record().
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

/**
 * A ListActivity, so setListAdapter in onCreate fills the list view declared in R.layout.main.
 */
public class Vale2_3 extends ListActivity  {
	
	/**
	 * Directory the save methods write into; every save call recomputes it before building the
	 * output file.
	 */
	String sdcard;
	/**
	 * Full path handed to the media scanner; set inside the scanner callback rather than from
	 * sdcard.
	 */
	String path;
	/**
	 * The scanner callbacks call disconnect and scanFile through this field rather than a local,
	 * so they act on whichever connection was assigned to it last.
	 */
	MediaScannerConnection mMediaScannerConnection;

	/**
	 * Row number chosen with the first button, from 1 to 5; it stays 0 until a click, and record()
	 * writes nothing for 0.
	 */
	private int mvnumber=0;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar; Android requires this call before setContentView, otherwise it
        // throws.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.main);
        

	      //戻るボタン
          Button button=(Button)findViewById(R.id.back);
	      // The back button only finishes this activity, returning to whatever started it.
	      button.setOnClickListener(new View.OnClickListener() {
	          public void onClick(View view) {
	        	  Vale2_3.this.finish();
	          }
	      });  
	          

          // One bean per row; list position 0 to 4 later selects save1 to save5 and mvnumber 1 to
          // 5, so the order these are added in matters.
          ItemBean item = new ItemBean();
          ItemBean item2 = new ItemBean();
          ItemBean item3 = new ItemBean();
          ItemBean item4 = new ItemBean();
          ItemBean item5 = new ItemBean();
         
          
          item.setName("ほう、これは素晴らしい 食べるのがもったいないな");
          item2.setName("あなたにこのような家庭的な一面があるとはな 良い伴侶になれるぞ");
          item3.setName("興味深いな 今度わたしにも教えてはくれぬか？");
          item4.setName("うまく言えぬが あなたの好意に応えたい ホワイトデー待っていてくれ");
          item5.setName("感謝する すまん 好意を伝えるのに 何と言えばいいのかわからないのだ");
          

          // Only the first entry gets a url value, which the adapters show in the second text view
          // of its row.
          item.setUrl("SAMPLE");

          // Insertion order here fixes each row's position and therefore which video and which
          // number that row uses.
          List<ItemBean> lists  = new ArrayList<ItemBean>();
          lists.add(item);
          lists.add(item2);
          lists.add(item3);
          lists.add(item4);
          lists.add(item5);
          
          
	      //セーブ
  		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Vale2_3.this);
  		
  		// Resets "MOUVIE" to 1 each time the screen is created, so the stored choice starts at the
  		// first entry until a button click overwrites it.
  		SharedPreferences.Editor editor = pref.edit();
  		editor.putInt("MOUVIE",1);
  		// commit writes synchronously, so the reset is stored before the list is shown.
  		editor.commit();
  		
  		//値の取得
  		int kakunin2;
  		// A missing key reads as 0, so until the flag is stored the restricted adapter is used.
  		kakunin2 = pref.getInt("BUY_FLAG_V2_3", 0);

  		// 0 selects the restricted adapter and 1 the full one; any other stored value matches
  		// neither branch and the list gets no adapter.
  		if(kakunin2==0){
  		  // Both adapters take the application context, which they use only to get the layout
  		  // inflater for rows.
  		  ListAdapter2  lists2 =  new ListAdapter2(getApplicationContext(), lists);
                	setListAdapter(lists2);
  		}else if(kakunin2==1){
  			ListAdapter  listadapter =  new ListAdapter(getApplicationContext(), lists);
          	setListAdapter(listadapter);
  		}
    }


	    //セーブ1
  		public boolean save1(){
  		  
  		//SDカードをアプリが使えるようにする
  		
      	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO){
      		// getExternalStoragePublicDirectory exists only from API 8 (Froyo), so older devices
      		// write to the root of external storage instead of its Downloads folder.
      		sdcard = Environment.getExternalStorageDirectory().getPath();
      	}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
      		sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
      	}
  		
  	    // FileOutputStream truncates an existing file, so saving the same row again replaces the
  	    // earlier copy.
  	    File outfile = new File(sdcard, "vale2_and1_1.mp4");

  	    // Copies in 1024-byte chunks, so a large video never has to fit in memory at once.
  	    byte[] buf = new byte[1024];
  	    
  	    FileOutputStream  fos =  null;
        InputStream is = null;

 	  try{
 	  // Opening the output first means storage errors such as missing permission or unmounted
 	  // media land in the catch below before the resource is read.
 	  fos = new FileOutputStream(outfile);
      is = getResources().openRawResource(R.raw.vale2_and1_1);
      

   	    while(true) {
            // read returns -1 at end of stream; the len <= 0 test ends the loop there, and each
            // pass writes exactly the bytes just read.
            int len = is.read(buf);
            if(len <= 0) {
                break;
           }
            fos.write(buf, 0, len); 
           }

            is.close();
            fos.close();
 	   	}catch(Exception e){
 	   		// Any failure while opening or copying shows this toast and returns false, so the
 	   		// caller skips the success dialog and the scan is never started.
 	   		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
 	   		return false;
 	   	}
 	   
 	      // Contents provider Scan
 	      MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new  MediaScannerConnection.MediaScannerConnectionClient() {
 	       // Called once indexing finishes; disconnecting releases the scanner service binding
 	       // opened below.
 	       public void onScanCompleted(String path, Uri uri){
 	            mMediaScannerConnection.disconnect();
 	       }
 	       // Rebuilds the path with the same Froyo rule and file name as the output file, so the
 	       // scan targets the file just written.
 	       public void onMediaScannerConnected(){
  	           	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO){
  	           		path = Environment.getExternalStorageDirectory().getPath() + "/vale2_and1_1.mp4";
  	           	}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
  	           		path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_and1_1.mp4";
  	           	}

 	    	   String mime ="video/mp4";
 	            // scanFile may only be called once the connection is up, which is why the request
 	            // lives in this callback and not after connect().
 	            mMediaScannerConnection.scanFile(path, mime);
 	       }
 	    };
 	    // Uses the application context so the scanner binding does not hold onto this activity.
 	    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
 	    // connect() returns at once; the scan runs later through the callbacks above.
 	    mMediaScannerConnection.connect();
  			// Returns true as soon as the copy finishes, before scanning completes, so the caller
  			// can show its dialog right away.
  			return true;
  		}

  		
		//セーブ2
		public boolean save2(){
		  
			//SDカードをアプリが使えるようにする
	      	
	      	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO){
	      		// save2 repeats save1 step for step; only the resource R.raw.vale2_and2_1 and the
	      		// file name vale2_and2_1.mp4 differ.
	      		sdcard = Environment.getExternalStorageDirectory().getPath();
	      	}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
	      		sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
	      	}
			
		    // The name here must match the one used in onMediaScannerConnected below, or the
		    // scanner is pointed at a different file.
		    File outfile = new File(sdcard, "vale2_and2_1.mp4");

		    byte[] buf = new byte[1024];
		    
		    FileOutputStream  fos =  null;
	        InputStream is = null;

	   	  try{
	   	  fos = new FileOutputStream(outfile);
	        is = getResources().openRawResource(R.raw.vale2_and2_1);
	        

	     	    while(true) {
	              int len = is.read(buf);
	              if(len <= 0) {
	                  break;
	             }
	              fos.write(buf, 0, len); 
	             }

	              is.close();
	              fos.close();
	   		}catch(Exception e){
	   			// Same failure handling as save1: toast, false, and no scan.
	   			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	   			return false;
	   		}
	   
	  	      // Contents provider Scan
	  	      MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new  MediaScannerConnection.MediaScannerConnectionClient() {
	  	       public void onScanCompleted(String path, Uri uri){
	  	            mMediaScannerConnection.disconnect();
	  	       }
	  	       public void onMediaScannerConnected(){
	    	           	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO){
	    	           		// Path for the second row's video, rebuilt with the same Froyo rule as
	    	           		// the output file.
	    	           		path = Environment.getExternalStorageDirectory().getPath() + "/vale2_and2_1.mp4";
	    	           	}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
	    	           		path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_and2_1.mp4";
	    	           	}

	  	    	   String mime ="video/mp4";
	  	            mMediaScannerConnection.scanFile(path, mime);
	  	       }
	  	    };
	  	    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	  	    mMediaScannerConnection.connect();
	   			// true means the copy finished; scanning continues in the background.
	   			return true;
	   		}

		
		//セーブ3
		public boolean save3(){
		  
			//SDカードをアプリが使えるようにする
	      	
	      	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO){
	      		// save3 follows save1 with R.raw.vale2_and3_1 copied to vale2_and3_1.mp4.
	      		sdcard = Environment.getExternalStorageDirectory().getPath();
	      	}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
	      		sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
	      	}
			
		    File outfile = new File(sdcard, "vale2_and3_1.mp4");

		    byte[] buf = new byte[1024];
		    
		    FileOutputStream  fos =  null;
	        InputStream is = null;

	   	  try{
	   	  fos = new FileOutputStream(outfile);
	        is = getResources().openRawResource(R.raw.vale2_and3_1);
	        

	     	    while(true) {
	              int len = is.read(buf);
	              if(len <= 0) {
	                  break;
	             }
	              fos.write(buf, 0, len); 
	             }

	              is.close();
	              fos.close();
	   		}catch(Exception e){
	   			// Any copy failure ends the method here without scanning.
	   			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	   			return false;
	   		}
	   
	  	      // Contents provider Scan
	  	      MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new  MediaScannerConnection.MediaScannerConnectionClient() {
	  	       public void onScanCompleted(String path, Uri uri){
	  	            mMediaScannerConnection.disconnect();
	  	       }
	  	       public void onMediaScannerConnected(){
	    	           	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO){
	    	           		// Must stay in step with the file name used for outfile above.
	    	           		path = Environment.getExternalStorageDirectory().getPath() + "/vale2_and3_1.mp4";
	    	           	}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
	    	           		path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_and3_1.mp4";
	    	           	}

	  	    	   String mime ="video/mp4";
	  	            mMediaScannerConnection.scanFile(path, mime);
	  	       }
	  	    };
	  	    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	  	    mMediaScannerConnection.connect();
	   	return true;
	   }

		
		//セーブ4
		public boolean save4(){
		  
			//SDカードをアプリが使えるようにする
	      	
	      	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO){
	      		// save4 follows save1 with R.raw.vale2_and4_1 copied to vale2_and4_1.mp4.
	      		sdcard = Environment.getExternalStorageDirectory().getPath();
	      	}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
	      		sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
	      	}
			
		    File outfile = new File(sdcard, "vale2_and4_1.mp4");

		    byte[] buf = new byte[1024];
		    
		    FileOutputStream  fos =  null;
	        InputStream is = null;

	   	  try{
	   	  fos = new FileOutputStream(outfile);
	        is = getResources().openRawResource(R.raw.vale2_and4_1);
	        

	     	    while(true) {
	              int len = is.read(buf);
	              if(len <= 0) {
	                  break;
	             }
	              fos.write(buf, 0, len); 
	             }

	              is.close();
	              fos.close();
	   		}catch(Exception e){
	   			// Failure path: toast and false, so the click handler returns before the success
	   			// dialog.
	   			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	   			return false;
	   		}
	   
	  	      // Contents provider Scan
	  	      MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new  MediaScannerConnection.MediaScannerConnectionClient() {
	  	       public void onScanCompleted(String path, Uri uri){
	  	            mMediaScannerConnection.disconnect();
	  	       }
	  	       public void onMediaScannerConnected(){
	    	           	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO){
	    	           		// Path for the fourth row's video, computed by the same rule as its
	    	           		// output file.
	    	           		path = Environment.getExternalStorageDirectory().getPath() + "/vale2_and4_1.mp4";
	    	           	}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
	    	           		path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_and4_1.mp4";
	    	           	}

	  	    	   String mime ="video/mp4";
	  	            mMediaScannerConnection.scanFile(path, mime);
	  	       }
	  	    };
	  	    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	  	    mMediaScannerConnection.connect();
	   	return true;
	   }

		
		//セーブ5
		public boolean save5(){
		  
			//SDカードをアプリが使えるようにする
	      	
	      	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO){
	      		// save5 follows save1 with R.raw.vale2_and5_1 copied to vale2_and5_1.mp4.
	      		sdcard = Environment.getExternalStorageDirectory().getPath();
	      	}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
	      		sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
	      	}
			
		    File outfile = new File(sdcard, "vale2_and5_1.mp4");

		    byte[] buf = new byte[1024];
		    
		    FileOutputStream  fos =  null;
	        InputStream is = null;

	   	  try{
	   	  fos = new FileOutputStream(outfile);
	        is = getResources().openRawResource(R.raw.vale2_and5_1);
	        

	     	    while(true) {
	              int len = is.read(buf);
	              if(len <= 0) {
	                  break;
	             }
	              fos.write(buf, 0, len); 
	             }

	              is.close();
	              fos.close();
	   		}catch(Exception e){
	   			// Failure path as in the other save methods.
	   			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	   			return false;
	   		}
	   
	  	      // Contents provider Scan
	  	      MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new  MediaScannerConnection.MediaScannerConnectionClient() {
	  	       public void onScanCompleted(String path, Uri uri){
	  	            mMediaScannerConnection.disconnect();
	  	       }
	  	       public void onMediaScannerConnected(){
	    	           	if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO){
	    	           		// Path for the fifth row's video, matching the file written above.
	    	           		path = Environment.getExternalStorageDirectory().getPath() + "/vale2_and5_1.mp4";
	    	           	}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO){
	    	           		path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_and5_1.mp4";
	    	           	}

	  	    	   String mime ="video/mp4";
	  	            mMediaScannerConnection.scanFile(path, mime);
	  	       }
	  	    };
	  	    mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	  	    mMediaScannerConnection.connect();
	   	return true;
	   }
	    
	    
		//アラート
	       public void alert(){
	    	   // The builder takes this activity, since a dialog needs an activity window to
	    	   // appear in.
	    	   AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	           alertDialog.setTitle("Information");
	           alertDialog.setMessage("動画を保存しました");
	           // The OK button only logs the button code; the dialog closes itself after the
	           // click.
	           alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int which) {
	                           Log.d("AlertDialog","Positive which :"+which);

	                   }
	           });
	           alertDialog.create();
	           // Shown after a save method returns true, that is once the copy has finished.
	           alertDialog.show();
	       }

   		//アラート2
	       public void alert2(){
	    	   // Same dialog pattern as alert(), with the purchase-needed message; ListAdapter2
	    	   // shows it for rows after the first.
	    	   AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
	           alertDialog.setTitle("Information");
	           alertDialog.setMessage("アイテムの購入が必要です");
	           alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	                   public void onClick(DialogInterface dialog, int which) {
	                           Log.d("AlertDialog","Positive which :"+which);
	                          
	                   }
	           });
	           alertDialog.create();
	           alertDialog.show();
	       }
   		
	       //フラグの保存
    		public void record(){
    			  		
    			// Writes to the same default preferences that onCreate reads and resets.
    			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Vale2_3.this);
    			
    			SharedPreferences.Editor editor = pref.edit();
    			
    			// Copies mvnumber straight into "MOUVIE" for values 1 to 5; for example the third
    			// row sets mvnumber 3 and stores 3, while 0 or any other value leaves the key
    			// unchanged.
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
           		  		
    			// commit is synchronous, so the value is stored before the click handler goes on
    			// to start the next activity.
    			editor.commit();
    			
    		}
    		
/////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	                // アダプタークラス
	            class ListAdapter extends ArrayAdapter<ItemBean> {
	            /**
	             * Taken from the context in the constructor and used to inflate R.layout.row when
	             * no recycled row is passed in.
	             */
	            private LayoutInflater mInflater;
	                /**
	                 * These view fields are reassigned on every getView call, so they always hold
	                 * the views of the row bound most recently.
	                 */
	                private Button mButton;
	                private Button mButton2;
	                private TextView mTitle;
	                private TextView mTitle2;


	                        public ListAdapter(Context context, List<ItemBean> objects) {
	                // Resource id 0 is passed because getView inflates R.layout.row itself, so
	                // ArrayAdapter never builds a row view on its own.
	                super(context, 0, objects);
	                mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                        }
	                        @Override
	                        public View getView(final int position, View convertView, ViewGroup parent) {
	                    // Recycles the row view the list hands back; a new row is inflated only
	                    // when none is passed in.
	                    if (null == convertView) {
	                        convertView = mInflater.inflate(R.layout.row, null);
	                    }

	                // Looks up the bean for this position; a null item leaves the recycled view's
	                // old text and listeners as they were.
	                ItemBean item = this.getItem(position);
	                if (null != item) {
	             mTitle = (TextView)convertView.findViewById(R.id.nameText);
	                    mTitle.setText(item.getName());
	                    
	                    mTitle2 = (TextView)convertView.findViewById(R.id.nameText2);
	                    mTitle2.setText(item.getUrl());

	                    mButton = (Button)convertView.findViewById(R.id.detailButton);
	                    
	                    // A new listener is set on every bind, so a recycled row always acts for
	                    // the position it is currently showing, which the listener captures as the
	                    // final parameter.
	                    mButton.setOnClickListener(new View.OnClickListener() {
	                                                @Override
	                                                public void onClick(View v) {
	                                                    
	                                                	// position is 0-based, so position + 1 gives the row
	                                                	// number 1 to 5; e.g. the fourth row has position 3,
	                                                	// sets mvnumber 4 and stores 4 under "MOUVIE".
	                                                	if(position+1==1){
	                                                		mvnumber=1;
			                                            	record();	//フラグの保存
	                                                	}else if(position+1==2){
	                                                		mvnumber=2;
			                                            	record();	//フラグの保存
	                                                	}else if(position+1==3){
	                                                		mvnumber=3;
			                                            	record();	//フラグの保存
	                                                	}else if(position+1==4){
	                                                		mvnumber=4;
			                                            	record();	//フラグの保存
	                                                	}else if(position+1==5){
	                                                		mvnumber=5;
			                                            	record();	//フラグの保存
	                                                	}
	                                                	
	                                                
                                                	
	                                                	
	                                    		
	                                                    	//インテント起動
	                                                        Intent intent = new Intent(Vale2_3.this,Mouvie_vale2_3.class);
	                                                        // Started after record(), so the chosen number is
	                                                        // already committed when Mouvie_vale2_3 opens.
	                                                        startActivity(intent);
	                                    		

	                                                }
	                                            });
	                    
	             		mButton2 = (Button)convertView.findViewById(R.id.detailButton2);
	                    
	                    		// The second button copies this row's video: position 0 runs
	                    		// save1, position 4 runs save5.
	                    		mButton2.setOnClickListener(new View.OnClickListener() {
	                    								@Override
	                    								public void onClick(View v) {
	                    									                    									
	                    							if(position+1==1){
	                    									// A false result means the copy failed and a toast
	                    									// is already showing, so the handler returns without
	                    									// the success dialog.
	                    									if(!save1()) return;	//セーブ1
	                    							}else if(position+1==2){
	                    									if(!save2()) return;	//セーブ2
	                    							}else if(position+1==3){
	                    									if(!save3()) return;	//セーブ3
	                    							}else if(position+1==4){
	                    									if(!save4()) return;	//セーブ4
	                    							}else if(position+1==5){
	                    									if(!save5()) return;	//セーブ5
	                    							}
	                    								
	                                            	// Reached only after a save returns true, or for a
	                                            	// position outside 0 to 4, where no save runs.
	                                            	alert();
	                    								}
	                    							});
	                	}
	                // The same view object is returned whether it was recycled or newly inflated.
	                return (convertView);
	            }

	            }
	            
	            
	            // アダプタークラス
	     class ListAdapter2 extends ArrayAdapter<ItemBean> {
	                    /**
	                     * Built the same way as in ListAdapter; only the click handlers differ.
	                     */
	                    private LayoutInflater mInflater;
	                        private Button mButton;
	                        private Button mButton2;
	                        private TextView mTitle;
	                        private TextView mTitle2;

	                                public ListAdapter2(Context context, List<ItemBean> objects) {
	                        super(context, 0, objects);
	                        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                                }
	                                @Override
	                                public View getView(final int position, View convertView, ViewGroup parent) {
	                            // Row views are recycled exactly as in ListAdapter.
	                            if (null == convertView) {
	                                convertView = mInflater.inflate(R.layout.row, null);
	                            }

	                        ItemBean item = this.getItem(position);
	                        if (null != item) {
	                     mTitle = (TextView)convertView.findViewById(R.id.nameText);
	                            mTitle.setText(item.getName());
	                            
	                            mTitle2 = (TextView)convertView.findViewById(R.id.nameText2);
	                            mTitle2.setText(item.getUrl());

	                            mButton = (Button)convertView.findViewById(R.id.detailButton);
	                            
	                            // Listeners are replaced on each bind, so a recycled row acts for
	                            // its current position.
	                            mButton.setOnClickListener(new View.OnClickListener() {
	                                                        @Override
	                                                        public void onClick(View v) {
	                                                            
	                                                        	// Only the first row records its number and opens
	                                                        	// the next screen; any other row leaves "MOUVIE" at
	                                                        	// the 1 written in onCreate.
	                                                        	if(position+1==1){
	                                                        		mvnumber=1;
	                                                        		record();	//フラグの保存

	                                                		            	//インテント起動
	                                                                        Intent intent = new Intent(Vale2_3.this,Mouvie_vale2_3.class);
	                                                                        // Runs only for the first row, after record() has
	                                                                        // committed 1.
	                                                                        startActivity(intent);
	                                                		
	                                                        	}else{
	                                                        		// Rows two to five show the purchase-needed dialog
	                                                        		// instead of opening anything.
	                                                        		alert2();
	                                                        	}
	                                                        }
	                                                    });
	                            
	                     		mButton2 = (Button)convertView.findViewById(R.id.detailButton2);
	                            
	                            		mButton2.setOnClickListener(new View.OnClickListener() {
	                            								@Override
	                            								public void onClick(View v) {
	                            									                    									
	                            							// Only the first row's video can be saved here; any
	                            							// other row shows the purchase-needed dialog.
	                            							if(position+1==1){
	                            									if(!save1()) return;	//セーブ1
	                                                        		// Shown only when save1 returns true.
	                                                        		alert();
	                            							}else{
	                        									// No file is written for these rows.
	                        									alert2();
	                            							}
	                            								
	                            								}
	                            							});
	                        	}
	                        // Returns the bound row view, recycled or new.
	                        return (convertView);
	                    }

	                    }
}
