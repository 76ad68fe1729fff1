package com.midavel.otappcargo.brother;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.midavel.otappcargo.R;

/**
 * The label screen's dialogs: alerts, and the progress shown while a label prints, which MsgHandle
 * opens and closes.
 */
public class MsgDialog {

    private final Context mContext;
    private ProgressDialog mProgressDialog;

    public MsgDialog(Context context) {
        mContext = context;
    }

    public void showAlertDialog(String title, String msg) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Cancelable, because a failed connection sends no "printed" message to close it.
     */
    void showPrintProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(mContext, null, mContext.getString(R.string.printing), true, true);
        }
    }

    void closePrintProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
