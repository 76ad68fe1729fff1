package com.midavel.otappcargo.service.helper.sunmi.printerhelper.threadhelp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One small pool shared by the app for printer calls that must not run on the main thread.
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance;

    // Daemon threads, so that a pending printer task does not keep the process alive.
    private final ExecutorService executor = Executors.newFixedThreadPool(2, runnable -> {
        Thread thread = new Thread(runnable, "printer-task");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPoolManager() {
    }

    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void executeTask(Runnable runnable) {
        executor.execute(runnable);
    }
}
