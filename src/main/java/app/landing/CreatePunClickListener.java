/*
 * Handles clicks on the pun-creation screen, with the constructor's kind choosing the action run
 * on the given fragment. Kind 0 closes the screen or asks to discard, and kind 1 focuses the
 * inputText field. Kind 2 checks the tags and publishes through the repository, and any other kind
 * saves a draft into the fragment's manuscript box before finishing the activity. Every branch
 * reads the fragment's view model, binding or scope, so clicks must arrive only after the fragment
 * has set these up.
 */
package app.landing;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.databinding.EditProfileBinding2;
import rx.LifecycleDistributor;
import app.util.AppUtils;

import com.brivavo.boarstar.App;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.pun.CreatePunFragment;
import com.brivavo.boarstar.activity.pun.PunShareObserverProvider;
import com.brivavo.boarstar.data.Manuscript;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public final class CreatePunClickListener implements View.OnClickListener {
    public final CreatePunFragment fragment;
    /**
     * Selects the branch of onClick; 0, 1 and 2 have their own cases, and every other value takes
     * the save-draft path.
     */
    public final int kind;

    public CreatePunClickListener(CreatePunFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                CreatePunFragment host = fragment;
                // A null fragment throws here, before any UI work is done.
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Any title or topic text makes the user confirm the discard; otherwise the
                // activity closes at once.
                if (!host.getViewModel().isBlank()) {
                    host.showDiscardDialog();
                } else {
                    host.requireActivity().finish();
                }
                break;
            }
            case 1: {
                CreatePunFragment host = fragment;
                Intrinsics.checkNotNullParameter(host, "this$0");
                EditProfileBinding2 editProfileBinding2 = host.binding;
                // binding is set only once the view exists; reaching this point earlier throws the
                // uninitialized-property exception rather than a NullPointerException.
                if (editProfileBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                editProfileBinding2.inputText.requestFocus();
                break;
            }
            default: {
                CreatePunFragment host = fragment;
                Intrinsics.checkNotNullParameter(host, "this$0");
                FragmentActivity requireActivity = host.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                AppUtils.hideKeyboard(requireActivity);

                // Only the topic field decides whether anything is saved. With an empty or null
                // topic the activity closes with no draft and no toast, even if title or content
                // hold text.
                String topic = host.getViewModel().getTopic().get();
                boolean empty;
                if (topic == null || topic.length() == 0) {
                    empty = true;
                } else {
                    empty = false;
                }
                if (empty) {
                    host.requireActivity().finish();
                    break;
                }

                // The topic is read again here; the checks below treat null and "" alike as empty.
                ManuscriptEditViewModel manuscriptEditViewModel = host.getViewModel();
                topic = manuscriptEditViewModel.getTopic().get();
                String title = manuscriptEditViewModel.getTitle().get();
                String content = manuscriptEditViewModel.getContent().get();

                boolean zeroTitle;
                if (title == null || title.length() == 0) {
                    zeroTitle = true;
                } else {
                    zeroTitle = false;
                }
                boolean zeroTopic;
                if (topic == null || topic.length() == 0) {
                    zeroTopic = true;
                } else {
                    zeroTopic = false;
                }
                boolean zeroContent;
                if (content == null || content.length() == 0) {
                    zeroContent = true;
                } else {
                    zeroContent = false;
                }
                Manuscript manuscript = null;
                // Something to keep: update the open draft or create a new one
                if (!zeroTitle || !zeroTopic || !zeroContent) {
                    Manuscript current = manuscriptEditViewModel.getManuscript();
                    // A manuscript already held by the view model is changed in place and
                    // re-dated, so the same object is put back into the box rather than a new one.
                    if (current != null) {
                        if (title == null) {
                            title = "";
                        }
                        current.setTitle(title);
                        if (topic == null) {
                            topic = "";
                        }
                        current.setContent(topic);
                        if (content == null) {
                            content = "";
                        }
                        current.setTopic(content);
                        current.setDate(new Date());
                        manuscript = current;
                    }
                    // With no manuscript loaded, a new one is built with id 0, the user id taken
                    // from the app instance, and the view model's exercise and pun ids.
                    if (manuscript == null) {
                        if (title == null) {
                            title = "";
                        }
                        long userId = AppUtils.getUserId(App.getInstance());
                        if (topic == null) {
                            topic = "";
                        }
                        if (content == null) {
                            content = "";
                        }
                        long exerciseId = manuscriptEditViewModel.getExerciseId();
                        long punId = manuscriptEditViewModel.getPunId();
                        Date date = new Date();

                        manuscript = new Manuscript(0L, userId, title, topic, content, exerciseId, punId, "", 0L, 0, date);
                    }
                }
                if (manuscript != null) {
                    host.getManuscriptBox().put(manuscript);
                }
                // The toast and finish run whenever this point is reached, whether or not a
                // manuscript was put.
                host.showToastRes(R.string.save_manuscript);
                host.requireActivity().finish();
                break;
            }
            case 2: {
                CreatePunFragment host = fragment;
                Intrinsics.checkNotNullParameter(host, "this$0");
                FragmentActivity requireActivity = host.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                AppUtils.hideKeyboard(requireActivity);

                // checkNotNull throws if the content field is null, so this path needs that field
                // to be set.
                Object value = host.getViewModel().getContent().get();
                Intrinsics.checkNotNull(value);
                ArrayList topics = (ArrayList) AppUtils.splitTags((String) value);
                // More than 3 tags from splitTags are rejected with a toast, and no request is
                // sent.
                if (topics.size() > 3) {
                    host.showToastRes(R.string.max_topic);
                } else {
                    boolean tooLong;
                    if (!topics.isEmpty()) {
                        Iterator it = topics.iterator();
                        // The loop stops at the first tag longer than 15 characters, so tooLong is
                        // true only if some tag exceeds 15. A 16-character tag shows the toast; a
                        // 15-character tag passes.
                        tooLong = true;
                        while (it.hasNext()) {
                            tooLong = ((String) it.next()).length() > 15;
                            if (tooLong) {
                                break;
                            }
                        }
                    } else {
                        tooLong = false;
                    }
                    if (tooLong) {
                        host.showToastRes(R.string.max_topic_count);
                    } else {
                        ServiceHubRepository repository = ServiceHubRepository.getInstance();
                        LifecycleDistributor distributor = host.getScope();
                        // A null scope throws here, so no publish request goes out without a
                        // distributor.
                        if (distributor == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("distribute");
                            throw null;
                        }
                        ManuscriptEditViewModel viewModel = host.getViewModel();
                        Objects.requireNonNull(viewModel);
                        // Optional fields go into the request only when they are non-empty, so
                        // absent values become missing keys rather than empty strings.
                        HashMap hashMap = new HashMap();

                        boolean z;
                        String title = viewModel.getTitle().get();
                        if (title != null && title.length() > 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        if (z && viewModel.getTitle().get() != null) {
                            hashMap.put("title", viewModel.getTitle().get());
                        }

                        String topic = viewModel.getTopic().get();
                        if (topic != null && topic.length() > 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        if (z && viewModel.getTopic().get() != null) {
                            // The request's "content" key is filled from the topic field, and its
                            // "topics" key is filled below from the content field.
                            hashMap.put("content", viewModel.getTopic().get());
                        }
                        // Ids of 0 or below count as unset and are left out of the request.
                        if (viewModel.getExerciseId() > 0) {
                            hashMap.put("exercise_id", Long.valueOf(viewModel.getExerciseId()));
                        }
                        if (viewModel.getPunId() > 0) {
                            hashMap.put("joke_id", Long.valueOf(viewModel.getPunId()));
                        }
                        String content = viewModel.getContent().get();
                        if (content != null) {
                            content = AppUtils.normalizeTags(content);
                        } else {
                            content = "";
                        }
                        // The "topics" key is always present, and holds "" when the content field
                        // is null.
                        hashMap.put("topics", content);
                        // The PunShareObserverProvider built on the fragment receives the result
                        // of the publish call.
                        repository.publishPun(distributor, hashMap, new PunShareObserverProvider(host));
                    }
                }
                break;
            }
        }
    }
}
