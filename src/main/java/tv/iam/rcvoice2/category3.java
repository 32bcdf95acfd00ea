/*
 * Shows a list of three voice entries and opens a separate playback screen for the tapped row.
 * onCreate builds one map per row from the parallel arrays, and CustomAdapter renders each map
 * into a row2 layout. The click listener turns the row position into Valen1, Valen2 or Valen3.
 * Closing the screen always goes through finish() and then appEnd().
 */
package tv.iam.rcvoice2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class category3 extends Activity{
	// 表示する項目をここで設定 ---------------------------------------
	String c_code[] = {"バレンタインボイス","バレンタインボイス","バレンタインボイス"};
	/**
	 * The rows come from index-aligned arrays. c_code sets the row count of three, so every other
	 * array needs at least that many entries.
	 */
	String c_code2[] = {"キャラ：天見 浩司","キャラ：鳥越 陽佳","キャラ：都倉 望（兄）"};
	String c_name[] = {"CV：堀川 りょう", "CV：丸江 俊也", "CV：佐藤 祐吾"};
	String c2_name[] = {"", "",""};
	/**
	 * The icon ids are autoboxed to Integer in the row map, which is what getView casts them back
	 * to.
	 */
	int c_icon[] = {R.drawable.sam1, R.drawable.sam2, R.drawable.sam3};

	//-------------------------------------------------------
	public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    // This must come before setContentView, or Android rejects the feature request at
		    // runtime.
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
		    setContentView(R.layout.list2);
		    
	        Button btn1 = (Button)findViewById(R.id.back);
	        btn1.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	 finish();
	            }
	        });

		    ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		    
		    HashMap<String, Object> item = null;
		    for (int i = 0 ; i < c_code.length ; i++) {
		      // Each row needs its own map, or every row would share one map and show the third
		      // row's values.
		      item = new HashMap<String, Object>(); // (!!注意) このnewは絶対必要！
		      item.put("countrycode", c_code[i]);
		      item.put("countrycode2", c_code2[i]);
		      item.put("countryname", c_name[i]);
		      item.put("countryname2", c2_name[i]);
		      item.put("app_icon", c_icon[i]);

		      data.add(item);
		    }

		    // The from/to arrays go to SimpleAdapter, but the overridden getView fills each field
		    // by hand, so changing them does not change what is shown.
		    CustomAdapter ca = new CustomAdapter(this, data, R.layout.row2,
		        new String[] {"countrycode", "countrycode2", "countryname", "countryname2"},
		        new int[] {R.id.countrycode, R.id.countrycode2, R.id.countryname, R.id.countryname2});

		    ListView lv = (ListView)findViewById(R.id.listview);
		    
		    lv.setAdapter(ca);

		    lv.setOnItemClickListener(new ListView.OnItemClickListener() {
		      @Override
		      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		        // 試しにログ表示...。(Idouは、Debugのフィルタを遣って出す...)
		        String msg = "ItemClick : Item" + (position + 1);
		        Log.v("Idou", msg);
		        // Adding 1 turns the 0-based position into a row number, so row 1 (position 0)
		        // starts Valen1. Positions with no branch are ignored.
		        if((position + 1) == 1){
					Intent intent = new Intent(category3.this,Valen1.class);
					startActivity(intent);
		        }else if((position + 1) == 2){
					Intent intent = new Intent(category3.this,Valen2.class);
					startActivity(intent);
		        }else if((position + 1) == 3){
					Intent intent = new Intent(category3.this,Valen3.class);
					startActivity(intent);
		        }
		      }
		    });
	}

		//-------------------------------------------------------Override
			public void finish(){
			    // appEnd()経由で画面を閉じる
				appEnd();
			}
		//-------------------------------------------------------
			public void appEnd() {
			    // The finish() override delegates here, and this is the only place that reaches
			    // Activity.finish(); calling finish() here would loop forever.
			    super.finish();
			}
    //-------------------------------------------------------
    public class CustomAdapter extends SimpleAdapter {
      /**
       * Overwritten each time getView runs; it is not shared between rows in any useful way.
       */
      LayoutInflater mLayoutInflater;

      public CustomAdapter(Context context, List<? extends Map<String,?>> data, int resource, String from[], int to[]) {
        super(context, data, resource, from, to);
      }

      /**
       * Ignores convertView and inflates a fresh row each time. It reads the row's map through the
       * parent cast to ListView, which fails if the adapter is used with another AdapterView.
       */
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        // レイアウトインフレータを生成しておく
        mLayoutInflater = LayoutInflater.from(getBaseContext());

        // row2.xmlよりViewを取得する
        View view = mLayoutInflater.inflate(R.layout.row2, parent, false);

        // 一覧時のListViewの取得
        ListView listView = (ListView)parent;

        // 書き込むデータの取得
        @SuppressWarnings("unchecked")
        Map<String,Object> data = (Map<String,Object>)listView.getItemAtPosition(position);

        // TextViewのタイトルを設定
        TextView countrycode = (TextView)view.findViewById(R.id.countrycode);
        // The cast relies on onCreate storing Strings under these keys.
        countrycode.setText((String)data.get("countrycode"));

        TextView countrycode2 = (TextView)view.findViewById(R.id.countrycode2);
        countrycode2.setText((String)data.get("countrycode2"));

        TextView countryname = (TextView)view.findViewById(R.id.countryname);
        countryname.setText((String)data.get("countryname"));

        TextView countryname2 = (TextView)view.findViewById(R.id.countryname2);
        countryname2.setText((String)data.get("countryname2"));

        // ImageViewのImageResourceを設定
        ImageView app_icon = (ImageView)view.findViewById(R.id.app_icon);
        // Unboxing the Integer fails with NullPointerException if the row map has no icon id.
        app_icon.setImageResource((Integer)data.get("app_icon"));

        // Viewを返す
        return view;
      }
    }
}
