/*
 * Holds static PayConfig and AppData instances and an initialized flag that starts false.
 */
package com.meltavex.teach.teacher.service.pay;

import com.meltavex.android.common.pay.IAppData;
import com.meltavex.android.common.pay.IPayConfig;

final public class PayService {
    private static IPayConfig payConfig = new PayConfig();
    private static IAppData appData = new AppData();
    private static boolean initialized = false;
}
