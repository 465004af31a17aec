/*
 * Stand-in for the console framework's PurchaseLicenseURLTask (the host web console is not available here): a task that opens the purchase page of a product (the address comes from the branding)
 */
package com.ibm.usmi.console.welcome;

import com.ibm.usmi.console.utils.DefaultBrandableURLTask;

public abstract class PurchaseLicenseURLTask extends DefaultBrandableURLTask {

    protected PurchaseLicenseURLTask(String urlKey) {
        super(urlKey);
    }
}
