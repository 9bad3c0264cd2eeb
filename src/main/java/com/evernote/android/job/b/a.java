/*
 * Schedules jobs through the platform JobScheduler from API 24 on by reusing the API 21 proxy and
 * overriding only what differs there: periodic jobs get a native flex window, scheduled state is
 * read straight from the scheduler, and the not-roaming network type is mapped.
 */
package com.evernote.android.job.b;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.content.Context;
import android.os.Build;

import com.evernote.android.job.JobRequest;

@TargetApi(Build.VERSION_CODES.N)
public class a extends com.evernote.android.job.v21.JobProxy21 {
    public a(Context context) {
        super(context, "JobProxy24");
    }

    @Override
    public void plantPeriodicFlexSupport(JobRequest request) {
        // The warning is only logged; the request is still handed to the inherited flex handling.
        mCat.w("plantPeriodicFlexSupport called although flex is supported");
        super.plantPeriodicFlexSupport(request);
    }

    @Override
    public boolean isPlatformJobScheduled(JobRequest request) {
        boolean hasPendingJob = false;
        try {
            // getPendingJob returns null when nothing is pending under this id, and any exception
            // is logged and reported as not scheduled.
            hasPendingJob = getJobScheduler().getPendingJob(request.getJobId()) != null;
        } catch (Exception e) {
            mCat.e(e);
        }
        return hasPendingJob;
    }

    @Override
    protected int convertNetworkType(JobRequest.NetworkType networkType) {
        switch (networkType) {
            case NOT_ROAMING:
                return JobInfo.NETWORK_TYPE_NOT_ROAMING;

            default:
                return super.convertNetworkType(networkType);
        }
    }

    @Override
    protected JobInfo.Builder createBuilderPeriodic(JobInfo.Builder jobBuilder, long startInMs, long endInMs) {
        // setPeriodic takes the interval and then the flex window, so startInMs becomes the
        // interval and endInMs the flex length.
        return jobBuilder.setPeriodic(startInMs, endInMs);
    }
}
