// Stand-in for the transport runtime's job service.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

open class JobInfoSchedulerService : JobService() {
  override fun onStartJob(params: JobParameters?) = false
  override fun onStopJob(params: JobParameters?) = false
}
