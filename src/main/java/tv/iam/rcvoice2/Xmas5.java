/*
 * Shows a five-row list of spoken lines, where each row can play or save a bundled video. When the
 * activity is created, it resets the stored MOUVIE preference to 1 and reads the purchase flag
 * BUY_FLAG_X2017_NOZ. A flag of 1 picks ListAdapter, which opens every row; a flag of 0 picks
 * ListAdapter2, which opens only the first row. A play button stores the row number through
 * mvnumber and record() before it starts Mouvie_xmas5. A save button copies the matching raw video
 * into the Downloads folder and then hands it to the media scanner.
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

public class Xmas5 extends ListActivity {
	/**
	 * Number (1–5) of the row whose play button was pressed last; it stays 0 until a press, and
	 * record() reads it.
	 */
	private int mvnumber=0;
	/**
	 * Scanner connection shared by all five save methods; their callbacks read this field, not a
	 * local, so they use whichever connection was stored last.
	 */
	MediaScannerConnection mMediaScannerConnection;
	/**
	 * sdcard is set by each save method to the target folder; path is set inside the scanner
	 * callback to the full file path it scans.
	 */
	String path,sdcard;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    //タイトルバーを非表示にする
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // While this activity is in front, the hardware volume keys change the music stream that
	    // video playback uses.
	    setVolumeControlStream(AudioManager.STREAM_MUSIC);
		setContentView(R.layout.main);
		final Button backButton = (Button)findViewById(R.id.back);
		backButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
		    	finish();
			}
		});

		
		// Only bean0 gets a URL ("SAMPLE"), so only the first row shows text on its second line.
		ItemBean bean0= new ItemBean();
		ItemBean bean1= new ItemBean();
		ItemBean bean2= new ItemBean();
		ItemBean bean3= new ItemBean();
		ItemBean bean4= new ItemBean();
		bean0.setName("ハワイからメリークリスマス！");
    	bean1.setName("うわぁ、雪だ。ホワイトクリスマス！");
		bean2.setName("ハワイでは、真夏のクリスマスだよ?");
		bean3.setName("ハワイでは、クリスマス前後のバーゲンがすごいよ?");
		bean4.setName("クリスマスツリー買ってきたんだ。本格的だろ？");
		bean0.setUrl("SAMPLE");
		List<ItemBean> list = new ArrayList<ItemBean>();
		
	    list.add(bean0);
		list.add(bean1);
		list.add(bean2);
		list.add(bean3);
		list.add(bean4);
		
		//課金判定
		SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref2.edit();
		// MOUVIE is written as 1 on every creation, before any row is chosen, so a new visit
		// starts from video 1.
		editor.putInt("MOUVIE",1);
		editor.commit();
		// A missing key reads as 0, which gives the limited ListAdapter2; 1 gives the full
		// ListAdapter; any other value sets no adapter, and the list stays empty.
		int flg4=pref2.getInt("BUY_FLAG_X2017_NOZ", 0);
		if(flg4==0){
			ListAdapter2 listAdapter2 = new ListAdapter2(this.getApplicationContext(), list);
		    setListAdapter(listAdapter2);
		}else if(flg4==1){
			ListAdapter listAdapter = new ListAdapter(this.getApplicationContext(), list);
		    setListAdapter(listAdapter);
		}
    }
	/**
	 * Copies raw video no01_1 to external storage, then starts a media scan so other apps can see
	 * it; it returns false only if the copy throws.
	 */
	public boolean save1(){//動画1
		// FROYO is API level 8, where getExternalStoragePublicDirectory was added; older devices
		// write to the root of external storage instead.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(); 
	    }else{
			sdcard = Environment.getExternalStorageDirectory().getPath();
	    }
	    File outFile = new File(sdcard, "no01_1.mp4");
	    byte[] buff = new byte[1024];
	    int read = 0;
	    try {
	        // FileOutputStream creates the file, or replaces an earlier copy with the same name.
	        FileOutputStream out = new FileOutputStream(outFile);
	        InputStream in = getResources().openRawResource(R.raw.no01_1);
	        // read returns -1 at end of stream, so the > 0 test ends the loop; each pass writes
	        // only the bytes actually read, up to 1024.
	        while ((read = in.read(buff)) > 0) {
	            out.write(buff, 0, read);
	        }
	        in.close();
	        out.close();
	    } catch (Exception e) {
	    	// Any exception, such as storage that is not mounted, shows this toast and returns
	    	// before the scanner is set up.
	    	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	    	return false;
	    }

			// The media scanner calls these callbacks after connect(), asynchronously; scanFile
			// may be called only once onMediaScannerConnected has run.
			MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

			@Override
			public void onScanCompleted(String path, Uri uri) {
			// The path parameter hides the field of the same name; disconnecting here releases the
			// connection after this single file is scanned.
			mMediaScannerConnection.disconnect();
			}

			@Override
			public void onMediaScannerConnected() {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					// This rebuilds the same path the copy used (sdcard plus the file name), since
					// sdcard may have been changed by another save by the time the callback runs.
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/no01_1.mp4"; 
			    }else{
					path = Environment.getExternalStorageDirectory().getPath()+"/no01_1.mp4"; 
			    }
				
					String mimeType = "video/mp4";
			mMediaScannerConnection.scanFile(path, mimeType);
			}};
			mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
			// The connection must be built before connect(); true is returned while the scan may
			// still be pending, so it means only that the copy finished.
			mMediaScannerConnection.connect();
		return true;
	}
	/**
	 * Same steps as save1, for raw video no02_1.
	 */
	public boolean save2(){//動画２
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(); 
	    }else{
			sdcard = Environment.getExternalStorageDirectory().getPath();
	    }
	    File outFile = new File(sdcard, "no02_1.mp4");
	    byte[] buff = new byte[1024];
	    int read = 0;
	    try {
	        FileOutputStream out = new FileOutputStream(outFile);
	        InputStream in = getResources().openRawResource(R.raw.no02_1);
	        while ((read = in.read(buff)) > 0) {
	            out.write(buff, 0, read);
	        }
	        in.close();
	        out.close();
	    } catch (Exception e) {
	    	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	    	return false;
	    }

			MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

			@Override
			public void onScanCompleted(String path, Uri uri) {
			mMediaScannerConnection.disconnect();
			}

			@Override
			public void onMediaScannerConnected() {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/no02_1.mp4"; 
			    }else{
					path = Environment.getExternalStorageDirectory().getPath()+"/no02_1.mp4"; 
			    }
					String mimeType = "video/mp4";
						mMediaScannerConnection.scanFile(path, mimeType);
							}};
							mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
							mMediaScannerConnection.connect();
		return true;
	}
	/**
	 * Same steps as save1, for raw video no03_1.
	 */
	public boolean save3(){//動画3
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(); 
	    }else{
			sdcard = Environment.getExternalStorageDirectory().getPath();
	    }
	    File outFile = new File(sdcard, "no03_1.mp4");
	    byte[] buff = new byte[1024];
	    int read = 0;
	    try {
	        FileOutputStream out = new FileOutputStream(outFile);
	        InputStream in = getResources().openRawResource(R.raw.no03_1);
	        while ((read = in.read(buff)) > 0) {
	            out.write(buff, 0, read);
	        }
	        in.close();
	        out.close();
	    } catch (Exception e) {
	    	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	    	return false;
	    }

			MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

			@Override
			public void onScanCompleted(String path, Uri uri) {
			mMediaScannerConnection.disconnect();
			}

			@Override
			public void onMediaScannerConnected() {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/no03_1.mp4"; 
			    }else{
					path = Environment.getExternalStorageDirectory().getPath()+"/no03_1.mp4"; 
			    }
					String mimeType = "video/mp4";
						mMediaScannerConnection.scanFile(path, mimeType);
							}};
							mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
							mMediaScannerConnection.connect();
		return true;
	}
	/**
	 * Same steps as save1, for raw video no04_1.
	 */
	public boolean save4(){//動画4
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(); 
	    }else{
			sdcard = Environment.getExternalStorageDirectory().getPath();
	    }
	    File outFile = new File(sdcard, "no04_1.mp4");
	    byte[] buff = new byte[1024];
	    int read = 0;
	    try {
	        FileOutputStream out = new FileOutputStream(outFile);
	        InputStream in = getResources().openRawResource(R.raw.no04_1);
	        while ((read = in.read(buff)) > 0) {
	            out.write(buff, 0, read);
	        }
	        in.close();
	        out.close();
	    } catch (Exception e) {
	    	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	    	return false;
	    }

			MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

			@Override
			public void onScanCompleted(String path, Uri uri) {
			mMediaScannerConnection.disconnect();
			}

			@Override
			public void onMediaScannerConnected() {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/no04_1.mp4"; 
			    }else{
					path = Environment.getExternalStorageDirectory().getPath()+"/no04_1.mp4"; 
			    }
					String mimeType = "video/mp4";
						mMediaScannerConnection.scanFile(path, mimeType);
							}};
							mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
							mMediaScannerConnection.connect();
		return true;
	}
	/**
	 * Same steps as save1, for raw video no05_1.
	 */
	public boolean save5(){//動画5
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(); 
	    }else{
			sdcard = Environment.getExternalStorageDirectory().getPath();
	    }
	    File outFile = new File(sdcard, "no05_1.mp4");
	    byte[] buff = new byte[1024];
	    int read = 0;
	    try {
	        FileOutputStream out = new FileOutputStream(outFile);
	        InputStream in = getResources().openRawResource(R.raw.no05_1);
	        while ((read = in.read(buff)) > 0) {
	            out.write(buff, 0, read);
	        }
	        in.close();
	        out.close();
	    } catch (Exception e) {
	    	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
	    	return false;
	    }

			MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {

			@Override
			public void onScanCompleted(String path, Uri uri) {
			mMediaScannerConnection.disconnect();
			}

			@Override
			public void onMediaScannerConnected() {
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/no05_1.mp4"; 
			    }else{
					path = Environment.getExternalStorageDirectory().getPath()+"/no05_1.mp4"; 
			    }
					String mimeType = "video/mp4";
						mMediaScannerConnection.scanFile(path, mimeType);
							}};
							mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
							mMediaScannerConnection.connect();
		return true;
	}
	/**
	 * Confirms a successful save; the OK button only logs which button was pressed, and the dialog
	 * closes on the tap.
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
	 * Tells the user that a purchase is needed; ListAdapter2 shows it for every row except the
	 * first.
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
	/**
	 * Saves mvnumber under MOUVIE; for example, mvnumber 4 stores 4. A value outside 1–5 writes
	 * nothing, but commit still runs and the old value stays.
	 */
	public void record(){
		SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = pref2.edit();
		//押したボタンによって処理をスイッチする.
		if (mvnumber == 1) {
			editor.putInt("MOUVIE",1);
		}else if (mvnumber == 2) {
			editor.putInt("MOUVIE",2);
		}else if (mvnumber == 3) {
			editor.putInt("MOUVIE",3);
		}else if (mvnumber == 4) {
			editor.putInt("MOUVIE",4);
		}else if (mvnumber == 5) {
			editor.putInt("MOUVIE",5);
		}
        
        
		
		
		// commit writes synchronously, so the value is on disk before the play handler starts
		// Mouvie_xmas5 on the next line.
		editor.commit();
	}
	/*******************************
	 * 独自クラス : ListAdapter  
	 *******************************/
	class ListAdapter extends ArrayAdapter<ItemBean> {
	    private LayoutInflater mInflater;
	    /**
	     * These fields hold the views of whichever row was bound last; they are used only inside
	     * getView.
	     */
	    private TextView mTitle,mTitle2;
	    private Button mButton,mButton2;

	    public ListAdapter(Context context, List<ItemBean> objects) {
	        // Resource id 0 is passed because getView inflates R.layout.row itself rather than
	        // letting ArrayAdapter create the view.
	        super(context, 0, objects);
	        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
	    
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	
	        // A recycled row is reused as is, and the listeners below are set again on every bind,
	        // so a reused row acts for its current position.
	        if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.row, null);
	        }
	        ItemBean item = getItem(position);
	        
	        if (item != null) {
	        	
	        	////TextView① 1行目
	            mTitle = (TextView)convertView.findViewById(R.id.nameText);
	            mTitle.setText(item.getName());
	            
	          	////TextView② 2行目
	        	mTitle2 = (TextView)convertView.findViewById(R.id.nameText2);
	        	// For rows 2–5 getUrl() returns whatever ItemBean holds by default, because only
	        	// bean0 was given a URL.
	        	mTitle2.setText(item.getUrl());
	        	
	        	
	          //ボタン①
	      		mButton = (Button)convertView.findViewById(R.id.detailButton);
	      		mButton.setOnClickListener(new View.OnClickListener() {

	      			public void onClick(View v) {
	      				// position is zero-based, so position+1 is the row number; for example,
	      				// tapping the fourth row gives position 3, then mvnumber 4, MOUVIE 4, and
	      				// Mouvie_xmas5 starts.
	      				if (position+1 == 1) {
	      					mvnumber=1;
	      	          		record();
	      	          	}else if (position+1 == 2) {
	      	          		mvnumber=2;
	      	          		record();
	      	          	}else if (position+1 == 3) {
	      	          		mvnumber=3;
	      	          		record();
	      	          	}else if (position+1 == 4) {
	      	          		mvnumber=4;
	      	          		record();
	      	          	}else if (position+1 == 5) {
	      	          		mvnumber=5;
	      	          		record();
	      	          	}
	      				// The activity starts after the branch whatever the position, because the
	      				// list holds exactly five rows and every one matches a branch.
	      				Intent intent1 = new Intent(Xmas5.this, Mouvie_xmas5.class);
    						startActivity(intent1);
	                }
	            });
	      	//ボタン②		 
	      		mButton2 = (Button)convertView.findViewById(R.id.detailButton2);
	            mButton2.setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {
	                	// For example, the third row (position 2) calls save3 and writes
	                	// no03_1.mp4; if the save fails, the handler returns so that only the
	                	// error toast appears.
	                	if (position+1 == 1) {
		        				if(!save1()) return;
		        	    }else if (position+1 == 2) {
		        				if(!save2()) return;
		        	    }else if (position+1 == 3) {
		        				if(!save3()) return;
		        	    }else if (position+1 == 4) {
		        				if(!save4()) return;
		        	    }else if (position+1 == 5) {
		        				if(!save5()) return;
		        	    }
	                	// Shown as soon as the copy finishes, while the media scan may still be
	                	// running.
	                	alert();
	                }
	            });
	        }
	        	        
	        return convertView;
	    }
	}
	
	/*******************************
	 * 独自クラス : ListAdapter2  
	 *******************************/
	class ListAdapter2 extends ArrayAdapter<ItemBean> {
	    private LayoutInflater mInflater;
	    private TextView mTitle,mTitle2;
	    private Button mButton,mButton2;

	    public ListAdapter2(Context context, List<ItemBean> objects) {
	        super(context, 0, objects);
	        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
	    
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	
	        if (convertView == null) {
	            convertView = mInflater.inflate(R.layout.row, null);
	        }
	        ItemBean item = getItem(position);
	        
	        if (item != null) {
	        	
	        	////TextView① 1行目
	            mTitle = (TextView)convertView.findViewById(R.id.nameText);
	            mTitle.setText(item.getName());
	        	
	          	////TextView② 2行目
	        	mTitle2 = (TextView)convertView.findViewById(R.id.nameText2);
	        	mTitle2.setText(item.getUrl());
	        	
	        	
	          //ボタン①
	      		mButton = (Button)convertView.findViewById(R.id.detailButton);
	      		mButton.setOnClickListener(new View.OnClickListener() {

	      			public void onClick(View v) {
	      				// Only position 0 (row 1) records a choice and starts playback, so MOUVIE
	      				// stays 1 in this mode.
	      				if (position+1 == 1) {
	      					mvnumber=1;
	      					record();
	      					Intent intent1 = new Intent(Xmas5.this, Mouvie_xmas5.class);
	  						startActivity(intent1);
	      				
	      				}else{
	      					// Rows 2–5 change no state here; they only show the purchase dialog.
	      					alert2();
	      				}
	                }
	            });
	      	//ボタン②		 
	      		mButton2 = (Button)convertView.findViewById(R.id.detailButton2);
	            mButton2.setOnClickListener(new View.OnClickListener() {
	                public void onClick(View v) {
	                	// Saving is limited to video no01_1; a failed copy returns before the
	                	// success dialog.
	                	if (position+1 == 1) {
	        				if(!save1()) return;
	        				 alert();
	        				
	        				
	        	    }else{
	        	    	alert2();
	        	    }
	                	
	                }
	            });
	        }
	        	        
	        // The same row view is returned whether it was newly inflated or recycled.
	        return convertView;
	    }
	}
}
