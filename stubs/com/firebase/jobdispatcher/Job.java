// Stand-in for Firebase JobDispatcher's Job (see FirebaseJobDispatcher). Only the service, its extras
// and the trigger's window start matter to GooglePlayDriver; the scheduler's other settings are taken
// and not used.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public class Job {

    final Class<? extends JobService> service;
    final Bundle extras;
    final JobTrigger trigger;

    private Job(Builder builder) {
        service = builder.service;
        extras = builder.extras;
        trigger = builder.trigger;
    }

    public static class Builder {
        private Class<? extends JobService> service;
        private Bundle extras;
        private JobTrigger trigger = new JobTrigger(0);

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        /**
         * Because the tag and setReplaceCurrent are dropped, scheduling again under the same tag
         * replaces nothing, as the library would; both jobs run.
         */
        public Builder setTag(String tag) {
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            return this;
        }

        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            return this;
        }

        public Builder setConstraints(int... constraints) {
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
