/*
 * Resolves Android layout resource ids and root-view tags to data binding classes for this app
 * module. A static SparseIntArray turns each R.layout id into a local id from 1 to 154.
 * getDataBinder switches on that local id, checks the root view's tag string and builds the
 * matching binding. Ids 101 to 150 are passed on to createBindingForTag. The nested LayoutIdMap
 * maps the other way, from tag string back to R.layout id, for getLayoutId. Both tables are filled
 * by static initializers when their class loads, so they are complete before any method here reads
 * them, and no method here writes to them afterward.
 */
package com.brivavo.boarstar;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.PerformanceBinding6;
import app.databinding.PerformanceItemBinding3;
import app.databinding.RefreshListBinding7;
import app.databinding.PunDetailBinding3;
import app.databinding.PunItemBinding2;
import app.databinding.PunItemBinding;
import app.databinding.NoticeThumbUpBinding;
import app.databinding.ListSummaryBinding;
import app.databinding.UserBindingImpl;
import app.databinding.MessageCenterBinding;
import app.databinding.UserListBinding;
import app.databinding.PerformanceDetailBindingImpl;
import app.databinding.CityStageBinding;
import app.databinding.RefreshListBinding11;
import app.databinding.ActionSheetBindingImpl;
import app.databinding.ShowItemBinding2;
import app.databinding.ShareDialogBindingImpl;
import app.databinding.ShareBindingImpl;
import app.databinding.CommentEditBinding;
import app.databinding.RankingListBinding;
import app.databinding.PerformanceStatusBinding;
import app.databinding.PerformanceBinding5;
import app.databinding.PerformanceBinding4;
import app.databinding.PerformanceDetailBinding3;
import app.databinding.PerformanceListBinding2;
import app.databinding.PerformanceDetailBinding;
import app.databinding.PerformanceBinding;
import app.databinding.PerformanceInviteBinding;
import app.databinding.PerformanceDialogBinding;
import app.databinding.PerformanceDetailBinding4;
import app.databinding.PerformanceListBinding3;
import app.databinding.InputCommentBinding;
import app.databinding.CircleProgressBinding;
import app.databinding.PunDetailBinding;
import app.databinding.GagItemBinding;
import app.databinding.GagListBinding;
import app.databinding.RefreshListBinding9;
import app.databinding.ActivityCreateBinding;
import app.databinding.ContactEditBinding2;
import app.databinding.CommentListBinding2;
import app.databinding.UserProfileBinding3;
import app.databinding.CommentItemBinding6;
import app.databinding.CommentItemBinding4;
import app.databinding.CommentItemBinding2;
import app.databinding.CommentItemBinding;
import app.databinding.UserItemBinding2;
import app.databinding.UserProfileBinding2;
import app.databinding.TopicHeaderBinding;
import app.databinding.PunLandingBinding2;
import app.databinding.LoginBinding;
import app.databinding.ContentEditBinding;
import app.databinding.ExerciseDetailBinding;
import app.databinding.PublishPostBinding;
import app.databinding.FormScreenBinding;
import app.databinding.ListScreenBindingImpl;
import app.databinding.ReasonDialogBinding;
import app.databinding.UserProfileBinding;
import app.databinding.ActivityContainerBinding;
import app.databinding.ActivityMainBinding;
import app.databinding.ActorRoleBinding;
import app.databinding.AppBarBinding5;
import app.databinding.AppBarResumeBinding;
import app.databinding.ArticleDetailBinding2;
import app.databinding.ArticleBindingImpl;
import app.databinding.ArticleCardBinding;
import app.databinding.ArticleCardBinding2;
import app.databinding.ArticleItemBinding;
import app.databinding.ArticleItemBinding3;
import app.databinding.BannerItemBinding2;
import app.databinding.FragmentShootBinding;
import app.databinding.CardBinding2;
import app.databinding.ContactEditBinding;
import app.databinding.ContainerFragmentBinding;
import app.databinding.CopyToolbarBinding;
import app.databinding.DateEntryBindingImpl;
import app.databinding.DistrictTextBinding;
import app.databinding.ExerciseItemBinding2;
import app.databinding.FlexboxBinding2;
import app.databinding.PolicyBinding;
import app.databinding.WheelPickerBinding;
import app.databinding.HomeHeaderBinding;
import app.databinding.ViewPagerBinding;
import app.databinding.ContactChangeBinding;
import app.databinding.ContactBinding;
import app.databinding.FragmentContainerBinding3;
import app.databinding.PublishEditorBinding;
import app.databinding.PunShowCardBinding;
import app.databinding.GagDetailBinding;
import app.databinding.ShareCardBinding;
import app.databinding.FragmentHostBinding;
import app.databinding.FragmentHostBinding2;
import app.databinding.FragmentHostBinding5;
import app.databinding.FragmentHostBinding6;
import app.databinding.FragmentHostBinding7;
import app.databinding.FragmentHostBinding8;
import app.databinding.CommentContentBinding;
import app.databinding.InvitationBinding;
import app.databinding.MapSearchBinding;
import app.databinding.UserNameBinding;
import app.databinding.MagicIndicatorPagerBinding;
import app.databinding.PerformanceListBinding;
import app.databinding.PlayerViewBinding;
import app.databinding.PhotoPreviewBinding;
import app.databinding.ImageViewerBinding;
import app.databinding.VideoPlayerBinding4;
import app.databinding.ProfileEditBinding;
import app.databinding.FragmentProgressBinding;
import app.databinding.SearchHistoryBinding;
import app.databinding.SearchTabsBinding;
import app.databinding.SettingsBinding2;
import app.databinding.ShareDialogBinding;
import app.databinding.GagShareBindingImpl;
import app.databinding.ImageItemBinding2;
import app.databinding.ImageItemBindingImpl;
import app.databinding.LetterItemBinding2;
import app.databinding.MainActivityBinding;
import app.databinding.MainActivityBinding2;
import app.databinding.MainBinding;
import app.databinding.ManuscriptItemBinding;
import app.databinding.ManuscriptItemBinding2;
import app.databinding.NicknameBinding;
import app.databinding.NoticeBindingImpl;
import app.databinding.NoticeCommentItemBinding;
import app.databinding.ParticipantItemBinding;
import app.databinding.ParticipantItemBinding2;
import app.databinding.ParticipantItemBinding3;
import app.databinding.PerformanceBinding3;
import app.databinding.PerformanceCardBinding;
import app.databinding.PerformanceCardBinding2;
import app.databinding.PerformanceDetailBinding2;
import app.databinding.PerformanceDetailBinding5;
import app.databinding.PerformanceItemBindingImpl;
import app.databinding.PoiItemBinding2;
import app.databinding.ProgressFragmentBinding;
import app.databinding.PublishBinding;
import app.databinding.RegionPageBinding;
import app.databinding.RelativeVisibilityBinding;
import app.databinding.SettingsBinding;
import app.databinding.SettingsBinding3;
import app.databinding.ShowItemBinding3;
import app.databinding.ShowLandingItemBinding;
import app.databinding.SingleTextBinding3;
import app.databinding.TagListBinding;
import app.databinding.TextBinding;
import app.databinding.TileLayoutBinding;
import app.databinding.TitleBinding;
import app.databinding.TopicItemBinding2;
import app.databinding.UserCardBinding2;
import app.databinding.UserNicknameItemBinding;
import app.databinding.VideoPlayerScreenBinding;
import app.databinding.ViewPagerBinding2;
import app.databinding.WebSettleScreenBinding;
import app.databinding.WebViewBinding2;
import app.databinding.WebViewBinding3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper. Each overridden method answers one kind
 * of lookup: by layout id with one view, by layout id with a view array, by BR id, or by tag. All
 * of them read the same static tables and hold no per-instance state, so every instance answers
 * identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run from 1 to 154, one per layout, in the alphabetical order of the layout names.
   * Numbering starts at 1 because SparseIntArray.get returns 0 for an absent key, so 0 must never
   * stand for a layout.
   */
  static final int LAYOUT_ACTIVITYACTOR = 1;

  static final int LAYOUT_ACTIVITYAGAINST = 2;

  static final int LAYOUT_ACTIVITYARTICLELIST = 3;

  static final int LAYOUT_ACTIVITYAUTHENTICATE = 4;

  static final int LAYOUT_ACTIVITYAUTHENTICATEINTRODUCE = 5;

  static final int LAYOUT_ACTIVITYBINDMOBILE = 6;

  static final int LAYOUT_ACTIVITYCALENDAR = 7;

  static final int LAYOUT_ACTIVITYCAMERA = 8;

  static final int LAYOUT_ACTIVITYCITY = 9;

  static final int LAYOUT_ACTIVITYCLUBSTAGE = 10;

  static final int LAYOUT_ACTIVITYCOLLECTING = 11;

  static final int LAYOUT_ACTIVITYCREATEPUN = 12;

  static final int LAYOUT_ACTIVITYCREATESHOW = 13;

  static final int LAYOUT_ACTIVITYCREATOR = 14;

  static final int LAYOUT_ACTIVITYCUSTOMER = 15;

  static final int LAYOUT_ACTIVITYEDITRESUME = 16;

  static final int LAYOUT_ACTIVITYEDITSTATUS = 17;

  static final int LAYOUT_ACTIVITYEXERCISELANDING = 18;

  static final int LAYOUT_ACTIVITYFEEDBACK = 19;

  static final int LAYOUT_ACTIVITYFRIEND = 20;

  static final int LAYOUT_ACTIVITYFULLSCREENNAVGRAPH = 21;

  static final int LAYOUT_ACTIVITYGAG = 22;

  static final int LAYOUT_ACTIVITYGAGTRANSITION = 23;

  static final int LAYOUT_ACTIVITYHOME = 24;

  static final int LAYOUT_ACTIVITYIMITATE = 25;

  static final int LAYOUT_ACTIVITYLOGIN = 26;

  static final int LAYOUT_ACTIVITYNOTICE = 27;

  static final int LAYOUT_ACTIVITYPROFILE = 28;

  static final int LAYOUT_ACTIVITYPUNLANDING = 29;

  static final int LAYOUT_ACTIVITYSEARCH = 30;

  static final int LAYOUT_ACTIVITYSETTING = 31;

  static final int LAYOUT_ACTIVITYSTAGE = 32;

  static final int LAYOUT_ACTIVITYTOPICLANDING = 33;

  static final int LAYOUT_ACTIVITYUSER = 34;

  /**
   * Id 35 is the last of the activity_ layouts, which take ids 1 to 35; the item layouts follow
   * from 36.
   */
  static final int LAYOUT_ACTIVITYWEB = 35;

  static final int LAYOUT_ACTORINVITATIONITEM = 36;

  static final int LAYOUT_ACTORITEM = 37;

  static final int LAYOUT_ALTERNATEITEMTITLE = 38;

  static final int LAYOUT_BANNERITEM = 39;

  static final int LAYOUT_CHILDCOMMENTITEM = 40;

  static final int LAYOUT_CHILDCOMMENTITEMREVERSE = 41;

  static final int LAYOUT_CITYITEM = 42;

  static final int LAYOUT_COMMENTITEM = 43;

  static final int LAYOUT_COMMENTITEMREVERSE = 44;

  static final int LAYOUT_CONFIRMEDACTORITEM = 45;

  static final int LAYOUT_DATEITEM = 46;

  static final int LAYOUT_DRAFTPUNITEM = 47;

  static final int LAYOUT_DRAFTSHOWITEM = 48;

  static final int LAYOUT_DRAWER = 49;

  /**
   * Id 50 is the last item layout before the fragment_ layouts begin at 51; ids 1 to 100 are all
   * built directly inside getDataBinder's main switch.
   */
  static final int LAYOUT_EXERCISEITEM = 50;

  static final int LAYOUT_FRAGMENTABOUT = 51;

  static final int LAYOUT_FRAGMENTACTORRESUME = 52;

  static final int LAYOUT_FRAGMENTADDRESSWHEEL = 53;

  static final int LAYOUT_FRAGMENTBLOCKLIST = 54;

  static final int LAYOUT_FRAGMENTCLUB = 55;

  static final int LAYOUT_FRAGMENTCOMMENTSHEET = 56;

  static final int LAYOUT_FRAGMENTCONTACT = 57;

  static final int LAYOUT_FRAGMENTCONTACTDIALOG = 58;

  static final int LAYOUT_FRAGMENTCONTACTEMPTYDIALOG = 59;

  static final int LAYOUT_FRAGMENTCREATEEVENT = 60;

  static final int LAYOUT_FRAGMENTCREATEPUN = 61;

  static final int LAYOUT_FRAGMENTCREATOR = 62;

  static final int LAYOUT_FRAGMENTFOLLOW = 63;

  static final int LAYOUT_FRAGMENTGAGLANDING = 64;

  static final int LAYOUT_FRAGMENTGAGLIST = 65;

  static final int LAYOUT_FRAGMENTGAGSHARE = 66;

  static final int LAYOUT_FRAGMENTGAGTRANSITION = 67;

  static final int LAYOUT_FRAGMENTIMITATE = 68;

  static final int LAYOUT_FRAGMENTIMITATESHEET = 69;

  static final int LAYOUT_FRAGMENTINDEX = 70;

  static final int LAYOUT_FRAGMENTINPUTCOMMENT = 71;

  static final int LAYOUT_FRAGMENTINVITATION = 72;

  static final int LAYOUT_FRAGMENTMAP = 73;

  static final int LAYOUT_FRAGMENTNICKNAME = 74;

  static final int LAYOUT_FRAGMENTOFFSTAGE = 75;

  static final int LAYOUT_FRAGMENTPERFORMANCEACTORAPPLYINGLANDING = 76;

  static final int LAYOUT_FRAGMENTPERFORMANCEACTORAPPLYINGOPENMICLANDING = 77;

  static final int LAYOUT_FRAGMENTPERFORMANCEACTORBEINVITEDLANDING = 78;

  static final int LAYOUT_FRAGMENTPERFORMANCEACTORBEINVITEDOPENMICLANDING = 79;

  static final int LAYOUT_FRAGMENTPERFORMANCEACTORFINISHEDLANDING = 80;

  static final int LAYOUT_FRAGMENTPERFORMANCEACTORJOINEDLANDING = 81;

  static final int LAYOUT_FRAGMENTPERFORMANCEACTORJOINEDOPENMICLANDING = 82;

  static final int LAYOUT_FRAGMENTPERFORMANCEACTORLANDING = 83;

  static final int LAYOUT_FRAGMENTPERFORMANCEACTOROPENMICLANDING = 84;

  static final int LAYOUT_FRAGMENTPERFORMANCECLUBLANDING = 85;

  static final int LAYOUT_FRAGMENTPERFORMANCECLUBOPENMICLANDING = 86;

  static final int LAYOUT_FRAGMENTPERFORMANCECLUBVIEWLANDING = 87;

  static final int LAYOUT_FRAGMENTPREVIEW = 88;

  static final int LAYOUT_FRAGMENTPREVIEWIMAGE = 89;

  static final int LAYOUT_FRAGMENTPREVIEWIMAGES = 90;

  static final int LAYOUT_FRAGMENTPREVIEWVIDEO = 91;

  static final int LAYOUT_FRAGMENTPROFILE = 92;

  static final int LAYOUT_FRAGMENTPUNLIBRARY = 93;

  static final int LAYOUT_FRAGMENTSEARCH = 94;

  static final int LAYOUT_FRAGMENTSEARCHACTOR = 95;

  static final int LAYOUT_FRAGMENTSEARCHLANDING = 96;

  static final int LAYOUT_FRAGMENTSETTING = 97;

  static final int LAYOUT_FRAGMENTSHARE = 98;

  static final int LAYOUT_FRAGMENTSHARECOMMON = 99;

  /**
   * Id 100 is the last id constructed inside getDataBinder's main switch before the delegated
   * block.
   */
  static final int LAYOUT_FRAGMENTSHARECONTENT = 100;

  /**
   * Ids 101 through 150 have no case in getDataBinder's single-view switch; they reach their
   * bindings through its default branch.
   */
  static final int LAYOUT_FRAGMENTSHAREUSER = 101;

  static final int LAYOUT_FRAGMENTSHOOT = 102;

  static final int LAYOUT_FRAGMENTSHOOTINFO = 103;

  static final int LAYOUT_FRAGMENTSHOWLANDING = 104;

  static final int LAYOUT_FRAGMENTSOUND = 105;

  static final int LAYOUT_FRAGMENTSQUARE = 106;

  static final int LAYOUT_FRAGMENTSTAGEFORM = 107;

  static final int LAYOUT_FRAGMENTSTAGESLIST = 108;

  static final int LAYOUT_FRAGMENTSTORY = 109;

  static final int LAYOUT_FRAGMENTUSER = 110;

  static final int LAYOUT_FRAGMENTWEB = 111;

  static final int LAYOUT_FRIENDITEM = 112;

  static final int LAYOUT_GAGITEM = 113;

  static final int LAYOUT_GAGLANDING = 114;

  static final int LAYOUT_GRIDREFRESHLAYOUT = 115;

  static final int LAYOUT_IMAGEITEM = 116;

  static final int LAYOUT_INSIGHTITEM = 117;

  static final int LAYOUT_INSIGHTITEM2 = 118;

  static final int LAYOUT_INTERVIEWITEM = 119;

  static final int LAYOUT_INTERVIEWITEMWRAPER = 120;

  static final int LAYOUT_INVITEACTORITEM = 121;

  static final int LAYOUT_LANDSCAPEVIDEO = 122;

  static final int LAYOUT_LETTERITEM = 123;

  static final int LAYOUT_NOTICECOMMENTITEM = 124;

  static final int LAYOUT_NOTICESYSTEMITEM = 125;

  static final int LAYOUT_NOTICETHUMBUPITEM = 126;

  /**
   * Ids 127 and 128 are the only layouts whose bindings take a View array. They are the only cases
   * in the View[] overload of getDataBinder, and the single-view path wraps the one view in an
   * array for them.
   */
  static final int LAYOUT_PERFORMANCECOMMON = 127;

  static final int LAYOUT_PERFORMANCEITEM = 128;

  static final int LAYOUT_PERFORMANCEPARTICIPANTITEM = 129;

  static final int LAYOUT_PERSONAGEITEM = 130;

  static final int LAYOUT_PERSONAGEITEMWRAPER = 131;

  static final int LAYOUT_POIITEM = 132;

  static final int LAYOUT_POSTERITEM = 133;

  static final int LAYOUT_POSTERITEMCREATE = 134;

  static final int LAYOUT_PROGRESSLAYER = 135;

  static final int LAYOUT_PUNANSWERITEM = 136;

  static final int LAYOUT_PUNCOLLECTINGITEM = 137;

  static final int LAYOUT_PUNITEM = 138;

  static final int LAYOUT_REFRESHLAYOUT = 139;

  static final int LAYOUT_REMOVEACTORITEM = 140;

  static final int LAYOUT_SHOWLANDINGITEM = 141;

  static final int LAYOUT_SQUAREITEM = 142;

  static final int LAYOUT_STAGEACTORITEM = 143;

  static final int LAYOUT_STAGEAPPLITIONITEM = 144;

  static final int LAYOUT_STAGECLUBITEM = 145;

  static final int LAYOUT_STAGECUSTOMSCHEDULEITEM = 146;

  static final int LAYOUT_STAGENOTICEITEM = 147;

  static final int LAYOUT_STAGESCHEDULEITEM = 148;

  static final int LAYOUT_TOPICITEM = 149;

  /**
   * Id 150 is the highest id that createBindingForTag handles.
   */
  static final int LAYOUT_TRENDINGCITY = 150;

  /**
   * Ids 151 to 154 come after the delegated range in value but are built directly in
   * getDataBinder's main switch again.
   */
  static final int LAYOUT_TRENDINGSEARCHCONTAINER = 151;

  static final int LAYOUT_TRENDINGSEARCHITEM = 152;

  static final int LAYOUT_VIDEOSHOWITEM = 153;

  /**
   * 154 is the highest id and equals the number of layouts, which is also the initial capacity
   * given to both lookup tables.
   */
  static final int LAYOUT_VIDEOSHOWITEM2 = 154;

  /**
   * Maps R.layout resource ids, which are large generated ints, to the small local ids above so
   * the switches can use compact constants. A key that was never put reads back as 0, and both
   * getDataBinder overloads treat 0 as an unknown layout.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(154);

  static {
    // Each put pairs a resource id with its local id. A layout left out of this block makes both
    // getDataBinder overloads return null for it, even if a case for its local id exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_actor, LAYOUT_ACTIVITYACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_against, LAYOUT_ACTIVITYAGAINST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_article_list, LAYOUT_ACTIVITYARTICLELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authenticate, LAYOUT_ACTIVITYAUTHENTICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authenticate_introduce, LAYOUT_ACTIVITYAUTHENTICATEINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_mobile, LAYOUT_ACTIVITYBINDMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calendar, LAYOUT_ACTIVITYCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city, LAYOUT_ACTIVITYCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_club_stage, LAYOUT_ACTIVITYCLUBSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collecting, LAYOUT_ACTIVITYCOLLECTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_pun, LAYOUT_ACTIVITYCREATEPUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_show, LAYOUT_ACTIVITYCREATESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_creator, LAYOUT_ACTIVITYCREATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer, LAYOUT_ACTIVITYCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_resume, LAYOUT_ACTIVITYEDITRESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_status, LAYOUT_ACTIVITYEDITSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exercise_landing, LAYOUT_ACTIVITYEXERCISELANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend, LAYOUT_ACTIVITYFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fullscreen_nav_graph, LAYOUT_ACTIVITYFULLSCREENNAVGRAPH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gag, LAYOUT_ACTIVITYGAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gag_transition, LAYOUT_ACTIVITYGAGTRANSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_imitate, LAYOUT_ACTIVITYIMITATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice, LAYOUT_ACTIVITYNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pun_landing, LAYOUT_ACTIVITYPUNLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stage, LAYOUT_ACTIVITYSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_topic_landing, LAYOUT_ACTIVITYTOPICLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user, LAYOUT_ACTIVITYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actor_invitation_item, LAYOUT_ACTORINVITATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.actor_item, LAYOUT_ACTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alternate_item_title, LAYOUT_ALTERNATEITEMTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_item, LAYOUT_BANNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_comment_item, LAYOUT_CHILDCOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.child_comment_item_reverse, LAYOUT_CHILDCOMMENTITEMREVERSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.city_item, LAYOUT_CITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item, LAYOUT_COMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_item_reverse, LAYOUT_COMMENTITEMREVERSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.confirmed_actor_item, LAYOUT_CONFIRMEDACTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.date_item, LAYOUT_DATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.draft_pun_item, LAYOUT_DRAFTPUNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.draft_show_item, LAYOUT_DRAFTSHOWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer, LAYOUT_DRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exercise_item, LAYOUT_EXERCISEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, LAYOUT_FRAGMENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_actor_resume, LAYOUT_FRAGMENTACTORRESUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_wheel, LAYOUT_FRAGMENTADDRESSWHEEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blocklist, LAYOUT_FRAGMENTBLOCKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_club, LAYOUT_FRAGMENTCLUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment_sheet, LAYOUT_FRAGMENTCOMMENTSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact, LAYOUT_FRAGMENTCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_dialog, LAYOUT_FRAGMENTCONTACTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_empty_dialog, LAYOUT_FRAGMENTCONTACTEMPTYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_event, LAYOUT_FRAGMENTCREATEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_pun, LAYOUT_FRAGMENTCREATEPUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_creator, LAYOUT_FRAGMENTCREATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_follow, LAYOUT_FRAGMENTFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gag_landing, LAYOUT_FRAGMENTGAGLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gag_list, LAYOUT_FRAGMENTGAGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gag_share, LAYOUT_FRAGMENTGAGSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gag_transition, LAYOUT_FRAGMENTGAGTRANSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_imitate, LAYOUT_FRAGMENTIMITATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_imitate_sheet, LAYOUT_FRAGMENTIMITATESHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_index, LAYOUT_FRAGMENTINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_comment, LAYOUT_FRAGMENTINPUTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invitation, LAYOUT_FRAGMENTINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_nickname, LAYOUT_FRAGMENTNICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_offstage, LAYOUT_FRAGMENTOFFSTAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_performance_actor_applying_landing, LAYOUT_FRAGMENTPERFORMANCEACTORAPPLYINGLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_performance_actor_applying_open_mic_landing, LAYOUT_FRAGMENTPERFORMANCEACTORAPPLYINGOPENMICLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_performance_actor_be_invited_landing, LAYOUT_FRAGMENTPERFORMANCEACTORBEINVITEDLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_performance_actor_be_invited_open_mic_landing, LAYOUT_FRAGMENTPERFORMANCEACTORBEINVITEDOPENMICLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_performance_actor_finished_landing, LAYOUT_FRAGMENTPERFORMANCEACTORFINISHEDLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_performance_actor_joined_landing, LAYOUT_FRAGMENTPERFORMANCEACTORJOINEDLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_performance_actor_joined_open_mic_landing, LAYOUT_FRAGMENTPERFORMANCEACTORJOINEDOPENMICLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_performance_actor_landing, LAYOUT_FRAGMENTPERFORMANCEACTORLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_performance_actor_open_mic_landing, LAYOUT_FRAGMENTPERFORMANCEACTOROPENMICLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_performance_club_landing, LAYOUT_FRAGMENTPERFORMANCECLUBLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_performance_club_open_mic_landing, LAYOUT_FRAGMENTPERFORMANCECLUBOPENMICLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_performance_club_view_landing, LAYOUT_FRAGMENTPERFORMANCECLUBVIEWLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview, LAYOUT_FRAGMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_image, LAYOUT_FRAGMENTPREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_images, LAYOUT_FRAGMENTPREVIEWIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_video, LAYOUT_FRAGMENTPREVIEWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pun_library, LAYOUT_FRAGMENTPUNLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_actor, LAYOUT_FRAGMENTSEARCHACTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_landing, LAYOUT_FRAGMENTSEARCHLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_common, LAYOUT_FRAGMENTSHARECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_content, LAYOUT_FRAGMENTSHARECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_user, LAYOUT_FRAGMENTSHAREUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shoot, LAYOUT_FRAGMENTSHOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shoot_info, LAYOUT_FRAGMENTSHOOTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_landing, LAYOUT_FRAGMENTSHOWLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound, LAYOUT_FRAGMENTSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_square, LAYOUT_FRAGMENTSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stage_form, LAYOUT_FRAGMENTSTAGEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stages_list, LAYOUT_FRAGMENTSTAGESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story, LAYOUT_FRAGMENTSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_item, LAYOUT_FRIENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gag_item, LAYOUT_GAGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gag_landing, LAYOUT_GAGLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_refresh_layout, LAYOUT_GRIDREFRESHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_item, LAYOUT_IMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insight_item, LAYOUT_INSIGHTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.insight_item2, LAYOUT_INSIGHTITEM2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.interview_item, LAYOUT_INTERVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.interview_item_wraper, LAYOUT_INTERVIEWITEMWRAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.invite_actor_item, LAYOUT_INVITEACTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.landscape_video, LAYOUT_LANDSCAPEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.letter_item, LAYOUT_LETTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_comment_item, LAYOUT_NOTICECOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_system_item, LAYOUT_NOTICESYSTEMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_thumb_up_item, LAYOUT_NOTICETHUMBUPITEM);
    // These two entries register the layouts that also have View-array bindings; without them the
    // View[] overload would return null before it reached its switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.performance_common, LAYOUT_PERFORMANCECOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.performance_item, LAYOUT_PERFORMANCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.performance_participant_item, LAYOUT_PERFORMANCEPARTICIPANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personage_item, LAYOUT_PERSONAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.personage_item_wraper, LAYOUT_PERSONAGEITEMWRAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poi_item, LAYOUT_POIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poster_item, LAYOUT_POSTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poster_item_create, LAYOUT_POSTERITEMCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_layer, LAYOUT_PROGRESSLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pun_answer_item, LAYOUT_PUNANSWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pun_collecting_item, LAYOUT_PUNCOLLECTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pun_item, LAYOUT_PUNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refresh_layout, LAYOUT_REFRESHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remove_actor_item, LAYOUT_REMOVEACTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_landing_item, LAYOUT_SHOWLANDINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.square_item, LAYOUT_SQUAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stage_actor_item, LAYOUT_STAGEACTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stage_applition_item, LAYOUT_STAGEAPPLITIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stage_club_item, LAYOUT_STAGECLUBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stage_custom_schedule_item, LAYOUT_STAGECUSTOMSCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stage_notice_item, LAYOUT_STAGENOTICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stage_schedule_item, LAYOUT_STAGESCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_item, LAYOUT_TOPICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trending_city, LAYOUT_TRENDINGCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trending_search_container, LAYOUT_TRENDINGSEARCHCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trending_search_item, LAYOUT_TRENDINGSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_show_item, LAYOUT_VIDEOSHOWITEM);
    // Last of the 154 entries. Adding a layout needs a new constant, a put here, a case in
    // getDataBinder or createBindingForTag, and a tag entry in LayoutIdMap; otherwise the forward
    // and reverse lookups disagree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_show_item2, LAYOUT_VIDEOSHOWITEM2);
  }

  /**
   * Declares the library's base adapters mapper as this mapper's one dependency. A new list and a
   * new mapper object are created on every call, and the list is sized for exactly that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-view entry point. The resource id is translated to a local id, the root's tag must be
   * present, and the tag is then matched against the one string allowed for that id. Example:
   * R.layout.activity_login looks up as 26, and a root tagged layout/activity_login_0 gives a
   * LoginBinding. An unknown resource id returns null, a known id with no tag throws
   * RuntimeException, and a known id with another tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a resource id that is not in the table this yields 0, for example a layout from another
    // module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Checking for 0 before reading the tag means an untagged view of an unknown layout returns
    // null instead of throwing.
    if(localizedLayoutId > 0) {
      // Only the root view passed in is examined; its children are never consulted.
      final Object tag = view.getTag();
      // A missing tag raises a plain RuntimeException, not IllegalArgumentException, so callers
      // that catch only IllegalArgumentException will not catch this case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Ids 1 to 100 and 151 to 154 are constructed here. Every case either returns a new binding
      // or throws, so no case falls through to the next.
      switch(localizedLayoutId) {
        // Id 1 accepts only the exact string layout/activity_actor_0, and builds a
        // UserProfileBinding for it. Class names cannot be inferred from layout names, so each
        // pairing must be read from its case.
        case  LAYOUT_ACTIVITYACTOR: {
          // The literal is the receiver of equals, so a tag of any type is compared without a
          // cast. A non-String tag simply fails the match and reaches the throw below.
          if ("layout/activity_actor_0".equals(tag)) {
            return new UserProfileBinding(component, view);
          }
          // Thrown when the id is known but the root carries another layout's tag, for example
          // layout/activity_home_0. The message appends the received tag through its string form.
          throw new IllegalArgumentException("The tag for activity_actor is invalid. Received: " + tag);
        }
        // Id 2: activity_against roots become ReasonDialogBinding. A known id with a foreign tag
        // throws rather than returning null.
        case  LAYOUT_ACTIVITYAGAINST: {
          if ("layout/activity_against_0".equals(tag)) {
            return new ReasonDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_against is invalid. Received: " + tag);
        }
        // Id 3: activity_article_list maps to ListScreenBindingImpl, one of the pairings whose
        // class carries the Impl suffix.
        case  LAYOUT_ACTIVITYARTICLELIST: {
          if ("layout/activity_article_list_0".equals(tag)) {
            return new ListScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_article_list is invalid. Received: " + tag);
        }
        // Id 4: activity_authenticate is bound by ActorRoleBinding. Its neighbour
        // activity_authenticate_introduce has a separate id and class.
        case  LAYOUT_ACTIVITYAUTHENTICATE: {
          if ("layout/activity_authenticate_0".equals(tag)) {
            return new ActorRoleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authenticate is invalid. Received: " + tag);
        }
        // Id 5: the longer activity_authenticate_introduce tag must match in full, so a root
        // tagged for id 4 throws here.
        case  LAYOUT_ACTIVITYAUTHENTICATEINTRODUCE: {
          if ("layout/activity_authenticate_introduce_0".equals(tag)) {
            return new WebSettleScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_authenticate_introduce is invalid. Received: " + tag);
        }
        // Id 6: activity_bind_mobile roots are wrapped in FormScreenBinding.
        case  LAYOUT_ACTIVITYBINDMOBILE: {
          if ("layout/activity_bind_mobile_0".equals(tag)) {
            return new FormScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_mobile is invalid. Received: " + tag);
        }
        // Id 7: activity_calendar pairs with MainBinding, not with either MainActivityBinding
        // class used for ids 10 and 24.
        case  LAYOUT_ACTIVITYCALENDAR: {
          if ("layout/activity_calendar_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
        }
        // Id 8: activity_camera uses FragmentHostBinding8, one of six FragmentHostBinding classes
        // used by different activity layouts (ids 8, 14, 21, 27, 30 and 31).
        case  LAYOUT_ACTIVITYCAMERA: {
          if ("layout/activity_camera_0".equals(tag)) {
            return new FragmentHostBinding8(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        // Id 9: activity_city is bound by RegionPageBinding; the list layout city_item at id 42
        // has its own class.
        case  LAYOUT_ACTIVITYCITY: {
          if ("layout/activity_city_0".equals(tag)) {
            return new RegionPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city is invalid. Received: " + tag);
        }
        // Id 10: activity_club_stage gets MainActivityBinding, while activity_home at id 24 gets
        // MainActivityBinding2.
        case  LAYOUT_ACTIVITYCLUBSTAGE: {
          if ("layout/activity_club_stage_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_club_stage is invalid. Received: " + tag);
        }
        // Id 11: activity_collecting maps to AppBarBinding5.
        case  LAYOUT_ACTIVITYCOLLECTING: {
          if ("layout/activity_collecting_0".equals(tag)) {
            return new AppBarBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collecting is invalid. Received: " + tag);
        }
        // Id 12: activity_create_pun maps to FragmentProgressBinding; fragment_create_pun at id 61
        // is a different layout with its own binding.
        case  LAYOUT_ACTIVITYCREATEPUN: {
          if ("layout/activity_create_pun_0".equals(tag)) {
            return new FragmentProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_pun is invalid. Received: " + tag);
        }
        // Id 13: activity_create_show builds a PublishPostBinding.
        case  LAYOUT_ACTIVITYCREATESHOW: {
          if ("layout/activity_create_show_0".equals(tag)) {
            return new PublishPostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_show is invalid. Received: " + tag);
        }
        // Id 14: activity_creator uses the unnumbered FragmentHostBinding.
        case  LAYOUT_ACTIVITYCREATOR: {
          if ("layout/activity_creator_0".equals(tag)) {
            return new FragmentHostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_creator is invalid. Received: " + tag);
        }
        // Id 15: activity_customer roots become CopyToolbarBinding.
        case  LAYOUT_ACTIVITYCUSTOMER: {
          if ("layout/activity_customer_0".equals(tag)) {
            return new CopyToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer is invalid. Received: " + tag);
        }
        // Id 16: activity_edit_resume is bound by AppBarResumeBinding.
        case  LAYOUT_ACTIVITYEDITRESUME: {
          if ("layout/activity_edit_resume_0".equals(tag)) {
            return new AppBarResumeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_resume is invalid. Received: " + tag);
        }
        // Id 17: activity_edit_status uses ContactEditBinding, whereas fragment_contact at id 57
        // uses ContactEditBinding2.
        case  LAYOUT_ACTIVITYEDITSTATUS: {
          if ("layout/activity_edit_status_0".equals(tag)) {
            return new ContactEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_status is invalid. Received: " + tag);
        }
        // Id 18: activity_exercise_landing maps to ExerciseDetailBinding, while exercise_item at
        // id 50 uses ExerciseItemBinding2.
        case  LAYOUT_ACTIVITYEXERCISELANDING: {
          if ("layout/activity_exercise_landing_0".equals(tag)) {
            return new ExerciseDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exercise_landing is invalid. Received: " + tag);
        }
        // Id 19: activity_feedback roots are wrapped in ContentEditBinding.
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ContentEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        // Id 20: activity_friend uses ViewPagerBinding2, while fragment_club at id 55 uses
        // ViewPagerBinding.
        case  LAYOUT_ACTIVITYFRIEND: {
          if ("layout/activity_friend_0".equals(tag)) {
            return new ViewPagerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend is invalid. Received: " + tag);
        }
        // Id 21: activity_fullscreen_nav_graph maps to FragmentHostBinding7.
        case  LAYOUT_ACTIVITYFULLSCREENNAVGRAPH: {
          if ("layout/activity_fullscreen_nav_graph_0".equals(tag)) {
            return new FragmentHostBinding7(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fullscreen_nav_graph is invalid. Received: " + tag);
        }
        // Id 22: activity_gag builds ProgressFragmentBinding, a different class from the
        // FragmentProgressBinding of id 12.
        case  LAYOUT_ACTIVITYGAG: {
          if ("layout/activity_gag_0".equals(tag)) {
            return new ProgressFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gag is invalid. Received: " + tag);
        }
        // Id 23: activity_gag_transition uses FragmentContainerBinding3; fragment_gag_transition
        // at id 67 is handled separately.
        case  LAYOUT_ACTIVITYGAGTRANSITION: {
          if ("layout/activity_gag_transition_0".equals(tag)) {
            return new FragmentContainerBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gag_transition is invalid. Received: " + tag);
        }
        // Id 24: activity_home roots become MainActivityBinding2.
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new MainActivityBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        // Id 25: activity_imitate is bound by ContainerFragmentBinding.
        case  LAYOUT_ACTIVITYIMITATE: {
          if ("layout/activity_imitate_0".equals(tag)) {
            return new ContainerFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_imitate is invalid. Received: " + tag);
        }
        // Id 26: activity_login yields LoginBinding. With the View[] overload the same id finds no
        // case and returns null.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // Id 27: activity_notice uses FragmentHostBinding2.
        case  LAYOUT_ACTIVITYNOTICE: {
          if ("layout/activity_notice_0".equals(tag)) {
            return new FragmentHostBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice is invalid. Received: " + tag);
        }
        // Id 28: activity_profile maps to ActivityMainBinding; fragment_profile at id 92 uses
        // ProfileEditBinding.
        case  LAYOUT_ACTIVITYPROFILE: {
          if ("layout/activity_profile_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
        }
        // Id 29: activity_pun_landing builds PunLandingBinding2.
        case  LAYOUT_ACTIVITYPUNLANDING: {
          if ("layout/activity_pun_landing_0".equals(tag)) {
            return new PunLandingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pun_landing is invalid. Received: " + tag);
        }
        // Id 30: activity_search uses FragmentHostBinding5.
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new FragmentHostBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        // Id 31: activity_setting uses FragmentHostBinding6, while fragment_setting at id 97 uses
        // SettingsBinding2.
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new FragmentHostBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        // Id 32: activity_stage is wrapped in ActivityContainerBinding.
        case  LAYOUT_ACTIVITYSTAGE: {
          if ("layout/activity_stage_0".equals(tag)) {
            return new ActivityContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stage is invalid. Received: " + tag);
        }
        // Id 33: activity_topic_landing maps to TopicHeaderBinding; topic_item at id 149 is
        // resolved in createBindingForTag.
        case  LAYOUT_ACTIVITYTOPICLANDING: {
          if ("layout/activity_topic_landing_0".equals(tag)) {
            return new TopicHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_landing is invalid. Received: " + tag);
        }
        // Id 34: activity_user uses UserProfileBinding2, one of three UserProfileBinding classes
        // (ids 1, 34 and 52).
        case  LAYOUT_ACTIVITYUSER: {
          if ("layout/activity_user_0".equals(tag)) {
            return new UserProfileBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
        }
        // Id 35, the last activity_ layout: activity_web maps to WebViewBinding3, and fragment_web
        // at id 111 maps to WebViewBinding2.
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new WebViewBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        // Id 36, the first item layout: actor_invitation_item roots become UserCardBinding2.
        case  LAYOUT_ACTORINVITATIONITEM: {
          if ("layout/actor_invitation_item_0".equals(tag)) {
            return new UserCardBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for actor_invitation_item is invalid. Received: " + tag);
        }
        // Id 37: actor_item uses UserItemBinding2.
        case  LAYOUT_ACTORITEM: {
          if ("layout/actor_item_0".equals(tag)) {
            return new UserItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for actor_item is invalid. Received: " + tag);
        }
        // Id 38: alternate_item_title is bound by TextBinding.
        case  LAYOUT_ALTERNATEITEMTITLE: {
          if ("layout/alternate_item_title_0".equals(tag)) {
            return new TextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for alternate_item_title is invalid. Received: " + tag);
        }
        // Id 39: banner_item maps to BannerItemBinding2.
        case  LAYOUT_BANNERITEM: {
          if ("layout/banner_item_0".equals(tag)) {
            return new BannerItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for banner_item is invalid. Received: " + tag);
        }
        // Id 40: child_comment_item uses CommentItemBinding, and its _reverse variant at id 41
        // uses CommentItemBinding2.
        case  LAYOUT_CHILDCOMMENTITEM: {
          if ("layout/child_comment_item_0".equals(tag)) {
            return new CommentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for child_comment_item is invalid. Received: " + tag);
        }
        // Id 41: the tag must include the _reverse suffix, so a child_comment_item root passed
        // with this id throws.
        case  LAYOUT_CHILDCOMMENTITEMREVERSE: {
          if ("layout/child_comment_item_reverse_0".equals(tag)) {
            return new CommentItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for child_comment_item_reverse is invalid. Received: " + tag);
        }
        // Id 42: city_item roots become DistrictTextBinding.
        case  LAYOUT_CITYITEM: {
          if ("layout/city_item_0".equals(tag)) {
            return new DistrictTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for city_item is invalid. Received: " + tag);
        }
        // Id 43: comment_item uses CommentItemBinding4.
        case  LAYOUT_COMMENTITEM: {
          if ("layout/comment_item_0".equals(tag)) {
            return new CommentItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_item is invalid. Received: " + tag);
        }
        // Id 44: comment_item_reverse uses CommentItemBinding6. The four comment item layouts (ids
        // 40, 41, 43 and 44) each have their own class.
        case  LAYOUT_COMMENTITEMREVERSE: {
          if ("layout/comment_item_reverse_0".equals(tag)) {
            return new CommentItemBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_item_reverse is invalid. Received: " + tag);
        }
        // Id 45: confirmed_actor_item maps to ParticipantItemBinding2.
        case  LAYOUT_CONFIRMEDACTORITEM: {
          if ("layout/confirmed_actor_item_0".equals(tag)) {
            return new ParticipantItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for confirmed_actor_item is invalid. Received: " + tag);
        }
        // Id 46: date_item is bound by SingleTextBinding3.
        case  LAYOUT_DATEITEM: {
          if ("layout/date_item_0".equals(tag)) {
            return new SingleTextBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for date_item is invalid. Received: " + tag);
        }
        // Id 47: draft_pun_item uses ManuscriptItemBinding, and draft_show_item at id 48 uses
        // ManuscriptItemBinding2.
        case  LAYOUT_DRAFTPUNITEM: {
          if ("layout/draft_pun_item_0".equals(tag)) {
            return new ManuscriptItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for draft_pun_item is invalid. Received: " + tag);
        }
        // Id 48: draft_show_item roots become ManuscriptItemBinding2.
        case  LAYOUT_DRAFTSHOWITEM: {
          if ("layout/draft_show_item_0".equals(tag)) {
            return new ManuscriptItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for draft_show_item is invalid. Received: " + tag);
        }
        // Id 49: drawer maps to SettingsBinding3.
        case  LAYOUT_DRAWER: {
          if ("layout/drawer_0".equals(tag)) {
            return new SettingsBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer is invalid. Received: " + tag);
        }
        // Id 50: exercise_item uses ExerciseItemBinding2.
        case  LAYOUT_EXERCISEITEM: {
          if ("layout/exercise_item_0".equals(tag)) {
            return new ExerciseItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for exercise_item is invalid. Received: " + tag);
        }
        // Id 51 opens the fragment_ layouts: fragment_about is bound by PolicyBinding.
        case  LAYOUT_FRAGMENTABOUT: {
          if ("layout/fragment_about_0".equals(tag)) {
            return new PolicyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
        }
        // Id 52: fragment_actor_resume uses UserProfileBinding3.
        case  LAYOUT_FRAGMENTACTORRESUME: {
          if ("layout/fragment_actor_resume_0".equals(tag)) {
            return new UserProfileBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_actor_resume is invalid. Received: " + tag);
        }
        // Id 53: fragment_address_wheel maps to WheelPickerBinding.
        case  LAYOUT_FRAGMENTADDRESSWHEEL: {
          if ("layout/fragment_address_wheel_0".equals(tag)) {
            return new WheelPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_wheel is invalid. Received: " + tag);
        }
        // Id 54: fragment_blocklist builds a HomeHeaderBinding.
        case  LAYOUT_FRAGMENTBLOCKLIST: {
          if ("layout/fragment_blocklist_0".equals(tag)) {
            return new HomeHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blocklist is invalid. Received: " + tag);
        }
        // Id 55: fragment_club uses ViewPagerBinding.
        case  LAYOUT_FRAGMENTCLUB: {
          if ("layout/fragment_club_0".equals(tag)) {
            return new ViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_club is invalid. Received: " + tag);
        }
        // Id 56: fragment_comment_sheet maps to CommentListBinding2.
        case  LAYOUT_FRAGMENTCOMMENTSHEET: {
          if ("layout/fragment_comment_sheet_0".equals(tag)) {
            return new CommentListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_comment_sheet is invalid. Received: " + tag);
        }
        // Id 57: fragment_contact uses ContactEditBinding2.
        case  LAYOUT_FRAGMENTCONTACT: {
          if ("layout/fragment_contact_0".equals(tag)) {
            return new ContactEditBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact is invalid. Received: " + tag);
        }
        // Id 58: fragment_contact_dialog roots become ContactChangeBinding.
        case  LAYOUT_FRAGMENTCONTACTDIALOG: {
          if ("layout/fragment_contact_dialog_0".equals(tag)) {
            return new ContactChangeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_dialog is invalid. Received: " + tag);
        }
        // Id 59: fragment_contact_empty_dialog maps to ContactBinding. The three fragment_contact
        // layouts, ids 57 to 59, each need their own exact tag.
        case  LAYOUT_FRAGMENTCONTACTEMPTYDIALOG: {
          if ("layout/fragment_contact_empty_dialog_0".equals(tag)) {
            return new ContactBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_empty_dialog is invalid. Received: " + tag);
        }
        // Id 60: fragment_create_event is bound by ActivityCreateBinding.
        case  LAYOUT_FRAGMENTCREATEEVENT: {
          if ("layout/fragment_create_event_0".equals(tag)) {
            return new ActivityCreateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_event is invalid. Received: " + tag);
        }
        // Id 61: fragment_create_pun uses PublishEditorBinding.
        case  LAYOUT_FRAGMENTCREATEPUN: {
          if ("layout/fragment_create_pun_0".equals(tag)) {
            return new PublishEditorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_pun is invalid. Received: " + tag);
        }
        // Id 62: fragment_creator maps to PunShowCardBinding.
        case  LAYOUT_FRAGMENTCREATOR: {
          if ("layout/fragment_creator_0".equals(tag)) {
            return new PunShowCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_creator is invalid. Received: " + tag);
        }
        // Id 63: fragment_follow uses RefreshListBinding9.
        case  LAYOUT_FRAGMENTFOLLOW: {
          if ("layout/fragment_follow_0".equals(tag)) {
            return new RefreshListBinding9(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow is invalid. Received: " + tag);
        }
        // Id 64: fragment_gag_landing builds GagListBinding, while gag_landing at id 114 goes
        // through createBindingForTag.
        case  LAYOUT_FRAGMENTGAGLANDING: {
          if ("layout/fragment_gag_landing_0".equals(tag)) {
            return new GagListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gag_landing is invalid. Received: " + tag);
        }
        // Id 65: fragment_gag_list is bound by GagItemBinding, while gag_item at id 113 uses
        // DateEntryBindingImpl.
        case  LAYOUT_FRAGMENTGAGLIST: {
          if ("layout/fragment_gag_list_0".equals(tag)) {
            return new GagItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gag_list is invalid. Received: " + tag);
        }
        // Id 66: fragment_gag_share maps to GagDetailBinding.
        case  LAYOUT_FRAGMENTGAGSHARE: {
          if ("layout/fragment_gag_share_0".equals(tag)) {
            return new GagDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gag_share is invalid. Received: " + tag);
        }
        // Id 67: fragment_gag_transition uses ShareCardBinding.
        case  LAYOUT_FRAGMENTGAGTRANSITION: {
          if ("layout/fragment_gag_transition_0".equals(tag)) {
            return new ShareCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gag_transition is invalid. Received: " + tag);
        }
        // Id 68: fragment_imitate roots become PunDetailBinding.
        case  LAYOUT_FRAGMENTIMITATE: {
          if ("layout/fragment_imitate_0".equals(tag)) {
            return new PunDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_imitate is invalid. Received: " + tag);
        }
        // Id 69: fragment_imitate_sheet maps to CommentContentBinding.
        case  LAYOUT_FRAGMENTIMITATESHEET: {
          if ("layout/fragment_imitate_sheet_0".equals(tag)) {
            return new CommentContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_imitate_sheet is invalid. Received: " + tag);
        }
        // Id 70: fragment_index is bound by CircleProgressBinding.
        case  LAYOUT_FRAGMENTINDEX: {
          if ("layout/fragment_index_0".equals(tag)) {
            return new CircleProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_index is invalid. Received: " + tag);
        }
        // Id 71: fragment_input_comment uses InputCommentBinding.
        case  LAYOUT_FRAGMENTINPUTCOMMENT: {
          if ("layout/fragment_input_comment_0".equals(tag)) {
            return new InputCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_input_comment is invalid. Received: " + tag);
        }
        // Id 72: fragment_invitation maps to InvitationBinding.
        case  LAYOUT_FRAGMENTINVITATION: {
          if ("layout/fragment_invitation_0".equals(tag)) {
            return new InvitationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invitation is invalid. Received: " + tag);
        }
        // Id 73: fragment_map builds MapSearchBinding.
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new MapSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        // Id 74: fragment_nickname uses UserNameBinding.
        case  LAYOUT_FRAGMENTNICKNAME: {
          if ("layout/fragment_nickname_0".equals(tag)) {
            return new UserNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nickname is invalid. Received: " + tag);
        }
        // Id 75: fragment_offstage maps to MagicIndicatorPagerBinding.
        case  LAYOUT_FRAGMENTOFFSTAGE: {
          if ("layout/fragment_offstage_0".equals(tag)) {
            return new MagicIndicatorPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_offstage is invalid. Received: " + tag);
        }
        // Ids 76 to 87 are the twelve fragment_performance_ landing layouts. Id 76,
        // fragment_performance_actor_applying_landing, uses PerformanceListBinding3.
        case  LAYOUT_FRAGMENTPERFORMANCEACTORAPPLYINGLANDING: {
          if ("layout/fragment_performance_actor_applying_landing_0".equals(tag)) {
            return new PerformanceListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performance_actor_applying_landing is invalid. Received: " + tag);
        }
        // Id 77: the open_mic variant of the applying landing maps to PerformanceDetailBinding4.
        // The two tags differ only by open_mic, and each is accepted only under its own id.
        case  LAYOUT_FRAGMENTPERFORMANCEACTORAPPLYINGOPENMICLANDING: {
          if ("layout/fragment_performance_actor_applying_open_mic_landing_0".equals(tag)) {
            return new PerformanceDetailBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performance_actor_applying_open_mic_landing is invalid. Received: " + tag);
        }
        // Id 78: fragment_performance_actor_be_invited_landing uses PerformanceDialogBinding.
        case  LAYOUT_FRAGMENTPERFORMANCEACTORBEINVITEDLANDING: {
          if ("layout/fragment_performance_actor_be_invited_landing_0".equals(tag)) {
            return new PerformanceDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performance_actor_be_invited_landing is invalid. Received: " + tag);
        }
        // Id 79: the open_mic counterpart of id 78 builds PerformanceInviteBinding.
        case  LAYOUT_FRAGMENTPERFORMANCEACTORBEINVITEDOPENMICLANDING: {
          if ("layout/fragment_performance_actor_be_invited_open_mic_landing_0".equals(tag)) {
            return new PerformanceInviteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performance_actor_be_invited_open_mic_landing is invalid. Received: " + tag);
        }
        // Id 80: fragment_performance_actor_finished_landing maps to PerformanceListBinding.
        case  LAYOUT_FRAGMENTPERFORMANCEACTORFINISHEDLANDING: {
          if ("layout/fragment_performance_actor_finished_landing_0".equals(tag)) {
            return new PerformanceListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performance_actor_finished_landing is invalid. Received: " + tag);
        }
        // Id 81: fragment_performance_actor_joined_landing uses PerformanceBinding.
        case  LAYOUT_FRAGMENTPERFORMANCEACTORJOINEDLANDING: {
          if ("layout/fragment_performance_actor_joined_landing_0".equals(tag)) {
            return new PerformanceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performance_actor_joined_landing is invalid. Received: " + tag);
        }
        // Id 82: the joined open_mic variant maps to PerformanceDetailBinding.
        case  LAYOUT_FRAGMENTPERFORMANCEACTORJOINEDOPENMICLANDING: {
          if ("layout/fragment_performance_actor_joined_open_mic_landing_0".equals(tag)) {
            return new PerformanceDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performance_actor_joined_open_mic_landing is invalid. Received: " + tag);
        }
        // Id 83: fragment_performance_actor_landing uses PerformanceListBinding2.
        case  LAYOUT_FRAGMENTPERFORMANCEACTORLANDING: {
          if ("layout/fragment_performance_actor_landing_0".equals(tag)) {
            return new PerformanceListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performance_actor_landing is invalid. Received: " + tag);
        }
        // Id 84: fragment_performance_actor_open_mic_landing builds PerformanceDetailBinding3.
        case  LAYOUT_FRAGMENTPERFORMANCEACTOROPENMICLANDING: {
          if ("layout/fragment_performance_actor_open_mic_landing_0".equals(tag)) {
            return new PerformanceDetailBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performance_actor_open_mic_landing is invalid. Received: " + tag);
        }
        // Id 85: fragment_performance_club_landing uses PerformanceBinding4.
        case  LAYOUT_FRAGMENTPERFORMANCECLUBLANDING: {
          if ("layout/fragment_performance_club_landing_0".equals(tag)) {
            return new PerformanceBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performance_club_landing is invalid. Received: " + tag);
        }
        // Id 86: fragment_performance_club_open_mic_landing maps to PerformanceBinding5.
        case  LAYOUT_FRAGMENTPERFORMANCECLUBOPENMICLANDING: {
          if ("layout/fragment_performance_club_open_mic_landing_0".equals(tag)) {
            return new PerformanceBinding5(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performance_club_open_mic_landing is invalid. Received: " + tag);
        }
        // Id 87, the last performance landing: fragment_performance_club_view_landing uses
        // PerformanceStatusBinding.
        case  LAYOUT_FRAGMENTPERFORMANCECLUBVIEWLANDING: {
          if ("layout/fragment_performance_club_view_landing_0".equals(tag)) {
            return new PerformanceStatusBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performance_club_view_landing is invalid. Received: " + tag);
        }
        // Id 88: fragment_preview is bound by PlayerViewBinding.
        case  LAYOUT_FRAGMENTPREVIEW: {
          if ("layout/fragment_preview_0".equals(tag)) {
            return new PlayerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview is invalid. Received: " + tag);
        }
        // Id 89: fragment_preview_image uses PhotoPreviewBinding; the plural
        // fragment_preview_images at id 90 has a different tag and class.
        case  LAYOUT_FRAGMENTPREVIEWIMAGE: {
          if ("layout/fragment_preview_image_0".equals(tag)) {
            return new PhotoPreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_image is invalid. Received: " + tag);
        }
        // Id 90: fragment_preview_images maps to ImageViewerBinding.
        case  LAYOUT_FRAGMENTPREVIEWIMAGES: {
          if ("layout/fragment_preview_images_0".equals(tag)) {
            return new ImageViewerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_images is invalid. Received: " + tag);
        }
        // Id 91: fragment_preview_video uses VideoPlayerBinding4.
        case  LAYOUT_FRAGMENTPREVIEWVIDEO: {
          if ("layout/fragment_preview_video_0".equals(tag)) {
            return new VideoPlayerBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_video is invalid. Received: " + tag);
        }
        // Id 92: fragment_profile builds ProfileEditBinding.
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new ProfileEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        // Id 93: fragment_pun_library maps to RankingListBinding.
        case  LAYOUT_FRAGMENTPUNLIBRARY: {
          if ("layout/fragment_pun_library_0".equals(tag)) {
            return new RankingListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pun_library is invalid. Received: " + tag);
        }
        // Id 94: fragment_search uses SearchHistoryBinding.
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchHistoryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        // Id 95: fragment_search_actor is bound by CommentEditBinding.
        case  LAYOUT_FRAGMENTSEARCHACTOR: {
          if ("layout/fragment_search_actor_0".equals(tag)) {
            return new CommentEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_actor is invalid. Received: " + tag);
        }
        // Id 96: fragment_search_landing maps to SearchTabsBinding.
        case  LAYOUT_FRAGMENTSEARCHLANDING: {
          if ("layout/fragment_search_landing_0".equals(tag)) {
            return new SearchTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_landing is invalid. Received: " + tag);
        }
        // Id 97: fragment_setting uses SettingsBinding2.
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new SettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        // Id 98: fragment_share builds ShareDialogBinding, not the ShareDialogBindingImpl used for
        // id 100.
        case  LAYOUT_FRAGMENTSHARE: {
          if ("layout/fragment_share_0".equals(tag)) {
            return new ShareDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
        }
        // Id 99: fragment_share_common maps to ShareBindingImpl.
        case  LAYOUT_FRAGMENTSHARECOMMON: {
          if ("layout/fragment_share_common_0".equals(tag)) {
            return new ShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_common is invalid. Received: " + tag);
        }
        // Id 100, the last id built here before the delegated range: fragment_share_content uses
        // ShareDialogBindingImpl.
        case  LAYOUT_FRAGMENTSHARECONTENT: {
          if ("layout/fragment_share_content_0".equals(tag)) {
            return new ShareDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share_content is invalid. Received: " + tag);
        }
        // Id 151 comes after the 101 to 150 block: trending_search_container maps to
        // TagListBinding.
        case  LAYOUT_TRENDINGSEARCHCONTAINER: {
          if ("layout/trending_search_container_0".equals(tag)) {
            return new TagListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for trending_search_container is invalid. Received: " + tag);
        }
        // Id 152: trending_search_item uses TitleBinding.
        case  LAYOUT_TRENDINGSEARCHITEM: {
          if ("layout/trending_search_item_0".equals(tag)) {
            return new TitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for trending_search_item is invalid. Received: " + tag);
        }
        // Id 153: video_show_item builds ShowItemBinding3.
        case  LAYOUT_VIDEOSHOWITEM: {
          if ("layout/video_show_item_0".equals(tag)) {
            return new ShowItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for video_show_item is invalid. Received: " + tag);
        }
        // Id 154, the highest id: video_show_item2 maps to ShowItemBinding2, so the trailing
        // numbers of layout and class do not line up.
        case  LAYOUT_VIDEOSHOWITEM2: {
          if ("layout/video_show_item2_0".equals(tag)) {
            return new ShowItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for video_show_item2 is invalid. Received: " + tag);
        }
        // The lookup yields only 0 or an id from 1 to 154, and 0 never enters the switch, so
        // createBindingForTag always has a case for what arrives here. The tag, already checked
        // for null, is handed over rather than read again.
        default:
          // layouts 101 to 150 are resolved in createBindingForTag
          return createBindingForTag(component, view, localizedLayoutId, tag);
      }
    }
    // Returned only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Entry point for layouts whose binding takes several root views. Example:
   * R.layout.performance_item looks up as 128, and with views[0] tagged layout/performance_item_0
   * the whole array goes into a PerformanceBinding6.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below: a null or zero-length array returns null before any table
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view overload; an id that is not in the table returns null
    // without reading any tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag decides the match; tags on later entries are never read.
      final Object tag = views[0].getTag();
      // A null first tag throws RuntimeException even for ids that would otherwise return null
      // after the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only ids 127 and 128 have cases. Any other known id, such as 26 for activity_login, falls
      // out of the switch, and the method returns null without an exception.
      switch(localizedLayoutId) {
        case  LAYOUT_PERFORMANCECOMMON: {
          if ("layout/performance_common_0".equals(tag)) {
            // The caller's array is passed on as given, every entry included.
            return new PerformanceItemBinding3(component, views);
          }
          throw new IllegalArgumentException("The tag for performance_common is invalid. Received: " + tag);
        }
        case  LAYOUT_PERFORMANCEITEM: {
          if ("layout/performance_item_0".equals(tag)) {
            return new PerformanceBinding6(component, views);
          }
          throw new IllegalArgumentException("The tag for performance_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown layouts and for known layouts that have no View-array binding.
    return null;
  }

  /** Names the BR id of a binding variable, read from the fields of BR. */
  @Override
  public String convertBrIdToString(int localId) {
    // Scans every public field of BR, inherited ones included, by reflection on each call; nothing
    // is cached. getFields returns fields in no set order, so if two fields held the same value
    // either name could be returned.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        // getInt(null) reads the field as a static value; the first field whose value equals
        // localId supplies the answer.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An inaccessible field ends the whole search with null instead of moving on to the next
        // field.
        return null;
      }
    }
    // No public BR field holds localId.
    return null;
  }

  /**
   * Reverse of the tag check: turns a root tag string into its R.layout id, or 0 when there is no
   * match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // The key must match exactly, prefix and _0 suffix included; for example, layout/gag_item_0
    // finds R.layout.gag_item, but gag_item alone finds nothing.
    Integer tmpVal = LayoutIdMap.layoutIdByTag.get(tag);
    // An unknown tag gives a null Integer, which is turned into 0 here rather than unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Second half of the single-view dispatch, reached from getDataBinder's default branch with a
   * local id and the root tag. Callers must pass a local id, not an R.layout id: 113 rather than
   * R.layout.gag_item. For ids outside 101 to 150 it returns null.
   */
  public final ViewDataBinding createBindingForTag(DataBindingComponent component, View view, int layoutId, Object tag) {
    // The tag is used exactly as passed and is not checked for null. A direct caller passing null
    // with a valid id gets IllegalArgumentException, not getDataBinder's RuntimeException.
    switch(layoutId) {
      // Id 101: fragment_share_user maps to ActionSheetBindingImpl.
      case  LAYOUT_FRAGMENTSHAREUSER: {
        if ("layout/fragment_share_user_0".equals(tag)) {
          return new ActionSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_user is invalid. Received: " + tag);
      }
      // Id 102: fragment_shoot uses FragmentShootBinding.
      case  LAYOUT_FRAGMENTSHOOT: {
        if ("layout/fragment_shoot_0".equals(tag)) {
          return new FragmentShootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shoot is invalid. Received: " + tag);
      }
      // Id 103: fragment_shoot_info is bound by TileLayoutBinding.
      case  LAYOUT_FRAGMENTSHOOTINFO: {
        if ("layout/fragment_shoot_info_0".equals(tag)) {
          return new TileLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shoot_info is invalid. Received: " + tag);
      }
      // Id 104: fragment_show_landing builds RefreshListBinding11; show_landing_item at id 141 has
      // its own case.
      case  LAYOUT_FRAGMENTSHOWLANDING: {
        if ("layout/fragment_show_landing_0".equals(tag)) {
          return new RefreshListBinding11(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_landing is invalid. Received: " + tag);
      }
      // Id 105: fragment_sound maps to SettingsBinding.
      case  LAYOUT_FRAGMENTSOUND: {
        if ("layout/fragment_sound_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sound is invalid. Received: " + tag);
      }
      // Id 106: fragment_square uses CityStageBinding, while square_item at id 142 uses
      // PerformanceCardBinding2.
      case  LAYOUT_FRAGMENTSQUARE: {
        if ("layout/fragment_square_0".equals(tag)) {
          return new CityStageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square is invalid. Received: " + tag);
      }
      // Id 107: fragment_stage_form maps to PerformanceDetailBindingImpl.
      case  LAYOUT_FRAGMENTSTAGEFORM: {
        if ("layout/fragment_stage_form_0".equals(tag)) {
          return new PerformanceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stage_form is invalid. Received: " + tag);
      }
      // Id 108: fragment_stages_list is bound by UserListBinding.
      case  LAYOUT_FRAGMENTSTAGESLIST: {
        if ("layout/fragment_stages_list_0".equals(tag)) {
          return new UserListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stages_list is invalid. Received: " + tag);
      }
      // Id 109: fragment_story builds PublishBinding.
      case  LAYOUT_FRAGMENTSTORY: {
        if ("layout/fragment_story_0".equals(tag)) {
          return new PublishBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_story is invalid. Received: " + tag);
      }
      // Id 110: fragment_user uses MessageCenterBinding.
      case  LAYOUT_FRAGMENTUSER: {
        if ("layout/fragment_user_0".equals(tag)) {
          return new MessageCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
      }
      // Id 111: fragment_web maps to WebViewBinding2.
      case  LAYOUT_FRAGMENTWEB: {
        if ("layout/fragment_web_0".equals(tag)) {
          return new WebViewBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
      }
      // Id 112: friend_item uses UserBindingImpl.
      case  LAYOUT_FRIENDITEM: {
        if ("layout/friend_item_0".equals(tag)) {
          return new UserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for friend_item is invalid. Received: " + tag);
      }
      // Id 113: gag_item builds DateEntryBindingImpl.
      case  LAYOUT_GAGITEM: {
        if ("layout/gag_item_0".equals(tag)) {
          return new DateEntryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gag_item is invalid. Received: " + tag);
      }
      // Id 114: gag_landing maps to GagShareBindingImpl.
      case  LAYOUT_GAGLANDING: {
        if ("layout/gag_landing_0".equals(tag)) {
          return new GagShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gag_landing is invalid. Received: " + tag);
      }
      // Id 115: grid_refresh_layout uses ListSummaryBinding, while refresh_layout at id 139 uses
      // RefreshListBinding7.
      case  LAYOUT_GRIDREFRESHLAYOUT: {
        if ("layout/grid_refresh_layout_0".equals(tag)) {
          return new ListSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_refresh_layout is invalid. Received: " + tag);
      }
      // Id 116: image_item is bound by ImageItemBinding2, while poster_item at id 133 gets
      // ImageItemBindingImpl.
      case  LAYOUT_IMAGEITEM: {
        if ("layout/image_item_0".equals(tag)) {
          return new ImageItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
      }
      // Id 117: insight_item maps to ArticleCardBinding.
      case  LAYOUT_INSIGHTITEM: {
        if ("layout/insight_item_0".equals(tag)) {
          return new ArticleCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for insight_item is invalid. Received: " + tag);
      }
      // Id 118: insight_item2 uses ArticleDetailBinding2. The tag strings of the two insight
      // layouts differ by the 2, so neither matches the other's case.
      case  LAYOUT_INSIGHTITEM2: {
        if ("layout/insight_item2_0".equals(tag)) {
          return new ArticleDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for insight_item2 is invalid. Received: " + tag);
      }
      // Id 119: interview_item builds ArticleItemBinding3.
      case  LAYOUT_INTERVIEWITEM: {
        if ("layout/interview_item_0".equals(tag)) {
          return new ArticleItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for interview_item is invalid. Received: " + tag);
      }
      // Id 120: interview_item_wraper maps to ArticleBindingImpl.
      case  LAYOUT_INTERVIEWITEMWRAPER: {
        if ("layout/interview_item_wraper_0".equals(tag)) {
          return new ArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for interview_item_wraper is invalid. Received: " + tag);
      }
      // Id 121: invite_actor_item uses NicknameBinding.
      case  LAYOUT_INVITEACTORITEM: {
        if ("layout/invite_actor_item_0".equals(tag)) {
          return new NicknameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for invite_actor_item is invalid. Received: " + tag);
      }
      // Id 122: landscape_video builds VideoPlayerScreenBinding.
      case  LAYOUT_LANDSCAPEVIDEO: {
        if ("layout/landscape_video_0".equals(tag)) {
          return new VideoPlayerScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for landscape_video is invalid. Received: " + tag);
      }
      // Id 123: letter_item maps to LetterItemBinding2.
      case  LAYOUT_LETTERITEM: {
        if ("layout/letter_item_0".equals(tag)) {
          return new LetterItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for letter_item is invalid. Received: " + tag);
      }
      // Id 124: notice_comment_item uses NoticeCommentItemBinding.
      case  LAYOUT_NOTICECOMMENTITEM: {
        if ("layout/notice_comment_item_0".equals(tag)) {
          return new NoticeCommentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_comment_item is invalid. Received: " + tag);
      }
      // Id 125: notice_system_item is bound by NoticeBindingImpl.
      case  LAYOUT_NOTICESYSTEMITEM: {
        if ("layout/notice_system_item_0".equals(tag)) {
          return new NoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_system_item is invalid. Received: " + tag);
      }
      // Id 126: notice_thumb_up_item maps to NoticeThumbUpBinding.
      case  LAYOUT_NOTICETHUMBUPITEM: {
        if ("layout/notice_thumb_up_item_0".equals(tag)) {
          return new NoticeThumbUpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_thumb_up_item is invalid. Received: " + tag);
      }
      // Id 127 is the single-view route for performance_common. The binding's constructor takes a
      // View array, so the one root is wrapped, and the result is the same class the View[]
      // overload builds.
      case  LAYOUT_PERFORMANCECOMMON: {
        if ("layout/performance_common_0".equals(tag)) {
          // A new one-element array is made on each call, so this binding sees exactly one root,
          // whereas the View[] path hands over every root the caller supplied.
          return new PerformanceItemBinding3(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for performance_common is invalid. Received: " + tag);
      }
      // Id 128: performance_item is wrapped the same way as id 127, giving a PerformanceBinding6.
      case  LAYOUT_PERFORMANCEITEM: {
        if ("layout/performance_item_0".equals(tag)) {
          return new PerformanceBinding6(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for performance_item is invalid. Received: " + tag);
      }
      // Id 129: performance_participant_item uses ParticipantItemBinding3.
      case  LAYOUT_PERFORMANCEPARTICIPANTITEM: {
        if ("layout/performance_participant_item_0".equals(tag)) {
          return new ParticipantItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for performance_participant_item is invalid. Received: " + tag);
      }
      // Id 130: personage_item maps to ArticleCardBinding2.
      case  LAYOUT_PERSONAGEITEM: {
        if ("layout/personage_item_0".equals(tag)) {
          return new ArticleCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for personage_item is invalid. Received: " + tag);
      }
      // Id 131: personage_item_wraper uses ArticleItemBinding.
      case  LAYOUT_PERSONAGEITEMWRAPER: {
        if ("layout/personage_item_wraper_0".equals(tag)) {
          return new ArticleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for personage_item_wraper is invalid. Received: " + tag);
      }
      // Id 132: poi_item builds PoiItemBinding2.
      case  LAYOUT_POIITEM: {
        if ("layout/poi_item_0".equals(tag)) {
          return new PoiItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for poi_item is invalid. Received: " + tag);
      }
      // Id 133: poster_item maps to ImageItemBindingImpl.
      case  LAYOUT_POSTERITEM: {
        if ("layout/poster_item_0".equals(tag)) {
          return new ImageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for poster_item is invalid. Received: " + tag);
      }
      // Id 134: poster_item_create uses CardBinding2.
      case  LAYOUT_POSTERITEMCREATE: {
        if ("layout/poster_item_create_0".equals(tag)) {
          return new CardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for poster_item_create is invalid. Received: " + tag);
      }
      // Id 135: progress_layer is bound by RelativeVisibilityBinding.
      case  LAYOUT_PROGRESSLAYER: {
        if ("layout/progress_layer_0".equals(tag)) {
          return new RelativeVisibilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for progress_layer is invalid. Received: " + tag);
      }
      // Id 136: pun_answer_item maps to PunItemBinding.
      case  LAYOUT_PUNANSWERITEM: {
        if ("layout/pun_answer_item_0".equals(tag)) {
          return new PunItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pun_answer_item is invalid. Received: " + tag);
      }
      // Id 137: pun_collecting_item uses PunItemBinding2.
      case  LAYOUT_PUNCOLLECTINGITEM: {
        if ("layout/pun_collecting_item_0".equals(tag)) {
          return new PunItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for pun_collecting_item is invalid. Received: " + tag);
      }
      // Id 138: pun_item builds PunDetailBinding3, not either PunItemBinding class.
      case  LAYOUT_PUNITEM: {
        if ("layout/pun_item_0".equals(tag)) {
          return new PunDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for pun_item is invalid. Received: " + tag);
      }
      // Id 139: refresh_layout maps to RefreshListBinding7.
      case  LAYOUT_REFRESHLAYOUT: {
        if ("layout/refresh_layout_0".equals(tag)) {
          return new RefreshListBinding7(component, view);
        }
        throw new IllegalArgumentException("The tag for refresh_layout is invalid. Received: " + tag);
      }
      // Id 140: remove_actor_item uses UserNicknameItemBinding.
      case  LAYOUT_REMOVEACTORITEM: {
        if ("layout/remove_actor_item_0".equals(tag)) {
          return new UserNicknameItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for remove_actor_item is invalid. Received: " + tag);
      }
      // Id 141: show_landing_item maps to ShowLandingItemBinding.
      case  LAYOUT_SHOWLANDINGITEM: {
        if ("layout/show_landing_item_0".equals(tag)) {
          return new ShowLandingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for show_landing_item is invalid. Received: " + tag);
      }
      // Id 142: square_item uses PerformanceCardBinding2.
      case  LAYOUT_SQUAREITEM: {
        if ("layout/square_item_0".equals(tag)) {
          return new PerformanceCardBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for square_item is invalid. Received: " + tag);
      }
      // Ids 143 to 148 are the stage_ item layouts. Id 143, stage_actor_item, builds
      // PerformanceDetailBinding5.
      case  LAYOUT_STAGEACTORITEM: {
        if ("layout/stage_actor_item_0".equals(tag)) {
          return new PerformanceDetailBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for stage_actor_item is invalid. Received: " + tag);
      }
      // Id 144: stage_applition_item maps to ParticipantItemBinding.
      case  LAYOUT_STAGEAPPLITIONITEM: {
        if ("layout/stage_applition_item_0".equals(tag)) {
          return new ParticipantItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stage_applition_item is invalid. Received: " + tag);
      }
      // Id 145: stage_club_item uses PerformanceCardBinding.
      case  LAYOUT_STAGECLUBITEM: {
        if ("layout/stage_club_item_0".equals(tag)) {
          return new PerformanceCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for stage_club_item is invalid. Received: " + tag);
      }
      // Id 146: stage_custom_schedule_item maps to PerformanceItemBindingImpl; stage_schedule_item
      // at id 148 has a separate tag.
      case  LAYOUT_STAGECUSTOMSCHEDULEITEM: {
        if ("layout/stage_custom_schedule_item_0".equals(tag)) {
          return new PerformanceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stage_custom_schedule_item is invalid. Received: " + tag);
      }
      // Id 147: stage_notice_item uses PerformanceDetailBinding2.
      case  LAYOUT_STAGENOTICEITEM: {
        if ("layout/stage_notice_item_0".equals(tag)) {
          return new PerformanceDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for stage_notice_item is invalid. Received: " + tag);
      }
      // Id 148: stage_schedule_item builds PerformanceBinding3.
      case  LAYOUT_STAGESCHEDULEITEM: {
        if ("layout/stage_schedule_item_0".equals(tag)) {
          return new PerformanceBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for stage_schedule_item is invalid. Received: " + tag);
      }
      // Id 149: topic_item maps to TopicItemBinding2.
      case  LAYOUT_TOPICITEM: {
        if ("layout/topic_item_0".equals(tag)) {
          return new TopicItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for topic_item is invalid. Received: " + tag);
      }
      // Id 150, the last delegated id: trending_city uses FlexboxBinding2.
      case  LAYOUT_TRENDINGCITY: {
        if ("layout/trending_city_0".equals(tag)) {
          return new FlexboxBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for trending_city is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 101 to 150. getDataBinder never passes one, but a direct
    // caller with id 26, or with an R.layout id, gets null rather than an exception.
    return null;
  }

  /**
   * The tag-to-resource map lives in its own nested class, so it is built when layoutIdByTag is
   * first accessed, for example by the first getLayoutId call, and not when the outer class loads.
   */
  public static class LayoutIdMap {

    /**
     * Keys are the exact tag strings that the switches compare against; values are R.layout ids,
     * not local ids. For example, layout/gag_item_0 maps to R.layout.gag_item, which reaches local
     * id 113 only through INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<String, Integer>(154);

    static {
      // Entries follow the same alphabetical layout order as the local ids, one per layout, 154 in
      // all.
      layoutIdByTag.put("layout/activity_actor_0", R.layout.activity_actor);
      layoutIdByTag.put("layout/activity_against_0", R.layout.activity_against);
      layoutIdByTag.put("layout/activity_article_list_0", R.layout.activity_article_list);
      layoutIdByTag.put("layout/activity_authenticate_0", R.layout.activity_authenticate);
      layoutIdByTag.put("layout/activity_authenticate_introduce_0", R.layout.activity_authenticate_introduce);
      layoutIdByTag.put("layout/activity_bind_mobile_0", R.layout.activity_bind_mobile);
      layoutIdByTag.put("layout/activity_calendar_0", R.layout.activity_calendar);
      layoutIdByTag.put("layout/activity_camera_0", R.layout.activity_camera);
      layoutIdByTag.put("layout/activity_city_0", R.layout.activity_city);
      layoutIdByTag.put("layout/activity_club_stage_0", R.layout.activity_club_stage);
      layoutIdByTag.put("layout/activity_collecting_0", R.layout.activity_collecting);
      layoutIdByTag.put("layout/activity_create_pun_0", R.layout.activity_create_pun);
      layoutIdByTag.put("layout/activity_create_show_0", R.layout.activity_create_show);
      layoutIdByTag.put("layout/activity_creator_0", R.layout.activity_creator);
      layoutIdByTag.put("layout/activity_customer_0", R.layout.activity_customer);
      layoutIdByTag.put("layout/activity_edit_resume_0", R.layout.activity_edit_resume);
      layoutIdByTag.put("layout/activity_edit_status_0", R.layout.activity_edit_status);
      layoutIdByTag.put("layout/activity_exercise_landing_0", R.layout.activity_exercise_landing);
      layoutIdByTag.put("layout/activity_feedback_0", R.layout.activity_feedback);
      layoutIdByTag.put("layout/activity_friend_0", R.layout.activity_friend);
      layoutIdByTag.put("layout/activity_fullscreen_nav_graph_0", R.layout.activity_fullscreen_nav_graph);
      layoutIdByTag.put("layout/activity_gag_0", R.layout.activity_gag);
      layoutIdByTag.put("layout/activity_gag_transition_0", R.layout.activity_gag_transition);
      layoutIdByTag.put("layout/activity_home_0", R.layout.activity_home);
      layoutIdByTag.put("layout/activity_imitate_0", R.layout.activity_imitate);
      layoutIdByTag.put("layout/activity_login_0", R.layout.activity_login);
      layoutIdByTag.put("layout/activity_notice_0", R.layout.activity_notice);
      layoutIdByTag.put("layout/activity_profile_0", R.layout.activity_profile);
      layoutIdByTag.put("layout/activity_pun_landing_0", R.layout.activity_pun_landing);
      layoutIdByTag.put("layout/activity_search_0", R.layout.activity_search);
      layoutIdByTag.put("layout/activity_setting_0", R.layout.activity_setting);
      layoutIdByTag.put("layout/activity_stage_0", R.layout.activity_stage);
      layoutIdByTag.put("layout/activity_topic_landing_0", R.layout.activity_topic_landing);
      layoutIdByTag.put("layout/activity_user_0", R.layout.activity_user);
      layoutIdByTag.put("layout/activity_web_0", R.layout.activity_web);
      layoutIdByTag.put("layout/actor_invitation_item_0", R.layout.actor_invitation_item);
      layoutIdByTag.put("layout/actor_item_0", R.layout.actor_item);
      layoutIdByTag.put("layout/alternate_item_title_0", R.layout.alternate_item_title);
      layoutIdByTag.put("layout/banner_item_0", R.layout.banner_item);
      layoutIdByTag.put("layout/child_comment_item_0", R.layout.child_comment_item);
      layoutIdByTag.put("layout/child_comment_item_reverse_0", R.layout.child_comment_item_reverse);
      layoutIdByTag.put("layout/city_item_0", R.layout.city_item);
      layoutIdByTag.put("layout/comment_item_0", R.layout.comment_item);
      layoutIdByTag.put("layout/comment_item_reverse_0", R.layout.comment_item_reverse);
      layoutIdByTag.put("layout/confirmed_actor_item_0", R.layout.confirmed_actor_item);
      layoutIdByTag.put("layout/date_item_0", R.layout.date_item);
      layoutIdByTag.put("layout/draft_pun_item_0", R.layout.draft_pun_item);
      layoutIdByTag.put("layout/draft_show_item_0", R.layout.draft_show_item);
      layoutIdByTag.put("layout/drawer_0", R.layout.drawer);
      layoutIdByTag.put("layout/exercise_item_0", R.layout.exercise_item);
      layoutIdByTag.put("layout/fragment_about_0", R.layout.fragment_about);
      layoutIdByTag.put("layout/fragment_actor_resume_0", R.layout.fragment_actor_resume);
      layoutIdByTag.put("layout/fragment_address_wheel_0", R.layout.fragment_address_wheel);
      layoutIdByTag.put("layout/fragment_blocklist_0", R.layout.fragment_blocklist);
      layoutIdByTag.put("layout/fragment_club_0", R.layout.fragment_club);
      layoutIdByTag.put("layout/fragment_comment_sheet_0", R.layout.fragment_comment_sheet);
      layoutIdByTag.put("layout/fragment_contact_0", R.layout.fragment_contact);
      layoutIdByTag.put("layout/fragment_contact_dialog_0", R.layout.fragment_contact_dialog);
      layoutIdByTag.put("layout/fragment_contact_empty_dialog_0", R.layout.fragment_contact_empty_dialog);
      layoutIdByTag.put("layout/fragment_create_event_0", R.layout.fragment_create_event);
      layoutIdByTag.put("layout/fragment_create_pun_0", R.layout.fragment_create_pun);
      layoutIdByTag.put("layout/fragment_creator_0", R.layout.fragment_creator);
      layoutIdByTag.put("layout/fragment_follow_0", R.layout.fragment_follow);
      layoutIdByTag.put("layout/fragment_gag_landing_0", R.layout.fragment_gag_landing);
      layoutIdByTag.put("layout/fragment_gag_list_0", R.layout.fragment_gag_list);
      layoutIdByTag.put("layout/fragment_gag_share_0", R.layout.fragment_gag_share);
      layoutIdByTag.put("layout/fragment_gag_transition_0", R.layout.fragment_gag_transition);
      layoutIdByTag.put("layout/fragment_imitate_0", R.layout.fragment_imitate);
      layoutIdByTag.put("layout/fragment_imitate_sheet_0", R.layout.fragment_imitate_sheet);
      layoutIdByTag.put("layout/fragment_index_0", R.layout.fragment_index);
      layoutIdByTag.put("layout/fragment_input_comment_0", R.layout.fragment_input_comment);
      layoutIdByTag.put("layout/fragment_invitation_0", R.layout.fragment_invitation);
      layoutIdByTag.put("layout/fragment_map_0", R.layout.fragment_map);
      layoutIdByTag.put("layout/fragment_nickname_0", R.layout.fragment_nickname);
      layoutIdByTag.put("layout/fragment_offstage_0", R.layout.fragment_offstage);
      layoutIdByTag.put("layout/fragment_performance_actor_applying_landing_0", R.layout.fragment_performance_actor_applying_landing);
      layoutIdByTag.put("layout/fragment_performance_actor_applying_open_mic_landing_0", R.layout.fragment_performance_actor_applying_open_mic_landing);
      layoutIdByTag.put("layout/fragment_performance_actor_be_invited_landing_0", R.layout.fragment_performance_actor_be_invited_landing);
      layoutIdByTag.put("layout/fragment_performance_actor_be_invited_open_mic_landing_0", R.layout.fragment_performance_actor_be_invited_open_mic_landing);
      layoutIdByTag.put("layout/fragment_performance_actor_finished_landing_0", R.layout.fragment_performance_actor_finished_landing);
      layoutIdByTag.put("layout/fragment_performance_actor_joined_landing_0", R.layout.fragment_performance_actor_joined_landing);
      layoutIdByTag.put("layout/fragment_performance_actor_joined_open_mic_landing_0", R.layout.fragment_performance_actor_joined_open_mic_landing);
      layoutIdByTag.put("layout/fragment_performance_actor_landing_0", R.layout.fragment_performance_actor_landing);
      layoutIdByTag.put("layout/fragment_performance_actor_open_mic_landing_0", R.layout.fragment_performance_actor_open_mic_landing);
      layoutIdByTag.put("layout/fragment_performance_club_landing_0", R.layout.fragment_performance_club_landing);
      layoutIdByTag.put("layout/fragment_performance_club_open_mic_landing_0", R.layout.fragment_performance_club_open_mic_landing);
      layoutIdByTag.put("layout/fragment_performance_club_view_landing_0", R.layout.fragment_performance_club_view_landing);
      layoutIdByTag.put("layout/fragment_preview_0", R.layout.fragment_preview);
      layoutIdByTag.put("layout/fragment_preview_image_0", R.layout.fragment_preview_image);
      layoutIdByTag.put("layout/fragment_preview_images_0", R.layout.fragment_preview_images);
      layoutIdByTag.put("layout/fragment_preview_video_0", R.layout.fragment_preview_video);
      layoutIdByTag.put("layout/fragment_profile_0", R.layout.fragment_profile);
      layoutIdByTag.put("layout/fragment_pun_library_0", R.layout.fragment_pun_library);
      layoutIdByTag.put("layout/fragment_search_0", R.layout.fragment_search);
      layoutIdByTag.put("layout/fragment_search_actor_0", R.layout.fragment_search_actor);
      layoutIdByTag.put("layout/fragment_search_landing_0", R.layout.fragment_search_landing);
      layoutIdByTag.put("layout/fragment_setting_0", R.layout.fragment_setting);
      layoutIdByTag.put("layout/fragment_share_0", R.layout.fragment_share);
      layoutIdByTag.put("layout/fragment_share_common_0", R.layout.fragment_share_common);
      layoutIdByTag.put("layout/fragment_share_content_0", R.layout.fragment_share_content);
      layoutIdByTag.put("layout/fragment_share_user_0", R.layout.fragment_share_user);
      layoutIdByTag.put("layout/fragment_shoot_0", R.layout.fragment_shoot);
      layoutIdByTag.put("layout/fragment_shoot_info_0", R.layout.fragment_shoot_info);
      layoutIdByTag.put("layout/fragment_show_landing_0", R.layout.fragment_show_landing);
      layoutIdByTag.put("layout/fragment_sound_0", R.layout.fragment_sound);
      layoutIdByTag.put("layout/fragment_square_0", R.layout.fragment_square);
      layoutIdByTag.put("layout/fragment_stage_form_0", R.layout.fragment_stage_form);
      layoutIdByTag.put("layout/fragment_stages_list_0", R.layout.fragment_stages_list);
      layoutIdByTag.put("layout/fragment_story_0", R.layout.fragment_story);
      layoutIdByTag.put("layout/fragment_user_0", R.layout.fragment_user);
      layoutIdByTag.put("layout/fragment_web_0", R.layout.fragment_web);
      layoutIdByTag.put("layout/friend_item_0", R.layout.friend_item);
      layoutIdByTag.put("layout/gag_item_0", R.layout.gag_item);
      layoutIdByTag.put("layout/gag_landing_0", R.layout.gag_landing);
      layoutIdByTag.put("layout/grid_refresh_layout_0", R.layout.grid_refresh_layout);
      layoutIdByTag.put("layout/image_item_0", R.layout.image_item);
      layoutIdByTag.put("layout/insight_item_0", R.layout.insight_item);
      layoutIdByTag.put("layout/insight_item2_0", R.layout.insight_item2);
      layoutIdByTag.put("layout/interview_item_0", R.layout.interview_item);
      layoutIdByTag.put("layout/interview_item_wraper_0", R.layout.interview_item_wraper);
      layoutIdByTag.put("layout/invite_actor_item_0", R.layout.invite_actor_item);
      layoutIdByTag.put("layout/landscape_video_0", R.layout.landscape_video);
      layoutIdByTag.put("layout/letter_item_0", R.layout.letter_item);
      layoutIdByTag.put("layout/notice_comment_item_0", R.layout.notice_comment_item);
      layoutIdByTag.put("layout/notice_system_item_0", R.layout.notice_system_item);
      layoutIdByTag.put("layout/notice_thumb_up_item_0", R.layout.notice_thumb_up_item);
      // The performance_common and performance_item tags are the ones checked by both the
      // single-view and the View-array paths.
      layoutIdByTag.put("layout/performance_common_0", R.layout.performance_common);
      layoutIdByTag.put("layout/performance_item_0", R.layout.performance_item);
      layoutIdByTag.put("layout/performance_participant_item_0", R.layout.performance_participant_item);
      layoutIdByTag.put("layout/personage_item_0", R.layout.personage_item);
      layoutIdByTag.put("layout/personage_item_wraper_0", R.layout.personage_item_wraper);
      layoutIdByTag.put("layout/poi_item_0", R.layout.poi_item);
      layoutIdByTag.put("layout/poster_item_0", R.layout.poster_item);
      layoutIdByTag.put("layout/poster_item_create_0", R.layout.poster_item_create);
      layoutIdByTag.put("layout/progress_layer_0", R.layout.progress_layer);
      layoutIdByTag.put("layout/pun_answer_item_0", R.layout.pun_answer_item);
      layoutIdByTag.put("layout/pun_collecting_item_0", R.layout.pun_collecting_item);
      layoutIdByTag.put("layout/pun_item_0", R.layout.pun_item);
      layoutIdByTag.put("layout/refresh_layout_0", R.layout.refresh_layout);
      layoutIdByTag.put("layout/remove_actor_item_0", R.layout.remove_actor_item);
      layoutIdByTag.put("layout/show_landing_item_0", R.layout.show_landing_item);
      layoutIdByTag.put("layout/square_item_0", R.layout.square_item);
      layoutIdByTag.put("layout/stage_actor_item_0", R.layout.stage_actor_item);
      layoutIdByTag.put("layout/stage_applition_item_0", R.layout.stage_applition_item);
      layoutIdByTag.put("layout/stage_club_item_0", R.layout.stage_club_item);
      layoutIdByTag.put("layout/stage_custom_schedule_item_0", R.layout.stage_custom_schedule_item);
      layoutIdByTag.put("layout/stage_notice_item_0", R.layout.stage_notice_item);
      layoutIdByTag.put("layout/stage_schedule_item_0", R.layout.stage_schedule_item);
      layoutIdByTag.put("layout/topic_item_0", R.layout.topic_item);
      layoutIdByTag.put("layout/trending_city_0", R.layout.trending_city);
      layoutIdByTag.put("layout/trending_search_container_0", R.layout.trending_search_container);
      layoutIdByTag.put("layout/trending_search_item_0", R.layout.trending_search_item);
      layoutIdByTag.put("layout/video_show_item_0", R.layout.video_show_item);
      // Last entry. A tag added to the switches but not here makes getLayoutId return 0 for it.
      layoutIdByTag.put("layout/video_show_item2_0", R.layout.video_show_item2);
    }
  }
}
