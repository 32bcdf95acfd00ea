/*
 * Checks one voice list, the first Xmas one, for the purchase rule and for what play and save do.
 * Unbought, only row 0 plays and saves; bought, row 3 does too. Play copies the raw video into the
 * player's files folder and plays that path, while save writes it into public Downloads.
 */
package tv.iam.rcvoice2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class VoiceListTest {

	/**
	 * Saves land in public Downloads, named after the raw resource with ".mp4" added.
	 */
	private static File download(String name) {
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
	}

	// Home > Xmas > Xmasボイス（天見）
	private static Activity xmas1() {
		return App.pack(App.category(0), 0);
	}

	@Test
	public void aListNotBoughtPlaysAndSavesOnlyItsFirstRow() {
		Activity list = xmas1();
		App.clickRow(list, 0, R.id.detailButton);
		// nextIntent only reads the intent the click sent; the player itself is not started.
		assertEquals(Mouvie_xmas1.class.getName(), App.nextIntent(list).getComponent().getClassName());
		App.clickRow(list, 0, R.id.detailButton2);
		assertTrue(download("xmas_ama_1_1.mp4").exists());

		for (int button : new int[] { R.id.detailButton, R.id.detailButton2 }) {
			App.clickRow(list, 3, button);
			// Both buttons on a locked row show the same message and start nothing.
			assertEquals("アイテムの購入が必要です", App.latestMessage());
			assertNull(App.nextIntent(list));
		}
		// A locked save must leave no file behind.
		assertFalse(download("xmas_ama_4_1.mp4").exists());
	}

	@Test
	public void aListBoughtPlaysAndSavesEveryRow() {
		App.prefs().edit().putInt("BUY_FLAG_AMAMI_X", 1).commit();
		Activity list = xmas1();
		App.clickRow(list, 3, R.id.detailButton);
		// MOUVIE records the row index plus one, so row 3 stores 4.
		assertEquals(4, App.prefs().getInt("MOUVIE", 0));
		assertEquals(Mouvie_xmas1.class.getName(), App.nextIntent(list).getComponent().getClassName());
		App.clickRow(list, 3, R.id.detailButton2);
		assertTrue(download("xmas_ama_4_1.mp4").exists());
	}

	@Test
	public void playCopiesTheChosenVideoIntoTheAppsFilesAndPlaysIt() throws Exception {
		Activity list = xmas1();
		App.clickRow(list, 0, R.id.detailButton);
		Activity player = App.next(list);
		VideoView video = (VideoView) player.findViewById(R.id.videoview);
		File copy = new File(player.getFilesDir(), "xmas_ama_1_1.mp4");
		assertEquals(copy.getPath(), Shadows.shadowOf(video).getVideoPath());
		assertTrue(video.isPlaying());
		assertArrayEquals(App.raw("xmas_ama_1_1"), App.read(new FileInputStream(copy)));

		// btn1 closes the player.
		player.findViewById(R.id.btn1).performClick();
		assertTrue(player.isFinishing());
	}

	@Test
	public void saveWritesTheVideoToDownloads() throws Exception {
		Activity list = xmas1();
		App.clickRow(list, 0, R.id.detailButton2);
		assertArrayEquals(App.raw("xmas_ama_1_1"), App.read(new FileInputStream(download("xmas_ama_1_1.mp4"))));
		// A successful save shows a dialog, while a failed one shows only a toast (see RulesTest).
		assertEquals("動画を保存しました", App.latestMessage());
	}
}
