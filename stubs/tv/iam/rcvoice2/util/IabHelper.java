/*
 * Stand-in for the client of Google Play's in-app billing service, which can't be had here
 * and is not rebuilt. It answers unpaid: setup succeeds, the inventory holds no purchase and
 * a purchase flow ends at once in a failure result. Only a test's own call to
 * setOwnedForTest records SKUs as bought: then the inventory holds them, and a purchase flow
 * for one of them succeeds with a Purchase of that SKU. No flow ever waits for a result.
 */
package tv.iam.rcvoice2.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	private static final Set<String> ownedSkus = new HashSet<String>();

	private boolean mDebugLog = false;

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	/** For tests only: the SKUs that the store holds as bought, in place of any before. */
	public static void setOwnedForTest(String... skus) {
		ownedSkus.clear();
		ownedSkus.addAll(Arrays.asList(skus));
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener)
			throws IabAsyncInProgressException {
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
				new Inventory(ownedSkus));
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
		if (mDebugLog) Log.d("IabHelper", "Purchase flow for " + sku);
		if (ownedSkus.contains(sku)) {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
		} else {
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"No billing service here"), null);
		}
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() throws IabAsyncInProgressException {
	}

	public static class IabAsyncInProgressException extends Exception {
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}
}
