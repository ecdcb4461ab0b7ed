// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId). Google's push service is
// not available here, so asking for the instance token yields a failed Task and no token is stored.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Always a failed Task, unlike Firebase.
     */
    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IllegalStateException("No push service available"));
    }
}
