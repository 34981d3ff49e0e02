/*
 * Exposes the feedback text field and the submit button, and copies every edit of the field into
 * the FeedbackViewModel's content. The field is filled from the model once; after that, data flows
 * only from the field to the model, and later model changes do not reach the field.
 */
package com.brivavo.buyinhand.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.viewbinding.ViewBinding;

import com.brivavo.boarstar.R;
import com.brivavo.buyinhand.activity.FeedbackViewModel;

/**
 * BuyInHand's views of the shared layout activity_feedback (written by hand): the content field,
 * kept in the view model, and the submit button.
 */
public final class FeedbackBinding implements ViewBinding {
    private final View root;
    public final EditText editContent;
    public final View submitView;

    private FeedbackBinding(View root) {
        this.root = root;
        editContent = root.findViewById(R.id.edit_content);
        submitView = root.findViewById(R.id.btn_submit);
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return new FeedbackBinding(inflater.inflate(R.layout.activity_feedback, null, false));
    }

    public void setViewModel(FeedbackViewModel viewModel) {
        // The text is filled before the watcher is attached, so this setText does not write back
        // into the model.
        editContent.setText(viewModel.getContent().get());
        editContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit replaces the whole content, so the model holds the field's full
                // current text; an emptied field stores an empty string, not null.
                viewModel.getContent().set(s.toString());
            }
        });
    }

    @Override
    public View getRoot() {
        return root;
    }
}
