/*
 * Shows a five-row list of voice lines, each row with a play button and a save button, and locks
 * every row but the first unless a purchase flag in the default shared preferences is set.
 * onCreate reads that flag and picks the adapter: ListAdapter2 when it is 0, ListAdapter when it
 * is 1. Play stores the chosen row number (1–5) in the MOUVIE preference through mvnumber and
 * record(), then starts Mouvie_valen1 with an intent that carries no extras. Save copies the row's
 * raw video resource to external storage through the matching saveN method and asks the media
 * scanner to index it, then reports success with alert(); a locked row shows alert2() instead.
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

public class Valen1 extends ListActivity {

    /**
     * Directory the last saveN call wrote into; each save method overwrites it before building the
     * output File.
     */
    String sdcard;
    /**
     * Full path of the file last handed to the media scanner, rebuilt inside each
     * onMediaScannerConnected callback.
     */
    String path;
    /**
     * Scanner connection of the most recent save; the scan callbacks read this field rather than a
     * local, so they act on whatever connection it holds when they fire.
     */
    MediaScannerConnection mMediaScannerConnection;

    /**
     * Row number (1–5) chosen by the last play press, consumed by record(); it starts at 0, which
     * record() maps to no write.
     */
    private int mvnumber = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // タイトルバー非表示
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);


        // The no-title request above has to come before setContentView, because Android rejects
        // window features requested after content is set.
        setContentView(R.layout.main);


        //「戻る」ボタン
        Button back = (Button)findViewById(R.id.back);
        //ボタンをクリックした時の処理
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes this screen and returns to the previous one on the back stack.
                finish();
            }
        });

        // Five rows in a fixed order: list position 0–4 maps to row number 1–5 and to
        // save1()–save5() in the adapters.
        ItemBean data1 = new ItemBean();
        final ItemBean data2 = new ItemBean();
        final ItemBean data3 = new ItemBean();
        final ItemBean data4 = new ItemBean();
        final ItemBean data5 = new ItemBean();

        data1.setName("Happy Valentine's Day ! Here I have a special present only for you. So, why don’t you receive it please.");
        data2.setName("知ってるか？海外ではバレンタインってのはな、男が女に花を贈って愛を語り合う日なんだぞ。");
        data3.setName("なんだぁ？泣くほどチョコがほしいんだったら俺のを分けてやってもいいぞ。");
        data4.setName("やっぱり今年もシオンのチョコ量はダントツだな！");
        data5.setName("昔、聖（セント）バレンタインっていうヤツが居て、そいつがバレンタインデーの起源なんだ。");

        // Only the first row gets a URL value; the others keep whatever ItemBean holds by default,
        // which getView still shows in nameText2.
        data1.setUrl("SAMPLE");


        List<ItemBean> objects = new ArrayList<ItemBean>();
        objects.add(data1);
        objects.add(data2);
        objects.add(data3);
        objects.add(data4);
        objects.add(data5);


        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        // MOUVIE is reset to 1 every time this screen is created, so row 1 stays the selection
        // until a play press writes another number.
        editor.putInt("MOUVIE", 1);
        editor.commit();

        // The purchase flag reads as 0 when it was never written. Value 0 picks the locked adapter
        // and 1 the full one; any other value sets no adapter, so no rows appear.
        int buy_mouvie_1 = prefs.getInt("BUY_FLAG_AMAMI_V", 0);
        if(buy_mouvie_1 == 0){
            final ListAdapter2 adapter2 = new ListAdapter2(this.getApplicationContext(), objects);
            setListAdapter(adapter2);
        } else if(buy_mouvie_1 == 1){
            final ListAdapter adapter = new ListAdapter(this.getApplicationContext(), objects);
            setListAdapter(adapter);
        }


    }

    /**
     * Copies raw resource vale_ama1_1 to vale_ama1_1.mp4 and starts a media scan of it. Returns
     * false after a toast if opening or copying throws; returns true as soon as the scan is
     * requested, before it finishes.
     */
    public boolean save1(){
        // FROYO is API level 8, the first level with getExternalStoragePublicDirectory; older
        // devices write to the storage root instead of Downloads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            sdcard = Environment.getExternalStorageDirectory().getPath();
        }

        // An existing file with this name is overwritten, since FileOutputStream opens it in
        // truncate mode.
        final File file = new File(sdcard,"vale_ama1_1.mp4");

        int size;
        // Copying runs in 1024-byte chunks: a 2500-byte clip takes reads of 1024, 1024 and 452
        // bytes, and the fourth read returns -1, which ends the loop.
        byte[] buffer = new byte[1024];

        try{
            final FileOutputStream out = new FileOutputStream(file);
            final InputStream in = this.getResources().openRawResource(R.raw.vale_ama1_1);

            while((size = in.read(buffer)) > 0){
                out.write(buffer, 0, size);
            }
            in.close();
            out.close();
        } catch (Exception e) {
        	// Any exception from opening, reading or writing lands here; the toast reports the
        	// failure and the false return tells the caller to skip its success dialog.
        	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
        	return false;
        }

        // 保存した動画をメディアスキャンしてギャラリーに反映させる
        final MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient(){
            public void onScanCompleted(String path, Uri uri){
                // The scan is finished, so the service binding is released.
                mMediaScannerConnection.disconnect();
            }

            // Runs once the scanner service is bound. The path is rebuilt the same way as sdcard
            // above rather than read from it, then passed with an explicit MIME type.
            public void onMediaScannerConnected(){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "vale_ama1_1.mp4";
                } else {
                    path = Environment.getExternalStorageDirectory().getPath() + "/" + "vale_ama1_1.mp4";
                }
                String mime = "video/mp4";

                mMediaScannerConnection.scanFile(path, mime);

            }
        };
        // connect() returns at once and onMediaScannerConnected runs later, so the field must be
        // assigned before connect() for the callbacks to find the connection.
        mMediaScannerConnection = new MediaScannerConnection(this.getApplicationContext(), mScannerConnectionClient);
        mMediaScannerConnection.connect();

    	// True means the file was written; the scan outcome is never reported back.
    	return true;
    }

    /**
     * Same steps as save1(), for raw resource vale_ama2_1 and file vale_ama2_1.mp4.
     */
    public boolean save2(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            sdcard = Environment.getExternalStorageDirectory().getPath();
        }
        final File file = new File(sdcard,"vale_ama2_1.mp4");
        int size;
        byte[] buffer = new byte[1024];

        try{
            final FileOutputStream out = new FileOutputStream(file);
            final InputStream in = this.getResources().openRawResource(R.raw.vale_ama2_1);

            while((size = in.read(buffer)) > 0){
                out.write(buffer, 0, size);
            }
            in.close();
            out.close();
        } catch (Exception e) {
        	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
        	return false;
        }

        final MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient(){
            public void onScanCompleted(String path, Uri uri){
                mMediaScannerConnection.disconnect();
            }
            public void onMediaScannerConnected(){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "vale_ama2_1.mp4";
                } else {
                    path = Environment.getExternalStorageDirectory().getPath() + "/" + "vale_ama2_1.mp4";
                }
                String mime = "video/mp4";
                mMediaScannerConnection.scanFile(path, mime);
            }
        };
        mMediaScannerConnection = new MediaScannerConnection(this.getApplicationContext(), mScannerConnectionClient);
        mMediaScannerConnection.connect();
    	return true;
    }

    /**
     * Same steps as save1(), for raw resource vale_ama3_1 and file vale_ama3_1.mp4.
     */
    public boolean save3(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            sdcard = Environment.getExternalStorageDirectory().getPath();
        }
        final File file = new File(sdcard,"vale_ama3_1.mp4");
        int size;
        byte[] buffer = new byte[1024];

        try{
            final FileOutputStream out = new FileOutputStream(file);
            final InputStream in = this.getResources().openRawResource(R.raw.vale_ama3_1);

            while((size = in.read(buffer)) > 0){
                out.write(buffer, 0, size);
            }
            in.close();
            out.close();
        } catch (Exception e) {
        	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
        	return false;
        }

        final MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient(){
            public void onScanCompleted(String path, Uri uri){
                mMediaScannerConnection.disconnect();
            }
            public void onMediaScannerConnected(){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "vale_ama3_1.mp4";
                } else {
                    path = Environment.getExternalStorageDirectory().getPath() + "/" + "vale_ama3_1.mp4";
                }
                String mime = "video/mp4";
                mMediaScannerConnection.scanFile(path, mime);
            }
        };
        mMediaScannerConnection = new MediaScannerConnection(this.getApplicationContext(), mScannerConnectionClient);
        mMediaScannerConnection.connect();
    	return true;
    }

    /**
     * Same steps as save1(), for raw resource vale_ama4_1 and file vale_ama4_1.mp4.
     */
    public boolean save4(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            sdcard = Environment.getExternalStorageDirectory().getPath();
        }
        final File file = new File(sdcard,"vale_ama4_1.mp4");
        int size;
        byte[] buffer = new byte[1024];

        try{
            final FileOutputStream out = new FileOutputStream(file);
            final InputStream in = this.getResources().openRawResource(R.raw.vale_ama4_1);

            while((size = in.read(buffer)) > 0){
                out.write(buffer, 0, size);
            }
            in.close();
            out.close();
        } catch (Exception e) {
        	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
        	return false;
        }

        final MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient(){
            public void onScanCompleted(String path, Uri uri){
                mMediaScannerConnection.disconnect();
            }
            public void onMediaScannerConnected(){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "vale_ama4_1.mp4";
                } else {
                    path = Environment.getExternalStorageDirectory().getPath() + "/" + "vale_ama4_1.mp4";
                }
                String mime = "video/mp4";
                mMediaScannerConnection.scanFile(path, mime);
            }
        };
        mMediaScannerConnection = new MediaScannerConnection(this.getApplicationContext(), mScannerConnectionClient);
        mMediaScannerConnection.connect();
    	return true;
    }

    /**
     * Same steps as save1(), for raw resource vale_ama5_1 and file vale_ama5_1.mp4.
     */
    public boolean save5(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            sdcard = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
        } else {
            sdcard = Environment.getExternalStorageDirectory().getPath();
        }
        final File file = new File(sdcard,"vale_ama5_1.mp4");
        int size;
        byte[] buffer = new byte[1024];

        try{
            final FileOutputStream out = new FileOutputStream(file);
            final InputStream in = this.getResources().openRawResource(R.raw.vale_ama5_1);

            while((size = in.read(buffer)) > 0){
                out.write(buffer, 0, size);
            }
            in.close();
            out.close();
        } catch (Exception e) {
        	Toast.makeText(this, "動画を保存できませんでした", Toast.LENGTH_LONG).show();
        	return false;
        }

        final MediaScannerConnectionClient mScannerConnectionClient = new MediaScannerConnectionClient(){
            public void onScanCompleted(String path, Uri uri){
                mMediaScannerConnection.disconnect();
            }
            public void onMediaScannerConnected(){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + "vale_ama5_1.mp4";
                } else {
                    path = Environment.getExternalStorageDirectory().getPath() + "/" + "vale_ama5_1.mp4";
                }
                String mime = "video/mp4";
                mMediaScannerConnection.scanFile(path, mime);
            }
        };
        mMediaScannerConnection = new MediaScannerConnection(this.getApplicationContext(), mScannerConnectionClient);
        mMediaScannerConnection.connect();
    	return true;
    }


    /**
     * Success dialog shown after a save. Its OK button only logs the button id, which is
     * DialogInterface.BUTTON_POSITIVE (-1); the dialog closes on the press by default.
     */
    public void alert(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Information");
        alertDialog.setMessage("動画を保存しました");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
                Log.d("AlertDialog", "Positive which :" + which);
            }
        });
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * Shown when a locked row's button is pressed in ListAdapter2; it matches alert() apart from
     * its message.
     */
    public void alert2(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Information");
        alertDialog.setMessage("アイテムの購入が必要です");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
                Log.d("AlertDialog", "Positive which :" + which);
            }
        });
        alertDialog.create();
        alertDialog.show();
    }

    // ListAdapter
    class ListAdapter extends ArrayAdapter<ItemBean> {

        final private LayoutInflater mInflater;

        /**
         * These view fields are rebound on each getView call, so they hold the views of whichever
         * row was bound last; the click listeners don't read them.
         */
        private TextView mTitle;
        private TextView mTitle2;
        private Button mButton;
        private Button mButton2;


        // コンストラクタ
        public ListAdapter(Context context, List<ItemBean> objects) {
            // Resource id 0 is passed because getView is overridden and inflates R.layout.row
            // itself, so ArrayAdapter's default TextView binding is never used.
            super(context, 0, objects);
            mInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        // getView
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Recycled rows arrive with convertView set and skip inflation; their texts and both
            // listeners are replaced below, so nothing from the previous row carries over.
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.row, null);
            }

            // ListView内で表示するデータ
            final ItemBean item = this.getItem(position);

            // With the five rows from onCreate, getItem never returns null here; the check only
            // skips binding if it did.
            if (null != item) {

                mTitle = (TextView) convertView.findViewById(R.id.nameText);
                mTitle.setText(item.getName());

                mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
                mTitle2.setText(item.getUrl());


                mButton = (Button) convertView.findViewById(R.id.detailButton);
                // Each bind installs a new listener that captures this row's position, replacing
                // the one left on a recycled view.
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 「再生」ボタンが押された時の処理

                        if(position+1 == 1){
                            // position + 1 gives the row number: play on position 2 sets mvnumber
                            // to 3, record() stores MOUVIE = 3, and then the player starts.
                            mvnumber = 1;
                            record();
                        } else if (position+1 == 2){
                            mvnumber = 2;
                            record();
                        } else if (position+1 == 3){
                            mvnumber = 3;
                            record();
                        } else if (position+1 == 4){
                            mvnumber = 4;
                            record();
                        } else if (position+1 == 5){
                            mvnumber = 5;
                            record();
                        }

                        // The player starts only after record() has committed, so the new MOUVIE
                        // value is already stored when it launches.
                        Intent intent = new Intent(Valen1.this, Mouvie_valen1.class);
                        startActivity(intent);
                    }
                });




                mButton2 = (Button) convertView.findViewById(R.id.detailButton2);
                mButton2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 「スマートフォン保存」ボタンが押された時の処理

                        if(position+1 == 1){
                            // A false return means the failure toast has already shown, so the
                            // handler returns before alert() would report success.
                            if(!save1()) return;
                        } else if (position+1 == 2){
                            if(!save2()) return;
                        } else if (position+1 == 3){
                            if(!save3()) return;
                        } else if (position+1 == 4){
                            if(!save4()) return;
                        } else if (position+1 == 5){
                            if(!save5()) return;
                        }
                        // Reached once a save has succeeded.
                        alert();
                    }
                });
            }
            return convertView;
        }
    }

    // 未購入時用：先頭の項目だけ使える　ほかはListAdapterと同じ
    class ListAdapter2 extends ArrayAdapter<ItemBean> {

        /**
         * Same layout and view fields as ListAdapter; only the click handling differs.
         */
        final private LayoutInflater mInflater;

        private TextView mTitle;
        private TextView mTitle2;
        private Button mButton;
        private Button mButton2;


        // コンストラクタ
        public ListAdapter2(Context context, List<ItemBean> objects) {
            super(context, 0, objects);
            mInflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        }

        // getView
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.row, null);
            }

            // ListView内で表示するデータ
            final ItemBean item = this.getItem(position);

            if (null != item) {

                mTitle = (TextView) convertView.findViewById(R.id.nameText);
                mTitle.setText(item.getName());

                mTitle2 = (TextView) convertView.findViewById(R.id.nameText2);
                mTitle2.setText(item.getUrl());


                mButton = (Button) convertView.findViewById(R.id.detailButton);
                mButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 「再生」ボタンが押された時の処理

                        if(position+1 == 1){
                            // Only position 0 plays here; any other row shows the
                            // purchase-required dialog and leaves MOUVIE unchanged.
                            mvnumber = 1;
                            record();
                            Intent intent = new Intent(Valen1.this, Mouvie_valen1.class);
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
                        // 「スマートフォン保存」ボタンが押された時の処理

                        if(position+1 == 1){
                            // In locked mode only the first clip can be saved; other rows get
                            // alert2() and no file is written.
                            if(!save1()) return;
                            alert();
                        } else {
                            alert2();
                        }
                    }
                });
            }
            // Hands back the inflated or recycled row, now bound to this position.
            return convertView;
        }
    }

    /**
     * Stores mvnumber as MOUVIE for the player screen. A value outside 1–5, such as the initial 0,
     * matches no branch, so commit() writes an empty edit and the stored value stays as it was.
     */
    public void record(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        if (mvnumber == 1){
            editor.putInt("MOUVIE", 1);
        } else if (mvnumber == 2){
            editor.putInt("MOUVIE", 2);
        } else if (mvnumber == 3){
            editor.putInt("MOUVIE", 3);
        } else if (mvnumber == 4){
            editor.putInt("MOUVIE", 4);
        } else if (mvnumber == 5){
            editor.putInt("MOUVIE", 5);
        }
        // commit() writes synchronously, so the value is saved before the click handler starts the
        // next activity.
        editor.commit();
    }

}
