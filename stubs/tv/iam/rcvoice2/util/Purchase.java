/*
 * Stand-in for the in-app billing client's purchase (see IabHelper): the SKU that was bought.
 */
package tv.iam.rcvoice2.util;

public class Purchase {

	private final String mSku;

	Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}

	public String toString() {
		return "Purchase: " + mSku;
	}
}
