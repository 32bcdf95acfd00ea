/*
 * Shows a three-row list of video entries and lets the user play or save each one. Which rows work
 * depends on a purchase flag read from the default SharedPreferences. onCreate builds the ItemBean
 * list, stores "MOUVIE"=1, and picks ListAdapter2 when "BUY_FLAG_S2017_NAN" is 0 or ListAdapter
 * when it is 1. A play button sets mvnumber, stores it through record() and starts Mouvie_newy6. A
 * save button calls save1, save2 or save3, which copy a raw resource into the downloads folder and
 * pass the file to the media scanner, and shows alert() if the copy succeeds.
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

public class NewY6 extends ListActivity {
	
	/**
	 * Video number from 1 to 3, set by the play handlers just before record() reads it; it stays 0
	 * until a play button is pressed.
	 */
	private int mvnumber=0;//動画の選択
	/**
	 * Assigned by each save method and read inside that method's scanner client callbacks, so it
	 * has to be set before connect() is called.
	 */
	MediaScannerConnection mMediaScannerConnection;//動画保存のための変数群
	/**
	 * Filled in only inside onMediaScannerConnected, with the full path of the file just written.
	 */
	String path;
	/**
	 * Target directory picked by each save method: the public Downloads folder on API 8 (FROYO)
	 * and later, the external storage root before that.
	 */
	String sdcard;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be dropped before setContentView; the volume keys then control the
        // music stream.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.main);
        
        Button button = (Button) findViewById(R.id.back);//戻る
        button.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
        
        
        ItemBean item1     = new ItemBean();//クリエイトリスト
        ItemBean item2     = new ItemBean();//クリエイトリスト
        ItemBean item3     = new ItemBean();//クリエイトリスト
        
        item1.setName("ワンワン(もーいーくつ寝るとーお正月ー)");
        item2.setName("ワンワン(あけましておめでとうございます！)");
        item3.setName("へっへっ(おせちを前に)");
        
        // Only the first item gets a second-line text; each row's nameText2 shows whatever
        // getUrl() returns for its item.
        item1.setUrl("SAMPLE");
        
        // List order fixes the positions the adapters test: item1 is position 0 (video 1), item2
        // position 1 and item3 position 2.
        List<ItemBean > todos = new ArrayList<ItemBean >();
        
        todos.add(item1);
        todos.add(item2);
        todos.add(item3);

        ListAdapter  adapter;
        ListAdapter2 adapter2;
		SharedPreferences sharedPreferences;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(NewY6.this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// MOUVIE is reset to 1 every time this screen is created, so it names the first video
		// until a play button overwrites it.
		editor.putInt("MOUVIE", 1);
		editor.commit();
		// 0, which is also the result when the key is absent, selects the free adapter and 1 the
		// full one; any other value sets no adapter.
		int value3 = sharedPreferences.getInt("BUY_FLAG_S2017_NAN", 0);
		if(value3==0){adapter2 = new ListAdapter2(this.getApplicationContext(),todos );
        		setListAdapter(adapter2);
		}else{
			if(value3==1){
				adapter = new ListAdapter(this.getApplicationContext(),todos );
        		setListAdapter(adapter);
			}
		}

	}
	
	/**
	 * Copies raw resource na04_1 to na04_1.mp4 in sdcard in 1024-byte chunks, then starts a media
	 * scan; it returns false after a toast if opening, reading or writing throws. The scan
	 * finishes after this returns, so true means only that the copy completed.
	 */
	public boolean save1(){//ダウンロード先指定
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ){
				sdcard =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(); 
					
				}else{
					sdcard = Environment.getExternalStorageDirectory().getPath();
				}
		// An existing file with this name is overwritten, because FileOutputStream opens it
		// without append.
		File save_file = new File(sdcard, "na04_1.mp4");
        
		int n = 0; byte[] buf = new byte[1024];//読み込み用バッファ
		
		               try{
		                    //Resourcesから指定したindex部分をストリームとして取得
		                    	FileOutputStream out = new FileOutputStream(save_file);
		                    	InputStream in = this.getResources().openRawResource(R.raw.na04_1);
		                    	//無限ループを利用して上記処理を実行する
		                    	for(;;){
		                    		n = in.read(buf);//in変数からバイトデータを読み込む
		                    		// read returns -1 at end of stream; a 0 count is treated as
		                    		// the end as well.
		                    		if(n <= 0) break;
		                    		out.write(buf, 0, n); //out変数にバイトデータを受け取る
		                    		}
		                    	//最後にin/outの各入出力ストリームをそれぞれクローズする
		                    	in.close(); out.close();
		                    	}	
		               catch(Exception e){
		               	// When any exception occurs, the toast is shown and no scan is started.
		               	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
		               	return false;
		               }
		               
		               // Once connected, the client rebuilds the same path, requests a scan as
		               // video/mp4, and disconnects when the scan reports it is complete.
		               MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() 
		               { 
		               public void onMediaScannerConnected() 
		               { 
		               if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ){
		        				
						path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/na04_1.mp4";
		       		
							}else{
					path = Environment.getExternalStorageDirectory().getPath()+"/na04_1.mp4";
							}
		               String mimetype = "video/mp4";
		               mMediaScannerConnection.scanFile( path, mimetype ); 
		               } 
		               public void onScanCompleted( String path, Uri uri ) 
		               { 
		                              // Closes the connection once the single file has been
		                              // indexed.
		                              mMediaScannerConnection.disconnect(); 
		               } 
		               }; 
		               // connect() returns immediately and onMediaScannerConnected runs later,
		               // which is why the field is assigned first.
		               mMediaScannerConnection = new MediaScannerConnection( getApplicationContext(), mScannerConnectionClient ); 
		               mMediaScannerConnection.connect();
					              
		return true;
	}
	/**
	 * Same steps as save1, for raw resource na05_1 written as na05_1.mp4; only the second row of
	 * ListAdapter calls it.
	 */
	public boolean save2(){//ダウンロード先指定
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ){
				sdcard =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(); 
					
				}else{
					sdcard = Environment.getExternalStorageDirectory().getPath();
				}
		File save_file = new File(sdcard, "na05_1.mp4");
        
		int n = 0; byte[] buf = new byte[1024];//読み込み用バッファ
		
		               try{
		                    //Resourcesから指定したindex部分をストリームとして取得
		                    	FileOutputStream out = new FileOutputStream(save_file);
		                    	InputStream in = this.getResources().openRawResource(R.raw.na05_1);
		                    	//無限ループを利用して上記処理を実行する
		                    	for(;;){
		                    		n = in.read(buf);//in変数からバイトデータを読み込む
		                    		if(n <= 0) break;
		                    		out.write(buf, 0, n); //out変数にバイトデータを受け取る
		                    		}
		                    	//最後にin/outの各入出力ストリームをそれぞれクローズする
		                    	in.close(); out.close();
		                    	}	
		               catch(Exception e){
		               	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
		               	return false;
		               }
		               
		               MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() 
		               { 
		               public void onMediaScannerConnected() 
		               { 
		               if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ){
		        				
						path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/na05_1.mp4";
		       		
							}else{
					path = Environment.getExternalStorageDirectory().getPath()+"/na05_1.mp4";
							}
		               String mimetype = "video/mp4";
		               mMediaScannerConnection.scanFile( path, mimetype ); 
		               } 
		               public void onScanCompleted( String path, Uri uri ) 
		               { 
		                              mMediaScannerConnection.disconnect(); 
		               } 
		               }; 
		               mMediaScannerConnection = new MediaScannerConnection( getApplicationContext(), mScannerConnectionClient ); 
		               mMediaScannerConnection.connect();
		return true;
	}
	/**
	 * Same steps as save1, for raw resource na06_1 written as na06_1.mp4; only the third row of
	 * ListAdapter calls it.
	 */
	public boolean save3(){//ダウンロード先指定
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ){
				sdcard =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath(); 
					
				}else{
					sdcard = Environment.getExternalStorageDirectory().getPath();
				}
		File save_file = new File(sdcard, "na06_1.mp4");
        
		int n = 0; byte[] buf = new byte[1024];//読み込み用バッファ
		
		               try{
		                    //Resourcesから指定したindex部分をストリームとして取得
		                    	FileOutputStream out = new FileOutputStream(save_file);
		                    	InputStream in = this.getResources().openRawResource(R.raw.na06_1);
		                    	//無限ループを利用して上記処理を実行する
		                    	for(;;){
		                    		n = in.read(buf);//in変数からバイトデータを読み込む
		                    		if(n <= 0) break;
		                    		out.write(buf, 0, n); //out変数にバイトデータを受け取る
		                    		}
		                    	//最後にin/outの各入出力ストリームをそれぞれクローズする
		                    	in.close(); out.close();
		                    	}	
		               catch(Exception e){
		               	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
		               	return false;
		               }
		               
		               MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient() 
		               { 
		               public void onMediaScannerConnected() 
		               { 
		               if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ){
		        				
						path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+"/na06_1.mp4";
		       		
							}else{
					path = Environment.getExternalStorageDirectory().getPath()+"/na06_1.mp4";
							}
		               String mimetype = "video/mp4";
		               mMediaScannerConnection.scanFile( path, mimetype ); 
		               } 
		               public void onScanCompleted( String path, Uri uri ) 
		               { 
		                              mMediaScannerConnection.disconnect(); 
		               } 
		               }; 
		               mMediaScannerConnection = new MediaScannerConnection( getApplicationContext(), mScannerConnectionClient ); 
		               mMediaScannerConnection.connect();
		return true;
	}
	
	/**
	 * Shown after a successful save; the OK handler only logs the button id, and the dialog closes
	 * itself.
	 */
	public void alert() {//アラート生成
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle("Information");
        ad.setMessage("動画を保存しました");
        ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // アラートダイアログのOKが選択された時の処理
                Log.d("AlertDialog", "Positive which :" + which);
            }
        });
      
        // The dialog built here is not kept; show() on the builder builds and shows another one.
        ad.create();
        ad.show();
    }
	/**
	 * Shown by the free adapter when any row other than the first is tapped.
	 */
	public void alert2() {//アラート生成
        AlertDialog.Builder ad = new AlertDialog.Builder(this);
        ad.setTitle("Information");
        ad.setMessage("アイテムの購入が必要です");
        ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // アラートダイアログのOKが選択された時の処理
                Log.d("AlertDialog", "Positive which :" + which);
            }
        });
        ad.create();
        ad.show();
    }
	/**
	 * Stores mvnumber under MOUVIE; values outside 1 to 3 write nothing and leave the value set in
	 * onCreate. commit() saves synchronously, so the value is stored before the caller starts the
	 * next activity.
	 */
	public void record() {//選択した動画の記録
        SharedPreferences sharedPreferences;
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(NewY6.this);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if(mvnumber==1){
			editor.putInt("MOUVIE", 1);
		}else{
			if(mvnumber==2){
				editor.putInt("MOUVIE", 2);
			}else{
				if(mvnumber==3){
					editor.putInt("MOUVIE", 3);
				}
			}
		}
		editor.commit();
    }
	 /**
	  * Free-tier adapter: every row shows play and save buttons, but only position 0 acts on them,
	  * and every other row shows alert2().
	  */
	 class ListAdapter2 extends ArrayAdapter <ItemBean>{//無料の場合
			private LayoutInflater mInflater;
			private Button mButton;
			private Button mButton2;
			private TextView mTitle;
			private TextView mTitle2;
			
			public ListAdapter2(Context context_, List <ItemBean>data_) {
				// Resource id 0 is passed because getView inflates R.layout.row itself and never
				// relies on the superclass to create views.
				super(context_, 0 , data_);                                                                                                                                                                                            
				this.mInflater =(LayoutInflater) context_.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				}
			public View getView(final int position, View convertView, ViewGroup parent) {
				// Recycled rows keep their child views; the texts and listeners are set again on
				// each call so that a reused row acts for its new position.
				if (null==convertView){
					convertView = mInflater.inflate(R.layout.row,null);//リスト生成
					}
					
					final ItemBean item = getItem(position);

					if (item !=null){
						
						// The view fields hold only the row being bound at the moment; each call
						// overwrites them.
						mTitle = (TextView)convertView.findViewById(R.id.nameText);//テキストの表示
						mTitle.setText(item.getName());
						mTitle2 = (TextView)convertView.findViewById(R.id.nameText2);//テキストの表示
						mTitle2.setText(item.getUrl());
					   //ボタン生成

						mButton = (Button)convertView.findViewById(R.id.detailButton);//ボタンの表示
						// position is final so that each listener keeps the row it was bound for.
						// position+1 is the 1-based video number: the top row gives 1 and plays,
						// the second gives 2 and shows alert2().
						mButton.setOnClickListener(new OnClickListener(){

							public void onClick(View v) {
								//無料では1つ目の動画のみ再生できる
								if(position+1==1){
									
									// Has to be set before record(), which reads it.
									mvnumber=1;//動画の選択
									record();
								Intent intent = new Intent(NewY6.this, Mouvie_newy6.class);//プレイ動画画面の表示
								startActivity(intent);
								}else{
									alert2();
								}
							}
							
						});
					
					mButton2 = (Button)convertView.findViewById(R.id.detailButton2);//ボタンの表示
					mButton2.setOnClickListener(new OnClickListener(){

					public void onClick(View v) {
						//無料では1つ目の動画のみ保存できる
						if(position+1==1){
							// If the copy fails, save1 has already shown its own toast, so the
							// success dialog is skipped.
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
	 /**
	  * Paid adapter: positions 0, 1 and 2 map to video numbers 1, 2 and 3 for play, and to save1,
	  * save2 and save3 for saving; a row at any other position does nothing.
	  */
	 class ListAdapter extends ArrayAdapter <ItemBean>{//有料購入の場合
			private LayoutInflater mInflater;
			private Button mButton;
			private Button mButton2;
			private TextView mTitle;
			private TextView mTitle2;
			
			public ListAdapter(Context context_, List <ItemBean>data_) {
				super(context_, 0 , data_);                                                                                                                                                                                            
				this.mInflater =(LayoutInflater) context_.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				}
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (null==convertView){
					convertView = mInflater.inflate(R.layout.row,null);//リスト生成
					}
					
					final ItemBean item = getItem(position);

					if (item !=null){
						
						mTitle = (TextView)convertView.findViewById(R.id.nameText);//テキストの表示
						mTitle.setText(item.getName());
						mTitle2 = (TextView)convertView.findViewById(R.id.nameText2);//テキストの表示
						mTitle2.setText(item.getUrl());
					   //ボタン生成

						mButton = (Button)convertView.findViewById(R.id.detailButton);//ボタンの表示
						mButton.setOnClickListener(new OnClickListener(){

							public void onClick(View v) {
								// For example, tapping the third row gives position 2; the first
								// two tests fail, so mvnumber becomes 3, MOUVIE is stored as 3,
								// and the player starts.
								if(position+1==1){
									mvnumber=1;//動画の選択
									record();
								Intent intent = new Intent(NewY6.this, Mouvie_newy6.class);//プレイ動画画面の表示
								startActivity(intent);
								}else{
									if(position+1==2){
										mvnumber=2;//動画の選択
										record();
									Intent intent = new Intent(NewY6.this, Mouvie_newy6.class);//プレイ動画画面の表示
									startActivity(intent);
									}else{
										if(position+1==3){
											mvnumber=3;//動画の選択
											record();
										Intent intent = new Intent(NewY6.this, Mouvie_newy6.class);//プレイ動画画面の表示
										startActivity(intent);
										}
									}
								}
							}
							
						});
					
					mButton2 = (Button)convertView.findViewById(R.id.detailButton2);//ボタンの表示
					mButton2.setOnClickListener(new OnClickListener(){

					public void onClick(View v) {
						// Each save method writes a file under its own name, so saving all three
						// rows leaves three separate files.
						if(position+1==1){
							if(!save1()) return;
							alert();
							}else{
								if(position+1==2){
									if(!save2()) return;
									alert();
								}else{
									if(position+1==3){
										if(!save3()) return;
										alert();
										}
									}
							}
					}
					});
			
					}
				return convertView;
		}		
			
	}
}
