/*
 * Sends intents to a JobScheduler job as work items: the constructor builds one JobInfo for the
 * given component and id and looks up the scheduler, and each enqueue wraps an intent and queues
 * it under that same JobInfo.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class JobIntentDispatcher extends JobWorkEngine {
    public final JobInfo jobInfo;
    public final JobScheduler jobScheduler;

    public JobIntentDispatcher(
        Context context,
        ComponentName component,
        int id
    ) {
        super(component);
        assignJobId(id);
        JobInfo.Builder builder = new JobInfo.Builder(
            id,
            component
        );
        // An override deadline of 0 lets the scheduler run the job right away instead of waiting
        // on other constraints.
        JobInfo.Builder override = builder.setOverrideDeadline(0L);
        jobInfo = override.build();
        Context app = context.getApplicationContext();
        // Matches Context.JOB_SCHEDULER_SERVICE; the service is obtained from the application
        // context rather than the passed one.
        String key = "jobscheduler";
        Object service = app.getSystemService(key);
        jobScheduler = (JobScheduler) service;
    }

    @Override
    public final void enqueue(Intent intent) {
        JobWorkItem item = JobIntentCompat.newJobWorkItem(intent);
        JobScheduler scheduler = jobScheduler;
        JobInfo info = jobInfo;
        JobSchedulerCompat.enqueue(
            scheduler,
            info,
            item
        );
    }
}
