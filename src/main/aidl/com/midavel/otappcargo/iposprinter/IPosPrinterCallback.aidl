package com.midavel.otappcargo.iposprinter;

// Result of a call to IPosPrinterService.
interface IPosPrinterCallback {
    void onRunResult(boolean isSuccess);
    void onReturnString(String result);
}
