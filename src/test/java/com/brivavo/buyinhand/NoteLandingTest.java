package com.brivavo.buyinhand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavo.boarstar.AppRun;
import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.note.CommentInputDialog;
import com.brivavo.buyinhand.activity.note.CommentReplyActivity;
import com.brivavo.buyinhand.activity.note.LandingPageActivity;
import com.brivavo.buyinhand.activity.note.TopicLandingActivity;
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

/** A topic's note row opens the note page, which shows the note's comments; a typed comment is sent; a comment opens its replies. */
@RunWith(RobolectricTestRunner.class)
public class NoteLandingTest {
    private String posted;

    @Test
    public void aNoteRowOpensTheNoteAndACommentIsSent() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String note = "{\"id\":9,\"title\":\"Tea\",\"comments_total\":1,\"user\":{\"id\":3,\"name\":\"Mei\"}}";
            String data = path.endsWith("/notes") ? "{\"note_list\":{\"notes\":[" + note + "]}}"
                    : path.endsWith("/notes/9") ? "{\"note\":" + note + "}"
                    : path.matches(".*/(comments|replies)") ? "{\"comment_list\":{\"comments\":[{\"id\":4,\"content\":\"Nice\",\"comments_total\":1}]}}" : "{}";
            if ("POST".equals(exchange.getRequestMethod())) {
                posted = path + "?" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            }
            byte[] reply = ("{\"status\":0,\"message\":\"ok\",\"result\":{\"data\":" + data + "}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("buyinhand.api.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        ContextExt.saveLogin(RuntimeEnvironment.getApplication(), "token", 7);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), TopicLandingActivity.class).putExtra("MW_EXTRA_1", 2L);
        TopicLandingActivity topic = Robolectric.buildActivity(TopicLandingActivity.class, open).setup().get();
        assertTrue(AppRun.await(() -> topic.getSupportFragmentManager().getFragments().stream().anyMatch(f -> rows(f) > 0)));
        Fragment list = topic.getSupportFragmentManager().getFragments().stream().filter(f -> rows(f) > 0).findFirst().get();
        ((RecyclerView) list.getView().findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent note = shadowOf(topic).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), note.getComponent().getClassName());

        LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class, note).setup().get();
        RecyclerView comments = page.findViewById(R.id.recycler);
        assertTrue(AppRun.await(() -> comments.getAdapter().getItemCount() == 2));
        assertEquals("Mei", ((TextView) page.findViewById(R.id.txtNickname)).getText().toString());
        page.findViewById(R.id.txtComment).performClick();
        AppRun.await(() -> page.getSupportFragmentManager().findFragmentByTag("comment") != null);
        CommentInputDialog sheet = (CommentInputDialog) page.getSupportFragmentManager().findFragmentByTag("comment");
        AppRun.await(() -> sheet.getView() != null);
        android.view.ViewGroup row = (android.view.ViewGroup) sheet.getView();
        ((EditText) row.getChildAt(0)).setText("Lovely");
        row.getChildAt(1).performClick();
        assertTrue(AppRun.await(() -> posted != null));
        assertEquals("/v1/notes/9/comments?content=Lovely", posted);
        assertTrue(AppRun.await(() -> comments.findViewHolderForAdapterPosition(1) != null));
        comments.findViewHolderForAdapterPosition(1).itemView.performClick();
        CommentReplyActivity replies = Robolectric.buildActivity(CommentReplyActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(AppRun.await(() -> ((RecyclerView) replies.findViewById(R.id.recycler)).getAdapter().getItemCount() == 1));
        server.stop(0);
    }

    private static int rows(Fragment f) {
        RecyclerView r = f.getView() == null ? null : f.getView().findViewById(R.id.recyclerView);
        return r == null || r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }
}
