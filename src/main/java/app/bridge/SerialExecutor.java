package app.bridge;

import cameras.CameraCatalog;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks on a ThreadPoolExecutor. Submitting, replacing and resizing the executor all happen
 * under lock.
 */
public final class SerialExecutor implements Executor
{
    public static final WorkerThreadFactory threadFactory = new WorkerThreadFactory(0);
    public final Object lock = new Object();
    public ThreadPoolExecutor executor;

    public SerialExecutor()
    {
        super();

        // Starts with one thread and an unbounded queue, so tasks wait in line.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), threadFactory);

        executor.setRejectedExecutionHandler(new RejectedTaskHandler());

        this.executor = executor;

    }

    public final void resizePool(CameraCatalog catalog)
    {
        // Throws NullPointerException for a null catalog.
        catalog.getClass();
        ThreadPoolExecutor currentThreadPoolExecutor;
        synchronized (lock) {

            // A shut-down executor is replaced before it is resized.
            if (this.executor.isShutdown()) {
                ThreadPoolExecutor newExecutor = new ThreadPoolExecutor(
                        1,
                        1,
                        0,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<>(),
                        threadFactory);
                newExecutor.setRejectedExecutionHandler(new RejectedTaskHandler());
                this.executor = newExecutor;
            }
            currentThreadPoolExecutor = this.executor;
            // Sized to the number of available ids, but never below 1. Resizing happens inside the
            // lock, so two resizes cannot interleave.
            int fixedPoolSize = Math.max(1, catalog.getAvailableIds().size());
            // Core is lowered first when shrinking, so maximum never drops below core.
            currentThreadPoolExecutor.setCorePoolSize(Math.min(fixedPoolSize, currentThreadPoolExecutor.getCorePoolSize()));
            // Maximum is raised before core, so growing never sets core above maximum.
            currentThreadPoolExecutor.setMaximumPoolSize(fixedPoolSize);
            currentThreadPoolExecutor.setCorePoolSize(fixedPoolSize);
        }
    }

    @Override
    public final void execute(Runnable command)
    {
        command.getClass();

        // Holds lock so a submit cannot interleave with replacement in resizePool.
        synchronized (lock) {
            executor.execute(command);
        }
    }
}
