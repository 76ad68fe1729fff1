package com.midavel.otappcargo.brother;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.midavel.otappcargo.R;

/**
 * Carries the print progress from the print threads to the main thread: 10002 when printing
 * starts, 10003 when it has ended. A 10003 whose obj is set carries the error code of a failed
 * print.
 */
public class MsgHandle extends Handler {

    static final int PRINTING = 10002;
    static final int PRINTED = 10003;

    private final Context mContext;
    private final MsgDialog mDialog;

    public MsgHandle(Context context, MsgDialog dialog) {
        super(Looper.getMainLooper());
        mContext = context;
        mDialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PRINTING:
                mDialog.showPrintProgress();
                break;
            case PRINTED:
                mDialog.closePrintProgress();
                if (msg.obj != null) {
                    mDialog.showAlertDialog(mContext.getString(R.string.msg_title_warning), msg.obj.toString());
                }
                break;
        }
    }
}
