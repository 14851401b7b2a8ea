/*
 * Completion callback for a Void task. It sends one of two fixed messages to the service's zzdo
 * depending on task success, then calls access$6300 on that service with null.
 */
package com.google.android.gms.cast;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs the outcome of stopping the remote display and then clears the service's state.
 */
final class zzaa implements OnCompleteListener<Void> {
    private CastRemoteDisplayLocalService zzemy;

    zzaa(CastRemoteDisplayLocalService service) {
        this.zzemy = service;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        if (!task.isSuccessful()) {
            zzemy.zzdo("Unable to stop the remote display, result unsuccessful");
        } else {
            zzemy.zzdo("remote display stopped");
        }
        // Runs whether or not the task succeeded.
        CastRemoteDisplayLocalService.access$6300(this.zzemy, null);
    }
}
