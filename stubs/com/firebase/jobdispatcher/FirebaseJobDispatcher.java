// Stand-in for Firebase JobDispatcher (com.firebase:firebase-jobdispatcher), an OS job scheduler that
// is not served: a job is handed to its driver, which starts the job's service with the job's extras.
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public void mustSchedule(Job job) {
        driver.schedule(job);
    }
}
