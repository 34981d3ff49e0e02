/*
 * Routes one tap on an applicant row to accept or reject, and the public constructor that built
 * the listener decides which. Accepting hands the row binding and participant to the fragment's
 * onAgree and runs the action it returns. Rejecting first changes the row's own views, then sends
 * the reject request through the repository, tied to the fragment's view lifecycle.
 */
package app.club;

import android.view.View;

import app.databinding.ParticipantItemBaseBinding;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.stage.club.HandleApplicationFragment;
import com.brivavo.boarstar.data.Participant;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import rx.LifecycleDistributor;

/**
 * The accept and reject buttons of an application row. The constructor order picks the action:
 * (fragment, binding, participant) accepts, (participant, binding, fragment) rejects.
 */
public final class HandleApplicationClickListener implements View.OnClickListener {
    public final boolean accept;
    public final HandleApplicationFragment fragment;
    public final ParticipantItemBaseBinding binding;
    public final Participant participant;

    public HandleApplicationClickListener(HandleApplicationFragment fragment, ParticipantItemBaseBinding binding, Participant participant) {
        this(true, fragment, binding, participant);
    }

    public HandleApplicationClickListener(Participant participant, ParticipantItemBaseBinding binding, HandleApplicationFragment fragment) {
        this(false, fragment, binding, participant);
    }

    /**
     * Both public constructors delegate here, and only the boolean differs between them, so
     * swapping the argument order at a call site turns accept into reject.
     */
    private HandleApplicationClickListener(boolean accept, HandleApplicationFragment fragment, ParticipantItemBaseBinding binding, Participant participant) {
        this.accept = accept;
        this.fragment = fragment;
        this.binding = binding;
        this.participant = participant;
    }

    @Override
    public void onClick(View view) {
        if (accept) {
            // onAgree returns an action instead of acting, so nothing happens until invoke() runs
            // it.
            fragment.onAgree(binding, participant).invoke();
            return;
        }
        // The row shows the refusal at once; the request carries no callbacks of its own.
        binding.infoText.setText(R.string.rejected);
        // requireContext throws if the fragment is detached, so the tap must arrive while the
        // fragment is attached.
        binding.infoText.setTextColor(fragment.requireContext().getColor(R.color.gray_400));
        binding.infoText.setVisibility(View.VISIBLE);
        binding.groupActions.setVisibility(View.GONE);
        // The performance id comes from the fragment's navigation arguments, which hold 0 when
        // none was passed, and the user id comes from the participant.
        ServiceHubRepository.getInstance().rejectActor(new LifecycleDistributor(fragment.getViewLifecycleOwner()),
                fragment.getArgs().getPerformanceId(), participant.getUser().getId(), fragment.onReject());
    }
}
