/*
 * Plays one of eight bundled videos, selected by the "MOUVIE" preference value 1 to 8. onCreate
 * uses in2file to copy the selected raw resource into the app's private files directory, because
 * the VideoView here is given a file path, and then starts playback. Pressing the button or
 * reaching the end of the video finishes the activity.
 */
package tv.iam.rcvoice2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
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

public class Mouvie_vale2_4 extends Activity {
	Button btn1;
	private VideoView videoView;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Needs to come before setContentView, after which window features can no longer be
		// requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.mouvie);

		// While this screen is shown, the volume keys control the music stream that the video
		// plays on.
		setVolumeControlStream (AudioManager.STREAM_MUSIC);

		videoView = (VideoView) findViewById(R.id.videoview);

		videoView.setMediaController(new MediaController(this));

		sharedPreferences=PreferenceManager.getDefaultSharedPreferences(this);
		// An absent key gives 0. Only 1 to 8 have cases, so 0, negatives and 9 or more leave the
		// VideoView without a source.
		int mvnumber = sharedPreferences.getInt("MOUVIE",0);
		switch (mvnumber) {
			// Each case keeps three names in step: the resource, the file name handed to in2file
			// and the path suffix. A stored 8 copies vale2_noz8_1 to
			// getFilesDir()/vale2_noz8_1.mp4 and plays it.
			case 1: 
				try {
					InputStream is = getResources().openRawResource(R.raw.vale2_noz1_1);
					in2file(this, is, "vale2_noz1_1.mp4");
					String uripath = getFilesDir() + "/vale2_noz1_1.mp4";
					videoView.setVideoPath(uripath);
					videoView.start();
				} catch (Exception e) {
					// Any exception from the copy or from setting up playback is logged and
					// dropped, leaving the activity open with no video.
					Log.e("",e.toString());
				}
				break;
			case 2: 
				try {
					InputStream is = getResources().openRawResource(R.raw.vale2_noz2_1);
					in2file(this, is, "vale2_noz2_1.mp4");
					String uripath = getFilesDir() + "/vale2_noz2_1.mp4";
					videoView.setVideoPath(uripath);
					videoView.start();
				} catch (Exception e) {
					Log.e("",e.toString());
				}
				break;
			case 3: 
				try {
					InputStream is = getResources().openRawResource(R.raw.vale2_noz3_1);
					in2file(this, is, "vale2_noz3_1.mp4");
					String uripath = getFilesDir() + "/vale2_noz3_1.mp4";
					videoView.setVideoPath(uripath);
					videoView.start();
				} catch (Exception e) {
					Log.e("",e.toString());
				}
				break;
			case 4: 
				try {
					InputStream is = getResources().openRawResource(R.raw.vale2_noz4_1);
					in2file(this, is, "vale2_noz4_1.mp4");
					String uripath = getFilesDir() + "/vale2_noz4_1.mp4";
					videoView.setVideoPath(uripath);
					videoView.start();
				} catch (Exception e) {
					Log.e("",e.toString());
				}
				break;
			case 5: 
				try {
					InputStream is = getResources().openRawResource(R.raw.vale2_noz5_1);
					in2file(this, is, "vale2_noz5_1.mp4");
					String uripath = getFilesDir() + "/vale2_noz5_1.mp4";
					videoView.setVideoPath(uripath);
					videoView.start();
				} catch (Exception e) {
					Log.e("",e.toString());
				}
				break;
			case 6: 
				try {
					InputStream is = getResources().openRawResource(R.raw.vale2_noz6_1);
					in2file(this, is, "vale2_noz6_1.mp4");
					String uripath = getFilesDir() + "/vale2_noz6_1.mp4";
					videoView.setVideoPath(uripath);
					videoView.start();
				} catch (Exception e) {
					Log.e("",e.toString());
				}
				break;
			case 7: 
				try {
					InputStream is = getResources().openRawResource(R.raw.vale2_noz7_1);
					in2file(this, is, "vale2_noz7_1.mp4");
					String uripath = getFilesDir() + "/vale2_noz7_1.mp4";
					videoView.setVideoPath(uripath);
					videoView.start();
				} catch (Exception e) {
					Log.e("",e.toString());
				}
				break;
			case 8: 
				try {
					InputStream is = getResources().openRawResource(R.raw.vale2_noz8_1);
					in2file(this, is, "vale2_noz8_1.mp4");
					String uripath = getFilesDir() + "/vale2_noz8_1.mp4";
					videoView.setVideoPath(uripath);
					videoView.start();
				} catch (Exception e) {
					Log.e("",e.toString());
				}
				break;

		}

		btn1 = (Button) findViewById(R.id.btn1); 
		btn1.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				finish();
			}
		});
		
		// Stops and releases playback before finish when the video reaches its end.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mediaPlayer) {
				videoView.stopPlayback();
				finish();
		    }
		});
	}

	// Copies the stream into a file in the app's files directory
	private void in2file(Context context, InputStream is, String filename) throws Exception {
	    OutputStream os = null;
    	byte[] buf = new byte[1024];
	    int len;
	    try {
        	// Opened in the directory that getFilesDir() returns, which is where onCreate looks
        	// for the file afterwards.
        	os = context.openFileOutput(filename, Context.MODE_WORLD_READABLE);
	        // A read result of 0 or -1 ends the loop, with -1 marking end of stream; only the len
	        // bytes just read are written.
	        while ((len = is.read(buf)) > 0) {
    	        os.write(buf, 0, len);
        	}
	        // On success the output is closed before the input, so the file is complete before
	        // setVideoPath opens it.
	        os.close();
    	    is.close();
	    } catch (Exception e) {
    	    try {
        	    if(is!=null) {is.close();}
	            if(os!=null) {os.close();}
    	    } catch(Exception ee) {
        	}
	        // The original exception is rethrown after both streams are closed, so the catch in
	        // onCreate skips playback.
	        throw e;
    	}
	}
}
