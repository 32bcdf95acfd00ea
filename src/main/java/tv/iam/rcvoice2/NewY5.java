/*
 * Shows a list of five New Year video clips and lets the user play or save them, with all but the
 * first clip locked until a purchase flag is set. onCreate builds the five rows, resets the
 * "MOUVIE" preference to 1, and picks one of two adapters from the "BUY_FLAG_S2017_NOZ"
 * preference. Each row's play button stores the clip number through mvnumber and record(), then
 * starts Mouvie_newy5. Each row's save button calls a matching saveN, which copies a raw mp4
 * resource to external storage and asks the media scanner to index it before alert() confirms. The
 * fields mvnumber, mMediaScannerConnection, sdcard and path are shared state between the adapters,
 * the save methods and their scanner callbacks.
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

public class NewY5 extends ListActivity{
	/**
	 * Clip number from 1 to 5, set by a play button just before record() runs; it stays 0 until
	 * the first play press, and record() writes nothing for 0.
	 */
	private int mvnumber = 0;
	/**
	 * Each saveN assigns a fresh connection here before calling connect(), and the anonymous
	 * client callbacks reach it through this field rather than a local variable.
	 */
	MediaScannerConnection mMediaScannerConnection;
	/**
	 * Target directory chosen by the most recent saveN call: the public Downloads directory on API
	 * 8 and later, otherwise the external storage root.
	 */
	String sdcard;
	/**
	 * Full path of the file to scan, rebuilt inside each onMediaScannerConnected callback from the
	 * same directory rule used for sdcard.
	 */
	String path;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws at runtime,
		// so this order has to be kept.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		 // While this screen is in front, the hardware volume keys adjust the music stream instead
		 // of the ringer.
		 setVolumeControlStream(AudioManager.STREAM_MUSIC);
		 
	    setContentView(R.layout.main);
	   
        // The back button just finishes this activity and returns to whichever screen started it.
        Button button = (Button) findViewById(R.id.back);
        button.setOnClickListener(new OnClickListener(){
        	
			@Override
			public void onClick(View v) {
				finish();
			}});
        
        // List order matters: each row's index, from 0 to 4, picks the clip number and the saveN
        // method in the adapters' click handlers.
        ItemBean item1 = new ItemBean();
		ItemBean item2 = new ItemBean();
		ItemBean item3 = new ItemBean();
		ItemBean item4 = new ItemBean();
		ItemBean item5 = new ItemBean();
		


		item1.setName("あけましておめでとうございます。");
		item2.setName("はい、お年玉。無駄遣いするなよ？");
		item3.setName("じゃーん、お節作ってみましたー！");
		item4.setName("カウコーヒー豆の福袋を用意してみました！買ってね？");
		item5.setName("一年の計は元旦にありだぜ？");
		
		// Only the first row gets second-line text; the other rows show whatever ItemBean holds by
		// default in nameText2.
		item1.setUrl("SAMPLE");

		
		List<ItemBean> items = new ArrayList<ItemBean>();
		items.add(item1);
		items.add(item2);
		items.add(item3);
		items.add(item4);
		items.add(item5);
		
		
		// Resets the stored clip number to 1 on every creation, so until a play button writes
		// another number the saved value is 1.
		SharedPreferences app = PreferenceManager.getDefaultSharedPreferences(this);
		 
		Editor edit = app.edit();
		edit.putInt("MOUVIE", 1);
		edit.commit();
        
		
    // A missing purchase flag reads as 0, which selects the locked adapter below; any value other
    // than 0 or 1 sets no adapter and leaves the list empty.
    int flg4 = app.getInt("BUY_FLAG_S2017_NOZ", 0);

    // 未購入なら1件目のみ、購入済みなら全件を使えるアダプタ
    if(flg4 == 0){
		 
 // Locked adapter: only the first row can play or save, and the others show the purchase notice.
 ListAdapter2 adapter2 = new ListAdapter2(getApplicationContext(), items);
 setListAdapter(adapter2);
}else if(flg4 == 1){

 // Unlocked adapter: all five rows can play and save their own clip.
 ListAdapter adapter = new ListAdapter(getApplicationContext(), items);
 setListAdapter(adapter);

}
		
	}
	
	/**
	 * Copies raw resource no06_1 to no06_1.mp4 in the target directory, then starts an
	 * asynchronous media scan. It returns false after a toast if any exception is thrown during
	 * the copy. It returns true as soon as the copy finishes, before the scan completes.
	 */
	public boolean save1(){
		// ボタンを押したときの処理
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			 // FROYO is API level 8, the first level where getExternalStoragePublicDirectory
			 // exists, so older devices fall back to the storage root.
			 sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
             } else {
             sdcard = Environment.getExternalStorageDirectory().getPath();
             }

		// FileOutputStream opens in truncate mode, so an earlier copy with the same name is
		// overwritten rather than appended to.
		File file = new File(sdcard,"no06_1.mp4");
		byte[] buf = new byte[1024];
		int len;

		try {

			FileOutputStream outStream = new FileOutputStream(file);
			InputStream inStream = getResources().openRawResource(R.raw.no06_1);
			
			// read returns -1 at end of stream, so the loop ends there; a 2500-byte resource is
			// written as 1024, 1024 and 452 bytes before read returns -1.
			while ((len = inStream.read(buf)) > 0) {
				outStream.write(buf, 0, len);
			}

			inStream.close();
			outStream.close();

		} catch(Exception e) {
			// Any failure, such as storage being unavailable or the directory not existing, lands
			// here; the false return makes the caller skip the success dialog.
			Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
			return false;
		}
		
		 // scanFile can only be called once the scanner service is bound, so the scan request is
		 // issued from the connected callback instead of straight after connect().
		 MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient(){

			@Override
			public void onMediaScannerConnected() {
// Recomputes the same directory as sdcard, so the scanned path matches the file just written.
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/no06_1.mp4";
                     } else {
                    	 path = Environment.getExternalStorageDirectory().getPath() + "/no06_1.mp4";
                     }
                   
				String mimeType = "video/mp4";
				mMediaScannerConnection.scanFile(path, mimeType);
				
			}

			@Override
			public void onScanCompleted(String path, Uri uri) {

				// Unbinds from the scanner once it reports the file, releasing the service
				// connection.
				mMediaScannerConnection.disconnect();
				
			}
			
		};
		
// Uses the application context so the scanner binding does not hold a reference to this activity.
mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
		
		// connect() returns immediately; onMediaScannerConnected runs later, after this method has
		// already returned true.
		mMediaScannerConnection.connect();
		
		return true;
	}
	
	
  /**
   * Same copy-and-scan sequence as save1 for raw resource no07_1, used by the second row.
   */
  public boolean save2(){
		
		// ボタンを押したときの処理
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				 sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
	            
	           } else {
	               sdcard = Environment.getExternalStorageDirectory().getPath();
	           }
			
		
		 
			File file = new File(sdcard,"no07_1.mp4");
		   
			byte[] buf = new byte[1024];
			int len;

			try {

				FileOutputStream outStream = new FileOutputStream(file);			
				InputStream inStream = getResources().openRawResource(R.raw.no07_1);
				
				while ((len = inStream.read(buf)) > 0) {
					outStream.write(buf, 0, len);
				}

				inStream.close();
				outStream.close();

			} catch(Exception e) {
				Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
				return false;
			}
		
		
		/* メディアスキャン */
			MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient(){
				
				@Override
				public void onMediaScannerConnected(){
					
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
						
						path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/no07_1.mp4";
                         } else {
                        	 path = Environment.getExternalStorageDirectory().getPath() + "/no07_1.mp4";
                         }
	                   
					String mimeType = "video/mp4";
					mMediaScannerConnection.scanFile(path, mimeType);

				}
				
				@Override
				public void onScanCompleted(String path, Uri uri){

					mMediaScannerConnection.disconnect();
		            
				}

			
				};
				
		mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
				
				mMediaScannerConnection.connect();
			return true;
		}
	
	
  /**
   * Same copy-and-scan sequence as save1 for raw resource no08_1, used by the third row.
   */
  public boolean save3(){
		
		// ボタンを押したときの処理
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				 sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
	            
	           } else {
	               sdcard = Environment.getExternalStorageDirectory().getPath();
	           }
			
		
		 
			File file = new File(sdcard,"no08_1.mp4");
		   
			byte[] buf = new byte[1024];
			int len;

			try {

				FileOutputStream outStream = new FileOutputStream(file);			
				InputStream inStream = getResources().openRawResource(R.raw.no08_1);
				
				while ((len = inStream.read(buf)) > 0) {
					outStream.write(buf, 0, len);
				}

				inStream.close();
				outStream.close();

			} catch(Exception e) {
				Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
				return false;
			}
		
		
		/* メディアスキャン */
			MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient(){
				
				@Override
				public void onMediaScannerConnected(){
					
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
						
						path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/no08_1.mp4";
                         } else {
                        	 path = Environment.getExternalStorageDirectory().getPath() + "/no08_1.mp4";
                         }
	                   
					String mimeType = "video/mp4";
					mMediaScannerConnection.scanFile(path, mimeType);

				}
				
				@Override
				public void onScanCompleted(String path, Uri uri){

					mMediaScannerConnection.disconnect();
		            
				}

			
				};
				
		mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
				
				mMediaScannerConnection.connect();
			return true;
		}
	
  /**
   * Same copy-and-scan sequence as save1 for raw resource no09_1, used by the fourth row.
   */
  public boolean save4(){
		
		// ボタンを押したときの処理
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				 sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
	            
	           } else {
	               sdcard = Environment.getExternalStorageDirectory().getPath();
	           }
			
		
		 
			File file = new File(sdcard,"no09_1.mp4");
		   
			byte[] buf = new byte[1024];
			int len;

			try {

				FileOutputStream outStream = new FileOutputStream(file);			
				InputStream inStream = getResources().openRawResource(R.raw.no09_1);
				
				while ((len = inStream.read(buf)) > 0) {
					outStream.write(buf, 0, len);
				}

				inStream.close();
				outStream.close();

			} catch(Exception e) {
				Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
				return false;
			}
		
		
		/* メディアスキャン */
			MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient(){
				
				@Override
				public void onMediaScannerConnected(){
					
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
						
						path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/no09_1.mp4";
                         } else {
                        	 path = Environment.getExternalStorageDirectory().getPath() + "/no09_1.mp4";
                         }
	                   
					String mimeType = "video/mp4";
					mMediaScannerConnection.scanFile(path, mimeType);

				}
				
				@Override
				public void onScanCompleted(String path, Uri uri){

					mMediaScannerConnection.disconnect();
		            
				}

			
				};
				
		mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
				
				mMediaScannerConnection.connect();
			return true;
		}
	
  /**
   * Same copy-and-scan sequence as save1 for raw resource no10_1, used by the fifth row.
   */
  public boolean save5(){
		
		// ボタンを押したときの処理
			
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				 sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
	            
	           } else {
	               sdcard = Environment.getExternalStorageDirectory().getPath();
	           }
			
		
		 
			File file = new File(sdcard,"no10_1.mp4");
		   
			byte[] buf = new byte[1024];
			int len;

			try {

				FileOutputStream outStream = new FileOutputStream(file);			
				InputStream inStream = getResources().openRawResource(R.raw.no10_1);
				
				while ((len = inStream.read(buf)) > 0) {
					outStream.write(buf, 0, len);
				}

				inStream.close();
				outStream.close();

			} catch(Exception e) {
				Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
				return false;
			}
		
		
		/* メディアスキャン */
			MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient(){
				
				@Override
				public void onMediaScannerConnected(){
					
if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
						
						path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/no10_1.mp4";
                         } else {
                        	 path = Environment.getExternalStorageDirectory().getPath() + "/no10_1.mp4";
                         }
	                   
					String mimeType = "video/mp4";
					mMediaScannerConnection.scanFile(path, mimeType);

				}
				
				@Override
				public void onScanCompleted(String path, Uri uri){

					mMediaScannerConnection.disconnect();
		            
				}

			
				};
				
		mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
				
				mMediaScannerConnection.connect();
			return true;
		}

  /**
   * Shows the "video saved" confirmation after a successful saveN; the OK handler only logs the
   * button index, and the dialog closes on its own when the positive button is pressed.
   */
  public void alert(){
		
AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        
        
        alertDialog.setTitle("Information");
        
        
        alertDialog.setMessage("動画を保存しました");
        
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){
            
            public void onClick(DialogInterface dialog, int which) {
                Log.d("AlertDialog","Positive which :" + which);
 
            }
            
        });
 
        alertDialog.create();
        // Builder.show() creates the dialog and displays it in one step.
        alertDialog.show();
	
	}
  
  /**
   * Shows the "purchase required" notice that the locked adapter uses for every row after the
   * first.
   */
  public void alert2(){
		
AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        
        
        alertDialog.setTitle("Information");
        
        
        alertDialog.setMessage("アイテムの購入が必要です");
        
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){
            
            public void onClick(DialogInterface dialog, int which) {
                Log.d("AlertDialog","Positive which :" + which);
 
            }
            
        });
 
        alertDialog.create();
        alertDialog.show();
	
	}
	
	
	
	
	/**
	 * Adapter used once the purchase flag is 1, with play and save enabled on every row. The
	 * layout resource id passed to super is 0 because getView inflates the row layout itself.
	 */
	class ListAdapter extends ArrayAdapter<ItemBean> {
		 
	    private LayoutInflater mInflater;    
	    private Button mButton, mButton2;
	    private TextView mTitle, mTitle2;
	    
	    public ListAdapter(Context context, List<ItemBean> objects) {
	    	super(context ,0,objects);
	    	mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
		@Override
		    public View getView(final int position, View convertView, ViewGroup parent) {
		        View view = convertView;
		        if (null == view) {
		           view = mInflater.inflate(R.layout.row, null);
		        }
		        
		        ItemBean item = getItem(position);
		        if (null != item) {
		        	mTitle = (TextView)view.findViewById(R.id.nameText);
		        	mTitle.setText(item.getName());
		        	mTitle2 = (TextView)view.findViewById(R.id.nameText2);
		        	mTitle2.setText(item.getUrl());
		        	mButton = (Button) view.findViewById(R.id.detailButton);
			        mButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// position + 1 turns the 0-based index into the clip number; for example,
						// position 2 sets mvnumber to 3, and record() then stores 3 under
						// "MOUVIE".
						if((position+1)==1){
							NewY5.this.mvnumber = 1;
							record();
						}else if((position+1)==2){
							NewY5.this.mvnumber = 2;
							record();
						}else if((position+1)==3){
							NewY5.this.mvnumber = 3;
							record();
						}else if((position+1)==4){
							NewY5.this.mvnumber = 4;
							record();
						}else if((position+1)==5){
							NewY5.this.mvnumber = 5;
							record();
						}
								  	      
								  	   // Runs after record(), whose commit is synchronous, so the
								  	   // new clip number is already saved when the player activity
								  	   // starts.
								  	   Intent intent = new Intent(NewY5.this, Mouvie_newy5.class); 
									        startActivity(intent);
						
				}
				});
		        	
		        	mButton2 = (Button) view.findViewById(R.id.detailButton2);
			           mButton2.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							// Maps position 0 through 4 to save1 through save5; a false result has
							// already shown a toast, so the handler returns without the success
							// dialog.
							if((position+1)==1){
						        if(!save1()) return;
						        
							}else if((position+1)==2){
								if(!save2()) return;
							}else if((position+1)==3){
								if(!save3()) return;
							}else if((position+1)==4){
								if(!save4()) return;
							}else if((position+1)==5){
								if(!save5()) return;
							}
							
							// Reached only when the matching saveN returned true, meaning the copy
							// finished even if the media scan is still pending.
							alert();
							
						}
					});
		        	
		        	
		        }
		        return view;
		    }
	}
	
	
	/**
	 * Adapter used while the purchase flag is 0. It uses the same row layout and binding as
	 * ListAdapter, but only position 0 plays or saves.
	 */
	class ListAdapter2 extends ArrayAdapter<ItemBean> {
		 
	    private LayoutInflater mInflater;    
	    private Button mButton, mButton2;
	    private TextView mTitle, mTitle2;
	    
	    public ListAdapter2(Context context, List<ItemBean> objects) {
	    	super(context ,0,objects);
	    	mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
		@Override
		    public View getView(final int position, View convertView, ViewGroup parent) {
		        View view = convertView;
		        if (null == view) {
		           view = mInflater.inflate(R.layout.row, null);
		        }
		        
		        ItemBean item = getItem(position);
		        if (null != item) {
		        	mTitle = (TextView)view.findViewById(R.id.nameText);
		        	mTitle.setText(item.getName());
		        	mTitle2 = (TextView)view.findViewById(R.id.nameText2);
		        	mTitle2.setText(item.getUrl());
		        	mButton = (Button) view.findViewById(R.id.detailButton);
			        mButton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// The first row plays its clip the same way as in ListAdapter; every other
						// row gets the purchase notice instead of starting the player.
						if((position+1)==1){
							NewY5.this.mvnumber = 1;
							
					        
							record();
							
							   Intent intent = new Intent(NewY5.this, Mouvie_newy5.class); 
							    startActivity(intent);
						}else{
							alert2();
						}
				  }
				});
			        
			        mButton2 = (Button) view.findViewById(R.id.detailButton2);
				           mButton2.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								// Only the first row's clip can be saved here; other rows show the
								// purchase notice and copy nothing.
								if((position+1)==1){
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
	
	/**
	 * Writes mvnumber to the "MOUVIE" preference when it is between 1 and 5. For any other value
	 * the editor stays empty, so commit leaves the stored number unchanged, which is 1 after
	 * onCreate unless a play press changed it. commit writes synchronously on the calling thread.
	 */
	public void record(){
        SharedPreferences app = PreferenceManager.getDefaultSharedPreferences(this);
        
        Editor edit = app.edit();
        
		
        if(mvnumber == 1){
			edit.putInt("MOUVIE", 1);
			
		}else if(mvnumber == 2){
			edit.putInt("MOUVIE", 2);
		}else if(mvnumber == 3){
			edit.putInt("MOUVIE", 3);
		}else if(mvnumber == 4){
			edit.putInt("MOUVIE", 4);
		}else if(mvnumber == 5){
			edit.putInt("MOUVIE", 5);
		}
        
        edit.commit();
	}

	
}
