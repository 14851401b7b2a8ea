/*
 * Runnable that holds a service and its notification settings from construction and, when run,
 * hands both to access$5400 on CastRemoteDisplayLocalService, so the call can be deferred.
 */
package com.google.android.gms.cast;

final class zzy implements Runnable {
    private CastRemoteDisplayLocalService zzemy;
    private CastRemoteDisplayLocalService.NotificationSettings zzenb;

    zzy(CastRemoteDisplayLocalService service, CastRemoteDisplayLocalService.NotificationSettings settings) {
        this.zzemy = service;
        this.zzenb = settings;
    }

    @Override
    public final void run() {
       CastRemoteDisplayLocalService.access$5400(zzemy, zzenb);
    }
}
