/*
 * Builds the note composer in code from the intent extras that launch puts: the media Uris,
 * whether one item was chosen, and the topic and category. The category row opens a selector with
 * request code 1, and onActivityResult takes its choice. Publish checks the input, turns each Uri
 * into a Media of one shared type, fills a TransmissionNote, hands it to NoteService and closes
 * the screen, so the upload runs after the activity is gone.
 */
package com.brivavo.buyinhand.activity.note;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.NoteService;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.data.Category;
import com.brivavo.buyinhand.data.note.Topic;
import com.brivavo.buyinhand.data.note.TransmissionNote;
import com.brivavo.buyinhand.data.note.TransmissionNote$$Parcelable;

import org.parceler.Parcel;
import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The note composer: title and text for the photos or the video chosen in BrowseMediaActivity.
 * Publishing hands a TransmissionNote to NoteService (extra "MW_EXTRA_1"), which uploads it. The
 * topic and category the picker was opened for (its extras MW_EXTRA_3, MW_EXTRA_4) come along; the
 * category row picks another in CategorySelectorActivity.
 */
public final class CreateNoteActivity extends BaseActivity {

    /** Type of a note of photos; a note of one video has TYPE_VIDEO. */
    public static final int TYPE_IMAGE = 0;
    /**
     * Used both as each Media's type and as the note's own type.
     */
    public static final int TYPE_VIDEO = 1;

    /** One chosen picture or video; type -1 marks media that need no upload. */
    @Parcel
    public static class Media {
        /**
         * Package-private, so the Parceler wrapper reads and sets these fields directly.
         */
        Uri uri;
        int type;

        /**
         * The no-argument constructor the wrapper uses before it fills uri and type.
         */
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

    /**
     * Never null after onCreate; a missing extra becomes an empty list.
     */
    private ArrayList<Uri> uris;
    private boolean single;
    private Topic topic;
    private Category category;
    private TextView txtCategory;

    /**
     * The topic and category are copied unchanged from the caller's own intent; if the caller has
     * none, the extras hold null.
     */
    public static void launch(Activity from, ArrayList<Uri> uris, boolean single) {
        Intent intent = new Intent(from, CreateNoteActivity.class);
        intent.putExtra("MW_EXTRA_3", (Parcelable) from.getIntent().getParcelableExtra("MW_EXTRA_3"));
        intent.putExtra("MW_EXTRA_4", (Parcelable) from.getIntent().getParcelableExtra("MW_EXTRA_4"));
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
        // Defaults to false, which makes publish treat every item as a photo.
        single = getIntent().getBooleanExtra("MW_EXTRA_2", false);
        topic = Parcels.unwrap(getIntent().getParcelableExtra("MW_EXTRA_3"));
        category = Parcels.unwrap(getIntent().getParcelableExtra("MW_EXTRA_4"));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText editTitle = new EditText(this);
        editTitle.setId(R.id.editTitle);
        editTitle.setHint(R.string.note_title_hint);
        EditText editContent = new EditText(this);
        editContent.setId(R.id.editContent);
        editContent.setHint(R.string.note_content_hint);
        TextView txtMedia = new TextView(this);
        // The count of chosen items fills the format string, e.g. three Uris give 3.
        txtMedia.setText(getString(R.string.format_note_media, uris.size()));
        txtCategory = new TextView(this);
        txtCategory.setId(R.id.txtCategory);
        // Needs txtCategory assigned above; with no category it shows the default label.
        showCategory();
        // Request code 1 is the only one onActivityResult acts on.
        txtCategory.setOnClickListener(v -> startActivityForResult(new Intent(this, CategorySelectorActivity.class), 1));
        Button btnPublish = new Button(this);
        btnPublish.setId(R.id.btnPublish);
        btnPublish.setText(R.string.note_publish);
        // The texts are read at click time, so the latest edits are published.
        btnPublish.setOnClickListener(v -> publish(editTitle.getText().toString(), editContent.getText().toString()));
        layout.addView(editTitle);
        layout.addView(editContent);
        layout.addView(txtMedia);
        layout.addView(txtCategory);
        layout.addView(btnPublish);
        setContentView(layout);
    }

    private void showCategory() {
        if (category != null) {
            txtCategory.setText(category.getName());
        } else {
            txtCategory.setText(R.string.buy_note_category);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or no data leaves the current category as it is.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            // The selector returns its choice under MW_EXTRA_1, not under the MW_EXTRA_4 key that
            // launch uses.
            category = Parcels.unwrap(data.getParcelableExtra("MW_EXTRA_1"));
            showCategory();
        }
    }

    private void publish(String title, String content) {
        // The title may be empty; only the content and at least one Uri are required. Both
        // failures show the content hint as the toast.
        if (content.trim().isEmpty() || uris.isEmpty()) {
            showToast(R.string.note_content_hint);
            return;
        }
        // A single choice from the gallery is the one video; otherwise the note carries photos.
        boolean video = single && isVideo(uris.get(0));
        // Every Media shares one type, and only the first Uri is checked: single with one mp4
        // gives one TYPE_VIDEO item and note type 1, while several videos with single false all
        // become TYPE_IMAGE.
        List<Media> media = new ArrayList<>();
        for (Uri uri : uris) {
            media.add(new Media(uri, video ? TYPE_VIDEO : TYPE_IMAGE));
        }
        TransmissionNote note = new TransmissionNote();
        note.setTitle(title);
        note.setContent(content);
        note.setType(video ? TYPE_VIDEO : TYPE_IMAGE);
        note.setMedia(media);
        note.setCategory(category);
        // With no topic, the note's topics are left unset.
        if (topic != null) {
            note.setTopics(Collections.singletonList(topic));
        }
        Intent intent = new Intent(this, NoteService.class);
        intent.putExtra("MW_EXTRA_1", new TransmissionNote$$Parcelable(note));
        // From Android 8 on, a service started from the background must be a foreground service,
        // which has to call startForeground soon after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        // Closing right away is safe for the upload, since the note is already in the service's
        // intent.
        finish();
    }

    private boolean isVideo(Uri uri) {
        String type = getContentResolver().getType(uri);
        // The resolver's MIME type decides first, e.g. "video/mp4" is a video. Only when it is
        // null does the name decide, by a case-sensitive match on the end of the whole Uri string,
        // so ".mp4" matches and ".MP4" does not.
        return type != null ? type.startsWith("video") : uri.toString().matches(".*\\.(mp4|3gp|mkv|webm)$");
    }
}
