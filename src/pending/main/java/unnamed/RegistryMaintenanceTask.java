/*
 * Runnable that calls registry.sweep() about every 3000 milliseconds until stopped is set or the
 * thread is interrupted.
 */
package unnamed;

/** Maintenance loop for a registry. */
public final class RegistryMaintenanceTask implements Runnable {
  public final ResourceRegistry registry;
  public final TraceLogger logger = TraceLoggerFactory.getLogger(RegistryMaintenanceTask.class);
  public final int intervalMillis;
  public volatile boolean stopped = false;

  public RegistryMaintenanceTask(ResourceRegistry registry) {
    this.registry = registry;
    this.intervalMillis = 3000;
  }

  @Override
  public final void run() {
    // run clears stopped on entry, so setting it before the thread starts has no effect; an
    // exception from sweep other than interruption ends the loop without the final trace.
    stopped = false;
    logger.trace("Running registry maintenance loop every milliseconds: " + intervalMillis);
    while (!stopped) {
      try {
        registry.sweep();
        Thread.sleep(intervalMillis);
      } catch (InterruptedException e) {
        stopped = true;
      }
    }
    logger.trace("Stopped status on thread received, ending maintenance loop");
  }
}
