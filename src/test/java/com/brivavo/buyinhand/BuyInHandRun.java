package com.brivavo.buyinhand;

import com.brivavo.buyinhand.backend.BuyInHandServer;
import com.brivavo.buyinhand.util.ext.ContextExt;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.robolectric.RuntimeEnvironment;

/**
 * What BuyInHand's tests and its start command share: its backend stand-in, started in-process
 * once per JVM with the app pointed at it ("buyinhand.api.url").
 */
public final class BuyInHandRun {
    private static BuyInHandServer server;

    private BuyInHandRun() {
    }

    public static synchronized BuyInHandServer backend() throws IOException {
        if (server == null) {
            server = BuyInHandServer.start(0);
        }
        System.setProperty("buyinhand.api.url", server.baseUrl());
        return server;
    }

    /** Signs the app in as a user of the stand-in, with a token the stand-in handed out. */
    public static BuyInHandServer loginAs(long userId) throws IOException {
        BuyInHandServer backend = backend();
        ContextExt.saveLogin(RuntimeEnvironment.getApplication(), backend.tokenFor(userId), userId);
        return backend;
    }

    /** The stand-in's rows of a table whose keys hold the given values (compared as text). */
    public static List<Map<String, Object>> find(String table, Object... kv) {
        return server.rows(table).stream().filter(row -> {
            for (int k = 0; k < kv.length; k += 2) {
                if (!String.valueOf(kv[k + 1]).equals(String.valueOf(row.get((String) kv[k])))) {
                    return false;
                }
            }
            return true;
        }).collect(Collectors.toList());
    }
}
