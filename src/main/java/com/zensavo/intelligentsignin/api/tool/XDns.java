/*
 * An OkHttp Dns that puts a time limit on system name resolution. Each lookup resolves the host on
 * a new thread through a FutureTask and waits at most the configured number of milliseconds for
 * the address list.
 */
package com.zensavo.intelligentsignin.api.tool;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;

public class XDns implements Dns {
    /**
     * Wait limit in milliseconds for each lookup; for example, 3000 makes get give up after three
     * seconds.
     */
    private long timeout;

    public XDns(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) throw new UnknownHostException("hostname == null");
        try {
            FutureTask<List<InetAddress>> futureTask = new FutureTask<>(() -> Arrays.asList(InetAddress.getAllByName(hostname)));
            new Thread(futureTask).start();
            return futureTask.get(timeout, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // Timeout, interruption and resolution failure all surface as UnknownHostException,
            // the exception type OkHttp's Dns contract declares, with the original exception kept
            // as the cause.
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }
}
