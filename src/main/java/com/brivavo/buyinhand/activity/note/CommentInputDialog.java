/*
 * Builds a bottom sheet with a text field and a send button, whose hint comes from the "hint"
 * argument and whose listener is set by Companion.show before the sheet is shown. On send the
 * trimmed text goes to the listener and the sheet closes. The listener lives only in a field, not
 * in the arguments, so a sheet the system rebuilds starts with it null and onCreateView picks one
 * by the host activity's type.
 */
package com.brivavo.buyinhand.activity.note;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The bottom sheet where a comment or reply is typed; the listener gets the text on send. */
public final class CommentInputDialog extends BottomSheetDialogFragment {
    /**
     * Single shared instance; callers reach show through it, or through the static show that takes
     * a bit mask.
     */
    public static final Companion companion = new Companion();

    public interface Listener {
        void onSend(String text);
    }

    /**
     * Not kept in the arguments Bundle, so it is null after recreation until onCreateView restores
     * it.
     */
    private Listener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // a sheet the system recreates (rotation, restored process) takes the listener its host gives in show()
        if (listener == null && getActivity() instanceof LandingPageActivity) listener = new wc((LandingPageActivity) getActivity());
        // A host of any other type leaves the listener null, and the send button then does
        // nothing.
        if (listener == null && getActivity() instanceof CommentReplyActivity) listener = new ReplyDialogListener((CommentReplyActivity) getActivity());
        LinearLayout root = new LinearLayout(inflater.getContext());
        EditText input = new EditText(inflater.getContext());
        input.setHint(getArguments() == null ? null : getArguments().getString("hint"));
        // Width 0 with weight 1 gives the field all the row's width left over after the button.
        root.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(inflater.getContext());
        send.setText(android.R.string.ok);
        send.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            // Text of only spaces trims to empty: nothing is sent and the sheet stays open.
            if (!text.isEmpty() && listener != null) {
                listener.onSend(text);
                dismiss();
            }
        });
        root.addView(send);
        return root;
    }

    public static final class Companion {
        private Companion() {
        }

        /** Bit 2 of mask set means hint was omitted (null). */
        public static void show(Companion companion, FragmentManager fm, String hint, Listener listener, int mask, Object marker) {
            // Only the value-2 bit is tested: mask 3 gives 3 & 2 = 2, so the hint is dropped; mask
            // 1 gives 0, so the hint is kept.
            companion.show(fm, (mask & 2) != 0 ? null : hint, listener);
        }

        public void show(FragmentManager fm, String hint, Listener listener) {
            CommentInputDialog dialog = new CommentInputDialog();
            Bundle args = new Bundle();
            // A null hint is stored as null, and the field then shows no hint.
            args.putString("hint", hint);
            dialog.setArguments(args);
            // Set before show so that the first onCreateView already has it and needs no host
            // lookup.
            dialog.listener = listener;
            dialog.show(fm, "comment");
        }
    }
}
