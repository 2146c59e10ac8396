/*
 * Runnable whose kind picks one of three jobs on target. Kind 0 calls updateKey on a KeyUpdater,
 * kind 1 runs a ThreadPool worker loop, and any other value shuts down a UpnpService. The worker
 * loop takes jobs from the pool's queue and counts idle workers in waiting. It retires surplus
 * workers one keep-alive period apart, using lastPollNanos and workerCount.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TaskRunner implements Runnable
{
	public final int kind;
	public final Object target;
	
	public TaskRunner( final Object target, final int kind )
	{
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	public void run()
	{
		switch ( kind )
		{
			case 0:
				( ( KeyUpdater ) target ).updateKey();
				break;
			case 1:
			{
				final ThreadPool threadPool = ( ThreadPool ) target;
				boolean shrink = false;
				boolean ignore = false;
				try
				{
					Runnable job = threadPool.queue.poll(); // don't wait
					// A job is queued and no worker is idle, so one more worker is started to keep
					// up.
					if ( job != null && ( threadPool.waiting.get() == 0 ) )
					{
						threadPool.addWorkers( 1 );
					}
					loop:
					while ( threadPool.isRunning() )
					{
						while ( job != null && threadPool.isRunning() )
						{
							if ( ThreadPool.LOGGER.isDebugEnabled() )
							{
								ThreadPool.LOGGER.debug( "run {}", job );
							}
							job.run();
							if ( ThreadPool.LOGGER.isDebugEnabled() )
							{
								ThreadPool.LOGGER.debug( "", job );
							}
							// An interrupt during a job ends the worker without a warning;
							// interrupted() also clears the flag.
							if ( Thread.interrupted() ) /* clear */
							{
								ignore = true;
								break loop;
							}
							job = threadPool.queue.poll(); // don't wait
						}
						try
						{
							threadPool.waiting.incrementAndGet();
							while ( threadPool.isRunning() && job == null )
							{
								// With no keep-alive, the worker blocks until the next job
								// arrives.
								if ( threadPool.keepAliveMillis <= 0 )
								{
									job = threadPool.queue.take();
								}
								else
								{
									final int count = threadPool.workerCount.get();
									if ( count > threadPool.corePoolSize )
									{
										/**
										 * Threads exceeding corePoolSize exit once keepAliveMillis
										 * has passed since the last one exited.
										 */
										final long nanoTime = threadPool.lastPollNanos.get();
										final long now = System.nanoTime();
										// Example: keep-alive 60000 ms, 5 workers, core 3, and the
										// last exit 70 s ago. Both compare-and-sets succeed,
										// workerCount becomes 4 and the timestamp resets, so the
										// next surplus worker can leave only after another 60 s. A
										// worker that loses either compare-and-set just polls
										// again.
										if ( nanoTime == 0
												|| ( now
														- nanoTime > TimeUnit.MILLISECONDS
																.toNanos( threadPool.keepAliveMillis ) ) )
										{
											if ( threadPool.lastPollNanos.compareAndSet( nanoTime, now ) )
											{
												if ( threadPool.workerCount.compareAndSet( count, count - 1 ) )
												{
													shrink = true;
													break loop;
												}
											}
										}
									}
									job = threadPool.queue.poll( threadPool.keepAliveMillis, TimeUnit.MILLISECONDS );
								}
							}
						}
						finally
						{
							// If this was the last idle worker, a new one is started so one stays
							// ready for the queue.
							if ( threadPool.waiting.decrementAndGet() == 0 )
							{
								threadPool.addWorkers( 1 );
							}
						}
					}
				}
				catch ( final java.lang.InterruptedException e )
				{
					ignore = true;
					ThreadPool.LOGGER.info( e );
				}
				catch ( final java.lang.Throwable t )
				{
					ThreadPool.LOGGER.error( t );
				}
				finally
				{
					// An exit while the pool still runs, and not from shrinking, is logged as
					// unexpected unless it came from an interrupt. The worker is then replaced if
					// the count falls below minimumSize.
					if ( !shrink && threadPool.isRunning() )
					{
						if ( !ignore )
						{
							ThreadPool.LOGGER.warn( "Unexpected thread death: {} in {}", this, threadPool );
						}
						if ( threadPool.workerCount.decrementAndGet() < threadPool.minimumSize )
						{
							threadPool.addWorkers( 1 );
						}
					}
					threadPool.workers.remove( Thread.currentThread() );
				}
				break;
			}
			default:
			{
				final UpnpService upnpService = ( UpnpService ) target;
				synchronized ( upnpService.lock )
				{
					// Checked under the lock, so concurrent calls shut down only once. Services
					// stop before the executor, and the registry stops last.
					if ( upnpService.started )
					{
						upnpService.logger.info( "Shutting down UPnP service..." );
						upnpService.shutdownServices();
						upnpService.executor.logger.trace( "Shutting down default executor service" );
						upnpService.executor.executorService.shutdownNow();
						upnpService.shutdownRegistry();
						upnpService.logger.info( "UPnP service shutdown completed" );
						upnpService.started = Boolean.FALSE;
					}
				}
				break;
			}
		}
	}
	
	@Override
	public String toString()
	{
		return ( kind == 0 ) ? ( ( KeyUpdater ) target ).toString() + ":runUpdateKey" : super.toString();
	}
}
