package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.mall.ShoppingActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mall lists the goods the server sends (nothing in the program opens it yet). */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest {
    @Test
    public void theShopListsTheGoods() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String data = exchange.getRequestURI().getPath().endsWith("goods") ? "{\"goods_list\":[{\"id\":3,\"name\":\"Green tea\",\"price\":\"9.9\"}]}" : "{}";
            byte[] reply = ("{\"status\":0,\"message\":\"ok\",\"result\":{\"data\":" + data + "}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("buyinhand.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");

        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
        RecyclerView goods = shop.findViewById(R.id.recycler);
        assertTrue(AppRun.await(() -> goods.getAdapter().getItemCount() == 1 && goods.getChildCount() == 1));
        assertEquals("Green tea", ((TextView) goods.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        server.stop(0);
    }
}
