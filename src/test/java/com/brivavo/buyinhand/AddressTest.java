package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.HomeActivity;
import com.brivavo.buyinhand.activity.user.address.CreateActivity;
import com.brivavo.buyinhand.activity.user.address.IndexActivity;
import com.brivavo.buyinhand.util.ext.ContextExt;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** From the home drawer a logged-in user adds an address: the form's fields and region reach the server, and the list shows it. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private String posted;

    private String answer(String path, String query) {
        String data = "{}";
        if (path.endsWith("districts")) {
            int parent = Integer.parseInt(query.substring(query.indexOf('=') + 1));
            data = "{\"city_list\":[{\"id\":" + (parent + 1) + ",\"name\":\"R" + (parent + 1) + "\"}]}";
        } else if (path.endsWith("addresses")) {
            data = "{\"address_list\":[" + (posted == null ? "" : "{\"id\":5,\"name\":\"Li Lei\"}") + "]}";
        }
        return "{\"status\":0,\"message\":\"ok\",\"result\":{\"data\":" + data + "}}";
    }

    @Test
    public void anAddedAddressIsSentAndListed() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if ("POST".equals(exchange.getRequestMethod())) {
                posted = body;
            }
            byte[] reply = answer(exchange.getRequestURI().getPath(), exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("buyinhand.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ContextExt.saveLogin(RuntimeEnvironment.getApplication(), "token", 7);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.menuAddress).performClick();
        Intent list = shadowOf(home).getNextStartedActivity();
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, list).setup().get();
        assertTrue(AppRun.await(() -> index.findViewById(R.id.txtEmpty).isShown()));

        index.findViewById(R.id.addButton).performClick();
        Intent add = shadowOf(index).getNextStartedActivityForResult().intent;
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class, add).setup().get();
        ((EditText) create.findViewById(R.id.editName)).setText("Li Lei");
        ((EditText) create.findViewById(R.id.editMobile)).setText("13800000000");
        ((EditText) create.findViewById(R.id.editLanding)).setText("1 West Lake Road");
        assertTrue(AppRun.await(() -> create.getViewModel().regions(0) != null));
        create.findViewById(R.id.txtRegion).performClick();
        for (int level = 0; level < 3; level++) {
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue(AppRun.await(() -> ShadowDialog.getLatestDialog().isShowing()));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
            int next = level + 1;
            AppRun.await(() -> next == 3 || ShadowDialog.getLatestDialog() != shown);
        }
        create.onOptionsItemSelected(new RoboMenuItem(R.id.save));
        assertTrue(AppRun.await(create::isFinishing));
        assertEquals("id=0&name=Li%20Lei&mobile=13800000000&province_id=1&city_id=2&town_id=3&address=1%20West%20Lake%20Road", posted);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        shadowOf(index).receiveResult(add, Activity.RESULT_OK, new Intent());
        RecyclerView rows = index.findViewById(R.id.recycler);
        assertTrue(AppRun.await(() -> rows.getAdapter().getItemCount() == 1));
        server.stop(0);
    }
}
