/*
 * Shows a six-row menu of voice entries built from five parallel arrays and opens a different
 * screen for each row that is tapped. onCreate joins the arrays by index into one map per row, and
 * CustomAdapter inflates row2 for each row and fills its four text views and its icon from that
 * map. The click handler maps positions 0 to 5 onto Xmas1, Xmas4, Xmas2, Xmas3, Xmas5 and Xmas6,
 * in that order.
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

public class category1 extends Activity {
	/**
	 * The length of c_code sets the row count, so every other array must hold at least as many
	 * elements; each one has six.
	 */
	String[] c_code = {
			"Xmasボイス",
			"Xmasボイス2",
			"Xmasボイス",
			"Xmasボイス",
			"Xmasボイス2",
			"Xmasボイス"

		};
	String[] c_code2 = {
			"キャラ：天見 浩司",
			"キャラ：天見 浩司",
			"キャラ：鳥越 陽佳",
			"キャラ：都倉 望（兄）",
			"キャラ：都倉 望（兄）",
			"キャラ：ナナ",
			
		};

		//担当者名
		String[] c_name = {
			"CV：堀川 りょう",
			"CV：堀川 りょう",
			"CV：丸江 俊也",
			"CV：佐藤 祐吾",
			"CV：佐藤 祐吾",
			"CV：鈴木 愛奈"
		};
		
		//担当者名
		String[] c2_name = {
			"",
			"",
			"",
			"",
			"",
			""		
		};


		//アイコン
		int[] c_icon = {
			R.drawable.sam1,
			R.drawable.sam_ama3,
			R.drawable.sam2,
			R.drawable.sam3,
			R.drawable.sam_no3,
			R.drawable.sam_na1
		};


	
	
	@Override 
    public void onCreate(Bundle savedInstanceState) {
	    // The title bar is hidden before setContentView, as requestWindowFeature requires.
	    super.onCreate(savedInstanceState);
	    
	    //アクションバー非表示
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    
	    
	    setContentView(R.layout.list2);
	    Button btn1 = (Button)findViewById(R.id.back);
     	btn1.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			finish();
    		}
    	});
    
        /* リストデータ作成 */
        ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        // Index i picks the same row from each array, so entries that share an index appear
        // together in one row.
        for(int i = 0; i < c_code.length; i++) {
            HashMap<String, Object> item = new HashMap<String, Object>();	        	 
            item.put("countrycode", c_code[i]);
            item.put("countrycode2", c_code2[i]);
            item.put("countryname", c_name[i]);
            item.put("countryname2", c2_name[i]);
            // The drawable id is stored boxed as an Integer, and getView casts it back to set the
            // icon.
            item.put("app_icon", c_icon[i]);
            data.add(item);
        }

        /* データとリスト画面上部品との関連付けをするアダプタを生成 */
        CustomAdapter ca = new CustomAdapter(
        		this,
                data,
                R.layout.row2,
                new String[] {"countrycode","countrycode2","countryname","countryname2"},
                new int[] {R.id.countrycode,R.id.countrycode2,R.id.countryname,R.id.countryname2});

        /* アダプタを指定 */
        ListView lv =(ListView)findViewById(R.id.listview);
        
        // CustomAdapter overrides getView, so the key and id arrays given above are not used for
        // binding.
        lv.setAdapter(ca);
     	 
        /* リスト画面上部品のOnItemClickListenerを登録 */
     	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
			public void onItemClick(AdapterView<?> parent, View viewItem,int position, long id) {
                	  // Logged as a one-based item number, e.g. the first row logs Item1.
                	  String message = "ItemClick : Item" + (position + 1);
                      Log.v("Idou", message);
                      //ActivityからActivityへの移動
                      if(position+1 ==1){
                    	 Intent intent = new Intent(category1.this, Xmas1.class);
                    	 startActivity(intent);
                      }else if(position+1 ==2){	 
                    	 // The second row opens Xmas4, not Xmas2, so the row order differs from
                    	 // the numbering of the target screens.
                    	 Intent intent = new Intent(category1.this, Xmas4.class);
                    	 startActivity(intent);
                      }else if(position+1 ==3){
                     	 Intent intent = new Intent(category1.this, Xmas2.class);
                     	 startActivity(intent);
                      }else if(position+1 ==4){
                     	 Intent intent = new Intent(category1.this, Xmas3.class);
                     	 startActivity(intent);
                      }else if(position+1 ==5){
                     	 Intent intent = new Intent(category1.this, Xmas5.class);
                     	 startActivity(intent);
                      }else if(position+1 ==6){
                      	 // The sixth row opens the clip list screen Xmas6.
                      	 Intent intent = new Intent(category1.this,Xmas6.class);
                      	 startActivity(intent);
                      }
            
              }
     	});
    }
    
    /**
     * The back button's finish() goes through this override, and appEnd() then calls the real
     * Activity.finish().
     */
    @Override
    public void finish(){
        appEnd();
    }
    
    public void appEnd() {
        super.finish();
    }
    
    
    
    
    
    /**
     * Creates a fresh row2 view on every call instead of reusing convertView, then reads the row's
     * map back from the ListView and fills in text and icon by key.
     */
    public class CustomAdapter extends SimpleAdapter {
        // レイアウトインフレータ
        LayoutInflater mLayoutInflater;

        public CustomAdapter(
                Context context, 
                List<? extends Map<String, ?>> data, 
                int listViewItemId, 
                String[] keys, 
                int[] resources) {
            super(context, data, listViewItemId, keys, resources);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // レイアウトインフレータを保持しておく
            mLayoutInflater = LayoutInflater.from(getBaseContext());

            // XMLファイルからViewを生成
            View view = mLayoutInflater.inflate(R.layout.row2, parent, false);

            // 行のデータはListViewから取得する
            ListView listView = (ListView)parent;
            // getItemAtPosition returns the HashMap built in onCreate for that row, so this
            // unchecked cast holds for this list.
            @SuppressWarnings("unchecked")
			Map<String,Object> data = (Map<String,Object>)
                            listView.getItemAtPosition(position);        
            
            // 子要素のTextViewへの加工
            TextView countrycode = (TextView) view.findViewById(R.id.countrycode);
            countrycode.setText((String) data.get("countrycode"));
            
            TextView countrycode2 = (TextView) view.findViewById(R.id.countrycode2);
            countrycode2.setText((String) data.get("countrycode2"));
            
           
            TextView countryname = (TextView) view.findViewById(R.id.countryname);
            countryname.setText((String) data.get("countryname"));
            
            TextView countryname2 = (TextView) view.findViewById(R.id.countryname2);
            countryname2.setText((String) data.get("countryname2"));
            
            
            ImageView app_icon = (ImageView)view.findViewById(R.id.app_icon);
            // The Integer is unboxed to the drawable resource id stored under app_icon.
            app_icon.setImageResource((Integer) data.get("app_icon"));

            return view;
        }
    }
}
