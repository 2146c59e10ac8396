/*
 * Dispatcher that wraps each event in a ScheduledTask and hands it to the host's scheduler. Each
 * task gets a fixed priority, unconfined true, fair false, and Logger3's decoder and consumer.
 */
package unnamed;

final public class ScheduledDispatcher extends Dispatcher {
    public final boolean unconfined;
    public final boolean fair;
    
    public final int priority;
    public final Consumer2 consumer;
    public final Decoder decoder;
    
    public ScheduledDispatcher(SchedulerHost host, int priority) {
         super(host);
         this.priority = priority;
         Decoder decoder = Logger3.NAME_DECODER;
         Consumer2 consumer = Logger3.CONSUMER;
         unconfined = true;
         fair = false;
         this.decoder = decoder;
         this.consumer = consumer;
    }


	@Override
    public final void dispatch(Event event) {
        // A new task is built per event, with every setting taken from final fields fixed in the
        // constructor.
        ScheduledTask task = new ScheduledTask(event, priority, unconfined, fair, decoder, consumer);
        host.schedule(task);
    }
}
