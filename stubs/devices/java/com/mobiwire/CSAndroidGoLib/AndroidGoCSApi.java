// Stands in for com.mobiwire.CSAndroidGoLib.AndroidGoCSApi, the entry point of the mobiwire
// handset library that PrintTicketActivity starts before it prints through CsPrinter.
package com.mobiwire.CSAndroidGoLib;

import android.content.Context;

public class AndroidGoCSApi {

    // The context the library was last started with; null until it is started.
    public static volatile Context startedWith;

    public AndroidGoCSApi(Context context) {
        startedWith = context.getApplicationContext();
    }
}
