/*
 * Routes clicks on list rows, banners and buttons from many screens to the action each screen
 * needs. Each constructor fixes a kind number and stores two references, target and payload.
 * onClick switches on that kind, casts both references back to the types the matching constructor
 * accepted, and then navigates, starts an activity, shows a dialog or sheet, toggles video
 * playback, or sends a repository request and updates a list. The kind set in a constructor and
 * its branch in onClick must stay in step, because each branch casts the two references to fixed
 * types.
 */
package app.click;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.ShowDetailBindingBase;

import app.util.AppUtils;

import app.clicks.PermissionDialogClickListener;

import app.feed.ActionLandingToShareArgs;
import app.feed.GagTransitionDirections;

import app.landing.ImitateSheetFragment;
import app.landing.VideoViewHolder;

import app.stage.BaseRefreshListFragment;

import app.club.LandingForCreatorHost;
import app.club.PerformanceViewModel;

import app.collecting.AgainstViewModel;
import app.collecting.CollectingPunFragment;
import app.collecting.CollectingPunViewModel;
import app.collecting.FriendListFragment;
import app.collecting.ProfileNavigator;

import rx.LifecycleDistributor;

import app.util3.ListViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.CityActivity;
import com.brivavo.boarstar.activity.ExerciseLandingActivity;
import com.brivavo.boarstar.activity.TopicLandingActivity;
import com.brivavo.boarstar.activity.gag.GagLandingFragment;
import com.brivavo.boarstar.activity.gag.GagTransitionFragment;
import com.brivavo.boarstar.activity.home.club.ClubFragment;
import com.brivavo.boarstar.activity.home.club.MemberFragment;
import com.brivavo.boarstar.activity.home.index.IndexFragment;
import com.brivavo.boarstar.activity.home.offstage.InsightListActivity;
import com.brivavo.boarstar.activity.home.offstage.InterviewListActivity;
import com.brivavo.boarstar.activity.home.offstage.PersonageListActivity;
import com.brivavo.boarstar.activity.notice.ThumbUpFragment;
import com.brivavo.boarstar.activity.pun.CreateShowActivity;
import com.brivavo.boarstar.activity.pun.CreateShowDraftActivity;
import com.brivavo.boarstar.activity.pun.ImitateFragment;
import com.brivavo.boarstar.activity.pun.PunTraceLandingActivity;
import com.brivavo.boarstar.activity.pun.ShowFixedLandingActivity;
import com.brivavo.boarstar.activity.search.SearchFragment;
import com.brivavo.boarstar.activity.search.SearchTopicFragment;
import com.brivavo.boarstar.activity.search.SearchUserFragment;
import com.brivavo.boarstar.activity.stage.SquareFragment;
import com.brivavo.boarstar.activity.stage.actor.JoinedLandingFragment;
import com.brivavo.boarstar.activity.stage.club.HandleApplicationFragment;
import com.brivavo.boarstar.activity.stage.club.LandingForCreatorFragment;
import com.brivavo.boarstar.activity.stage.club.ListFragment;
import com.brivavo.boarstar.activity.stage.club.RemoveActorFragment;
import com.brivavo.boarstar.activity.user.ActorHostActivity;
import com.brivavo.boarstar.activity.user.AgainstViewModelUnblock;
import com.brivavo.boarstar.activity.user.BlocklistFragment;
import com.brivavo.boarstar.activity.web.WebActivity;
import com.brivavo.boarstar.data.Article;
import com.brivavo.boarstar.data.Banner;
import com.brivavo.boarstar.data.District;
import com.brivavo.boarstar.data.Exercise;
import com.brivavo.boarstar.data.FeedData;
import com.brivavo.boarstar.data.Gag;
import com.brivavo.boarstar.data.NoticeThumbUp;
import com.brivavo.boarstar.data.Participant;
import com.brivavo.boarstar.data.Performance;
import com.brivavo.boarstar.data.Pun;
import com.brivavo.boarstar.data.Search;
import com.brivavo.boarstar.data.Show;
import com.brivavo.boarstar.data.Topic;
import com.brivavo.boarstar.data.TrendingSearch;
import com.brivavo.boarstar.data.User;
import com.brivavo.boarstar.repository.ServiceHubRepository;

import home.ArticleListActivity;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

/** Click listener shared by many screens; {@code kind} selects which action runs. */
public final class ItemClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick. Each constructor assigns a distinct value from 0 to 29, and
   * every value is used exactly once, so kind 29 is the only one that reaches the default branch.
   */
  public final int kind;
  /**
   * Its role depends on the kind. For most kinds it is the screen (activity, fragment or view
   * holder) that handles the click, but for kinds 4, 6, 10, 19, 20 and 21 it is the clicked data
   * item and the screen is in payload.
   */
  public final Object target;
  /**
   * The second reference for the branch, typed only as Object. Its branch casts it back, so a
   * value of the wrong type fails with ClassCastException at click time rather than at
   * construction.
   */
  public final Object payload;

  /**
   * Runs exactly one branch per click and returns from inside it. The view argument is read only
   * by kind 24, which uses the clicked view's id to choose between two create actions.
   */
  @Override public final void onClick(View view) {
    int kind = this.kind;
    // Scratch values shared by several branches: url is filled only in the banner branches (kinds
    // 4 and 6), flag starts at 1 and acts as a true/false marker, and visibility 0 is the value
    // kind 14 passes for View.VISIBLE.
    String url = null;
    int flag = 1;
    int visibility = 0;
    switch (kind) {
      case 0: {
        // Kinds 0 and 1 both return the chosen district to CityActivity. Kind 0 receives it
        // already typed, while kind 1 holds it as Object and casts it at click time.
        CityActivity activity = (CityActivity) this.target;
        District district = (District) this.payload;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(district, "$it");
        CityActivity.finishWithDistrict(activity, district);
        return;
      }
      case 1: {
        // Kind 1's payload was stored as Object, so the cast on the finish call is the only type
        // check. A payload that is not a District throws ClassCastException here.
        CityActivity activity = (CityActivity) this.target;
        Object item = this.payload;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        CityActivity.finishWithDistrict(activity, (District) item);
        return;
      }
      case 2: {
        // Opens the share destination for this gag through the fragment's navigation controller;
        // the second constructor argument of the args object is passed as null.
        GagLandingFragment fragment = (GagLandingFragment) this.target;
        Gag gag = (Gag) this.payload;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(gag, "$item");
        NavController controller = NavHostFragment.findNavController(fragment);
        Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
        controller.navigate(new ActionLandingToShareArgs(gag, null));
        return;
      }
      case 3: {
        GagTransitionFragment fragment = (GagTransitionFragment) this.target;
        Gag gag = (Gag) this.payload;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(gag, "$this_run");
        // Stops the fragment's countdown timer, if one has been created, before navigating, so the
        // timer is cancelled before the screen changes. A null timer is simply skipped.
        CountDownTimer timer = fragment.countDownTimer;
        if (timer != null) {
          timer.cancel();
        }
        NavController controller = NavHostFragment.findNavController(fragment);
        Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
        controller.navigate(new GagTransitionDirections(gag, null));
        return;
      }
      case 4: {
        // Opens whatever the banner's feed data points to, checking in a fixed order: joke, video,
        // exercise, topic and finally URL. Only the first non-null one is used. For example, a
        // banner whose data holds both a video and a topic opens the video landing.
        Banner banner = (Banner) this.target;
        Fragment fragment = (ClubFragment) this.payload;
        Intrinsics.checkNotNullParameter(banner, "$entity");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FeedData data = banner.getData();
        // Each check re-reads banner.getData() and tolerates null data. The matching branch then
        // asserts non-null with checkNotNull before it uses the value.
        if ((data == null ? null : data.getJoke()) != null) {
          FeedData jokeFeed = banner.getData();
          Intrinsics.checkNotNull(jokeFeed);
          Pun joke = jokeFeed.getJoke();
          Intrinsics.checkNotNull(joke);
          long id = joke.getId();
          // Starts the joke's trace landing by id only, unlike kind 10, which passes the whole Pun
          // object.
          PunTraceLandingActivity.Companion launcher = PunTraceLandingActivity.Companion;
          Context context = fragment.requireContext();
          Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
          launcher.startById(context, id);
        } else {
          FeedData videoCheck = banner.getData();
          if ((videoCheck == null ? null : videoCheck.getVideo()) != null) {
            FeedData videoFeed = banner.getData();
            Intrinsics.checkNotNull(videoFeed);
            Show video = videoFeed.getVideo();
            Intrinsics.checkNotNull(video);
            long id = video.getId();
            ShowFixedLandingActivity.Companion launcher = ShowFixedLandingActivity.Companion;
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // Starts the fixed show landing with the video's id and false as the third argument,
            // the same call that kinds 6 and 10 make.
            launcher.start(context, id, false);
          } else {
            FeedData exerciseCheck = banner.getData();
            if ((exerciseCheck == null ? null : exerciseCheck.getExercise()) != null) {
              FeedData exerciseFeed = banner.getData();
              Intrinsics.checkNotNull(exerciseFeed);
              Exercise exercise = exerciseFeed.getExercise();
              Intrinsics.checkNotNull(exercise);
              Context context = fragment.requireContext();
              Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
              ExerciseLandingActivity.start(context, exercise);
            } else {
              FeedData topicCheck = banner.getData();
              if ((topicCheck == null ? null : topicCheck.getTopic()) != null) {
                FeedData topicFeed = banner.getData();
                Intrinsics.checkNotNull(topicFeed);
                Topic topic = topicFeed.getTopic();
                Intrinsics.checkNotNull(topic);
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                TopicLandingActivity.Companion.launch(context, topic);
              } else {
                // Reached only when the banner carries no joke, video, exercise or topic. At that
                // point checkNotNull throws if the data or its URL is null, so such a banner must
                // carry a URL.
                FeedData urlCheck = banner.getData();
                String feedUrl;
                if (urlCheck == null) {
                  feedUrl = null;
                } else {
                  feedUrl = urlCheck.getUrl();
                }
                Intrinsics.checkNotNull(feedUrl);
                // The ternary yields flag (1) when the URL has at least one character and 0
                // otherwise. An empty URL therefore does nothing: the web page opens only for a
                // length of 1 or more.
                if ((feedUrl.length() <= 0 ? 0 : flag) != 0) {
                  Context context = fragment.requireContext();
                  Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                  FeedData urlFeed = banner.getData();
                  if (urlFeed != null) {
                    // The URL is read from the banner a second time into the shared url variable.
                    // The checkNotNull that follows throws if this second read yields null.
                    url = urlFeed.getUrl();
                  }
                  Intrinsics.checkNotNull(url);
                  WebActivity.start(context, url);
                }
              }
            }
          }
        }
        return;
      }
      case 5: {
        Fragment fragment = (MemberFragment) this.target;
        User user = (User) this.payload;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(user, "$item");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ProfileNavigator.openUserPage(context, user);
        return;
      }
      case 6: {
        // Uses the same dispatch as kind 4, but from IndexFragment: joke, then video, exercise,
        // topic, and finally a non-empty URL. Any change to the order should be made in both
        // branches.
        Banner banner = (Banner) this.target;
        Fragment fragment = (IndexFragment) this.payload;
        Intrinsics.checkNotNullParameter(banner, "$entity");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FeedData data = banner.getData();
        if ((data == null ? null : data.getJoke()) != null) {
          FeedData jokeFeed = banner.getData();
          Intrinsics.checkNotNull(jokeFeed);
          Pun joke = jokeFeed.getJoke();
          Intrinsics.checkNotNull(joke);
          long id = joke.getId();
          PunTraceLandingActivity.Companion launcher = PunTraceLandingActivity.Companion;
          Context context = fragment.requireContext();
          Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
          launcher.startById(context, id);
        } else {
          FeedData videoCheck = banner.getData();
          if ((videoCheck == null ? null : videoCheck.getVideo()) != null) {
            FeedData videoFeed = banner.getData();
            Intrinsics.checkNotNull(videoFeed);
            Show video = videoFeed.getVideo();
            Intrinsics.checkNotNull(video);
            long id = video.getId();
            ShowFixedLandingActivity.Companion launcher = ShowFixedLandingActivity.Companion;
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            launcher.start(context, id, false);
          } else {
            FeedData exerciseCheck = banner.getData();
            if ((exerciseCheck == null ? null : exerciseCheck.getExercise()) != null) {
              FeedData exerciseFeed = banner.getData();
              Intrinsics.checkNotNull(exerciseFeed);
              Exercise exercise = exerciseFeed.getExercise();
              Intrinsics.checkNotNull(exercise);
              Context context = fragment.requireContext();
              Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
              ExerciseLandingActivity.start(context, exercise);
            } else {
              FeedData topicCheck = banner.getData();
              if ((topicCheck == null ? null : topicCheck.getTopic()) != null) {
                FeedData topicFeed = banner.getData();
                Intrinsics.checkNotNull(topicFeed);
                Topic topic = topicFeed.getTopic();
                Intrinsics.checkNotNull(topic);
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                TopicLandingActivity.Companion.launch(context, topic);
              } else {
                FeedData urlCheck = banner.getData();
                String feedUrl;
                if (urlCheck == null) {
                  feedUrl = null;
                } else {
                  feedUrl = urlCheck.getUrl();
                }
                Intrinsics.checkNotNull(feedUrl);
                // As in kind 4, a zero-length URL makes this test false and the click is silently
                // ignored.
                if ((feedUrl.length() <= 0 ? 0 : flag) != 0) {
                  Context context = fragment.requireContext();
                  Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                  FeedData urlFeed = banner.getData();
                  if (urlFeed != null) {
                    url = urlFeed.getUrl();
                  }
                  Intrinsics.checkNotNull(url);
                  WebActivity.start(context, url);
                }
              }
            }
          }
        }
        return;
      }
      case 7: {
        // Kinds 7, 8 and 9 differ only in which article list activity is cast; all three call the
        // shared openWebArticle on the ArticleListActivity type.
        ArticleListActivity activity = (InsightListActivity) this.target;
        Article article = (Article) this.payload;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(article, "$item");
        activity.openWebArticle(article);
        return;
      }
      case 8: {
        ArticleListActivity activity = (InterviewListActivity) this.target;
        Article article = (Article) this.payload;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(article, "$item");
        activity.openWebArticle(article);
        return;
      }
      case 9: {
        ArticleListActivity activity = (PersonageListActivity) this.target;
        Article article = (Article) this.payload;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(article, "$item");
        activity.openWebArticle(article);
        return;
      }
      case 10: {
        // Opens the post behind a thumbs-up notice. The post must be non-null, because
        // checkNotNull throws otherwise, and a joke takes priority over a video.
        NoticeThumbUp notice = (NoticeThumbUp) this.target;
        Fragment fragment = (ThumbUpFragment) this.payload;
        Intrinsics.checkNotNullParameter(notice, "$item");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FeedData post = notice.getPost();
        Intrinsics.checkNotNull(post);
        if (post.getJoke() != null) {
          PunTraceLandingActivity.Companion launcher = PunTraceLandingActivity.Companion;
          Context context = fragment.requireContext();
          Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
          FeedData post1 = notice.getPost();
          Intrinsics.checkNotNull(post1);
          Pun joke = post1.getJoke();
          Intrinsics.checkNotNull(joke);
          // The Pun object itself is passed to the trace landing here, with false as the third
          // argument.
          launcher.start(context, joke, false);
        } else {
          FeedData postCheck = notice.getPost();
          Intrinsics.checkNotNull(postCheck);
          // A post with neither a joke nor a video falls through both checks, and the click does
          // nothing.
          if (postCheck.getVideo() != null) {
            ShowFixedLandingActivity.Companion launcher = ShowFixedLandingActivity.Companion;
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            FeedData postVideo = notice.getPost();
            Intrinsics.checkNotNull(postVideo);
            Show video = postVideo.getVideo();
            Intrinsics.checkNotNull(video);
            launcher.start(context, video.getId(), false);
          }
        }
        return;
      }
      case 11: {
        // Shows a preview dialog for the picked video URI on the activity's support fragment
        // manager. Kind 12 performs the same call for the draft activity.
        FragmentActivity activity = (CreateShowActivity) this.target;
        Uri uri = (Uri) this.payload;
        CreateShowActivity.Companion companion = CreateShowActivity.Companion;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(uri, "$this_run");
        FragmentManager manager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
        VideoPreviewDialog.Companion.show(manager, uri);
        return;
      }
      case 12: {
        FragmentActivity activity = (CreateShowDraftActivity) this.target;
        Uri uri = (Uri) this.payload;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(uri, "$this_run");
        FragmentManager manager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");
        VideoPreviewDialog.Companion.show(manager, uri);
        return;
      }
      case 13: {
        // Opens the imitate bottom sheet with the pun's text. The content must be non-null,
        // because checkNotNullParameter throws on null before the sheet is built.
        Fragment fragment = (ImitateFragment) this.target;
        Pun pun = (Pun) this.payload;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(pun, "$pun");
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        String content = pun.getContent();
        Intrinsics.checkNotNullParameter(content, "text");
        ImitateSheetFragment sheet = new ImitateSheetFragment();
        Bundle bundle = new Bundle();
        // The text travels to the sheet in its arguments bundle under the key BS_EXTRA_1, so the
        // sheet's own reading code must use the same key.
        bundle.putString("BS_EXTRA_1", content);
        sheet.setArguments(bundle);
        // The sheet is shown on the child fragment manager with the tag ImitateSheet, which ties
        // it to this fragment rather than to the activity.
        sheet.show(childFragmentManager, "ImitateSheet");
        return;
      }
      case 14: {
        // Toggles playback. The play icon's visibility, the holder's auto-play flag and the
        // player's playWhenReady are all derived from the value read before the toggle.
        VideoViewHolder holder = (VideoViewHolder) this.target;
        com.google.android.exoplayer2.SimpleExoPlayer exoPlayer = (com.google.android.exoplayer2.SimpleExoPlayer) this.payload;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(exoPlayer, "$exoPlayer");
        View playView = ((ShowDetailBindingBase) holder.getBinding()).imagePlay;
        Intrinsics.checkNotNullExpressionValue(playView, "holder.binding.imagePlay");
        // Worked cases: when the player is not set to play, the icon becomes GONE (8), auto-play
        // is set true and playback starts; when it is playing, the icon becomes VISIBLE (0),
        // auto-play is set false and playback pauses.
        playView.setVisibility(!exoPlayer.getPlayWhenReady() ? 8 : visibility);
        holder.setAutoPlay(!exoPlayer.getPlayWhenReady());
        // This must run last, because the two lines above read the old playWhenReady value. Moving
        // it earlier would invert the icon and auto-play state.
        exoPlayer.setPlayWhenReady(!exoPlayer.getPlayWhenReady());
        return;
      }
      case 15: {
        // Kinds 15 and 16 share a target type and differ only in their payload. A history entry
        // supplies getContent, and a trending entry supplies getName.
        SearchFragment fragment = (SearchFragment) this.target;
        Search search = (Search) this.payload;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(search, "$search");
        // The query is written into the view model's search text before navigating, so the text is
        // already set when the search landing destination opens.
        fragment.getViewModel().getSearchText().set(search.getContent());
        fragment.getNavController().navigate(R.id.searchLandingFragment, null);
        return;
      }
      case 16: {
        SearchFragment fragment = (SearchFragment) this.target;
        TrendingSearch trendingSearch = (TrendingSearch) this.payload;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(trendingSearch, "$it");
        fragment.getViewModel().getSearchText().set(trendingSearch.getName());
        fragment.getNavController().navigate(R.id.searchLandingFragment, null);
        return;
      }
      case 17: {
        Fragment fragment = (SearchTopicFragment) this.target;
        Topic topic = (Topic) this.payload;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(topic, "$item");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        TopicLandingActivity.Companion.launch(context, topic);
        return;
      }
      case 18: {
        Fragment fragment = (SearchUserFragment) this.target;
        User user = (User) this.payload;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(user, "$item");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ProfileNavigator.openUserPage(context, user);
        return;
      }
      case 19: {
        // Builds a bundle holding performanceId. The destination then depends on the fragment's
        // listType and, for listType 2, on who created the performance.
        Performance performance = (Performance) this.target;
        SquareFragment fragment = (SquareFragment) this.payload;
        Intrinsics.checkNotNullParameter(performance, "$item");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Pair[] pairs = new Pair[1];
        Long performanceId = performance.getId();
        pairs[0] = new Pair<>("performanceId", performanceId);
        Bundle bundle = BundleKt.bundleOf(pairs);
        // For listType 2, flag stays 1 only when a creator exists and its id equals the current
        // user's id from AppUtils. Example: creator id 42 and current user 42 go to the creator
        // route with an added type value; creator id 42 and user 7, or no creator at all, go to
        // the view landing.
        if (fragment.listType == 2) {
          User creator = performance.getCreator();
          if (creator != null) {
            long id = creator.getId();
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            if (id != AppUtils.getUserId(context)) {
              flag = 0;
            }
          } else {
            flag = 0;
          }
          if (flag != 0) {
            bundle.putInt("type", performance.getType());
            NavController controller = NavHostFragment.findNavController(fragment);
            Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
            controller.navigate(R.id.starting_to_creator, bundle);
          } else {
            NavController controller = NavHostFragment.findNavController(fragment);
            Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
            controller.navigate(R.id.starting_to_viewLanding, bundle);
          }
        } else {
          // Any listType other than 2 goes to the bridge destination with only the performanceId.
          NavController controller = NavHostFragment.findNavController(fragment);
          Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
          controller.navigate(R.id.starting_to_bridge, bundle);
        }
        return;
      }
      case 20: {
        Participant participant = (Participant) this.target;
        JoinedLandingFragment fragment = (JoinedLandingFragment) this.payload;
        Intrinsics.checkNotNullParameter(participant, "$item");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The participant's user must be non-null. The participant's myself flag is copied onto
        // that user before the profile opens, so the profile receives the flag together with the
        // user.
        User user = participant.getUser();
        Intrinsics.checkNotNull(user);
        user.setMyself(participant.getMyself());
        fragment.openUserProfile(participant.getUser());
        return;
      }
      case 21: {
        Performance performance = (Performance) this.target;
        // Unlike kind 19, this branch applies no list-type or creator check: every click goes to
        // the boarding destination with the performanceId.
        BaseRefreshListFragment fragment = (BaseRefreshListFragment) this.payload;
        Intrinsics.checkNotNullParameter(performance, "$item");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Pair[] pairs = new Pair[1];
        Long performanceId = performance.getId();
        pairs[0] = new Pair<>("performanceId", performanceId);
        Bundle bundle = BundleKt.bundleOf(pairs);
        NavController controller = NavHostFragment.findNavController(fragment);
        Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
        controller.navigate(R.id.boarding, bundle);
        return;
      }
      case 22: {
        // Kinds 22, 23 and 25 open the participant's user profile, and each throws through
        // checkNotNull when the participant has no user. Kind 25 passes the activity as the
        // context, and kind 23 goes through the host's own openUserProfile.
        Fragment fragment = (HandleApplicationFragment) this.target;
        Participant participant = (Participant) this.payload;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(participant, "$item");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        User user = participant.getUser();
        Intrinsics.checkNotNull(user);
        ProfileNavigator.openUserPage(context, user);
        return;
      }
      case 23: {
        LandingForCreatorHost host = (LandingForCreatorFragment) this.target;
        Participant participant = (Participant) this.payload;
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(participant, "$item");
        User user = participant.getUser();
        Intrinsics.checkNotNull(user);
        host.openUserProfile(user);
        return;
      }
      case 24: {
        Fragment fragment = (ListFragment) this.target;
        BottomSheetDialog dialog = (BottomSheetDialog) this.payload;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // A click on the openMicGroup view sends action 2, and any other view sends action 1. Both
        // go to the same create destination.
        Bundle bundle = view.getId() == R.id.openMicGroup ? BundleKt.bundleOf(new Pair<>("action", "2")) : BundleKt.bundleOf(new Pair<>("action", "1"));
        // The view model is scoped to the hosting activity, not to this fragment. The reset() call
        // therefore acts on the instance that other fragments of the same activity share.
        ViewModel viewModel = new ViewModelProvider(fragment.requireActivity()).get(PerformanceViewModel.class);
        // The shared view model is reset before navigating, so the create screen starts from a
        // reset PerformanceViewModel.
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir…ormViewModel::class.java)");
        ((PerformanceViewModel) viewModel).reset();
        NavController controller = NavHostFragment.findNavController(fragment);
        Intrinsics.checkExpressionValueIsNotNull(controller, "NavHostFragment.findNavController(this)");
        controller.navigate(R.id.action_stages_to_create, bundle);
        // The bottom sheet is dismissed only after the navigate call has been issued.
        dialog.dismiss();
        return;
      }
      case 25: {
        Fragment fragment = (RemoveActorFragment) this.target;
        Participant participant = (Participant) this.payload;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(participant, "$item");
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        User user = participant.getUser();
        Intrinsics.checkNotNull(user);
        ProfileNavigator.openUserPage(activity, user);
        return;
      }
      case 26: {
        ActorHostActivity activity = (ActorHostActivity) this.target;
        // Shows an alert dialog with a single list entry holding the given text. A tap on that
        // entry is handled by a PermissionDialogClickListener bound to this activity.
        String text = (String) this.payload;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(text, "$text");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String[] items = new String[]{text};
        PermissionDialogClickListener listener = new PermissionDialogClickListener(activity);
        builder.setItems(items, listener);
        builder.create().show();
        return;
      }
      case 27: {
        // Sends an unblock request for the user through the repository. The request is tied to the
        // view model's lifecycle owner by a LifecycleDistributor, with
        // AgainstViewModelUnblock.INSTANCE passed as the completion function.
        BlocklistFragment fragment = (BlocklistFragment) this.target;
        User user = (User) this.payload;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(user, "$item");
        AgainstViewModel viewModel = fragment.getViewModel();
        long id = user.getId();
        LifecycleOwner owner = viewModel.getLifecycleOwner();
        LifecycleDistributor distributor = new LifecycleDistributor(owner, null, 1, null, null);
        ServiceHubRepository.getInstance().unblock(distributor, id, (kotlin.jvm.functions.Function0) AgainstViewModelUnblock.INSTANCE);
        // The user is removed from the local list and a change notice is raised right after the
        // request is issued, before any result is known.
        fragment.getViewModel().getItems().remove(user);
        fragment.getViewModel().notifyItemsChanged();
        return;
      }
      case 28: {
        CollectingPunFragment fragment = (CollectingPunFragment) this.target;
        Pun pun = (Pun) this.payload;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(pun, "$item");
        // viewModel and its lifecycleOwner are read directly as fields. When either is null, the
        // property-access exception is thrown; the throw null after it never runs.
        CollectingPunViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewModel");
          throw null;
        }
        long id = pun.getId();
        LifecycleOwner owner = viewModel.lifecycleOwner;
        if (owner == null) {
          Intrinsics.throwUninitializedPropertyAccessException("lifecycleOwner");
          throw null;
        }
        LifecycleDistributor distributor = new LifecycleDistributor(owner, null, 1, null, null);
        // Revokes the collect standpoint for this pun's id, scoped to the view model's lifecycle
        // owner.
        ServiceHubRepository.getInstance().revokeStandpoint(distributor, id, "collect");
        // The same fragment.viewModel field is read again, this time as a ListViewModel, so that
        // the pun is removed from the displayed list right after the revoke request is sent.
        ListViewModel listViewModel = fragment.viewModel;
        if (listViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewModel");
          throw null;
        }
        listViewModel.getItems().remove(pun);
        return;
      }
      default: {
        // Reached only by kind 29, which is set by the FriendListFragment constructor. It opens
        // the clicked user's profile.
        Fragment fragment = (FriendListFragment) this.target;
        User user = (User) this.payload;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(user, "$item");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ProfileNavigator.openUserPage(context, user);
        return;
      }
    }
  }

  /**
   * Each constructor pairs a fixed kind with the exact target and payload types its branch casts
   * to. This one and the next differ only in the payload type: a reference statically typed as
   * District selects kind 0, and any other static type selects kind 1.
   */
  public ItemClickListener(CityActivity target, District payload) {
    this.kind = 0;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(CityActivity target, Object payload) {
    this.kind = 1;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(GagLandingFragment target, Gag payload) {
    this.kind = 2;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(GagTransitionFragment target, Gag payload) {
    this.kind = 3;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(MemberFragment target, User payload) {
    this.kind = 5;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(InsightListActivity target, Article payload) {
    this.kind = 7;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(InterviewListActivity target, Article payload) {
    this.kind = 8;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(PersonageListActivity target, Article payload) {
    this.kind = 9;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(CreateShowActivity target, Uri payload) {
    this.kind = 11;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(CreateShowDraftActivity target, Uri payload) {
    this.kind = 12;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(ImitateFragment target, Pun payload) {
    this.kind = 13;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(SearchFragment target, Search payload) {
    this.kind = 15;
    this.target = target;
    this.payload = payload;
  }

  /**
   * Shares its target type with the kind 15 constructor. Java overload resolution picks this one
   * when the payload's static type is TrendingSearch.
   */
  public ItemClickListener(SearchFragment target, TrendingSearch payload) {
    this.kind = 16;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(SearchTopicFragment target, Topic payload) {
    this.kind = 17;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(SearchUserFragment target, User payload) {
    this.kind = 18;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(HandleApplicationFragment target, Participant payload) {
    this.kind = 22;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(LandingForCreatorFragment target, Participant payload) {
    this.kind = 23;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(ListFragment target, BottomSheetDialog payload) {
    this.kind = 24;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(RemoveActorFragment target, Participant payload) {
    this.kind = 25;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(ActorHostActivity target, String payload) {
    this.kind = 26;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(BlocklistFragment target, User payload) {
    this.kind = 27;
    this.target = target;
    this.payload = payload;
  }

  /**
   * From here on, several constructors take the data item first and the screen second, so target
   * holds the data and payload holds the screen, the reverse of the earlier constructors.
   */
  public ItemClickListener(Banner target, ClubFragment payload) {
    this.kind = 4;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(Banner target, IndexFragment payload) {
    this.kind = 6;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(NoticeThumbUp target, ThumbUpFragment payload) {
    this.kind = 10;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(Participant target, JoinedLandingFragment payload) {
    this.kind = 20;
    this.target = target;
    this.payload = payload;
  }

  /**
   * Kinds 19 and 21 both take a Performance and are told apart by the static type of the second
   * argument: SquareFragment or BaseRefreshListFragment.
   */
  public ItemClickListener(Performance target, SquareFragment payload) {
    this.kind = 19;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(Performance target, BaseRefreshListFragment payload) {
    this.kind = 21;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(VideoViewHolder target, com.google.android.exoplayer2.SimpleExoPlayer payload) {
    this.kind = 14;
    this.target = target;
    this.payload = payload;
  }

  public ItemClickListener(CollectingPunFragment target, Pun payload) {
    this.kind = 28;
    this.target = target;
    this.payload = payload;
  }

  /**
   * The kind assigned here (29) has no case label in onClick, so clicks from this listener run the
   * default branch.
   */
  public ItemClickListener(FriendListFragment target, User payload) {
    this.kind = 29;
    this.target = target;
    this.payload = payload;
  }
}
