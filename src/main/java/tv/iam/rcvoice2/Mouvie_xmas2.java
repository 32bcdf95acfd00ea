/*
 * Plays one of five bundled videos, picked by the integer stored under "MOUVIE" in the default
 * shared preferences, and closes when playback ends or the button is pressed. onCreate reads that
 * number, has in2file copy the matching raw resource into the app's files directory under a fixed
 * .mp4 name, and then points the VideoView at that copied file. The copy must finish before
 * setVideoPath, because the path names the written file. A missing key gives 0, and 0 or any value
 * outside 1 to 5 matches no case, so the screen opens with no video.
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

public class Mouvie_xmas2 extends Activity {

	private VideoView videoView;
	Button btn1;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView adds content, or Android
		// throws, so this call must stay above the layout call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mouvie);
		// While this screen is in front, the hardware volume keys change the music stream that the
		// video plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		videoView = (VideoView) findViewById(R.id.videoview);
		videoView.setMediaController(new MediaController(this));

		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		int mvnumber = sharedPreferences.getInt("MOUVIE", 0);
		// Each case follows the same steps: open the raw resource, copy it over any earlier file
		// of that name, then play from the file path.
		switch (mvnumber) {
		case 1:
			try {
				InputStream is = getResources().openRawResource(
						R.raw.xmas_tor_1_1);
				in2file(this, is, "xmas_tor_1_1.mp4");
				String video = getFilesDir() + "/xmas_tor_1_1.mp4";
				videoView.setVideoPath(video);
				videoView.start();
			} catch (Exception e) {
				Log.e("", e.toString());
			}
			break;
		case 2:
			try {
				InputStream is = getResources().openRawResource(
						R.raw.xmas_tor_2_1);
				in2file(this, is, "xmas_tor_2_1.mp4");
				String video = getFilesDir() + "/xmas_tor_2_1.mp4";
				videoView.setVideoPath(video);
				videoView.start();
			} catch (Exception e) {
				Log.e("", e.toString());
			}
			break;
		case 3:
			try {
				InputStream is = getResources().openRawResource(
						R.raw.xmas_tor_3_1);
				in2file(this, is, "xmas_tor_3_1.mp4");
				String video = getFilesDir() + "/xmas_tor_3_1.mp4";
				videoView.setVideoPath(video);
				videoView.start();
			} catch (Exception e) {
				Log.e("", e.toString());
			}
			break;
		case 4:
			try {
				InputStream is = getResources().openRawResource(
						R.raw.xmas_tor_4_1);
				in2file(this, is, "xmas_tor_4_1.mp4");
				String video = getFilesDir() + "/xmas_tor_4_1.mp4";
				videoView.setVideoPath(video);
				videoView.start();
			} catch (Exception e) {
				Log.e("", e.toString());
			}
			break;
		case 5:
			try {
				InputStream is = getResources().openRawResource(
						R.raw.xmas_tor_5_1);
				in2file(this, is, "xmas_tor_5_1.mp4");
				String video = getFilesDir() + "/xmas_tor_5_1.mp4";
				videoView.setVideoPath(video);
				videoView.start();
			} catch (Exception e) {
				Log.e("", e.toString());
			}
			break;
		}

		// Pressing the button ends the activity at any time, whether or not a video loaded.
		btn1 = (Button) findViewById(R.id.btn1);
		btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				finish();
			}
		});

		// When the clip ends, playback is stopped and the activity finishes, so the user returns
		// to the previous screen.
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				videoView.stopPlayback();
				finish();

			}
		});
	}

	/**
	 * Copies the whole stream to a private-directory file in 1 KB chunks and closes both streams
	 * on success. On any failure it closes whatever it can, ignores errors from those closes, and
	 * rethrows the original exception to the caller.
	 */
	private void in2file(Context context, InputStream in, String name)
			throws Exception {
		OutputStream out = null;
		try {
			byte[] buf = new byte[1024];
			out = context.openFileOutput(name, Context.MODE_WORLD_READABLE);
			while (true) {
				// read returns -1 at end of stream, which ends the loop, and only the len bytes
				// actually read are written.
				int len = in.read(buf);
				if (len <= 0)
					break;
				out.write(buf, 0, len);

			}

			out.close();
			in.close();

		} catch (Exception e) {
			// Errors from these closes are swallowed so that the exception that caused the failure
			// is the one thrown.
			try {

				if (in != null)
					in.close();

				if (out != null)
					out.close();

			} catch (Exception e2) {

			}
			throw e;
		}
	}
}
