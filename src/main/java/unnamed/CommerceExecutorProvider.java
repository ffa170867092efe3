/*
 * Lazily supplies the commerce thread pool. When LazyExecutor asks for its delegate, a TaskMonitor
 * named commerce_thread_pool is built with the config's keep-alive in seconds.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

final class CommerceExecutorProvider extends LazyExecutor
{
    private MessageQueueHolder config;

    CommerceExecutorProvider(MessageQueueHolder config, byte unused)
    {
        this(config);
    }

    private CommerceExecutorProvider(MessageQueueHolder config)
    {
        super();
        this.config = config;
    }

    @Override
    protected TaskMonitor createDelegate()
    {
        TaskMonitor delegate = TaskMonitor.create("commerce_thread_pool", config.keepAliveSeconds, TimeUnit.SECONDS, new ScanRequest(this));
        // init runs before the delegate is handed out, so callers receive it ready.
        delegate.init();
        return delegate;
    }
}
