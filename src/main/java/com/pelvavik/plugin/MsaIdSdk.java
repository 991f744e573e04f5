package com.pelvavik.plugin;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The device's OAID from the MSA service ("com.mdid.msa"): init starts the service, start binds it
 * and reads the id through MsaIdProvider, then hands it (or the failure) to the callback.
 */
public final class MsaIdSdk {
    static final String MSA_PACKAGE = "com.mdid.msa";
    static final String EXTRA_PACKAGE_NAME = "com.bun.msa.param.pkgname";

    public static void init(Application application) {
        Intent intent = new Intent("com.bun.msa.action.start.service");
        intent.setClassName(MSA_PACKAGE, "com.mdid.msa.service.MsaKlService");
        intent.putExtra(EXTRA_PACKAGE_NAME, application.getPackageName());
        application.startService(intent);
    }

    public static void start(final Context context, final StringResultCallback callback) {
        Intent intent = new Intent("com.bun.msa.action.bindto.service");
        intent.setClassName(MSA_PACKAGE, "com.mdid.msa.service.MsaIdService");
        intent.putExtra(EXTRA_PACKAGE_NAME, context.getPackageName());
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    callback.onResult(new MsaIdProvider().getMsaId(service));
                } catch (Exception e) {
                    callback.onError(e);
                } finally {
                    context.unbindService(this);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // Without the MSA service (most devices) nothing binds and the read fails at once.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            callback.onError(new MsaIdException("MSA service not found"));
        }
    }
}
