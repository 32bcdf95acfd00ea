/*
 * Shows a list of four fixed lines, each row with a play button and a save button. The preference
 * "BUY_FLAG_V2_2" picks the adapter: value 1 gives ListAdapter, where every row works, and value 0
 * gives ListAdapter2, where only the first row works and the others show a purchase-required
 * dialog. Play stores the row number in the field mvnumber, record() writes it to the preference
 * "MOUVIE", and then Mouvie_vale2_2 is started. Save copies one raw resource per row to external
 * storage, asks the media scanner to index it, and shows a confirmation dialog once the copy
 * succeeds.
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

public class Vale2_2 extends ListActivity {

    /**
     * Shared by all four save methods, and each call replaces it. The scanner callbacks read this
     * field when they run, so they act on whichever connection was assigned last.
     */
    MediaScannerConnection mMediaScannerConnection;
    /**
     * Full path of the file to scan. It is set inside onMediaScannerConnected just before scanFile
     * is called.
     */
    String path;
    /**
     * Directory the save methods write into. It is recomputed on every save, so it always reflects
     * the current API level rule.
     */
    String sdcard;
    /**
     * Row number, 1 to 4, chosen by a play button before record() runs. It stays 0 until the first
     * play click, and record() writes nothing for 0.
     */
    private int mvnumber = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise the
        // framework throws, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.main);

        final Button backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        // The list order is fixed. Position 0 to 3 corresponds to save1 to save4 and to the stored
        // number 1 to 4.
        ItemBean item1 = new ItemBean();
        ItemBean item2 = new ItemBean();
        ItemBean item3 = new ItemBean();
        ItemBean item4 = new ItemBean();
        item1.setName("チョコありがとう 来年も待ってるで！");
        item2.setName("お前、オレのこと好きやったん？気付かんかったわ");
        item3.setName("バレンタインチョコ？義理やったらいらんで 本命やったら受け取ったる");
        item4.setName("ほんまにこれくれるん？ありがとうな！");
        // Only the first item is given a url value, which the adapters show in the second text
        // view of each row.
        item1.setUrl("SAMPLE");
        final List<ItemBean> list = new ArrayList<ItemBean>();
        list.add(item1);
        list.add(item2);
        list.add(item3);
        list.add(item4);
        // Each time the screen is created, MOUVIE is reset to 1 and committed synchronously. It
        // only holds another number after a play button calls record().
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("MOUVIE", 1);
        editor.commit();
        // A missing key reads as 0, which selects the restricted adapter. A value other than 0 or
        // 1 sets no adapter, so the list shows nothing.
        final int flg4 = pref.getInt("BUY_FLAG_V2_2", 0);
        if (flg4 == 0) {
            ListAdapter2 adapter2 = new ListAdapter2(getApplicationContext(), list);
            setListAdapter(adapter2);

        } else if (flg4 == 1) {
            ListAdapter adapter = new ListAdapter(getApplicationContext(), list);
            setListAdapter(adapter);
        }

    }


    /**
     * Copies the first row's raw resource into a file in the chosen directory. It returns false
     * after a toast if anything in the copy throws, and true once the copy ends. Media scanning is
     * only started here; it runs asynchronously after the method has returned.
     */
    public boolean save1() {

        // FROYO is API level 8, where getExternalStoragePublicDirectory first exists. Older
        // devices fall back to the root of external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            sdcard = Environment.getExternalStorageDirectory().getPath();
        }
        // Opening this file with FileOutputStream overwrites any earlier copy with the same name.
        File movie = new File(sdcard, "vale2_hei1_1.mp4");

        // Copies in 1024-byte chunks. For example, a 2500-byte resource reads 1024, 1024 and 452
        // bytes, then -1, which ends the loop. A read of 0 also ends it.
        byte[] buf = new byte[1024];
        int size = 0;
        try {

            FileOutputStream out = new FileOutputStream(movie);
            InputStream in = Vale2_2.this.getResources().openRawResource(R.raw.vale2_hei1_1);

            while (true) {
                size = in.read(buf);
                if (size <= 0) {
                    break;
                }
                out.write(buf, 0, size);
            }
            in.close();
            out.close();
        } catch (Exception e) {
        	// The toast reports the failure to the user. The caller sees false and skips the
        	// success dialog.
        	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
        	return false;
        }
        // connect() binds asynchronously. When the binding is ready, onMediaScannerConnected
        // requests the scan, and onScanCompleted then closes the connection.
        MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onScanCompleted(String path, Uri uri) {


                mMediaScannerConnection.disconnect();

            }

            public void onMediaScannerConnected() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // Uses the same API level rule as the copy above, so the scan targets exactly
                    // the file just written.
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_hei1_1.mp4";
                } else {
                    path = Environment.getExternalStorageDirectory().getPath() + "/vale2_hei1_1.mp4";
                }

                final String mimeType = "video/mp4";
                mMediaScannerConnection.scanFile(path, mimeType);
            }
        };
        // The connection is built with the application context. The connect() call below starts
        // the callback chain.
        mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
        mMediaScannerConnection.connect();

    	return true;
    }

    /**
     * Same steps as save1 but for the second row's resource and file name.
     */
    public boolean save2() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            sdcard = Environment.getExternalStorageDirectory().getPath();
        }
        File movie = new File(sdcard, "vale2_hei2_1.mp4");

        byte[] buf = new byte[1024];
        int size = 0;
        try {

            FileOutputStream out = new FileOutputStream(movie);
            InputStream in = Vale2_2.this.getResources().openRawResource(R.raw.vale2_hei2_1);

            while (true) {
                size = in.read(buf);
                if (size <= 0) {
                    break;
                }
                out.write(buf, 0, size);
            }
            in.close();
            out.close();
        } catch (Exception e) {
        	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
        	return false;
        }

        MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onScanCompleted(String path, Uri uri) {


                mMediaScannerConnection.disconnect();

            }

            public void onMediaScannerConnected() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_hei2_1.mp4";
                } else {
                    path = Environment.getExternalStorageDirectory().getPath() + "/vale2_hei2_1.mp4";
                }

                final String mimeType = "video/mp4";
                mMediaScannerConnection.scanFile(path, mimeType);
            }
        };
        mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
        mMediaScannerConnection.connect();

    	return true;
    }

    /**
     * Same steps as save1 but for the third row's resource and file name.
     */
    public boolean save3() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            sdcard = Environment.getExternalStorageDirectory().getPath();
        }
        File movie = new File(sdcard, "vale2_hei3_1.mp4");

        byte[] buf = new byte[1024];
        int size = 0;
        try {

            FileOutputStream out = new FileOutputStream(movie);
            InputStream in = Vale2_2.this.getResources().openRawResource(R.raw.vale2_hei3_1);

            while (true) {
                size = in.read(buf);
                if (size <= 0) {
                    break;
                }
                out.write(buf, 0, size);
            }
            in.close();
            out.close();
        } catch (Exception e) {
        	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
        	return false;
        }

        MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onScanCompleted(String path, Uri uri) {


                mMediaScannerConnection.disconnect();

            }

            public void onMediaScannerConnected() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_hei3_1.mp4";
                } else {
                    path = Environment.getExternalStorageDirectory().getPath() + "/vale2_hei3_1.mp4";
                }

                final String mimeType = "video/mp4";
                mMediaScannerConnection.scanFile(path, mimeType);
            }
        };
        mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
        mMediaScannerConnection.connect();

    	return true;
    }


    /**
     * Same steps as save1 but for the fourth row's resource and file name.
     */
    public boolean save4() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            sdcard = Environment.getExternalStorageDirectory().getPath();
        }
        File movie = new File(sdcard, "vale2_hei4_1.mp4");

        byte[] buf = new byte[1024];
        int size = 0;
        try {

            FileOutputStream out = new FileOutputStream(movie);
            InputStream in = Vale2_2.this.getResources().openRawResource(R.raw.vale2_hei4_1);

            while (true) {
                size = in.read(buf);
                if (size <= 0) {
                    break;
                }
                out.write(buf, 0, size);
            }
            in.close();
            out.close();
        } catch (Exception e) {
        	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
        	return false;
        }

        MediaScannerConnection.MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onScanCompleted(String path, Uri uri) {


                mMediaScannerConnection.disconnect();

            }

            public void onMediaScannerConnected() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/vale2_hei4_1.mp4";
                } else {
                    path = Environment.getExternalStorageDirectory().getPath() + "/vale2_hei4_1.mp4";
                }

                final String mimeType = "video/mp4";
                mMediaScannerConnection.scanFile(path, mimeType);
            }
        };
        mMediaScannerConnection = new MediaScannerConnection(getApplicationContext(), mScannerConnectionClient);
        mMediaScannerConnection.connect();

    	return true;
    }

    /**
     * Tells the user the video was saved. The OK button only logs which button was pressed, and
     * the dialog closes on click.
     */
    public void alert() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Information");
        alertDialog.setMessage("動画を保存しました");
        alertDialog.setPositiveButton("OK",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Log.d("AlertDialog", "Positive which :" + which);
                    }
                });
        alertDialog.create();
        // Builder.show() creates a dialog from the builder's settings and displays it.
        alertDialog.show();
    }

    /**
     * Tells the user that a purchase is needed. It is used by the restricted adapter for every row
     * except the first.
     */
    public void alert2() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Information");
        alertDialog.setMessage("アイテムの購入が必要です");
        alertDialog.setPositiveButton("OK",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        Log.d("AlertDialog", "Positive which :" + which);
                    }
                });
        alertDialog.create();
        alertDialog.show();
    }


    /**
     * Adapter for the unlocked state: play and save work for all four rows.
     */
    class ListAdapter extends ArrayAdapter<ItemBean> {
        private LayoutInflater mInflater;
        /**
         * These view fields only hold the views of the row most recently bound. Each click
         * listener captures position, not these fields.
         */
        private TextView mTitle;
        private TextView mTitle2;
        private Button mButton;
        private Button mButton2;

        public ListAdapter(Context context, List<ItemBean> items) {
            // The resource id is 0 because getView inflates R.layout.row itself rather than
            // relying on ArrayAdapter's default view.
            super(context, 0, items);
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Reuses convertView when the list supplies one. It rebinds both texts and both listeners
         * on every call, so a recycled row acts for its current position, not the one it was first
         * built for.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.row, null);
            }

            ItemBean item = this.getItem(position);
            if (item != null) {
                mTitle = (TextView) convertView.findViewById(R.id.nameText);
                mTitle.setText(item.getName());

                mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
                mTitle2.setText(item.getUrl());

                mButton = (Button) convertView.findViewById(R.id.detailButton);
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is zero-based. For example, the third row has position 2, so
                        // position + 1 is 3, mvnumber becomes 3 and record() stores 3. With four
                        // items, every position matches one branch.
                        if (position + 1 == 1) {
                            mvnumber = 1;
                            record();
                        } else if (position + 1 == 2) {
                            mvnumber = 2;
                            record();
                        } else if (position + 1 == 3) {
                            mvnumber = 3;
                            record();
                        } else if (position + 1 == 4) {
                            mvnumber = 4;
                            record();
                        }
                        // record() has already committed with commit(), so the stored number is in
                        // place before the next activity starts.
                        Intent intent = new Intent(Vale2_2.this, Mouvie_vale2_2.class);
                        startActivity(intent);
                    }
                });
                mButton2 = (Button) convertView.findViewById(R.id.detailButton2);
                mButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row saves its own file. The success dialog is shown only when the
                        // save returned true; on failure the save has already shown a toast.
                        if (position + 1 == 1) {
                            if(!save1()) return;
                        } else if (position + 1 == 2) {
                            if(!save2()) return;
                        } else if (position + 1 == 3) {
                            if(!save3()) return;
                        } else if (position + 1 == 4) {
                            if(!save4()) return;
                        }
                        alert();

                    }
                });
            }

            return convertView;
        }
    }

    /**
     * Adapter for the locked state: only the first row can play or save.
     */
    class ListAdapter2 extends ArrayAdapter<ItemBean> {
        private LayoutInflater mInflater;
        private TextView mTitle;
        private TextView mTitle2;
        private Button mButton;
        private Button mButton2;

        public ListAdapter2(Context context, List<ItemBean> items) {
            super(context, 0, items);
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.row, null);
            }

            ItemBean item = this.getItem(position);
            if (item != null) {
                mTitle = (TextView) convertView.findViewById(R.id.nameText);
                mTitle.setText(item.getName());

                mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
                mTitle2.setText(item.getUrl());

                mButton = (Button) convertView.findViewById(R.id.detailButton);
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Other rows neither record nor start the player. They only show the
                        // purchase dialog, so MOUVIE keeps its current value.
                        if (position + 1 == 1) {
                            mvnumber = 1;
                            record();
                            Intent intent = new Intent(Vale2_2.this, Mouvie_vale2_2.class);
                            startActivity(intent);
                        } else {
                            alert2();
                        }

                    }
                });
                mButton2 = (Button) convertView.findViewById(R.id.detailButton2);
                mButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row one behaves as in the unlocked adapter. Every other row shows the
                        // purchase dialog instead of writing a file.
                        if (position + 1 == 1) {
                            if(!save1()) return;
                            alert();
                        } else {
                            alert2();
                        }
                    }
                });
            }

            return convertView;
        }
    }

    /**
     * Writes mvnumber to MOUVIE for values 1 to 4. Any other value commits an empty edit, so
     * MOUVIE keeps whatever it held, which is 1 after onCreate unless a play click has changed it.
     */
    public void record() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = pref.edit();

        if (mvnumber == 1) {
            editor.putInt("MOUVIE", 1);
        } else if (mvnumber == 2) {
            editor.putInt("MOUVIE", 2);
        } else if (mvnumber == 3) {
            editor.putInt("MOUVIE", 3);
        } else if (mvnumber == 4) {
            editor.putInt("MOUVIE", 4);
        }
        // commit() writes synchronously and returns only after the value is stored. The callers
        // start the next activity right after this call.
        editor.commit();
    }

}
