/*
 * Builds a menu of five themed buttons stacked in the lini1 layout, each opening its own category
 * activity, with a NendAdView banner at the bottom of the root layout. onCreate calls ad() first,
 * then sizes the buttons from the display width and adds them in turn with small TextView spacers
 * between them. finish() is routed through appEnd(), which calls the platform finish.
 */
package tv.iam.rcvoice2;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.nend.android.NendAdView;

public class Sub1 extends Activity{
	
	TextView event;
	private LinearLayout layout1;
	private LinearLayout layout2;
	SharedPreferences sharedPreferences;
	
	@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	//無駄な部分を削除
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	// Has to come after requestWindowFeature and before ad(), which looks up R.id.root in this
	// layout.
	setContentView(R.layout.sub1);
	ad();//広告表示

	//↓リニアレイアウト設定
	layout1 = (LinearLayout)findViewById(R.id.lini1);

	
	
		
	
	
	WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
	Display disp = wm.getDefaultDisplay();
	// Both values are display pixels; only width sets the sizes, and height is only logged.
	int width = disp.getWidth();
	int height = disp.getHeight();
	
	Log.d("MyApp", "width=" + width);
	Log.d("MyApp", "height=" + height);
	//↓ボタンサイズ調整
	int w1 = width*29/32;
	// Buttons are 29/32 of the screen wide, and their height keeps a 70:290 ratio to that width.
	// For example, width 720 gives w1 = 652 and ww = 652*70/290 = 157 after integer division.
	int ww = w1*70/290;
	
	
	
	

	
	TextView textz2 = new TextView(this);
    // This empty 10x30 pixel TextView size is used for every spacer placed before, between and
    // after the buttons.
    ViewGroup.LayoutParams Params2 = new ViewGroup.LayoutParams(10, 30);
   
	layout1.addView(textz2, Params2);
	
	// Shared by all five buttons, so they all get the same size.
	ViewGroup.LayoutParams LayoutParams2 = new ViewGroup.LayoutParams(w1, ww);//ボタン二組用
	
	//↓ボタン表示
	Button button2 = new Button(this);
	button2.setBackgroundResource(R.drawable.bt1_af7);
	button2.setText("クリスマス");
	layout1.addView(button2, LayoutParams2);
	
	TextView textz = new TextView(this);
   
	layout1.addView(textz, Params2);
	
    Button button5 = new Button(this);
    button5.setBackgroundResource(R.drawable.bt2_af7);
    button5.setText("お正月");
	layout1.addView(button5, LayoutParams2);
    

	TextView textz1 = new TextView(this);
   
	layout1.addView(textz1, Params2);
	
	Button button6 = new Button(this);
	button6.setBackgroundResource(R.drawable.bt4_af7);
	button6.setText("バレンタイン");
	layout1.addView(button6, LayoutParams2);
	

	
	TextView textz3 = new TextView(this);
  
	layout1.addView(textz3, Params2);
	
	Button button8 = new Button(this);
	button8.setBackgroundResource(R.drawable.bt6_af7);
	button8.setText("バレンタイン2");
	layout1.addView(button8, LayoutParams2);
	
	TextView textz4 = new TextView(this);
	  
	layout1.addView(textz4, Params2);
	
	
	Button button7 = new Button(this);
	button7.setBackgroundResource(R.drawable.bt5_af7);
	button7.setText("ホワイトデー");
	layout1.addView(button7, LayoutParams2);
	

	TextView tex = new TextView(this);
	layout1.addView(tex, Params2);
	
	//↓各ボタン。画面遷移
	
	button2.setOnClickListener(new OnClickListener(){
		public void onClick(View v) {
			// Screen order differs from category numbering: the fourth button shown (button8)
			// opens category5 and the fifth (button7) opens category4.
			Intent intent = new Intent(Sub1.this, category1.class);//category1画面へ遷移
			startActivity(intent);
		}
	});
	
	
	
	  button5.setOnClickListener(new OnClickListener(){
		    public void onClick(View v) {
		    Intent intent = new Intent(Sub1.this, category2.class);//category2画面へ遷移
		    startActivity(intent);
		    }
		   });
		  
	button6.setOnClickListener(new OnClickListener(){
		    public void onClick(View v) {
		    Intent intent = new Intent(Sub1.this, category3.class);//category3画面へ遷移
		    startActivity(intent);
		    }
		   });
	button7.setOnClickListener(new OnClickListener(){
		    public void onClick(View v) {
		    Intent intent = new Intent(Sub1.this, category4.class);//category4画面へ遷移
		    startActivity(intent);
		    }
		   });
		  
	   button8.setOnClickListener(new OnClickListener(){
		    public void onClick(View v) {
		    Intent intent = new Intent(Sub1.this, category5.class);//category5画面へ遷移
		    startActivity(intent);
		    }
		   }); 
	   
	
	   
	   
			
	
}	
	
	/**
	 * Adds the banner as the last child of root and sets root's gravity to bottom-center so that
	 * it sits at the bottom, then starts loading the ad once the view is attached.
	 */
	public void ad(){//nend広告表示
		LinearLayout root = (LinearLayout)findViewById(R.id.root);
		// インスタンス作成時の引数は、順にapplicationContext, NEND_SPOT_ID, NEND_API_KEYとなっています。 
		final NendAdView nendAdView = new NendAdView(getApplicationContext(), 0, "YOUR_NEND_API_KEY");
		//表示位置を画面下部の中央に指定 
		root.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); 
		root.addView(nendAdView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)); 
		//広告の読み込み開始 
		nendAdView.loadAd();
		}
	/**
	 * Every call to finish() on this activity goes through appEnd(), which does the real close
	 * with super.finish().
	 */
	@Override
	public void finish() {
		appEnd();
	} 
	public void appEnd(){ 
		 
		  super.finish(); 
		}
	}
