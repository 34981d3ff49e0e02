package com.brivavo.boarstar.backend;

import static com.brivavo.boarstar.backend.Store.map;
import static com.brivavo.boarstar.backend.Store.num;
import static com.brivavo.boarstar.backend.Store.str;

import com.brivavo.boarstar.backend.BackendServer.Fail;
import com.brivavo.boarstar.backend.BackendServer.Req;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * The audio module's part of the backend stand-in: albums, their tracks, subscribing to an album
 * and each user's listening history (tables albums, audios, album_subscriptions, audio_history of
 * seed.json). A track's audio and the covers are files this stand-in makes at start (a short tone
 * as WAV, a plain PNG) and serves under /uploads/.
 */
final class AudioApi {
    private static final String TONE = "audio_tone.wav";
    private static final String COVER = "audio_cover.png";
    private final BackendServer server;
    private final Store db;
    private final Api api;

    AudioApi(BackendServer server, Api api) {
        this.server = server;
        this.db = server.db;
        this.api = api;
    }

    void register() throws IOException {
        Files.write(server.uploads.resolve(TONE), tone(2));
        Files.write(server.uploads.resolve(COVER), cover());
        BackendServer s = server;
        s.on("GET v2/album/{id}", r -> album(need(db.get("albums", r.v("id")), "album"), r));
        s.on("GET v2/album/{id}/audios", r -> {
            long id = num(need(db.get("albums", r.v("id")), "album").get("id"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : db.find("audios", "album_id", id)) list.add(audio(a, r));
            return map("audio", list, "has_next", 0);
        });
        s.on("POST* v2/album/{id}/subscribe", r -> {
            long me = r.me(), id = num(need(db.get("albums", r.v("id")), "album").get("id"));
            if (db.one("album_subscriptions", "user_id", me, "album_id", id) == null) db.add("album_subscriptions", "user_id", me, "album_id", id);
            return null;
        });
        s.on("DELETE* v2/album/{id}/subscribe", r -> {
            long me = r.me(), id = r.v("id");
            db.removeIf("album_subscriptions", x -> Store.matches(x, "user_id", me, "album_id", id));
            return null;
        });
        s.on("GET v2/audio/{id}", r -> {
            Map<String, Object> a = need(db.get("audios", r.v("id")), "audio");
            if (r.uid > 0) listened(r.uid, num(a.get("id")));
            return map("audio", List.of(audio(a, r)), "has_next", 0);
        });
        s.on("GET* v2/my/audio/history", r -> {
            long me = r.me();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> h : Store.newest(db.find("audio_history", "user_id", me))) {
                Map<String, Object> a = db.get("audios", num(h.get("audio_id")));
                if (a != null) list.add(audio(a, r));
            }
            return map("audio", list, "has_next", 0);
        });
        s.on("DELETE* v2/my/audio/history", r -> {
            long me = r.me();
            db.removeIf("audio_history", x -> num(x.get("user_id")) == me);
            return null;
        });
    }

    private static Map<String, Object> need(Map<String, Object> row, String what) {
        if (row == null) throw new Fail(404, what + " not found");
        return row;
    }

    /** A listened track goes to the top of the user's history (once). */
    private void listened(long uid, long audioId) {
        db.removeIf("audio_history", x -> Store.matches(x, "user_id", uid, "audio_id", audioId));
        db.add("audio_history", map("user_id", uid, "audio_id", audioId, "created_at", Store.now() + String.format(".%06d", db.all("audio_history").size())));
    }

    private Map<String, Object> album(Map<String, Object> a, Req r) {
        long id = num(a.get("id"));
        int collected = r.uid > 0 && db.one("album_subscriptions", "user_id", r.uid, "album_id", id) != null ? 1 : 0;
        return map("id", id, "name", str(a.get("name")), "description", str(a.get("description")),
                "cover", url(r, COVER), "status", num(a.get("status")), "user", api.user(a.get("user_id"), r.uid),
                "favorites", map("collected", collected), "sort_id", String.valueOf(id),
                "subscribe_total", db.count("album_subscriptions", "album_id", id));
    }

    private Map<String, Object> audio(Map<String, Object> a, Req r) {
        long id = num(a.get("id"));
        return map("id", id, "name", str(a.get("name")), "cover", url(r, COVER), "time", num(a.get("time")),
                "views_total", db.count("audio_history", "audio_id", id), "audio", url(r, TONE),
                "share_total", 0, "collects_total", 0, "default_playlist_id", num(a.get("album_id")),
                "status", num(a.get("status")), "sort_id", String.valueOf(id));
    }

    private static String url(Req r, String stored) { return "http://" + (r.host == null ? "127.0.0.1" : r.host) + "/uploads/" + stored; }

    /** A plain 16 x 16 cover in one colour, as PNG. */
    private static byte[] cover() throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) image.setRGB(x, y, 0x7E57C2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A mono 16-bit 8 kHz WAV of a 440 Hz tone, the given seconds long. */
    private static byte[] tone(int seconds) {
        int rate = 8000, samples = rate * seconds;
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) pcm.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        ByteBuffer head = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        head.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(head.array());
        out.writeBytes(pcm.array());
        return out.toByteArray();
    }
}
