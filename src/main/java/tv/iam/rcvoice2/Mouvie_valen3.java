/*
 * Picks a video by the integer saved under "MOUVIE" in default shared preferences and plays it
 * full screen. For values 1 to 5, onCreate copies the matching raw resource to a file in internal
 * storage with in2file, then sets that file as the VideoView source and starts playback. btn1 and
 * the completion listener both end the activity. The copy must complete before the path is used,
 * since VideoView reads the written file.
 */
package tv.iam.rcvoice2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.InputStream;
import java.io.OutputStream;

public class Mouvie_valen3 extends Activity {
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	Button btn1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to precede setContentView, or Android throws when the feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mouvie);
		// Makes the device volume buttons control media playback volume.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		videoView = (VideoView) findViewById(R.id.videoview);
		videoView.setMediaController(new MediaController(this));
		sharedPreferences=PreferenceManager.getDefaultSharedPreferences(Mouvie_valen3.this);
				  // 0 is returned when the key was never written. It selects no case, so no video
				  // plays until btn1 closes the screen.
				  int mvnumber=sharedPreferences.getInt("MOUVIE", 0);
				  switch(mvnumber){
				  case 1:
						 try{
							 InputStream is = getResources().openRawResource(R.raw.vale_noz1_1);
							 // The file name here and in mvpath must agree, because openFileOutput
							 // places files in getFilesDir(). Any exception from the copy or the
							 // player setup is logged and skips playback.
							 in2file(this, is, "vale_noz1_1.mp4");
							 String mvpath=getFilesDir()+"/vale_noz1_1.mp4";
							 videoView.setVideoPath(mvpath);
							 videoView.start();
							 }catch(Exception e){
								 Log.e("",e.toString());
							 }
					 break;
				  case 2:
						 try{
							 InputStream is = getResources().openRawResource(R.raw.vale_noz2_1);
							 in2file(this, is, "vale_noz2_1.mp4");
							 String mvpath=getFilesDir()+"/vale_noz2_1.mp4";
							 videoView.setVideoPath(mvpath);
							 videoView.start();
							 }catch(Exception e){
								 Log.e("",e.toString());
							 }
						 break;
				  case 3:
						 try{
							 InputStream is = getResources().openRawResource(R.raw.vale_noz3_1);
							 in2file(this, is, "vale_noz3_1.mp4");
							 String mvpath=getFilesDir()+"/vale_noz3_1.mp4";
							 videoView.setVideoPath(mvpath);
							 videoView.start();
							 }catch(Exception e){
								 Log.e("",e.toString());
							 }
						 break;
				  case 4:
						 try{
							 InputStream is = getResources().openRawResource(R.raw.vale_noz4_1);
							 in2file(this, is, "vale_noz4_1.mp4");
							 String mvpath=getFilesDir()+"/vale_noz4_1.mp4";
							 videoView.setVideoPath(mvpath);
							 videoView.start();
							 }catch(Exception e){
								 Log.e("",e.toString());
							 }
						 break;
				  case 5:
						 try{
							 InputStream is = getResources().openRawResource(R.raw.vale_noz5_1);
							 in2file(this, is, "vale_noz5_1.mp4");
							 String mvpath=getFilesDir()+"/vale_noz5_1.mp4";
							 videoView.setVideoPath(mvpath);
							 videoView.start();
							 }catch(Exception e){
								 Log.e("",e.toString());
							 }
						 break;
				  }

		btn1=(Button)findViewById(R.id.btn1);
		btn1.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
		videoView.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				// Playback is stopped and its resources freed before the activity ends.
				videoView.stopPlayback();
				finish();
			}
		});
	}

	/**
	 * Reads the stream into a reused 1024-byte buffer and writes each filled part to a new file,
	 * overwriting an older one. A 3000-byte input takes reads of 1024, 1024 and 952 and then -1.
	 */
	private void in2file(Context ctx, InputStream in, String fileName) throws Exception {
		int bufSize = 1024;
		byte[] buf = new byte[bufSize];
		OutputStream out = null;
		try {
			out = ctx.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
			int readSize = 0;
			while(true) {
				readSize = in.read(buf);
				if(readSize <= 0) {
					break;
				}
				out.write(buf, 0, readSize);
			}
			out.close();
			in.close();
		}
		catch (Exception e) {
			// On error, closes whatever was opened, ignores failures while closing and rethrows so
			// the caller logs it.
			try {
				if(in != null) {
					in.close();
				}
				if(out != null) {
					out.close();
				}
			}
			catch (Exception e1) {}
			throw e;
		}
	}

	private VideoView videoView;
}
