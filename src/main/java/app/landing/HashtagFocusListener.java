/*
 * Prepares a topic input for a new tag when the input gains focus. It serves three hosts: the pun
 * fragment and two show activities. Each constructor fixes kind to 0, 1 or 2, and onFocusChange
 * casts owner back to the matching type. All three branches run the same steps on their host's
 * bound input: they do nothing if the text already ends in "#", and otherwise append "#" or " #"
 * so typing continues inside a new tag.
 */
package app.landing;

import android.view.View;

import app.databinding.EditProfileBinding2;
import app.databinding.EditProfileBinding3;

import com.google.android.material.textfield.TextInputEditText;
import com.brivavo.boarstar.activity.pun.CreatePunFragment;
import com.brivavo.boarstar.activity.pun.CreateShowActivity;
import com.brivavo.boarstar.activity.pun.CreateShowDraftActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HashtagFocusListener implements View.OnFocusChangeListener {
    /**
     * Stored as Object so one class serves all three hosts; only the constructors' pairing of kind
     * and owner keeps the casts below valid.
     */
    public final Object owner;
    public final int kind;

    public HashtagFocusListener(CreatePunFragment owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public HashtagFocusListener(CreateShowActivity owner) {
        this.kind = 1;
        this.owner = owner;
    }

    public HashtagFocusListener(CreateShowDraftActivity owner) {
        this.kind = 2;
        this.owner = owner;
    }

    // On focus, starts a new hashtag in the topic field
    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (kind) {
            case 0: {
                CreatePunFragment host = (CreatePunFragment) owner;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Losing focus (z false) leaves the text untouched.
                if (z) {
                    EditProfileBinding2 editProfileBinding2 = host.binding;
                    if (editProfileBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextInputEditText inputText = editProfileBinding2.inputText;
                    CharSequence text = inputText.getText();
                    boolean rs;
                    if (text != null) {
                        rs = StringsKt.endsWith(text, "#", false);
                    } else {
                        rs = false;
                    }
                    // Text that already ends in "#" has an empty tag waiting, so no second one is
                    // added; "#fun #" stays as it is.
                    if (rs) {
                        break;
                    }
                    CharSequence charSequence = inputText.getText();
                    // An empty field gets "#" with no leading space. A null text is not counted as
                    // empty here, so it falls to the branch below and gets " #".
                    if (charSequence != null && charSequence.length() == 0) {
                        rs = true;
                    } else {
                        rs = false;
                    }
                    if (rs) {
                        inputText.append("#");
                    } else {
                        CharSequence charSequence2 = inputText.getText();
                        boolean spaced;
                        if (charSequence2 != null) {
                            spaced = StringsKt.endsWith(charSequence2, " ", false);
                        } else {
                            spaced = false;
                        }
                        // Worked cases: "#fun " becomes "#fun #", and "#fun" becomes "#fun #"
                        // through the added space.
                        if (spaced) {
                            inputText.append("#");
                        } else {
                            inputText.append(" #");
                        }
                    }
                }
                break;
            }
            case 1: {
                CreateShowActivity host = (CreateShowActivity) owner;
                CreateShowActivity.Companion companion = CreateShowActivity.Companion;
                Intrinsics.checkNotNullParameter(host, "this$0");
                if (z) {
                    EditProfileBinding3 editProfileBinding3 = host.binding;
                    if (editProfileBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // These are the same steps as the fragment branch, applied to the activity's
                    // inputEdit field.
                    TextInputEditText inputEdit = editProfileBinding3.inputEdit;
                    CharSequence text = inputEdit.getText();
                    boolean rs;
                    if (text != null) {
                        rs = StringsKt.endsWith(text, "#", false);
                    } else {
                        rs = false;
                    }
                    if (rs) {
                        break;
                    }
                    CharSequence charSequence = inputEdit.getText();
                    if (charSequence != null && charSequence.length() == 0) {
                        rs = true;
                    } else {
                        rs = false;
                    }
                    if (rs) {
                        inputEdit.append("#");
                    } else {
                        CharSequence charSequence2 = inputEdit.getText();
                        boolean spaced;
                        if (charSequence2 != null) {
                            spaced = StringsKt.endsWith(charSequence2, " ", false);
                        } else {
                            spaced = false;
                        }
                        if (spaced) {
                            inputEdit.append("#");
                        } else {
                            inputEdit.append(" #");
                        }
                    }
                }
                break;
            }
            default: {
                CreateShowDraftActivity host = (CreateShowDraftActivity) owner;
                Intrinsics.checkNotNullParameter(host, "this$0");
                if (z) {
                    EditProfileBinding3 editProfileBinding3 = host.binding;
                    if (editProfileBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // This branch repeats the previous one exactly, so any change to the tag rule
                    // has to be made in all three branches.
                    TextInputEditText inputEdit = editProfileBinding3.inputEdit;
                    CharSequence text = inputEdit.getText();
                    boolean rs;
                    if (text != null) {
                        rs = StringsKt.endsWith(text, "#", false);
                    } else {
                        rs = false;
                    }
                    if (rs) {
                        break;
                    }
                    CharSequence charSequence = inputEdit.getText();
                    if (charSequence != null && charSequence.length() == 0) {
                        rs = true;
                    } else {
                        rs = false;
                    }
                    if (rs) {
                        inputEdit.append("#");
                    } else {
                        CharSequence charSequence2 = inputEdit.getText();
                        boolean spaced;
                        if (charSequence2 != null) {
                            spaced = StringsKt.endsWith(charSequence2, " ", false);
                        } else {
                            spaced = false;
                        }
                        if (spaced) {
                            inputEdit.append("#");
                        } else {
                            inputEdit.append(" #");
                        }
                    }
                }
                break;
            }
        }
    }
}
