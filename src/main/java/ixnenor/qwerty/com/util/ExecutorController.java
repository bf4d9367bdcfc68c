/*
 * Runs background work on one shared, lazily created fixed-size thread pool. The pool size is
 * derived once from the device's processor count when the class loads. Callers obtain the single
 * instance through getInstance and hand Runnables to execute. Worker threads come from a factory
 * that names them in sequence and lowers their priority.
 */
package ixnenor.qwerty.com.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ExecutorController {
    private static ExecutorController instance;
    private static int NUMBER_OF_CORES;
    /**
     * Instance initializers run after the static block, so the pool sees the adjusted core count;
     * with 8 processors it gets 6 threads, and with 2 it gets 1.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(NUMBER_OF_CORES, new ProcessPriorityThreadFactory(2));

    static {
        NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
        // keep a couple of cores free, but always have at least one worker
        NUMBER_OF_CORES = Math.max(NUMBER_OF_CORES - 2, 1);
    }

    private ExecutorController() {
    }

    /**
     * Synchronized so concurrent first calls cannot build two controllers and two pools.
     */
    public static synchronized ExecutorController getInstance() {
        if (instance == null) {
            instance = new ExecutorController();
        }
        return instance;
    }

    public void execute(Runnable command) {
        executorService.execute(command);
    }

    private static final class ProcessPriorityThreadFactory implements ThreadFactory {
        private static volatile int num = 0;
        private final int threadPriority;

        public ProcessPriorityThreadFactory(int threadPriority) {
            this.threadPriority = threadPriority;
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("WorkThread - " + ++num);
            // Priority 2 is below Thread.NORM_PRIORITY (5), so these workers yield to
            // normal-priority threads.
            thread.setPriority(threadPriority);
            return thread;
        }
    }
}
