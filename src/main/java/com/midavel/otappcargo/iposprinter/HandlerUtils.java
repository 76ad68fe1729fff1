package com.midavel.otappcargo.iposprinter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread Handler that hands each message to an IHandlerIntent, so that an activity can
 * handle printer status messages without subclassing Handler.
 */
public class HandlerUtils {

    public interface IHandlerIntent {
        void handlerIntent(Message msg);
    }

    public static class MyHandler extends Handler {
        private final IHandlerIntent handlerIntent;

        public MyHandler(IHandlerIntent handlerIntent) {
            super(Looper.getMainLooper());
            this.handlerIntent = handlerIntent;
        }

        @Override
        public void handleMessage(Message msg) {
            handlerIntent.handlerIntent(msg);
        }
    }
}
