/*
 * Sells and restores twenty-two one-time in-app items through the IabHelper wrapper and records
 * each owned item as an integer flag in the default SharedPreferences. onCreate shows a bundled
 * HTML page, starts billing setup and wires two buttons that open the same 22-entry list. The
 * purchase list launches a purchase flow for one SKU. The restore list stores a target number in
 * restoreitem and asks for the inventory. A successful setup also asks for the inventory; its
 * listener refreshes every mIsPremium flag and acts only on the SKU that restoreitem names,
 * writing its stored flag or showing a not-purchased dialog. Purchase results come back through
 * onActivityResult to the helper, which calls mPurchaseFinishedListener, and onDestroy disposes
 * the helper.
 */
package tv.iam.rcvoice2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import java.io.File;

import tv.iam.rcvoice2.util.IabHelper;
import tv.iam.rcvoice2.util.IabResult;
import tv.iam.rcvoice2.util.Inventory;
import tv.iam.rcvoice2.util.Purchase;

/**
 * One activity instance owns the billing helper for its whole lifetime. Every billing callback,
 * dialog and preference write below runs against that instance.
 */
public class Innap extends Activity{
	/**
	 * In App Billing II
	 * 1.SKUの設定、2.レシートの情報、3.コードの追加、４公開鍵の変更
	 */

	/**　Google Play consoleに登録した公開鍵　 */

	private static final String BILLING_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEArdUrBwk/qu875z8JxjyuNdTHMaOX4tJbYxaMGmiR0Vcdudx1//K1EV1W5i6gLlwhTEl53uVMiY7/nb0NVWKo7YBBzDe81/wGnnVGHGNLKhRt1gWDVypXK+IWfjQVwdNubAyqYYcLgGOwdja2LWH54q47YmDSqVT/Dbrpi/dZ0bpabQqQ/qwd05QJj3LRkFy/qedj1eTUt0LIDPgu05cSnRl2TTgr/mlZjtPfZkGQH1Z+sqlfYhLBloXqsazaClQLjUnTyl1XUPvIA5172GqscGJUSPXm0hRMu+MtcyOqygJvU1ozUFGGHEq5cgYfbZFlNHUEYtmBJpvHSdrMIk3zBQIDAQAB";

	/**　IabHelperのインスタンス　*/
	private IabHelper mBillingHelper;
	/**　購入済みかどうかのフラグ**/
	private boolean mIsPremium = false;
	/**
	 * mIsPremium through mIsPremium22 pair with SKU_PREMIUM through SKU_PREMIUM22 by their number.
	 * They are filled in either by an inventory query or by a successful purchase, and they live
	 * only in memory, so a new activity starts them at false again until its own query finishes.
	 */
	private boolean mIsPremium2 = false;
	private boolean mIsPremium3 = false;
	private boolean mIsPremium4 = false;
	private boolean mIsPremium5 = false;
	private boolean mIsPremium6 = false;
	private boolean mIsPremium7 = false;
	private boolean mIsPremium8 = false;
	private boolean mIsPremium9 = false;
	private boolean mIsPremium10 = false;
	private boolean mIsPremium11 = false;
	private boolean mIsPremium12 = false;
	private boolean mIsPremium13 = false;
	private boolean mIsPremium14 = false;
	private boolean mIsPremium15 = false;
	private boolean mIsPremium16 = false;
	private boolean mIsPremium17 = false;
	private boolean mIsPremium18 = false;
	private boolean mIsPremium19 = false;
	private boolean mIsPremium20 = false;
	private boolean mIsPremium21 = false;
	private boolean mIsPremium22 = false;
	/**
	 * Set only when a successful purchase reports SKU_PREMIUM_SUBSCRIPTION, and read through
	 * isSubscriber.
	 */
	private boolean mIsSubscriber = false;

	SharedPreferences sharedPreferences;
	/**
	 * flag through flag22 hold the value that the matching compN writes. Each starts at 0 and
	 * becomes 1 just before it is stored, so the lasting record is the preference entry, not these
	 * fields.
	 */
	private int flag = 0; 
	private int flag2 = 0; 
	private int flag3 = 0; 
	private int flag4 = 0; 
	private int flag5 = 0; 
	private int flag6 = 0; 
	private int flag7 = 0; 
	private int flag8 = 0; 
	private int flag9 = 0; 
	private int flag10 = 0; 
	private int flag11 = 0; 
	private int flag12 = 0; 
	private int flag13 = 0; 
	private int flag14 = 0; 
	private int flag15 = 0; 
	private int flag16 = 0; 
	private int flag17 = 0; 
	private int flag18 = 0; 
	private int flag19 = 0; 
	private int flag20 = 0; 
	private int flag21 = 0; 
	private int flag22 = 0; 


	/**
	 * Both buttons are looked up and sized in onCreate and share the same width and height.
	 */
	private Button purchase_btn = null;
	private Button restore_btn = null;

	private DownloadManager mDownloadManager;

	/**
	 * SKU
	 */
	private static final String SKU_PREMIUM = "xmas2_amami";
	/**
	 * The numeric suffix n ties SKU_PREMIUMn to mIsPremiumn, compn, flagn and the restoreitem
	 * value n. The purchase methods are offset from this: requestBilling uses SKU_PREMIUM,
	 * requestBillingK uses SKU_PREMIUM(K+1) for K from 1 to 15, and requestBilling17 to
	 * requestBilling22 use the same number as their own.
	 */
	private static final String SKU_PREMIUM2 = "xmas2_torigoe";
	private static final String SKU_PREMIUM3 = "xmas2_tokura";
	private static final String SKU_PREMIUM4 = "newy2_amami";
	private static final String SKU_PREMIUM5 = "newy2_torigoe";
	private static final String SKU_PREMIUM6 = "newy2_tokura";
	private static final String SKU_PREMIUM7 = "vale_amami";
	private static final String SKU_PREMIUM8 = "vale_torigoe";
	private static final String SKU_PREMIUM9 = "vale_tokura";
	private static final String SKU_PREMIUM10 = "white_amami";
	private static final String SKU_PREMIUM11 = "white_torigoe";
	private static final String SKU_PREMIUM12 = "white_tokura";
	private static final String SKU_PREMIUM13 = "vale2_1";
	private static final String SKU_PREMIUM14 = "vale2_2";
	private static final String SKU_PREMIUM15 = "vale2_3";
	private static final String SKU_PREMIUM16 = "vale2_4";
	private static final String SKU_PREMIUM17 = "xmas2017_ama";
	private static final String SKU_PREMIUM18 = "xmas2017_noz";
	private static final String SKU_PREMIUM19 = "xmas2017_nan";
	private static final String SKU_PREMIUM20 = "new2017_ama";
	private static final String SKU_PREMIUM21 = "new2017_noz";
	private static final String SKU_PREMIUM22 = "new2017_nan";
	/** 定期購読アイテムのSKUを入れる。を設定。　　*/
	private static final String SKU_PREMIUM_SUBSCRIPTION = "Developer Consoleで設定した定期購読アイテムのproduct id";

	/** 購入リクエストコード */
	private static final int REQUEST_CODE_PURCHASE_PREMIUM = 10001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must run before any findViewById below, because those lookups search only
		// the inflated inapp layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inapp);

		/** webviewにページを表示 */
		WebView webview1 = (WebView) findViewById(R.id.webview1);
		webview1.loadUrl("file:///android_asset/exam.html");

		/** IabHelperを設定 */
		if (Build.VERSION.SDK_INT >= 8) {
			// Billing is set up only from API level 8. Below that, mBillingHelper stays null and
			// both buttons show alert1 instead of reaching any billing call.
			setupBilling();
		}

		/* WindowManager インスタンス 取得 */
		WindowManager wm = (WindowManager) this.getSystemService(WINDOW_SERVICE);

		/* Display インスタンス 取得 */
		Display disp = wm.getDefaultDisplay();
		// getWidth and getHeight return the default display's size in pixels. They are logged and
		// used only to size the two buttons.
		int width = disp.getWidth();
		int height = disp.getHeight();


		Log.d("MyApp" , "width=" + width);
		Log.d("MyApp" , "height=" + height);

		// Worked example: width 1080 gives wid_btn = 1080*30/100 = 324 and hei_btn = 324*1/3 =
		// 108. Integer division truncates, and multiplying before dividing keeps the whole-percent
		// result exact.
		int wid_btn = width*30/100;
		int hei_btn = wid_btn*1/3;

		Log.d("MyApp" , "wid_btn=" + wid_btn);
		Log.d("MyApp" , "hei_btn=" + hei_btn);

		/**
		 * アプリ内課金のボタンを設定
		 */
		purchase_btn = (Button) findViewById(R.id.buy);
		purchase_btn.setWidth(wid_btn);
		purchase_btn.setHeight(hei_btn);
		// The click handler checks the API level again and also requires an active network before
		// it shows the shop list, so the purchase flow is never started offline.
		purchase_btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= 8) {
					ConnectivityManager connectivityManager =
							(ConnectivityManager) Innap.this.getSystemService(Context.CONNECTIVITY_SERVICE);
					// getActiveNetworkInfo returns null when there is no default network. Only
					// null is tested, so any non-null network passes, whatever its connection
					// state.
					NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
					if (activeNetworkInfo != null) {

						// The position of each label is the item index the dialog callback
						// receives. The restore dialog uses an identical list, so both index
						// chains must change together when an entry is added or moved.
						final CharSequence[] items = {"Xmasボイス（天見）", "Xmasボイス2（天見）","Xmasボイス（鳥越）","Xmasボイス（都倉兄）","Xmasボイス2（都倉兄）","Xmasボイス（ナナ）","正月ボイス（天見）","正月ボイス2（天見）","正月ボイス（鳥越）","正月ボイス（都倉兄）","正月ボイス2（都倉兄）","正月ボイス（ナナ）","バレンタインボイス（天見）","バレンタインボイス（鳥越）","バレンタインボイス（都倉兄）","バレンタインボイス2（オレ様）","バレンタインボイス2（大阪弁）","バレンタインボイス2（アニメ）","バレンタインボイス2（都倉兄）","ホワイトデーボイス（天見）","ホワイトデーボイス（鳥越）","ホワイトデーボイス（都倉兄）"};


						new AlertDialog.Builder(Innap.this)
						.setTitle("ITEM SHOP")
						.setItems(items, new DialogInterface.OnClickListener() { 
							@Override
							public void onClick(DialogInterface dialog, int item) {
								// Each index calls one purchase method. For example, index 1 calls
								// requestBilling17, which buys SKU_PREMIUM17, and index 2 calls
								// requestBilling1, which buys SKU_PREMIUM2. An index outside 0 to
								// 21 matches no branch and does nothing.
								if(item==0){
									Log.d( "AlertDialog" , "1を選択" );
									requestBilling();
								}else if(item==1){
									Log.d( "AlertDialog" , "2を選択" );
									requestBilling17();
								}else if(item==2){
									Log.d( "AlertDialog" , "2を選択" );
									requestBilling1();
								}else if(item==3){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling2();
								}else if(item==4){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling18();
								}else if(item==5){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling19();
								}else if(item==6){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling3();
								}else if(item==7){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling20();
								}else if(item==8){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling4();
								}else if(item==9){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling5();
								}else if(item==10){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling21();
								}else if(item==11){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling22();
								}else if(item==12){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling6();
								}else if(item==13){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling7();
								}else if(item==14){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling8();
								}else if(item==15){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling12();								
								}else if(item==16){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling13();	
								}else if(item==17){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling14();	
								}else if(item==18){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling15();
								}else if(item==19){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling9();
								}else if(item==20){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling10();
								}else if(item==21){
									Log.d( "AlertDialog" , "3を選択" );
									requestBilling11();
								}
							}
						})
						.show();


					} else {
						// Reached when there is no active network; only the informational dialog
						// is shown.
						alert();  // ネットワーク非接続・接続停止中
					}
				} else {
					// Reached below API level 8, where billing was never set up.
					alert1(); // 2.2未満の場合
				}
			}
		});

		/**
		 * リストアボタンを設定
		 */
		restore_btn = (Button) findViewById(R.id.restore);
		restore_btn.setWidth(wid_btn);
		restore_btn.setHeight(hei_btn);
		// Guards the restore list with the same API level and network checks as the purchase
		// button.
		restore_btn.setOnClickListener(new View.OnClickListener(){


			@Override
			public void onClick(View v) {
				if (Build.VERSION.SDK_INT >= 8) {
					ConnectivityManager connectivityManager =
							(ConnectivityManager) Innap.this.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
					if (activeNetworkInfo != null) {
						final CharSequence[] items = {"Xmasボイス（天見）", "Xmasボイス2（天見）","Xmasボイス（鳥越）","Xmasボイス（都倉兄）","Xmasボイス2（都倉兄）","Xmasボイス（ナナ）","正月ボイス（天見）","正月ボイス2（天見）","正月ボイス（鳥越）","正月ボイス（都倉兄）","正月ボイス2（都倉兄）","正月ボイス（ナナ）","バレンタインボイス（天見）","バレンタインボイス（鳥越）","バレンタインボイス（都倉兄）","バレンタインボイス2（オレ様）","バレンタインボイス2（大阪弁）","バレンタインボイス2（アニメ）","バレンタインボイス2（都倉兄）","ホワイトデーボイス（天見）","ホワイトデーボイス（鳥越）","ホワイトデーボイス（都倉兄）"};

						new AlertDialog.Builder(Innap.this)
						.setTitle("リストア")
						.setItems(items, new DialogInterface.OnClickListener() { 
							@Override
							public void onClick(DialogInterface dialog, int item) {
								// Index 0 is handled by its own if statement. The else-if chain
								// that follows never tests 0, so each index still sets exactly one
								// value.
								if ( item == 0 )
								{
									restoreitem = 1;
								}
								// The value stored is the SKU suffix that the inventory listener
								// compares. For example, index 1 stores 17, which is checked
								// against SKU_PREMIUM17, the same item that purchase index 1 buys.
								if(item==1){
									restoreitem = 17;
								}else if(item==2){
									restoreitem = 2;
								}else if(item==3){
									restoreitem = 3;
								}else if(item==4){
									restoreitem = 18;
								}else if(item==5){
									restoreitem = 19;
								}else if(item==6){
									restoreitem = 4;
								}else if(item==7){
									restoreitem = 20;
								}else if(item==8){
									restoreitem = 5;
								}else if(item==9){
									restoreitem = 6;
								}else if(item==10){
									restoreitem = 21;
								}else if(item==11){
									restoreitem = 22;
								}else if(item==12){
									restoreitem = 7;
								}else if(item==13){
									restoreitem = 8;
								}else if(item==14){
									restoreitem = 9;
								}else if(item==15){
									restoreitem = 13;
								}else if(item==16){
									restoreitem = 14;
								}else if(item==17){
									restoreitem = 15;
								}else if(item==18){
									restoreitem = 16;
								}else if(item==19){
									restoreitem = 10;
								}else if(item==20){
									restoreitem = 11;
								}else if(item==21){
									restoreitem = 12;
								}
								// The query runs asynchronously, and restoreitem is read only when
								// its listener fires. If another helper operation is running,
								// IabAsyncInProgressException is caught and ignored, so the tap
								// ends with no dialog.
								try {


									mBillingHelper.queryInventoryAsync(mGotInventoryListener);
								} catch (IabHelper.IabAsyncInProgressException e) {

								}
							}
						})
						.show();


					} else {
						alert();  // ネットワーク非接続・接続停止中
					}
				} else {
					alert1(); // 2.2未満の場合
				}
			}
		});


	}/* end of onCreate */


	/* ネットワーク非接続の場合、警告dialog でメッセージ表示 */
	public void alert() {
		// Builds a one-button information dialog; pressing OK only logs the button index. alert1,
		// alert_cannotrestore, alert2, alert_test and alert3 follow the same pattern with
		// different messages.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Innap.this);

		alertDialog.setTitle("Information");
		alertDialog.setMessage("ネットワークに接続してください");
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.d( "AlertDialog" , "Positive which :" + which );
			}
		});
		alertDialog.create();
		alertDialog.show();
	}
	public void alert1() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Innap.this);

		alertDialog.setTitle("Information");
		alertDialog.setMessage("Android2.2以上が対象です");
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.d( "AlertDialog" , "Positive which :" + which );
			}
		});
		alertDialog.create();
		alertDialog.show();
	}
	/**
	 * Called by the inventory listener when the item chosen for restore is not in the returned
	 * inventory.
	 */
	public void alert_cannotrestore() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Innap.this);

		alertDialog.setTitle("Information");
		alertDialog.setMessage("未購入です");
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.d( "AlertDialog" , "Positive which :" + which );
			}
		});
		alertDialog.create();
		alertDialog.show();
	}

	@Override
	protected void onDestroy() {
		// Disposing the helper here releases its billing connection when the activity is
		// destroyed.
		super.onDestroy();
		tearDownBilling();
	}

	/**
	 * In App Billingを設定
	 */
	private void setupBilling() {


		// The helper is built from this activity and the public key constant, and this same
		// instance serves every later purchase and query.
		mBillingHelper = new IabHelper(this, BILLING_PUBLIC_KEY);

		// できればリリース時、false に変更するのが望ましい
		mBillingHelper.enableDebugLogging(true);

		// startSetup finishes asynchronously, so the first inventory query is issued from inside
		// its callback rather than right after this call.
		mBillingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				Log.d("billing", "Setup finished.");

				// On failure, a toast is shown and the method returns without querying, so every
				// mIsPremium flag keeps its false default.
				if (result.isFailure()) {
					/**  Handle a setup failure.   */
					Toast.makeText(Innap.this, "このAndroidデバイスはアプリ内課金をサポートしていません。", Toast.LENGTH_LONG).show();
					return;
				}

				/** 購入アイテムのリストア処理 */
				Log.d("billing", "Setup successful. Querying inventory.");
				try {
					// At this point restoreitem is still 0 unless a restore was already chosen,
					// and 0 matches no block in the listener. The startup query therefore only
					// refreshes the in-memory flags, without writing preferences or showing
					// dialogs.
					mBillingHelper.queryInventoryAsync(mGotInventoryListener);
				} catch (IabHelper.IabAsyncInProgressException e) {

				}
			}
		});

	}

	/**
	 * 終了処理
	 */
	private void tearDownBilling() {
		// The helper is null when setup was skipped below API level 8 or after an earlier
		// successful teardown.
		if (mBillingHelper != null) {
			try {
				// If dispose throws because an operation is in progress, the exception is
				// swallowed and the null assignment after it is skipped, so the field keeps the
				// helper.
				mBillingHelper.dispose();
				mBillingHelper = null;
			} catch (IabHelper.IabAsyncInProgressException e) {

			}
		}
	}

	/**
	 * 0 means no restore is pending, and 1 to 22 select SKU_PREMIUM through SKU_PREMIUM22. The
	 * restore dialog sets it and the inventory listener reads it, but nothing sets it back, so any
	 * later inventory query in this activity checks the same SKU again.
	 */
	private int restoreitem = 0;


	/**
	 * 購入アイテムのリストア処理
	 */
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d("billing", "Query inventory finished.");

			// On a failed query, the listener returns before any flag is touched, so no restore
			// result or dialog appears.
			if (result.isFailure()) {
				Log.d("billing", "Query inventory was failed.");
				return;
			}

			Log.d("billing", "Query inventory was successful.");

			/** ユーザのインベントリから特定のSKUを確認、存在する場合、購入済みのフラグをたてる */
			mIsPremium = inventory.hasPurchase(SKU_PREMIUM);
			Log.d("billing", "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
			// Each block updates one flag from the inventory and then, if restoreitem names that
			// SKU, either persists it with the matching compN or shows alert_cannotrestore.
			// Because restoreitem holds a single value, at most one block acts per query.
			if(restoreitem == 1){
				// リストア 成否判定
				if(mIsPremium){
					comp();
				}else{
					alert_cannotrestore();
				}
			}

			mIsPremium2 = inventory.hasPurchase(SKU_PREMIUM2);
			if(restoreitem == 2){
				// リストア 成否判定
				if(mIsPremium2){
					comp2();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium3 = inventory.hasPurchase(SKU_PREMIUM3);
			if(restoreitem == 3){
				// リストア 成否判定
				if(mIsPremium3){
					comp3();
				}else{
					alert_cannotrestore();
				}
			}

			mIsPremium4 = inventory.hasPurchase(SKU_PREMIUM4);
			if(restoreitem == 4){
				// リストア 成否判定
				if(mIsPremium4){
					comp4();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium5 = inventory.hasPurchase(SKU_PREMIUM5);
			if(restoreitem == 5){
				// リストア 成否判定
				if(mIsPremium5){
					comp5();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium6 = inventory.hasPurchase(SKU_PREMIUM6);
			if(restoreitem == 6){
				// リストア 成否判定
				if(mIsPremium6){
					comp6();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium7 = inventory.hasPurchase(SKU_PREMIUM7);
			if(restoreitem == 7){
				// リストア 成否判定
				if(mIsPremium7){
					comp7();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium8 = inventory.hasPurchase(SKU_PREMIUM8);
			if(restoreitem == 8){
				// リストア 成否判定
				if(mIsPremium8){
					comp8();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium9 = inventory.hasPurchase(SKU_PREMIUM9);
			if(restoreitem == 9){
				// リストア 成否判定
				if(mIsPremium9){
					comp9();
				}else{
					alert_cannotrestore();
				}
			}
			// The blocks run in the order 1 to 9, 13 to 22, then 10 to 12. Each block is
			// independent, so the order changes nothing in the result.
			mIsPremium13 = inventory.hasPurchase(SKU_PREMIUM13);
			if(restoreitem == 13){
				// リストア 成否判定
				if(mIsPremium13){
					comp13();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium14 = inventory.hasPurchase(SKU_PREMIUM14);
			if(restoreitem == 14){
				// リストア 成否判定
				if(mIsPremium14){
					comp14();
				}else{
					alert_cannotrestore();
				}
			}

			mIsPremium15 = inventory.hasPurchase(SKU_PREMIUM15);
			if(restoreitem == 15){
				// リストア 成否判定
				if(mIsPremium15){
					comp15();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium16 = inventory.hasPurchase(SKU_PREMIUM16);
			if(restoreitem == 16){
				// リストア 成否判定
				if(mIsPremium16){
					comp16();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium17 = inventory.hasPurchase(SKU_PREMIUM17);
			if(restoreitem == 17){
				// リストア 成否判定
				if(mIsPremium17){
					comp17();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium18 = inventory.hasPurchase(SKU_PREMIUM18);
			if(restoreitem == 18){
				// リストア 成否判定
				if(mIsPremium18){
					comp18();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium19 = inventory.hasPurchase(SKU_PREMIUM19);
			if(restoreitem == 19){
				// リストア 成否判定
				if(mIsPremium19){
					comp19();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium20 = inventory.hasPurchase(SKU_PREMIUM20);
			if(restoreitem == 20){
				// リストア 成否判定
				if(mIsPremium20){
					comp20();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium21 = inventory.hasPurchase(SKU_PREMIUM21);
			if(restoreitem == 21){
				// リストア 成否判定
				if(mIsPremium21){
					comp21();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium22 = inventory.hasPurchase(SKU_PREMIUM22);
			if(restoreitem == 22){
				// リストア 成否判定
				if(mIsPremium22){
					comp22();
				}else{
					alert_cannotrestore();
				}
			}
			// Items 10 to 12 are checked last but follow the same flag-then-restore pattern.
			mIsPremium10 = inventory.hasPurchase(SKU_PREMIUM10);
			if(restoreitem == 10){
				// リストア 成否判定
				if(mIsPremium10){
					comp10();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium11 = inventory.hasPurchase(SKU_PREMIUM11);
			if(restoreitem == 11){
				// リストア 成否判定
				if(mIsPremium11){
					comp11();
				}else{
					alert_cannotrestore();
				}
			}
			mIsPremium12 = inventory.hasPurchase(SKU_PREMIUM12);
			if(restoreitem == 12){
				// リストア 成否判定
				if(mIsPremium12){
					comp12();
				}else{
					alert_cannotrestore();
				}
			}


		}
	};

	/**
	 * 購入処理終了時にコールされるメソッド
	 */
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d("billing", "Purchase finished: " + result + ", purchase: " + purchase);

			// Any failed result returns before a flag or preference changes, and purchase is not
			// read on this path.
			if (result.isFailure()) {
				return;
			}

			Log.d("billing", "Purchase successful.");

			// The SKU is compared with each product constant in turn. The first match sets its
			// in-memory flag and calls its compN, which writes the flag to preferences. A SKU
			// outside the list changes nothing in this chain.
			if (purchase.getSku().equals(SKU_PREMIUM)) {
				Log.d("billing", "Purchase is premium upgrade. Congratulating user.");
				mIsPremium = true;

				comp();

			}else if (purchase.getSku().equals(SKU_PREMIUM2)) {
				Log.d("billing", "Purchase is premium upgrade1. Congratulating user.");
				mIsPremium2 = true;

				comp2();

			}else if (purchase.getSku().equals(SKU_PREMIUM3)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium3 = true;

				comp3();

			}else if (purchase.getSku().equals(SKU_PREMIUM4)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium4 = true;

				comp4();

			}else if (purchase.getSku().equals(SKU_PREMIUM5)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium5 = true;

				comp5();

			}else if (purchase.getSku().equals(SKU_PREMIUM6)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium6 = true;

				comp6();

			}else if (purchase.getSku().equals(SKU_PREMIUM7)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium7 = true;

				comp7();

			}else if (purchase.getSku().equals(SKU_PREMIUM8)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium8 = true;

				comp8();

			}else if (purchase.getSku().equals(SKU_PREMIUM9)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium9 = true;

				comp9();

			}else if (purchase.getSku().equals(SKU_PREMIUM10)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium10 = true;

				comp10();

			}else if (purchase.getSku().equals(SKU_PREMIUM11)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium11 = true;

				comp11();

			}else if (purchase.getSku().equals(SKU_PREMIUM12)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium12 = true;

				comp12();

			}else if (purchase.getSku().equals(SKU_PREMIUM13)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium13 = true;

				comp13();

			}else if (purchase.getSku().equals(SKU_PREMIUM14)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium14 = true;

				comp14();

			}else if (purchase.getSku().equals(SKU_PREMIUM15)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium15 = true;

				comp15();

			}else if (purchase.getSku().equals(SKU_PREMIUM16)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium16 = true;

				comp16();

			}else if (purchase.getSku().equals(SKU_PREMIUM17)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium17 = true;

				comp17();

			}else if (purchase.getSku().equals(SKU_PREMIUM18)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium18 = true;

				comp18();

			}else if (purchase.getSku().equals(SKU_PREMIUM19)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium19 = true;

				comp19();

			}else if (purchase.getSku().equals(SKU_PREMIUM20)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium20 = true;

				comp20();

			}else if (purchase.getSku().equals(SKU_PREMIUM21)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium21 = true;

				comp21();

			}else if (purchase.getSku().equals(SKU_PREMIUM22)) {
				Log.d("billing", "Purchase is premium upgrade2. Congratulating user.");
				mIsPremium22 = true;

				comp22();

			}

			// Checked separately after the product chain, so a subscription SKU sets only
			// mIsSubscriber.
			if (purchase.getSku().equals(SKU_PREMIUM_SUBSCRIPTION)) {
				Log.d("billing", "Purchase is new subscribing. Congratulating.");
				mIsSubscriber = true;
			}
		}
	};


	/**
	 * Activityのライフサイクルの onActivityResult に以下を追加する
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/** ヘルパー側に処理をなげる和別に処理をかく必要はない。 */
		if (!mBillingHelper.handleActivityResult(requestCode, resultCode, data)) {
			// Results that the helper does not claim, such as those with other request codes, go
			// to the default Activity handling.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 購入済みかどうか
	 */
	protected boolean isPremiumUser() {
		// Reflects only SKU_PREMIUM, from the latest query or a purchase in this activity. The
		// other twenty-one items have no getter here.
		return mIsPremium;
	}
	protected boolean isSubscriber() {
		return mIsSubscriber;
	}



	/**
	 * 購入処理の開始
	 */
	protected void requestBilling() {
		// Starts the store purchase screen for SKU_PREMIUM with request code 10001. The outcome
		// comes back through onActivityResult and then mPurchaseFinishedListener. If another
		// helper operation is running, the exception is swallowed and nothing is shown. Every
		// requestBillingN below follows this same pattern.
		try {
			/**購入処理を開始する */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}
	/**
	 * 購入処理の開始
	 */
	protected void requestBilling1() {
		// Buys SKU_PREMIUM2 and is reached from purchase-list index 2.
		try {
			/**購入処理を開始する */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM2, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}
	/**
	 * 購入処理の開始
	 */
	protected void requestBilling2() {
		try {
			/**購入処理を開始する */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM3, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}

	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling3() {
		// Buys SKU_PREMIUM4 and is reached from purchase-list index 6.
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM4, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}

	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling4() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM5, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}
	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling5() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM6, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}
	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling6() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM7, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}
	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling7() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM8, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}
	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling8() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM9, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}
	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling9() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM10, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}
	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling10() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM11, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}
	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling11() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM12, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}
	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling12() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM13, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}
	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling13() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM14, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}

	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling14() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM15, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}

	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling15() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM16, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}

	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling17() {
		// Buys SKU_PREMIUM17 and is reached from purchase-list index 1. No requestBilling16
		// exists, so the numbering skips from 15 to 17.
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM17, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}

	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling18() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM18, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}

	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling19() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM19, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}

	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling20() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM20, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}

	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling21() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM21, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}

	/**
	 * 購入処理の開始2
	 */
	protected void requestBilling22() {
		try {
			/**購入処理を開始する…SKUの設定をまちがうとワレアプリに支障をきたすのでミスに配慮すること。 */
			mBillingHelper.launchPurchaseFlow(this, SKU_PREMIUM22, REQUEST_CODE_PURCHASE_PREMIUM, mPurchaseFinishedListener);
		} catch (IabHelper.IabAsyncInProgressException e) {

		}
	}

	/**
	 * Google Playのアプリ詳細画面を開く。
	 */
	protected void cancelSubscription() {
		// Opens this app's store listing through a market: URI built from the package name.
		// startActivity throws ActivityNotFoundException if nothing on the device handles that
		// scheme.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	/**
	 * オプションメニュー
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}


	public void comp(){

		// Each compN writes to the app's default preference file. commit writes synchronously and
		// returns a success boolean that is not checked here.
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();           
		// The field is set to 1 before being stored, so the preference always receives 1 and never
		// 0 from these methods.
		flag = 1;

		// Items are recorded by key name, so renaming a key means a flag stored earlier is no
		// longer found under the new name.
		editor.putInt("BUY_FLAG_AMAMI_X", flag);
		editor.commit();
	}
	public void comp2(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag2 = 1;

		editor.putInt("BUY_FLAG_TORIGOE_X", flag2);
		editor.commit();
	}
	public void comp3(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();         
		flag3 = 1;

		editor.putInt("BUY_FLAG_TOKURA_X", flag3);
		editor.commit();
	}

	/**
	 * comp4 to comp12 use the same scheme with keys ending in _N, _V and _W.
	 */
	public void comp4(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag4 = 1;	  

		editor.putInt("BUY_FLAG_AMAMI_N", flag4);
		editor.commit();
	}
	public void comp5(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();         
		flag5 = 1;            

		editor.putInt("BUY_FLAG_TORIGOE_N", flag5);
		editor.commit();
	}
	public void comp6(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag6 = 1;

		editor.putInt("BUY_FLAG_TOKURA_N", flag6);
		editor.commit();
	}
	public void comp7(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();        
		flag7 = 1;     

		editor.putInt("BUY_FLAG_AMAMI_V", flag7);
		editor.commit();
	}
	public void comp8(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag8 = 1;

		editor.putInt("BUY_FLAG_TORIGOE_V", flag8);
		editor.commit();
	}
	public void comp9(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag9 = 1;

		editor.putInt("BUY_FLAG_TOKURA_V", flag9);
		editor.commit();

	}

	public void comp10(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag10 = 1;

		editor.putInt("BUY_FLAG_AMAMI_W", flag10);
		editor.commit();

	}
	public void comp11(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag11 = 1;

		editor.putInt("BUY_FLAG_TORIGOE_W", flag11);
		editor.commit();

	}
	public void comp12(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag12 = 1;

		editor.putInt("BUY_FLAG_TOKURA_W", flag12);
		editor.commit();

	}

	/**
	 * comp13 to comp16 store under BUY_FLAG_V2_1 to BUY_FLAG_V2_4, which match SKU_PREMIUM13 to
	 * SKU_PREMIUM16.
	 */
	public void comp13(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag13 = 1;

		editor.putInt("BUY_FLAG_V2_1", flag13);
		editor.commit();

	}
	public void comp14(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag14 = 1;

		editor.putInt("BUY_FLAG_V2_2", flag14);
		editor.commit();

	}
	public void comp15(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag15 = 1;

		editor.putInt("BUY_FLAG_V2_3", flag15);
		editor.commit();

	}
	public void comp16(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag16 = 1;

		editor.putInt("BUY_FLAG_V2_4", flag16);
		editor.commit();

	}

	/**
	 * comp17 to comp22 store under the X2017 and S2017 keys, which match SKU_PREMIUM17 to
	 * SKU_PREMIUM22.
	 */
	public void comp17(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag17 = 1;

		editor.putInt("BUY_FLAG_X2017_AMA", flag17);
		editor.commit();

	}
	public void comp18(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag18 = 1;

		editor.putInt("BUY_FLAG_X2017_NOZ", flag18);
		editor.commit();

	}
	public void comp19(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag19 = 1;

		editor.putInt("BUY_FLAG_X2017_NAN", flag19);
		editor.commit();

	}
	public void comp20(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag20 = 1;

		editor.putInt("BUY_FLAG_S2017_AMA", flag20);
		editor.commit();

	}
	public void comp21(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag21 = 1;

		editor.putInt("BUY_FLAG_S2017_NOZ", flag21);
		editor.commit();

	}
	public void comp22(){

		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sharedPreferences.edit();          
		flag22 = 1;

		editor.putInt("BUY_FLAG_S2017_NAN", flag22);
		editor.commit();

	}

	public void deletefile() {     
		// The target is a rainy02 entry inside the app-specific external Downloads directory,
		// which may be a file or a folder.
		String PATH = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/rainy02";
		File f = new File(PATH);
		// delete is called only for a path that exists.
		if(f.exists()){
			delete(f);
		}
	}

	// ファイルまたはフォルダを再帰的に削除
	private static void delete(File f) {
		// A plain file is removed directly. Because File.delete removes only empty directories, a
		// directory is emptied by recursion first. For example, rainy02 holding a.mp3 and a
		// subfolder b with c.mp3 deletes a.mp3, then c.mp3, then b, then rainy02.
		if(f.exists()) {
			if(f.isFile()) {
				f.delete();
			}
		}
		if(f.isDirectory()) {
			File[] files = f.listFiles();
			// Recursion depth follows the folder nesting, and each child is either deleted
			// directly or emptied the same way.
			for(int i = 0; i < files.length; i++) {
				delete(files[i]);
			}
			// Deleted only after all of its children have been handled, and then the method logs
			// and returns.
			f.delete();
			Log.d("DownloadManagerSample", "フォルダ削除");
			return;
		}
	}


	/**
	 * A plain notice dialog in the same pattern as alert(), with no download action attached to
	 * its OK button.
	 */
	public void alert2() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Innap.this);

		alertDialog.setTitle("Information");
		alertDialog.setMessage("Downloading...");
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.d( "AlertDialog" , "Positive which :" + which );
			}
		});
		alertDialog.create();
		alertDialog.show();
	}	

	public void alert_test() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Innap.this);

		alertDialog.setTitle("Information");
		alertDialog.setMessage("test");
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.d( "AlertDialog" , "Positive which :" + which );
			}
		});
		alertDialog.create();
		alertDialog.show();
	}

	/**
	 * Shows a waiting message; like alert2, it does not check or start anything itself.
	 */
	public void alert3() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(Innap.this);

		alertDialog.setTitle("Information");
		alertDialog.setMessage("ダウンロード中です、しばらくお待ちください。");
		alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Log.d( "AlertDialog" , "Positive which :" + which );
			}
		});
		alertDialog.create();
		alertDialog.show();
	}
}
