/*
 * Stand-in for the in-app billing client's inventory (see IabHelper): the SKUs the store holds as bought.
 */
package tv.iam.rcvoice2.util;

import java.util.HashSet;
import java.util.Set;

public class Inventory {

	private final Set<String> mSkus;

	Inventory(Set<String> skus) {
		mSkus = new HashSet<String>(skus);
	}

	public boolean hasPurchase(String sku) {
		return mSkus.contains(sku);
	}
}
