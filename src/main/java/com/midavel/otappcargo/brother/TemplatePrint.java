/*
 * Each entry runs on the print thread in list order, as the Brother SDK call chosen by its numeric
 * "Type". setEncoding and setPrintData must be called before print starts the job, because doPrint
 * reads both fields. The error code of the last 10021 entry becomes the job result that BasePrint
 * reports.
 */
package com.midavel.otappcargo.brother;

import android.content.Context;

import com.brother.ptouch.sdk.PrinterInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Prints the entries built by Activity_PrintTemplate: 10020 starts the template "key", 10022
 * replaces the next text, 10023 the text at "Index", 10024 the object named by "Index", and 10021
 * prints the template.
 */
public class TemplatePrint extends BasePrint {

    /**
     * Passed to every 10020 template start, so one encoding applies to all templates in a job.
     */
    private String mEncoding;
    private ArrayList<HashMap<String, Object>> mPrintData;

    public TemplatePrint(Context context, MsgHandle handle, MsgDialog dialog) {
        super(handle);
    }

    public void setEncoding(String encoding) {
        mEncoding = encoding;
    }

    public void setPrintData(ArrayList<HashMap<String, Object>> printData) {
        mPrintData = printData;
    }

    @Override
    protected PrinterInfo.ErrorCode doPrint() {
        PrinterInfo.ErrorCode result = PrinterInfo.ErrorCode.ERROR_NONE;
        // Order matters: a 10020 must come before the replacements that fill its template, and
        // before the 10021 that prints it. Each entry needs a numeric "Type". A Type outside 10020
        // to 10024 is skipped without effect.
        for (HashMap<String, Object> map : mPrintData) {
            switch (Integer.parseInt(map.get("Type").toString())) {
                case 10020:
                    mPrinter.startPTTPrint(Integer.parseInt(map.get("key").toString()), mEncoding);
                    break;
                case 10021:
                    // Only flushes set the result. With two templates, an error from the first
                    // flush is replaced by the code of the second. With no 10021 entry, ERROR_NONE
                    // is returned.
                    result = mPrinter.flushPTTPrint().errorCode;
                    break;
                case 10022:
                    mPrinter.replaceText(map.get("Text").toString());
                    break;
                case 10023:
                    mPrinter.replaceTextIndex(map.get("Text").toString(), Integer.parseInt(map.get("Index").toString()));
                    break;
                case 10024:
                    mPrinter.replaceTextName(map.get("Text").toString(), map.get("Index").toString());
                    break;
            }
        }
        return result;
    }
}
