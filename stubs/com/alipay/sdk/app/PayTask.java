// Stands in for the Alipay SDK (com.alipay.sdk), which no registry serves. No Alipay app or
// cashier is reachable where this stand-in runs, so every payment ends unpaid: pay answers
// resultStatus 4000 (payment failed) and nothing is charged; the pay server's verify call still
// decides what counts as paid.
package com.alipay.sdk.app;

import android.app.Activity;

/** One payment through Alipay, for the activity that shows the cashier. */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order and blocks until the cashier closes; answers Alipay's result string
     * "resultStatus={..};memo={..};result={..}".
     */
    public String pay(String orderInfo) {
        return "resultStatus={4000};memo={Alipay is not available};result={}";
    }
}
