/*
 * A bottom sheet that lists an article's comments and posts new comments or replies.
 * Companion.show packs the article id, the opening mode and the answered comment's id into
 * arguments. onCreateView reads them, builds the list and the input row in code, and starts load.
 * send posts the trimmed text, then empties the box and calls load again so the list shows the new
 * comment. Every request goes into one CompositeDisposable, which is cleared when the view goes,
 * so replies that arrive after that are not delivered.
 */
package com.brivavo.buyinhand.activity.article.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.LoginActivity;
import com.brivavo.buyinhand.activity.base.BaseActivity;
import com.brivavo.buyinhand.api.ApiService;
import com.brivavo.buyinhand.data.note.Comment;
import com.brivavo.buyinhand.f.d.ServiceRegistry;
import com.brivavo.buyinhand.f.e.MaybeConvertResponse;
import com.brivavo.buyinhand.util.ext.ContextExt;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * An article's comments (MW_EXTRA_1 the article id) with a box to write one; mode 1 (MW_EXTRA_2)
 * puts the cursor in the box at once; MW_EXTRA_3, when set, is the comment answered. Writing needs a login.
 */
public final class CommentDialog extends BottomSheetDialogFragment {
    public static final Companion Companion = new Companion();

    private final CompositeDisposable disposables = new CompositeDisposable();
    private final ApiService api = ServiceRegistry.getInstance().create(ApiService.class);
    private LinearLayout list;
    private long articleId;
    /**
     * Id of the comment being answered, 0 when there is none; send turns 0 into null for the
     * request.
     */
    private long parentId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        articleId = requireArguments().getLong("MW_EXTRA_1");
        // MW_EXTRA_3 holds 0 when show got no comment, and send reads that as not a reply.
        parentId = requireArguments().getLong("MW_EXTRA_3");
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        root.addView(list);
        LinearLayout input = new LinearLayout(inflater.getContext());
        EditText edit = new EditText(inflater.getContext());
        edit.setId(R.id.editContent);
        edit.setHint(R.string.buy_comment_hint);
        // A width of 0 with weight 1 lets the text box take all the width the send button leaves.
        input.addView(edit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(inflater.getContext());
        send.setId(R.id.btnPublish);
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> send(edit));
        input.addView(send);
        root.addView(input);
        // Mode 1 focuses the box at once; any other mode just lists the comments.
        if (requireArguments().getInt("MW_EXTRA_2") == 1) {
            edit.requestFocus();
        }
        load();
        return root;
    }

    private void load() {
        // Only page 1 of the comments is fetched, and each load rebuilds the whole list.
        disposables.add(api.articleComments(articleId, 1).flatMap(new MaybeConvertResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The list is cleared first so a reload after posting does not add duplicates;
                    // a reply with no comment list leaves it empty.
                    list.removeAllViews();
                    if (response.getCommentList() == null || response.getCommentList().getComments() == null) {
                        return;
                    }
                    for (Comment comment : response.getCommentList().getComments()) {
                        TextView row = new TextView(list.getContext());
                        int padding = (int) ContextExt.dpToPx(list.getContext(), 8f);
                        row.setPadding(padding, padding, padding, padding);
                        // A comment without a user shows only its content; otherwise the row reads
                        // "name: content".
                        row.setText((comment.getUser() == null ? "" : comment.getUser().getName() + ": ") + comment.getContent());
                        list.addView(row);
                    }
                }, error -> ((BaseActivity) requireActivity()).showError(error.getMessage())));
    }

    private void send(EditText edit) {
        // Text that is empty or only whitespace sends nothing.
        String text = edit.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // A logged-out user is sent to LoginActivity, and the text stays in the box for a later
        // try.
        if (!ContextExt.isLoggedIn(requireContext())) {
            startActivity(new Intent(requireContext(), LoginActivity.class));
            return;
        }
        disposables.add(api.postArticleComment(articleId, text, parentId > 0 ? parentId : null).flatMap(new MaybeConvertResponse<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On success the box is emptied and the list is reloaded from the server
                    // rather than updated locally.
                    edit.setText("");
                    load();
                }, error -> ((BaseActivity) requireActivity()).showError(error.getMessage())));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike dispose, leaves the container usable, so requests made after the view is
        // built again can still be added.
        disposables.clear();
    }

    public static final class Companion {
        private Companion() {
        }

        /** Bit 8 of mask set means comment was omitted (null). */
        public static void show$default(Companion companion, FragmentManager fm, long articleId, int mode, Comment comment, int mask, Object marker) {
            // Mask bit 8 set means the caller left out the comment, so null is passed and the
            // sheet opens without a comment to answer.
            companion.show(fm, articleId, mode, (mask & 8) != 0 ? null : comment);
        }

        /** The comment, when given, is the one being answered; the sheet lists the article's comments either way. */
        public void show(FragmentManager fm, long articleId, int mode, Comment comment) {
            CommentDialog dialog = new CommentDialog();
            Bundle args = new Bundle();
            args.putLong("MW_EXTRA_1", articleId);
            args.putInt("MW_EXTRA_2", mode);
            // A null comment stores 0, the same value parentId uses for none.
            args.putLong("MW_EXTRA_3", comment == null ? 0L : comment.getId());
            dialog.setArguments(args);
            dialog.show(fm, "comment");
        }
    }
}
