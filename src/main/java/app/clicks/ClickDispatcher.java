package app.clicks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import app.club.LandingForCreatorHost;
import app.collecting.BasePreviewFragment;
import app.collecting.BaseResumeFragment;
import app.collecting.ContactDialogFragment;
import app.collecting.ContactEmptyDialogFragment;
import app.collecting.ProfileNavigator;
import app.click.VideoPreviewDialog;
import app.landing.PublishViewModel;
import app.landing.PunLandingBaseActivity;
import app.landing.ShootInfoFragment;
import app.stage.PerformanceLandingFragment;

import com.brivavo.boarstar.PreviewImageFragment2;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.AuthenticateActivity;
import com.brivavo.boarstar.activity.AuthenticateIntroduceActivity;
import com.brivavo.boarstar.activity.CityActivity;
import com.brivavo.boarstar.activity.FeedbackActivity;
import com.brivavo.boarstar.activity.FeedbackCompleteCallback;
import com.brivavo.boarstar.activity.FeedbackObserverFactory;
import com.brivavo.boarstar.activity.InputCommentFragment;
import com.brivavo.boarstar.activity.InputCommentViewModel;
import com.brivavo.boarstar.activity.TopicLandingActivity;
import com.brivavo.boarstar.activity.gag.GagLandingFragment;
import com.brivavo.boarstar.activity.gag.GagListFragment;
import com.brivavo.boarstar.activity.gag.GagTransitionFragment;
import com.brivavo.boarstar.activity.home.index.FollowFragment;
import com.brivavo.boarstar.activity.pun.ImitateActivity;
import com.brivavo.boarstar.activity.pun.ImitateFragment;
import com.brivavo.boarstar.activity.pun.LandscapeVideoFragment;
import com.brivavo.boarstar.activity.pun.CreateShowActivity;
import com.brivavo.boarstar.activity.pun.PreviewFragment;
import com.brivavo.boarstar.activity.stage.club.ListFragment;
import com.brivavo.boarstar.activity.stage.club.MapFragment;
import com.brivavo.boarstar.activity.user.PosterHostFragment;
import com.brivavo.boarstar.activity.user.ProfileActivity;
import com.brivavo.boarstar.activity.user.UserHostActivity;
import com.brivavo.boarstar.activity.user.login.LoginActivity;
import com.brivavo.boarstar.data.Pun;
import com.brivavo.boarstar.data.Topic;
import com.brivavo.boarstar.repository.ServiceHubRepository;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import rx.LifecycleDistributor;

/**
 * The click listener of screens whose views have one action each; {@code kind} is fixed by the
 * constructor, so it says which owner {@code target} is. Where the owner has a handler, the click
 * calls it; otherwise the click does what the owner's screen says the view does.
 */
public final class ClickDispatcher implements View.OnClickListener {
  public final int kind;
  public final Object target;

  @Override public final void onClick(View view) {
    switch (kind) {
      case 0: // the preview image closes the preview
        ((VideoPreviewDialog) target).dismiss();
        return;
      case 1: // the share view of a performance the club created
        ((LandingForCreatorHost) target).shareToWeChat();
        return;
      case 2: // a tap on the pager closes the image preview
        ((BasePreviewFragment) target).dismiss();
        return;
      case 3: { // the resume title: the actor's own profile editor
        BaseResumeFragment fragment = (BaseResumeFragment) target;
        ProfileActivity.Companion.start(fragment.requireContext(), 0);
        return;
      }
      case 4: { // the phone number (contact type 1): dial it
        ContactDialogFragment fragment = (ContactDialogFragment) target;
        String contact = fragment.getBinding().secondaryText.getText().toString();
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact)));
        fragment.dismiss();
        return;
      }
      case 5: // "got it" on the empty contact dialog
        ((ContactEmptyDialogFragment) target).dismiss();
        return;
      case 6: { // the action text of a joke page: remake this joke
        PunLandingBaseActivity activity = (PunLandingBaseActivity) target;
        Pun pun = activity.getViewModel().getPun().get();
        if (pun != null) {
          Intent intent = new Intent(activity, ImitateActivity.class);
          Bundle bundle = new Bundle();
          bundle.putLong("BS_EXTRA_1", pun.getId());
          intent.putExtras(bundle);
          activity.startActivity(intent);
        }
        return;
      }
      case 7: // "got it" on the shooting tips
        ((ShootInfoFragment) target).dismiss();
        return;
      case 8: // the share view of a performance
        ((PerformanceLandingFragment) target).shareContent();
        return;
      case 9: { // edit the own profile
        UserHostActivity activity = (UserHostActivity) target;
        ProfileActivity.Companion.start(activity, 0);
        return;
      }
      case 10: { // the "create" card of the own posters: pick an image (result code 10)
        PosterHostFragment fragment = (PosterHostFragment) target;
        Matisse.from(fragment).choose(MimeType.ofImage()).maxSelectable(1).theme(R.style.Matisse_Dracula).forResult(10);
        return;
      }
      case 11: // the back button over the topic cover
        ((TopicLandingActivity) target).finish();
        return;
      case 12: { // send: hands the text and the replied comment to the screen's callback
        InputCommentFragment fragment = (InputCommentFragment) target;
        InputCommentViewModel viewModel = fragment.getViewModel();
        String content = viewModel.getContent().get();
        viewModel.getCallback().invoke(content == null ? "" : content, viewModel.getComment());
        viewModel.getContent().set("");
        fragment.dismiss();
        return;
      }
      case 13: { // submit the feedback text; the screen closes when the request ends
        FeedbackActivity activity = (FeedbackActivity) target;
        String content = activity.binding.commentInput.getText().toString();
        ServiceHubRepository.getInstance().feedback(new LifecycleDistributor(activity), content,
            new FeedbackObserverFactory(activity.viewModel, new FeedbackCompleteCallback(activity)));
        return;
      }
      case 14: // the login button of the follow page while logged out
        LoginActivity.Companion.start(((FollowFragment) target).requireContext(), false);
        return;
      case 15: { // "Next" under the recorded clip: on to the publish form, as a gallery pick goes
        PreviewFragment fragment = (PreviewFragment) target;
        PublishViewModel model = fragment.getViewModel();
        Pun pun = model.getPun();
        Topic topic = model.getTopic();
        CreateShowActivity.Companion.start(fragment.requireActivity(), Uri.fromFile(model.getVideoFile()),
            pun != null ? pun.getId() : 0L, 0L, topic != null ? topic.getName() : "");
        fragment.requireActivity().finish();
        return;
      }
      case 16: { // the author's avatar or name on a joke being remade: the author's profile
        ImitateFragment fragment = (ImitateFragment) target;
        Pun pun = fragment.viewModel.getPun().get();
        if (pun != null && pun.getUser() != null) {
          ProfileNavigator.openUserPage(fragment.requireContext(), pun.getUser());
        }
        return;
      }
      case 17: // back and exit leave the landscape player
        ((LandscapeVideoFragment) target).dismiss();
        return;
      case 18: { // "create": asks for a commercial show or an open mic (ItemClickListener kind 24)
        ListFragment fragment = (ListFragment) target;
        BottomSheetDialog dialog = new BottomSheetDialog(fragment.requireContext());
        View sheet = fragment.getLayoutInflater().inflate(R.layout.sheet_create_stage, null);
        app.click.ItemClickListener listener = new app.click.ItemClickListener(fragment, dialog);
        sheet.findViewById(R.id.commercialGroup).setOnClickListener(listener);
        sheet.findViewById(R.id.openMicGroup).setOnClickListener(listener);
        dialog.setContentView(sheet);
        dialog.show();
        return;
      }
      case 19: { // the city title: pick a district (result code 1)
        MapFragment fragment = (MapFragment) target;
        CityActivity.launchForResult(fragment, fragment.getDistrict());
        return;
      }
      case 20: // the title skips the countdown
        ((GagTransitionFragment) target).navigateHome();
        return;
      case 21: // the toolbar's back arrow
        NavHostFragment.findNavController((GagLandingFragment) target).navigateUp();
        return;
      case 22: // the back icon over the gag list
        ((GagListFragment) target).requireActivity().finish();
        return;
      case 23: { // apply for certification; an OK result closes the introduction too
        AuthenticateIntroduceActivity activity = (AuthenticateIntroduceActivity) target;
        activity.startActivityForResult(new Intent(activity, AuthenticateActivity.class), 1);
        return;
      }
      default: { // the avatar button: camera or album (PermissionDialogClickListener type 0)
        PreviewImageFragment2 fragment = (PreviewImageFragment2) target;
        new AlertDialog.Builder(fragment.requireContext())
            .setItems(fragment.getResources().getStringArray(R.array.avatar_source),
                new PermissionDialogClickListener(fragment))
            .create().show();
      }
    }
  }

  private ClickDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  public ClickDispatcher(VideoPreviewDialog target) { this(0, target); }
  public ClickDispatcher(LandingForCreatorHost target) { this(1, target); }
  public ClickDispatcher(BasePreviewFragment target) { this(2, target); }
  public ClickDispatcher(BaseResumeFragment target) { this(3, target); }
  public ClickDispatcher(ContactDialogFragment target) { this(4, target); }
  public ClickDispatcher(ContactEmptyDialogFragment target) { this(5, target); }
  public ClickDispatcher(PunLandingBaseActivity target) { this(6, target); }
  public ClickDispatcher(ShootInfoFragment target) { this(7, target); }
  public ClickDispatcher(PerformanceLandingFragment target) { this(8, target); }
  public ClickDispatcher(UserHostActivity target) { this(9, target); }
  public ClickDispatcher(PosterHostFragment target) { this(10, target); }
  public ClickDispatcher(TopicLandingActivity target) { this(11, target); }
  public ClickDispatcher(InputCommentFragment target) { this(12, target); }
  public ClickDispatcher(FeedbackActivity target) { this(13, target); }
  public ClickDispatcher(FollowFragment target) { this(14, target); }
  public ClickDispatcher(PreviewFragment target) { this(15, target); }
  public ClickDispatcher(ImitateFragment target) { this(16, target); }
  public ClickDispatcher(LandscapeVideoFragment target) { this(17, target); }
  public ClickDispatcher(ListFragment target) { this(18, target); }
  public ClickDispatcher(MapFragment target) { this(19, target); }
  public ClickDispatcher(GagTransitionFragment target) { this(20, target); }
  public ClickDispatcher(GagLandingFragment target) { this(21, target); }
  public ClickDispatcher(GagListFragment target) { this(22, target); }
  public ClickDispatcher(AuthenticateIntroduceActivity target) { this(23, target); }
  public ClickDispatcher(PreviewImageFragment2 target) { this(24, target); }
}
