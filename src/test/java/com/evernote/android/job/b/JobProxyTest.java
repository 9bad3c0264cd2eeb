/*
 * Checks that planting a periodic request keeps both its interval and its flex window in the
 * platform JobScheduler. JobManager.create runs first, before the request is built and planted.
 */
package com.evernote.android.job.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JobProxyTest {
    @Test
    public void periodicJobIsPlantedWithItsFlexWindow() {
        Context context = RuntimeEnvironment.getApplication();
        JobManager.create(context);
        // The interval is 30 minutes and the flex 10 minutes; both are compared in milliseconds
        // with the pending JobInfo stored under the request's job id.
        long interval = TimeUnit.MINUTES.toMillis(30), flex = TimeUnit.MINUTES.toMillis(10);
        JobRequest request = new JobRequest.Builder("sync").setPeriodic(interval, flex).build();
        a proxy = new a(context);
        // The request must not read as scheduled before planting and must read as scheduled
        // afterwards.
        assertFalse(proxy.isPlatformJobScheduled(request));

        proxy.plantPeriodic(request);

        JobInfo job = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(request.getJobId());
        assertEquals(interval, job.getIntervalMillis());
        assertEquals(flex, job.getFlexMillis());
        assertTrue(proxy.isPlatformJobScheduled(request));
    }
}
