package com.brivavo.buyinhand.activity.note;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.NoteService;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.data.note.TransmissionNote;
import com.brivavo.buyinhand.data.note.TransmissionNote$$Parcelable;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * The note composer: title and text for the photos or the video chosen in BrowseMediaActivity.
 * Publishing hands a TransmissionNote to NoteService (extra "MW_EXTRA_1"), which uploads it.
 */
public final class CreateNoteActivity extends BaseActivity {

    /** Type of a note of photos; a note of one video has TYPE_VIDEO. */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    /** One chosen picture or video; type -1 marks media that need no upload. */
    @Parcel
    public static class Media {
        Uri uri;
        int type;

        public Media() {
        }

        public Media(Uri uri, int type) {
            this.uri = uri;
            this.type = type;
        }

        public Uri getUri() {
            return uri;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    private ArrayList<Uri> uris;
    private boolean single;

    public static void launch(Activity from, ArrayList<Uri> uris, boolean single) {
        Intent intent = new Intent(from, CreateNoteActivity.class);
        intent.putParcelableArrayListExtra("MW_EXTRA_1", uris);
        intent.putExtra("MW_EXTRA_2", single);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uris = getIntent().getParcelableArrayListExtra("MW_EXTRA_1");
        if (uris == null) {
            uris = new ArrayList<>();
        }
        single = getIntent().getBooleanExtra("MW_EXTRA_2", false);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText editTitle = new EditText(this);
        editTitle.setId(R.id.editTitle);
        editTitle.setHint(R.string.note_title_hint);
        EditText editContent = new EditText(this);
        editContent.setId(R.id.editContent);
        editContent.setHint(R.string.note_content_hint);
        TextView txtMedia = new TextView(this);
        txtMedia.setText(getString(R.string.format_note_media, uris.size()));
        Button btnPublish = new Button(this);
        btnPublish.setId(R.id.btnPublish);
        btnPublish.setText(R.string.note_publish);
        btnPublish.setOnClickListener(v -> publish(editTitle.getText().toString(), editContent.getText().toString()));
        layout.addView(editTitle);
        layout.addView(editContent);
        layout.addView(txtMedia);
        layout.addView(btnPublish);
        setContentView(layout);
    }

    private void publish(String title, String content) {
        if (content.trim().isEmpty() || uris.isEmpty()) {
            showToast(R.string.note_content_hint);
            return;
        }
        // A single choice from the gallery is the one video; otherwise the note carries photos.
        boolean video = single && isVideo(uris.get(0));
        List<Media> media = new ArrayList<>();
        for (Uri uri : uris) {
            media.add(new Media(uri, video ? TYPE_VIDEO : TYPE_IMAGE));
        }
        TransmissionNote note = new TransmissionNote();
        note.setTitle(title);
        note.setContent(content);
        note.setType(video ? TYPE_VIDEO : TYPE_IMAGE);
        note.setMedia(media);
        Intent intent = new Intent(this, NoteService.class);
        intent.putExtra("MW_EXTRA_1", new TransmissionNote$$Parcelable(note));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        finish();
    }

    private boolean isVideo(Uri uri) {
        String type = getContentResolver().getType(uri);
        return type != null ? type.startsWith("video") : uri.toString().matches(".*\\.(mp4|3gp|mkv|webm)$");
    }
}
