/*
 * Shows a five-row list in a full-screen list activity. Each row has one button that records the
 * row number and opens Mouvie_xmas2, and another that copies a bundled MP4 from raw resources to
 * external storage and hands it to the media scanner. onCreate picks one of two adapters from the
 * stored BUY_FLAG_TORIGOE_X preference: ListAdapter2 (value 0) enables only the first row, while
 * ListAdapter (value 1) enables all five. The click handlers share the activity's mvnumber,
 * sdcard, path and mMediaScannerConnection fields. mvnumber must be set before record() runs,
 * since record() reads it to write the MOUVIE preference.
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

public class Xmas2 extends ListActivity {
	
	/**
	 * Row number of the last clicked play button, 1 to 5, or 0 until one is clicked. The adapters
	 * set it just before calling record(), which copies it into the MOUVIE preference.
	 */
	private int mvnumber = 0;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // タイトルを非表示にする。
        requestWindowFeature(Window.FEATURE_NO_TITLE);
				
		// Makes the hardware volume keys adjust the music stream while this screen is shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Must follow requestWindowFeature above, because Android throws if a window feature is
        // requested after the content view is set.
        setContentView(R.layout.main);
        
        // The back button only finishes this activity, returning to whatever is below it on the
        // back stack.
        Button backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Items map to rows by list order. item1 is position 0, so its buttons go to save1() and
		// mvnumber 1, and so on up to item5 at position 4.
		ItemBean item1 = new ItemBean();
		ItemBean item2 = new ItemBean();
		ItemBean item3 = new ItemBean();
		ItemBean item4 = new ItemBean();
		ItemBean item5 = new ItemBean();
		
		item1.setName("メリークリスマス！え、サンタの格好、僕が！？");
		item2.setName("クリスマスツリーは杉の木じゃなくてモミの木ですよ");
		item3.setName("クリスマスってニコラとノエルの誕生日でもあるんですよね");
		item4.setName("クリスマスオーナメントって何を飾ればいんでしょう？");
		item5.setName("今年は有沢さんのカメラで皆の写真を撮るんだ");
		
		// Only the first item gets a second label; for the others, what nameText2 shows depends on
		// ItemBean's default for an unset url.
		item1.setUrl("SAMPLE");
		
		List<ItemBean> listData = new ArrayList<ItemBean>();
		listData.add(item1);
		listData.add(item2);
		listData.add(item3);
		listData.add(item4);
		listData.add(item5);
		
		// Resets MOUVIE to 1 each time the screen is created, so it holds 1 until a play button
		// overwrites it through record(); commit() writes synchronously.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
	    SharedPreferences.Editor editor = pref.edit();
	    editor.putInt("MOUVIE", 1);
	    editor.commit();
	    
	    // A value of 0, which is also the default when the key was never written, gives the locked
	    // ListAdapter2, and 1 gives the full ListAdapter. Any other value sets no adapter, leaving
	    // the list empty.
	    int flg4 = pref.getInt("BUY_FLAG_TORIGOE_X", 0);
	    if(flg4 == 0){
		    ListAdapter2 adapter2 = new ListAdapter2(getApplicationContext(),listData);
	        setListAdapter(adapter2);
	    }else if(flg4 == 1){
		    ListAdapter adapter = new ListAdapter(getApplicationContext(), listData);
	        setListAdapter(adapter);
	    }
	}
	
	/**
	 * Copies raw resource xmas_tor_1_1 to xmas_tor_1_1.mp4 and starts a media scan of it. Returns
	 * false after a toast if opening or copying throws, and true otherwise. The scan runs
	 * asynchronously after connect(), so true means only that the copy finished.
	 */
	public boolean save1(){
		    // API level 8 and above use the public Downloads directory, while older versions use
		    // the external storage root. The chosen folder is kept in the sdcard field.
		    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){						
		        sdcard =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();						
		    }else{						
		        sdcard =  Environment.getExternalStorageDirectory().getPath();						
		    }
		    
		    File movie;
	    	movie = new File(sdcard,"xmas_tor_1_1.mp4");	    	
	    	
	    	byte buf[] = new byte[1024];
	    	int size;
	    	try {
	    		// FileOutputStream creates the file or truncates an existing one, so saving the
	    		// same row twice overwrites the earlier copy.
	    		FileOutputStream out = new FileOutputStream(movie);	    	    	
	    		InputStream in;
	    		
	    		in = getResources().openRawResource(R.raw.xmas_tor_1_1);
			
		    	// Copies in 1 KB chunks until read() returns -1 at end of stream; a 100 KB
		    	// resource takes about 100 passes.
		    	while((size = in.read(buf))>0){
		    		out.write(buf,0,size);
		    	}	    	
		    	in.close();
		    	out.close();
		    	
		    	
	    	}catch(Exception e){	    		
	    		// Any exception from opening the output, opening the resource or copying ends
	    		// here. The caller then sees false and skips the success dialog.
	    		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	    		return false;
	    	}
	    	
			// Both callbacks reach the connection through the mMediaScannerConnection field rather
			// than a local, so the field must be assigned before connect() triggers them.
			// Disconnecting on completion means each connection serves a single file.
			MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() { 
				
	            public void onScanCompleted(String path, Uri uri) {				             
	                mMediaScannerConnection.disconnect(); 
	            } 
	     
	            public void onMediaScannerConnected() { 	            	
		    	    	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
		    				
		    				// Rebuilds the path the copy used, with the same version check, and
		    				// stores it in the shared path field before asking for the scan.
		    				path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/xmas_tor_1_1.mp4";
		    				
		    			}else{
		    				
		    				path = Environment.getExternalStorageDirectory().getPath() + "/xmas_tor_1_1.mp4";
		    				
		    			}
	            	String mimeType = "video/mp4";	            
	                mMediaScannerConnection.scanFile(path, mimeType); 
	            } 
			}; 
	     
	        // Built with the application context; connect() returns at once, and
	        // onMediaScannerConnected then starts the scan.
	        mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	        
	        mMediaScannerConnection.connect();
    	return true;
    }
	
    /**
     * Same steps as save1, but for resource xmas_tor_2_1 and file xmas_tor_2_1.mp4, used by the
     * second row.
     */
    public boolean save2(){
		    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){						
		        sdcard =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();						
		    }else{						
		        sdcard =  Environment.getExternalStorageDirectory().getPath();						
		    }
		    
		    File movie;
	    	movie = new File(sdcard,"xmas_tor_2_1.mp4");	    	
	    	
	    	byte buf[] = new byte[1024];
	    	int size;
	    	try {
	    		FileOutputStream out = new FileOutputStream(movie);	    	    	
	    		InputStream in;
	    		
	    		in = getResources().openRawResource(R.raw.xmas_tor_2_1);
			
		    	while((size = in.read(buf))>0){
		    		out.write(buf,0,size);
		    	}	    	
		    	in.close();
		    	out.close();
		    	
		    	
	    	}catch(Exception e){	    		
	    		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	    		return false;
	    	}
	    	
			MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() { 
				
	            public void onScanCompleted(String path, Uri uri) {				             
	                mMediaScannerConnection.disconnect(); 
	            } 
	     
	            public void onMediaScannerConnected() { 	            	
		    	    	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
		    				
		    				path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/xmas_tor_2_1.mp4";
		    				
		    			}else{
		    				
		    				path = Environment.getExternalStorageDirectory().getPath() + "/xmas_tor_2_1.mp4";
		    				
		    			}
	            	String mimeType = "video/mp4";	            
	                mMediaScannerConnection.scanFile(path, mimeType); 
	            } 
			}; 
	     
	        mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	        
	        mMediaScannerConnection.connect();
    	return true;
    }
    
    /**
     * Same steps as save1, but for resource xmas_tor_3_1 and file xmas_tor_3_1.mp4, used by the
     * third row.
     */
    public boolean save3(){
		    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){						
		        sdcard =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();						
		    }else{						
		        sdcard =  Environment.getExternalStorageDirectory().getPath();						
		    }
		    
		    File movie;
	    	movie = new File(sdcard,"xmas_tor_3_1.mp4");	    	
	    	
	    	byte buf[] = new byte[1024];
	    	int size;
	    	try {
	    		FileOutputStream out = new FileOutputStream(movie);	    	    	
	    		InputStream in;
	    		
	    		in = getResources().openRawResource(R.raw.xmas_tor_3_1);
			
		    	while((size = in.read(buf))>0){
		    		out.write(buf,0,size);
		    	}	    	
		    	in.close();
		    	out.close();
		    	
		    	
	    	}catch(Exception e){	    		
	    		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	    		return false;
	    	}
	    	
			MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() { 
				
	            public void onScanCompleted(String path, Uri uri) {				             
	                mMediaScannerConnection.disconnect(); 
	            } 
	     
	            public void onMediaScannerConnected() { 	            	
		    	    	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
		    				
		    				path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/xmas_tor_3_1.mp4";
		    				
		    			}else{
		    				
		    				path = Environment.getExternalStorageDirectory().getPath() + "/xmas_tor_3_1.mp4";
		    				
		    			}
	            	String mimeType = "video/mp4";	            
	                mMediaScannerConnection.scanFile(path, mimeType); 
	            } 
			}; 
	     
	        mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	        
	        mMediaScannerConnection.connect();
    	return true;
    }
    
    /**
     * Same steps as save1, but for resource xmas_tor_4_1 and file xmas_tor_4_1.mp4, used by the
     * fourth row.
     */
    public boolean save4(){
		    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){						
		        sdcard =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();						
		    }else{						
		        sdcard =  Environment.getExternalStorageDirectory().getPath();						
		    }
		    
		    File movie;
	    	movie = new File(sdcard,"xmas_tor_4_1.mp4");	    	
	    	
	    	byte buf[] = new byte[1024];
	    	int size;
	    	try {
	    		FileOutputStream out = new FileOutputStream(movie);	    	    	
	    		InputStream in;
	    		
	    		in = getResources().openRawResource(R.raw.xmas_tor_4_1);
			
		    	while((size = in.read(buf))>0){
		    		out.write(buf,0,size);
		    	}	    	
		    	in.close();
		    	out.close();
		    	
		    	
	    	}catch(Exception e){	    		
	    		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	    		return false;
	    	}
	    	
			MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() { 
				
	            public void onScanCompleted(String path, Uri uri) {				             
	                mMediaScannerConnection.disconnect(); 
	            } 
	     
	            public void onMediaScannerConnected() { 	            	
		    	    	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
		    				
		    				path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/xmas_tor_4_1.mp4";
		    				
		    			}else{
		    				
		    				path = Environment.getExternalStorageDirectory().getPath() + "/xmas_tor_4_1.mp4";
		    				
		    			}
	            	String mimeType = "video/mp4";	            
	                mMediaScannerConnection.scanFile(path, mimeType); 
	            } 
			}; 
	     
	        mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	        
	        mMediaScannerConnection.connect();
    	return true;
    }
    
    /**
     * Same steps as save1, but for resource xmas_tor_5_1 and file xmas_tor_5_1.mp4, used by the
     * fifth row.
     */
    public boolean save5(){
		    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){						
		        sdcard =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();						
		    }else{						
		        sdcard =  Environment.getExternalStorageDirectory().getPath();						
		    }
		    
		    File movie;
	    	movie = new File(sdcard,"xmas_tor_5_1.mp4");	    	
	    	
	    	byte buf[] = new byte[1024];
	    	int size;
	    	try {
	    		FileOutputStream out = new FileOutputStream(movie);	    	    	
	    		InputStream in;
	    		
	    		in = getResources().openRawResource(R.raw.xmas_tor_5_1);
			
		    	while((size = in.read(buf))>0){
		    		out.write(buf,0,size);
		    	}	    	
		    	in.close();
		    	out.close();
		    	
		    	
	    	}catch(Exception e){	    		
	    		Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	    		return false;
	    	}
	    	
			MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() { 
				
	            public void onScanCompleted(String path, Uri uri) {				             
	                mMediaScannerConnection.disconnect(); 
	            } 
	     
	            public void onMediaScannerConnected() { 	            	
		    	    	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
		    				
		    				path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/xmas_tor_5_1.mp4";
		    				
		    			}else{
		    				
		    				path = Environment.getExternalStorageDirectory().getPath() + "/xmas_tor_5_1.mp4";
		    				
		    			}
	            	String mimeType = "video/mp4";	            
	                mMediaScannerConnection.scanFile(path, mimeType); 
	            } 
			}; 
	     
	        mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
	        
	        mMediaScannerConnection.connect();
    	return true;
    }
	
    /**
     * Scanner connection of the most recent save call. Each save replaces it, and the callbacks
     * created in that save use it to scan and then disconnect.
     */
    MediaScannerConnection mMediaScannerConnection; 
    
    /**
     * Target folder chosen by the last save call.
     */
    String sdcard;
	/**
	 * Full path of the file being scanned, written by onMediaScannerConnected just before
	 * scanFile.
	 */
	String path;
	
	/**
	 * Shows the saved-video dialog. Its OK button only logs the button code, which is
	 * DialogInterface.BUTTON_POSITIVE (-1), and the dialog then closes.
	 */
	public void alert(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Information");
		alertDialog.setMessage("動画を保存しました");
		alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.d("AlertDialog", "Positive which :" + which);
				
			}
		});
			
		alertDialog.create();
		alertDialog.show();
	}
	
	/**
	 * Shows a dialog saying an item must be bought first. ListAdapter2 uses it for every button on
	 * rows other than the first.
	 */
	public void alert2(){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Information");
		alertDialog.setMessage("アイテムの購入が必要です");
		alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.d("AlertDialog", "Positive which :" + which);
				
			}
		});
			
		alertDialog.create();
		alertDialog.show();
	}
	
	/**
	 * Writes mvnumber into the MOUVIE preference; values outside 1 to 5 leave the earlier value,
	 * though commit() still runs. For example, clicking the third row's play button sets mvnumber
	 * to 3, so MOUVIE becomes 3 before Mouvie_xmas2 starts.
	 */
	public void record(){
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
	    SharedPreferences.Editor editor = pref.edit();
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
	 * Adapter for the unlocked case, where both buttons on all five rows are active.
	 */
	class ListAdapter extends ArrayAdapter<ItemBean> {
		
		/**
		 * These hold the views of the row bound most recently. They are reassigned on every
		 * getView call, so they carry no per-row state.
		 */
		private LayoutInflater mInflater;
		private TextView mTitle;
		private TextView mTitle2;
		private Button mButton;
		private Button mButton2;
		
		public ListAdapter(Context context, List<ItemBean> objects) {
			// Resource id 0 is passed because getView inflates R.layout.row itself instead of
			// using ArrayAdapter's default view.
			super(context, 0, objects);
			
			mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);					
		}
		
	    @Override
		public View getView(int position, View convertView, ViewGroup parent){
	    	
	    	// Reuses a recycled row when the list offers one, so only new rows are inflated.
	    	// Inflating with a null parent means the row root's layout parameters are not resolved
	    	// against the list.
	    	if (convertView == null) {
	    		convertView = mInflater.inflate(R.layout.row, null);
	    	}
	    	
	    	ItemBean item = getItem(position);

	    	// Listeners are set again on every bind, replacing those from the row's previous item,
	    	// so a recycled row's buttons act on the position just bound.
	    	if (item != null) {
	    		mTitle = (TextView)convertView.findViewById(R.id.nameText);
	    		mTitle.setText(item.getName());
	    		
	    		mTitle2 = (TextView)convertView.findViewById(R.id.nameText2);
	    		mTitle2.setText(item.getUrl());
	    		
	    		mButton = (Button)convertView.findViewById(R.id.detailButton);
	    		mButton.setOnClickListener(new View.OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    				// position is zero-based, so position 0 is row 1. Each branch stores the
	    				// row number and calls record() before the launch below, so the preference
	    				// is written when Mouvie_xmas2 starts.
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
	    				
	    				// Runs on every click. For a position past 4, no branch matches and MOUVIE
	    				// keeps its previous value.
	    				Intent intent = new Intent(Xmas2.this,Mouvie_xmas2.class);
						startActivity(intent);
	    			}
	    		});
	    		
	    		mButton2 = (Button)convertView.findViewById(R.id.detailButton2);
	    		mButton2.setOnClickListener(new View.OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    				// Calls this row's save method, and on failure its toast is the only
	    				// feedback. A position past 4 matches no branch and shows the dialog
	    				// without saving.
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
	    				
	    				alert();
	    			}
	    		});
	    	}

	    	return convertView;
		}
	   
	}
	
	/**
	 * Adapter for the locked case, where only the first row plays or saves. Each button on rows 2
	 * to 5 shows the purchase dialog instead.
	 */
	class ListAdapter2 extends ArrayAdapter<ItemBean> {
		
		private LayoutInflater mInflater;
		private TextView mTitle;
		private TextView mTitle2;
		private Button mButton;
		private Button mButton2;
		
		public ListAdapter2(Context context, List<ItemBean> objects) {
			super(context, 0, objects);
			
			mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);					
		}
		
	    @Override
		public View getView(int position, View convertView, ViewGroup parent){
	    	
	    	if (convertView == null) {
	    		convertView = mInflater.inflate(R.layout.row, null);
	    	}
	    	
	    	ItemBean item = getItem(position);

	    	if (item != null) {
	    		mTitle = (TextView)convertView.findViewById(R.id.nameText);
	    		mTitle.setText(item.getName());
	    		
	    		mTitle2 = (TextView)convertView.findViewById(R.id.nameText2);
	    		mTitle2.setText(item.getUrl());
	    		
	    		mButton = (Button)convertView.findViewById(R.id.detailButton);
	    		mButton.setOnClickListener(new View.OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    				// Only position 0 plays here; it records 1 and opens Mouvie_xmas2, just as
	    				// ListAdapter does.
	    				if((position + 1) == 1){
	    					mvnumber = 1;
	    					record();
	    					Intent intent = new Intent(Xmas2.this,Mouvie_xmas2.class);
							startActivity(intent);
	    				}else{
	    					alert2();
	    				}
	    				
	    			}
	    		});
	    		
	    		mButton2 = (Button)convertView.findViewById(R.id.detailButton2);
	    		mButton2.setOnClickListener(new View.OnClickListener() {
	    			@Override
	    			public void onClick(View v) {
	    				// The first row saves and then confirms. A failed save returns after its
	    				// toast, without the dialog.
	    				if((position + 1) == 1){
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
	
	
}
