package woyou.aidlservice.jiuiv5;

// Result of a call to IWoyouService.
interface ICallback {
    void onRunResult(boolean isSuccess);
    void onReturnString(String result);
    void onRaiseException(int code, String msg);
    void onPrintResult(int code, String msg);
}
