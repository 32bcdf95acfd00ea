/*
 * Follows the same flow for three bundled videos: a "MOUVIE" preference value of 1 to 3 selects a
 * raw resource, in2file copies it into private storage, and the VideoView plays the copy. The
 * screen closes on completion or when the button is pressed.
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

public class Mouvie_xmas6 extends Activity {
	SharedPreferences          sharedPreferences ;//設定値を保持するメンバー変数
	SharedPreferences.Editor   editor   ;//設定値を保持するメンバー変数

	private  VideoView videoView;
	Button   btn1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // This must come before setContentView; Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.mouvie);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        videoView = (VideoView) findViewById(R.id.videoview);
		videoView.setMediaController(new MediaController(this));
		
		/* SharedPreferens取得 */
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The default 0, and any value other than 1, 2 or 3, skips the switch, leaving the view
		// empty with only the close button working.
		int mvnumber= sharedPreferences.getInt("MOUVIE", 0);
		switch (mvnumber){
	        case  1: 
	            try {
					InputStream is = this.getResources().openRawResource(R.raw.na01_1);
					in2file(this, is, "na01_1.mp4");
					String path = this.getFilesDir() + "/" +  "na01_1.mp4";
					videoView.setVideoPath(path);
					
					videoView.start();

	            } catch ( Exception e ) {
	                Log.e("", e.toString() );
	            }
	            break;
	        case  2: 
	            try {
					// Example: a stored 2 selects na02_1 and writes na02_1.mp4; the path string
					// must use the same name that in2file wrote.
					InputStream is = this.getResources().openRawResource(R.raw.na02_1);
					in2file(this, is, "na02_1.mp4");
					String path = this.getFilesDir() + "/" +  "na02_1.mp4";
					videoView.setVideoPath(path);
					
					videoView.start();

	            } catch ( Exception e ) {
	                // Copy or playback setup errors are only logged.
	                Log.e("", e.toString() );
	            }
	            break;
	        case  3: 
	            try {
					InputStream is = this.getResources().openRawResource(R.raw.na03_1);
					in2file(this, is, "na03_1.mp4");
					String path = this.getFilesDir() + "/" +  "na03_1.mp4";
					videoView.setVideoPath(path);
					
					videoView.start();

	            } catch ( Exception e ) {
	                Log.e("", e.toString() );
	            }
	            break;
		}
		btn1=(Button)findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Releases the player through stopPlayback, then finishes this activity.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				videoView.stopPlayback();
				finish();
			}
        });
    }
	
	// InputStream から出力ファイルへ出力する
	private void in2file(Context context, InputStream in, String name) throws Exception {
	    OutputStream out = null;
	    // Fixed 1024-byte buffer; each write sends only the len bytes actually read, so the last
	    // partial chunk is not padded.
	    byte buf[] = new byte[1024];
	    int len;
	    try {              
	        out = context.openFileOutput(name, Context.MODE_WORLD_READABLE );

	        while ((len = in.read(buf)) > 0) {
	            out.write(buf, 0, len);
	        }
	       out.close();
	       in.close();
	    } catch ( Exception e ) {
	        // Closes whatever was opened and ignores close errors, so the first exception is the
	        // one rethrown.
	        try {
	            if ( in != null )
	                in.close();
	            if ( out != null )
	                out.close();
	        } catch ( Exception e1 ) {}
	        throw e;
	    }
	}


	
}
