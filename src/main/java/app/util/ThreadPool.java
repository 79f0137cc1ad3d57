/*
 * Gives the app one static fixed-size executor, sized to the CPU core count, which callers reach
 * through execute.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 全局共用的线程池
 *
 */
public class ThreadPool {
    public static final ExecutorService EXECUTOR;

    static {
        // 获取CPU核心数
        int cores = Runtime.getRuntime().availableProcessors();
        // 防止获取到的核心数为 0
        EXECUTOR = Executors.newFixedThreadPool(cores == 0 ? 3 : cores);
    }

    public static void execute(Runnable target) {
        EXECUTOR.execute(target);
    }
}
