/*
 * Plays one bundled video, chosen by the integer stored under "MOUVIE" in the default shared
 * preferences, then closes. onCreate maps the values 1 to 5 to a raw resource. It has in2file copy
 * that resource into the app's files directory under a fixed .mp4 name, then points the VideoView
 * at the copy. The copy must finish before setVideoPath is called, because the player opens the
 * file by its path. The activity finishes when playback completes or when btn1 is pressed.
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

public class Mouvie_newy1 extends Activity {

	private VideoView videoView;
	SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Button btn1;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android refuses window feature requests
		// once the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mouvie);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		videoView = (VideoView) findViewById(R.id.videoview);
		videoView.setMediaController(new MediaController(this));
		
	    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
	    
	    // A missing key yields 0. A 0, or any value outside 1 to 5, matches no case, so nothing
	    // plays, but btn1 and the completion listener are still wired.
	    int mvnumber = sharedPreferences.getInt("MOUVIE", 0);
	    
	    // Each case copies the resource, builds the path, then plays. For example, a stored 3
	    // copies newy_ama_3_1 to newy_ama_3_1.mp4 and plays that file.
	    switch(mvnumber){
	    
	    case 1:
            try {
                InputStream is = getResources().openRawResource(R.raw.newy_ama_1_1);
                in2file(this, is, "newy_ama_1_1.mp4");
                             
                
                // openFileOutput writes into getFilesDir(), so this path names the file in2file
                // has just written, and the two names must match.
                String path = getFilesDir()+"/newy_ama_1_1.mp4";
                videoView.setVideoPath(path);
                videoView.start();
            } catch (Exception e) {
                // A failed copy or load is only logged, and the screen stays without video until
                // btn1 is pressed.
                Log.e("", e.toString());
            }
            break;
            
	    case 2:
            try {
                InputStream is = getResources().openRawResource(R.raw.newy_ama_2_1);
                in2file(this, is, "newy_ama_2_1.mp4");
                             
                
                String path = getFilesDir()+"/newy_ama_2_1.mp4";
                videoView.setVideoPath(path);
                videoView.start();
            } catch (Exception e) {
                Log.e("", e.toString());
            }
            break;
            
	    case 3:
            try {
                InputStream is = getResources().openRawResource(R.raw.newy_ama_3_1);
                in2file(this, is, "newy_ama_3_1.mp4");
                             
                
                String path = getFilesDir()+"/newy_ama_3_1.mp4";
                videoView.setVideoPath(path);
                videoView.start();
            } catch (Exception e) {
                Log.e("", e.toString());
            }
            break;
            
	    case 4:
            try {
                InputStream is = getResources().openRawResource(R.raw.newy_ama_4_1);
                in2file(this, is, "newy_ama_4_1.mp4");
                             
                
                String path = getFilesDir()+"/newy_ama_4_1.mp4";
                videoView.setVideoPath(path);
                videoView.start();
            } catch (Exception e) {
                Log.e("", e.toString());
            }
            break;
	    
	    case 5:
            try {
                InputStream is = getResources().openRawResource(R.raw.newy_ama_5_1);
                in2file(this, is, "newy_ama_5_1.mp4");
                             
                
                String path = getFilesDir()+"/newy_ama_5_1.mp4";
                videoView.setVideoPath(path);
                videoView.start();
            } catch (Exception e) {
                Log.e("", e.toString());
            }
            break;
	    }
	    
	    btn1 = (Button)findViewById(R.id.btn1);
		btn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            	finish();
            }
        });
		
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			public void onCompletion(MediaPlayer mp) {
				videoView.stopPlayback();
				finish();
			}
		});

	}

	/**
	 * Copies in to the named file 1024 bytes at a time, replacing any earlier file of that name
	 * because no append flag is passed. The loop ends when read returns -1 at the end of the
	 * stream. On success both streams are closed. On failure both are closed quietly and the first
	 * exception is rethrown to onCreate.
	 */
	private void in2file(Context context, InputStream in, String name) throws Exception
    {
        OutputStream out = null;
        byte buf[] = new byte[1024];
        int len;
        try{
            out = context.openFileOutput(name, Context.MODE_WORLD_READABLE);
            while((len = in.read(buf))>0)
                out.write(buf, 0, len);
            out.close();
            // Nulling out after it is closed keeps the catch block from closing it a second time
            // if in.close() throws.
            out = null;
            in.close();
            in = null;
        }catch(Exception e){
            try{
                if(in != null)
                    in.close();
                if(out != null)
                    out.close();
            }catch(Exception e2){}
            throw e;
        }
    }
}
