/*
 * Binds SipService through a ServiceConnector built on the given activity whenever the
 * ON_START-marked method runs, and unbinds it in the ON_STOP-marked one.
 */
package com.telvafen.syronor;

import app.core.sip.ServiceConnector;

import android.content.Context;
import android.content.Intent;

import o.k.a.c;
import o.n.g;
import o.n.j;
import o.n.r_2;

import s.z.c.h;

public final class AutoServiceBinder implements j {
    public final ServiceConnector connection;

    public AutoServiceBinder(c activity) {
        if (activity == null) {
            h.a("activity");
            throw null;
        }
        this.connection = new ServiceConnector(activity);
        activity.a().a(this);
    }

    @r_2(g.a_2.ON_START)
    public final void bind() {
        ServiceConnector connection = this.connection;
        Context context = connection.context;
        // Flag 1 is Context.BIND_AUTO_CREATE, so the binding creates the service if it is not
        // running. Connection results go to connection.serviceConnection.
        context.bindService(new Intent(context, SipService.class), connection.serviceConnection, 1);
    }

    @r_2(g.a_2.ON_STOP)
    public final void unbind() {
        ServiceConnector connection = this.connection;
        // Relies on the bind from the start event: unbinding a connection that is not bound throws
        // IllegalArgumentException.
        connection.context.unbindService(connection.serviceConnection);
    }
}
