/*
 * Resolves data binding layouts to their generated binding classes. A layout resource id is first
 * turned into a small local id through a sparse array. That local id picks a switch case, and the
 * root view's tag string is checked before the matching binding is constructed. getLayoutId works
 * the other way, turning such a tag string back into the resource id, and convertBrIdToString
 * turns a numeric variable id into its name. All tables are static and written only in static
 * initializers, so instances hold no state of their own. collectDependencies supplies the androidx
 * base-adapters mapper alongside this one.
 */
package com.torrorix.hotdeals;

import app.databinding.ActionButtonsBindingImpl;
import app.databinding.AdPhotoBinding;
import app.databinding.BannerBindingImpl;
import app.databinding.ButtonItemBinding;
import app.databinding.CommentItemBindingImpl;
import app.databinding.ComposeBindingImpl;
import app.databinding.ComposePageBinding;
import app.databinding.DealBindingImpl;
import app.databinding.DealDetailBinding;
import app.databinding.DealDetailBindingImpl;
import app.databinding.DealPageBinding;
import app.databinding.DetailScreenBinding;
import app.databinding.FavoritesBinding2;
import app.databinding.FormBinding;
import app.databinding.HomeLoadingBinding;
import app.databinding.ButtonBindingImpl;
import app.databinding.CategoryTagBindingImpl;
import app.databinding.SettingsDetailBinding;
import app.databinding.UserSettingSwitchItemBinding;
import app.databinding.UserSettingItemBinding;
import app.databinding.NotificationSettingsBindingImpl;
import app.databinding.UserSettingGroupBindingImpl;
import app.databinding.AdBannerBinding;
import app.databinding.CommentItemBinding2;
import app.databinding.ImageHeaderBinding;
import app.databinding.UserCommentsAdBinding;
import app.databinding.MyCommentsAdBinding;
import app.databinding.LotteryDetailBinding2;
import app.databinding.LotteryDetailBindingImpl2;
import app.databinding.LotteryDetailCommentBindingImpl;
import app.databinding.LotteryDetailContentBinding;
import app.databinding.LotteryJoinBindingImpl;
import app.databinding.LottieBinding;
import app.databinding.ListItemBinding;
import app.databinding.MainBottomNavBinding;
import app.databinding.MainLayoutBindingImpl;
import app.databinding.MyCommentsBinding;
import app.databinding.PageListBinding2;
import app.databinding.ProfileBinding;
import app.databinding.ProfileHeaderBinding2;
import app.databinding.ProfileHeaderBindingImpl;
import app.databinding.ProfileImageBindingImpl;
import app.databinding.ProfileImageSelectTypeBottomSheetBindingImpl;
import app.databinding.ProfileScreenBinding;
import app.databinding.SettingsBinding2;
import app.databinding.SettingsBinding3;
import app.databinding.SettingsBindingImpl;
import app.databinding.SponsorItemBinding;
import app.databinding.StoryItemBinding;
import app.databinding.SwipeListBindingImpl;
import app.databinding.TabsBindingImpl;
import app.databinding.TagItemBindingImpl;
import app.databinding.UserCommentsBinding;
import app.databinding.UserFormBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves layout resource ids and view tags to binding classes for the 55 layouts listed here.
 * Four pieces must agree: the local id constants, INTERNAL_LAYOUT_ID_LOOKUP, the switch in
 * getDataBinder and InnerLayoutIdLookup. A layout present in some but not all of them either
 * returns null or throws at inflation time.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These local ids run from 1 to 67 (the twelve layouts no code uses are left out), and none may be 0. SparseIntArray.get returns 0
   * for a missing key, and getDataBinder reads 0 as "not a layout this mapper handles". If
   * numbering started at 0, the first layout would look unknown. Each value must appear exactly
   * once in INTERNAL_LAYOUT_ID_LOOKUP and once as a switch case.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 1;

  /**
   * These constants are only compared for equality in the switch of getDataBinder. Their order and
   * the gaps between them carry no meaning; what matters is that each is unique and greater than
   * zero.
   */
  private static final int LAYOUT_ACTIVITYFAVORITES = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYHOME = 4;

  private static final int LAYOUT_ACTIVITYLOTTERYDETAIL = 5;

  private static final int LAYOUT_ACTIVITYLOTTERYJOINRESULT = 6;

  private static final int LAYOUT_ACTIVITYPROFILEEDIT = 7;

  private static final int LAYOUT_ACTIVITYSEARCH = 8;

  private static final int LAYOUT_ACTIVITYSELECTGEOLOCATION = 9;

  private static final int LAYOUT_ACTIVITYSETTINGS = 10;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 11;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 12;

  private static final int LAYOUT_AVATARSELECTBOTTOMSHEET = 13;



  /**
   * The values 14 and 15 are skipped before this one. The switch matches on exact values, so a gap
   * needs no placeholder case and no lookup entry.
   */
  private static final int LAYOUT_BOTTOMSHEETFEEDBACK = 16;


  /**
   * The value 17 is skipped here. A new layout could take 17 as long as it is also added to
   * INTERNAL_LAYOUT_ID_LOOKUP and given a case in getDataBinder.
   */
  private static final int LAYOUT_BOTTOMSHEETIMAGELIST = 18;

  private static final int LAYOUT_BOTTOMSHEETNONLOGINALERT = 19;

  private static final int LAYOUT_CONTENTCHANGEPASSWORD = 20;

  private static final int LAYOUT_CONTENTLOTTERYDETAIL = 21;

  private static final int LAYOUT_FRAGMENTDEALDETAIL = 22;

  private static final int LAYOUT_FRAGMENTDISCOVER = 23;

  private static final int LAYOUT_FRAGMENTHOME = 24;

  private static final int LAYOUT_FRAGMENTHOMEDEALS = 25;

  private static final int LAYOUT_FRAGMENTHOMEFORME = 26;

  private static final int LAYOUT_FRAGMENTHOMEPAGERITEM = 27;

  private static final int LAYOUT_FRAGMENTIMAGELISTDIALOGITEMIMAGEPAGER = 28;

  private static final int LAYOUT_FRAGMENTLOTTERYDETAIL = 29;

  private static final int LAYOUT_FRAGMENTLOTTERYDETAILCOMMENTS = 30;

  private static final int LAYOUT_FRAGMENTMYFOLLOWING = 31;

  private static final int LAYOUT_FRAGMENTMYPROFILE = 32;

  private static final int LAYOUT_FRAGMENTMYSHAREDDEALS = 33;

  private static final int LAYOUT_FRAGMENTSTORYSHOW = 34;

  private static final int LAYOUT_FRAGMENTUSERCOMMENTS = 35;

  private static final int LAYOUT_FRAGMENTUSERSHAREDDEALS = 36;







  /**
   * The numbering jumps from 36 to 43 here. Nothing iterates over the local ids as a range, so the
   * six unused values cause no lookup misses or empty slots.
   */
  private static final int LAYOUT_ITEMDEALDETAILIMAGE = 43;

  private static final int LAYOUT_ITEMDEALLISTTAG = 44;

  private static final int LAYOUT_ITEMHOMEDEALLIST = 45;

  private static final int LAYOUT_ITEMLOADSTATE = 46;

  private static final int LAYOUT_ITEMLOTTERTYDETAILSPONSOR = 47;

  private static final int LAYOUT_ITEMLOTTERTYJOINRESULTEXTRARIGHTITEM = 48;

  private static final int LAYOUT_ITEMMYFOLLOWER = 49;

  private static final int LAYOUT_ITEMMYPROFILECOMMENT = 50;

  private static final int LAYOUT_ITEMPROFILEBUTTONLIST = 51;

  private static final int LAYOUT_ITEMQUICKSUBSTAG = 52;

  private static final int LAYOUT_ITEMSETTINGS = 53;

  private static final int LAYOUT_ITEMSETTINGSCHECKBOX = 54;

  private static final int LAYOUT_ITEMSETTINGSDEEPLINK = 55;

  private static final int LAYOUT_ITEMSETTINGSDISTANCE = 56;

  private static final int LAYOUT_ITEMSETTINGSGROUP = 57;

  private static final int LAYOUT_LAYOUTITEMDEALDETAILCOMMENTBANNER = 58;

  private static final int LAYOUT_LAYOUTITEMDEALDETAILCOMMENTLIST = 59;

  private static final int LAYOUT_LAYOUTITEMDEALDETAILIMAGELIST = 60;

  private static final int LAYOUT_LAYOUTITEMDEALLISTBANNER = 61;

  private static final int LAYOUT_LAYOUTITEMUSERADAPTERBANNER = 62;

  private static final int LAYOUT_LAYOUTITEMUSERDEALCOMMENTADAPTERBANNER = 63;




  /**
   * The local ids are stored as values in INTERNAL_LAYOUT_ID_LOOKUP, not as keys. That is why the
   * jump to 67 costs no space there, and the capacity of 55 tracks the number of entries rather
   * than the highest id.
   */
  private static final int LAYOUT_PROFILEIMAGESELECTTYPEBOTTOMSHEET = 67;

  /**
   * Maps a LayoutIds resource id to the local id above. The capacity of 55 equals the number of
   * entries, so the static block fills it without growing the backing arrays. The map is written
   * only in that block and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(55);

  static {
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts does not affect lookups. Putting the same resource id twice would silently replace the
    // earlier local id. This block runs during class initialization, before any getDataBinder call
    // can read the map.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_changepassword, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorites, LAYOUT_ACTIVITYFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lottery_detail, LAYOUT_ACTIVITYLOTTERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lottery_joinresult, LAYOUT_ACTIVITYLOTTERYJOINRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_edit, LAYOUT_ACTIVITYPROFILEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_geo_location, LAYOUT_ACTIVITYSELECTGEOLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_userprofile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.avatar_select_bottom_sheet, LAYOUT_AVATARSELECTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_feedback, LAYOUT_BOTTOMSHEETFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_image_list, LAYOUT_BOTTOMSHEETIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_nonloginalert, LAYOUT_BOTTOMSHEETNONLOGINALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_changepassword, LAYOUT_CONTENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_lottery_detail, LAYOUT_CONTENTLOTTERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deal_detail, LAYOUT_FRAGMENTDEALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discover, LAYOUT_FRAGMENTDISCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_deals, LAYOUT_FRAGMENTHOMEDEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_forme, LAYOUT_FRAGMENTHOMEFORME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_pager_item, LAYOUT_FRAGMENTHOMEPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_imagelistdialog_item_imagepager, LAYOUT_FRAGMENTIMAGELISTDIALOGITEMIMAGEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lottery_detail, LAYOUT_FRAGMENTLOTTERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lottery_detail_comments, LAYOUT_FRAGMENTLOTTERYDETAILCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_following, LAYOUT_FRAGMENTMYFOLLOWING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_profile, LAYOUT_FRAGMENTMYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_shared_deals, LAYOUT_FRAGMENTMYSHAREDDEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_show, LAYOUT_FRAGMENTSTORYSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_comments, LAYOUT_FRAGMENTUSERCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_shared_deals, LAYOUT_FRAGMENTUSERSHAREDDEALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dealdetail_image, LAYOUT_ITEMDEALDETAILIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_deallist_tag, LAYOUT_ITEMDEALLISTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_deal_list, LAYOUT_ITEMHOMEDEALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_load_state, LAYOUT_ITEMLOADSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lottertydetail_sponsor, LAYOUT_ITEMLOTTERTYDETAILSPONSOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lottertyjoin_result_extraright_item, LAYOUT_ITEMLOTTERTYJOINRESULTEXTRARIGHTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_follower, LAYOUT_ITEMMYFOLLOWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_myprofile_comment, LAYOUT_ITEMMYPROFILECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_button_list, LAYOUT_ITEMPROFILEBUTTONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quicksubs_tag, LAYOUT_ITEMQUICKSUBSTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings, LAYOUT_ITEMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_checkbox, LAYOUT_ITEMSETTINGSCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_deeplink, LAYOUT_ITEMSETTINGSDEEPLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_distance, LAYOUT_ITEMSETTINGSDISTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_settings_group, LAYOUT_ITEMSETTINGSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_dealdetail_comment_banner, LAYOUT_LAYOUTITEMDEALDETAILCOMMENTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_dealdetail_comment_list, LAYOUT_LAYOUTITEMDEALDETAILCOMMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_dealdetail_image_list, LAYOUT_LAYOUTITEMDEALDETAILIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_deallist_banner, LAYOUT_LAYOUTITEMDEALLISTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_user_adapter_banner, LAYOUT_LAYOUTITEMUSERADAPTERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_user_deal_comment_adapter_banner, LAYOUT_LAYOUTITEMUSERDEALCOMMENTADAPTERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_image_select_type_bottom_sheet, LAYOUT_PROFILEIMAGESELECTTYPEBOTTOMSHEET);
  }

  /**
   * This is a two-step dispatch. The resource id picks a case, then the root view's tag must equal
   * that layout's expected string. Worked through: layoutId R.layout.item_settings maps to local
   * id 53, the tag "layout/item_settings_0" matches, and a SettingsDetailBinding is returned. An
   * unknown layoutId returns null. A known layout whose view has no tag throws RuntimeException,
   * and one with a different tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 when the key is absent. For example, a layout id that no put
    // registered yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag is checked only after the layout is known to belong to this mapper. Views from other
    // layouts therefore get null instead of a tag error, which lets another mapper handle them.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag is rejected before the switch. Each case's equals check would return false for
      // null anyway, but this way the error says the tag is missing rather than reporting it as
      // invalid.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A positive local id that had no case here would fall out of the switch to the final return
      // null, not to an exception.
      switch(localizedLayoutId) {
        // Each case follows the same pattern: an exact string match on the tag builds one binding
        // class from the component and view, and anything else throws. Comparing with the literal
        // first means a tag that is not a String, such as an Integer, simply fails equals and
        // takes the throw path.
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_changepassword_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          // The message includes the received tag so a mismatch can be diagnosed. For example, a
          // tag of "layout/activity_changepassword_1" ends up here because only the "_0" form is
          // accepted.
          throw new IllegalArgumentException("The tag for activity_changepassword is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITES: {
          if ("layout/activity_favorites_0".equals(tag)) {
            return new FavoritesBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorites is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new FormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new MainBottomNavBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTTERYDETAIL: {
          if ("layout/activity_lottery_detail_0".equals(tag)) {
            return new LotteryDetailBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lottery_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOTTERYJOINRESULT: {
          if ("layout/activity_lottery_joinresult_0".equals(tag)) {
            return new LotteryJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lottery_joinresult is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEEDIT: {
          if ("layout/activity_profile_edit_0".equals(tag)) {
            return new ProfileHeaderBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SettingsBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTGEOLOCATION: {
          if ("layout/activity_select_geo_location_0".equals(tag)) {
            return new DealDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_geo_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPROFILE: {
          if ("layout/activity_userprofile_0".equals(tag)) {
            return new ProfileScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_userprofile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new DetailScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_AVATARSELECTBOTTOMSHEET: {
          if ("layout/avatar_select_bottom_sheet_0".equals(tag)) {
            return new ListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for avatar_select_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETFEEDBACK: {
          if ("layout/bottom_sheet_feedback_0".equals(tag)) {
            return new DealDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETIMAGELIST: {
          if ("layout/bottom_sheet_image_list_0".equals(tag)) {
            return new BannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_image_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETNONLOGINALERT: {
          if ("layout/bottom_sheet_nonloginalert_0".equals(tag)) {
            return new ActionButtonsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_nonloginalert is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTCHANGEPASSWORD: {
          if ("layout/content_changepassword_0".equals(tag)) {
            return new UserFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_changepassword is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTLOTTERYDETAIL: {
          if ("layout/content_lottery_detail_0".equals(tag)) {
            return new LotteryDetailBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for content_lottery_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEALDETAIL: {
          if ("layout/fragment_deal_detail_0".equals(tag)) {
            return new DealPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deal_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCOVER: {
          if ("layout/fragment_discover_0".equals(tag)) {
            return new ComposePageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new MainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEDEALS: {
          if ("layout/fragment_home_deals_0".equals(tag)) {
            return new TabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_deals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFORME: {
          if ("layout/fragment_home_forme_0".equals(tag)) {
            return new ComposeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_forme is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEPAGERITEM: {
          if ("layout/fragment_home_pager_item_0".equals(tag)) {
            return new HomeLoadingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGELISTDIALOGITEMIMAGEPAGER: {
          if ("layout/fragment_imagelistdialog_item_imagepager_0".equals(tag)) {
            return new AdPhotoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_imagelistdialog_item_imagepager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOTTERYDETAIL: {
          if ("layout/fragment_lottery_detail_0".equals(tag)) {
            return new LotteryDetailContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lottery_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOTTERYDETAILCOMMENTS: {
          if ("layout/fragment_lottery_detail_comments_0".equals(tag)) {
            return new LotteryDetailCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lottery_detail_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYFOLLOWING: {
          if ("layout/fragment_my_following_0".equals(tag)) {
            return new SwipeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_following is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYPROFILE: {
          if ("layout/fragment_my_profile_0".equals(tag)) {
            return new ProfileHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYSHAREDDEALS: {
          if ("layout/fragment_my_shared_deals_0".equals(tag)) {
            return new PageListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_shared_deals is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYSHOW: {
          if ("layout/fragment_story_show_0".equals(tag)) {
            return new StoryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_show is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCOMMENTS: {
          if ("layout/fragment_user_comments_0".equals(tag)) {
            return new UserCommentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERSHAREDDEALS: {
          if ("layout/fragment_user_shared_deals_0".equals(tag)) {
            return new MyCommentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_shared_deals is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEALDETAILIMAGE: {
          if ("layout/item_dealdetail_image_0".equals(tag)) {
            return new ProfileImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dealdetail_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEALLISTTAG: {
          if ("layout/item_deallist_tag_0".equals(tag)) {
            return new TagItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_deallist_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEDEALLIST: {
          if ("layout/item_home_deal_list_0".equals(tag)) {
            return new DealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_deal_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADSTATE: {
          if ("layout/item_load_state_0".equals(tag)) {
            return new LottieBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_load_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOTTERTYDETAILSPONSOR: {
          if ("layout/item_lottertydetail_sponsor_0".equals(tag)) {
            return new SponsorItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lottertydetail_sponsor is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOTTERTYJOINRESULTEXTRARIGHTITEM: {
          if ("layout/item_lottertyjoin_result_extraright_item_0".equals(tag)) {
            return new ButtonItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lottertyjoin_result_extraright_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYFOLLOWER: {
          if ("layout/item_my_follower_0".equals(tag)) {
            return new ProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_my_follower is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYPROFILECOMMENT: {
          if ("layout/item_myprofile_comment_0".equals(tag)) {
            return new CommentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_myprofile_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILEBUTTONLIST: {
          if ("layout/item_profile_button_list_0".equals(tag)) {
            return new ButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_button_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUICKSUBSTAG: {
          if ("layout/item_quicksubs_tag_0".equals(tag)) {
            return new CategoryTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quicksubs_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGS: {
          if ("layout/item_settings_0".equals(tag)) {
            return new SettingsDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSCHECKBOX: {
          if ("layout/item_settings_checkbox_0".equals(tag)) {
            return new UserSettingSwitchItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_checkbox is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSDEEPLINK: {
          if ("layout/item_settings_deeplink_0".equals(tag)) {
            return new UserSettingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_deeplink is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSDISTANCE: {
          if ("layout/item_settings_distance_0".equals(tag)) {
            return new NotificationSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_distance is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSETTINGSGROUP: {
          if ("layout/item_settings_group_0".equals(tag)) {
            return new UserSettingGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_settings_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMDEALDETAILCOMMENTBANNER: {
          if ("layout/layout_item_dealdetail_comment_banner_0".equals(tag)) {
            // AdBannerBinding is also returned for layout_item_deallist_banner further down.
            // Callers cannot tell which of the two layouts was inflated from the returned type
            // alone.
            return new AdBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_dealdetail_comment_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMDEALDETAILCOMMENTLIST: {
          if ("layout/layout_item_dealdetail_comment_list_0".equals(tag)) {
            return new CommentItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_dealdetail_comment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMDEALDETAILIMAGELIST: {
          if ("layout/layout_item_dealdetail_image_list_0".equals(tag)) {
            return new ImageHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_dealdetail_image_list is invalid. Received: " + tag);
        }
        // This case shares its binding class with layout_item_dealdetail_comment_banner. Changing
        // AdBannerBinding's constructor or fields affects both layouts.
        case  LAYOUT_LAYOUTITEMDEALLISTBANNER: {
          if ("layout/layout_item_deallist_banner_0".equals(tag)) {
            return new AdBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_deallist_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMUSERADAPTERBANNER: {
          if ("layout/layout_item_user_adapter_banner_0".equals(tag)) {
            return new UserCommentsAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_user_adapter_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMUSERDEALCOMMENTADAPTERBANNER: {
          if ("layout/layout_item_user_deal_comment_adapter_banner_0".equals(tag)) {
            return new MyCommentsAdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_user_deal_comment_adapter_banner is invalid. Received: " + tag);
        }
        // This is the last case. A layout added above must get a matching case before this closing
        // brace, or its lookup hit falls through to return null.
        case  LAYOUT_PROFILEIMAGESELECTTYPEBOTTOMSHEET: {
          if ("layout/profile_image_select_type_bottom_sheet_0".equals(tag)) {
            return new ProfileImageSelectTypeBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_image_select_type_bottom_sheet is invalid. Received: " + tag);
        }
      }
    }
    // This line is reached when the lookup yields 0, meaning the layout id is not registered here.
    return null;
  }

  /**
   * This overload takes several root views for one layout and reads the tag only from the first.
   * It uses the same INTERNAL_LAYOUT_ID_LOOKUP as the single-view version, so an unknown layout id
   * again yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // views[0] is read below, so this guard keeps that index in range. Both a null array and an
    // empty one return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. For a known layout, a first view without a tag
      // throws the same RuntimeException as the single-view overload, whatever the other views
      // carry.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * This reverses the tag check in getDataBinder. It turns a tag string into the resource id
   * registered for it, and returns 0 for anything not in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return skips the map lookup for a null tag. The result, 0, is the same value an
    // unmatched string produces.
    if (tag == null) {
      return 0;
    }
    // Matching is exact and case-sensitive. "layout/Item_settings_0" or a string without the
    // "layout/" prefix finds no entry. This first read of sKeys is what triggers
    // InnerLayoutIdLookup's static initializer.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // This null check avoids the NullPointerException that unboxing a missing entry would raise.
    // For example, "layout/item_settings_0" returns R.layout.item_settings, while
    // "layout/item_settings_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * This looks up the name of a binding variable id. For example, 3 gives "deal" and 18 gives
   * "vm". Any id outside 0 to 18 gives null, because SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This first access to InnerBrLookup.sKeys initializes that nested class, so the name table is
    // built only when a name is first requested.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * This returns the other mappers the data binding framework should consult next to this one. It
   * lets layouts and ids handled by the androidx base-adapters library resolve through that
   * library's own mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new dependency mapper is created on every call, and each call builds a fresh list. Callers
    // that keep the result own their copy.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This holder class exists only for its static table. Java initializes a class on first access
   * to such a field, so the table is filled only when convertBrIdToString first runs. Being
   * abstract, it cannot be instantiated.
   */
  private abstract static class InnerBrLookup {
    /**
     * The capacity of 19 equals the number of puts below, covering keys 0 through 18, so the array
     * never grows.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Keys run contiguously from 0 to 18 with one name each. A new variable name needs its own
      // unused key and a matching capacity bump to avoid a resize.
      sKeys.put(0, "_all");
      sKeys.put(1, "comment");
      sKeys.put(2, "commentVm");
      sKeys.put(3, "deal");
      sKeys.put(4, "item");
      sKeys.put(5, "loadingDealId");
      sKeys.put(6, "lottery");
      sKeys.put(7, "pm");
      sKeys.put(8, "position");
      sKeys.put(9, "responseDto");
      sKeys.put(10, "settingDto");
      sKeys.put(11, "settingGroupDto");
      sKeys.put(12, "uiCallBack");
      // "uiCallBack" at 12 and "uiCallback" at 13 differ only in the case of one letter. They are
      // separate names with separate ids, and code comparing these strings must respect that case.
      sKeys.put(13, "uiCallback");
      sKeys.put(14, "user");
      sKeys.put(15, "userComment");
      sKeys.put(16, "userManager");
      sKeys.put(17, "userViewModel");
      sKeys.put(18, "vm");
    }
  }

  /**
   * This holder keeps the tag-to-layout map out of class initialization of the mapper itself. The
   * map is built on first use of getLayoutId, not when getDataBinder first runs.
   */
  private abstract static class InnerLayoutIdLookup {
    /**
     * A requested capacity of 55 rounds up to a 64-slot table. With the default 0.75 load factor
     * the resize threshold is 48, so the 55 entries rehash once.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

    static {
      // Each key is the exact tag string that the matching getDataBinder case compares against:
      // the "layout/" prefix, then the layout name, then "_0". Round trip:
      // getLayoutId("layout/fragment_home_0") returns R.layout.fragment_home. getDataBinder maps
      // that to local id 24, checks the same string, and builds a MainLayoutBindingImpl.
      sKeys.put("layout/activity_changepassword_0", R.layout.activity_changepassword);
      sKeys.put("layout/activity_favorites_0", R.layout.activity_favorites);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_lottery_detail_0", R.layout.activity_lottery_detail);
      sKeys.put("layout/activity_lottery_joinresult_0", R.layout.activity_lottery_joinresult);
      sKeys.put("layout/activity_profile_edit_0", R.layout.activity_profile_edit);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_select_geo_location_0", R.layout.activity_select_geo_location);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_userprofile_0", R.layout.activity_userprofile);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/avatar_select_bottom_sheet_0", R.layout.avatar_select_bottom_sheet);
      sKeys.put("layout/bottom_sheet_feedback_0", R.layout.bottom_sheet_feedback);
      sKeys.put("layout/bottom_sheet_image_list_0", R.layout.bottom_sheet_image_list);
      sKeys.put("layout/bottom_sheet_nonloginalert_0", R.layout.bottom_sheet_nonloginalert);
      sKeys.put("layout/content_changepassword_0", R.layout.content_changepassword);
      sKeys.put("layout/content_lottery_detail_0", R.layout.content_lottery_detail);
      sKeys.put("layout/fragment_deal_detail_0", R.layout.fragment_deal_detail);
      sKeys.put("layout/fragment_discover_0", R.layout.fragment_discover);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_deals_0", R.layout.fragment_home_deals);
      sKeys.put("layout/fragment_home_forme_0", R.layout.fragment_home_forme);
      sKeys.put("layout/fragment_home_pager_item_0", R.layout.fragment_home_pager_item);
      sKeys.put("layout/fragment_imagelistdialog_item_imagepager_0", R.layout.fragment_imagelistdialog_item_imagepager);
      sKeys.put("layout/fragment_lottery_detail_0", R.layout.fragment_lottery_detail);
      sKeys.put("layout/fragment_lottery_detail_comments_0", R.layout.fragment_lottery_detail_comments);
      sKeys.put("layout/fragment_my_following_0", R.layout.fragment_my_following);
      sKeys.put("layout/fragment_my_profile_0", R.layout.fragment_my_profile);
      sKeys.put("layout/fragment_my_shared_deals_0", R.layout.fragment_my_shared_deals);
      sKeys.put("layout/fragment_story_show_0", R.layout.fragment_story_show);
      sKeys.put("layout/fragment_user_comments_0", R.layout.fragment_user_comments);
      sKeys.put("layout/fragment_user_shared_deals_0", R.layout.fragment_user_shared_deals);
      sKeys.put("layout/item_dealdetail_image_0", R.layout.item_dealdetail_image);
      sKeys.put("layout/item_deallist_tag_0", R.layout.item_deallist_tag);
      sKeys.put("layout/item_home_deal_list_0", R.layout.item_home_deal_list);
      sKeys.put("layout/item_load_state_0", R.layout.item_load_state);
      sKeys.put("layout/item_lottertydetail_sponsor_0", R.layout.item_lottertydetail_sponsor);
      sKeys.put("layout/item_lottertyjoin_result_extraright_item_0", R.layout.item_lottertyjoin_result_extraright_item);
      sKeys.put("layout/item_my_follower_0", R.layout.item_my_follower);
      sKeys.put("layout/item_myprofile_comment_0", R.layout.item_myprofile_comment);
      sKeys.put("layout/item_profile_button_list_0", R.layout.item_profile_button_list);
      sKeys.put("layout/item_quicksubs_tag_0", R.layout.item_quicksubs_tag);
      sKeys.put("layout/item_settings_0", R.layout.item_settings);
      sKeys.put("layout/item_settings_checkbox_0", R.layout.item_settings_checkbox);
      sKeys.put("layout/item_settings_deeplink_0", R.layout.item_settings_deeplink);
      sKeys.put("layout/item_settings_distance_0", R.layout.item_settings_distance);
      sKeys.put("layout/item_settings_group_0", R.layout.item_settings_group);
      sKeys.put("layout/layout_item_dealdetail_comment_banner_0", R.layout.layout_item_dealdetail_comment_banner);
      sKeys.put("layout/layout_item_dealdetail_comment_list_0", R.layout.layout_item_dealdetail_comment_list);
      sKeys.put("layout/layout_item_dealdetail_image_list_0", R.layout.layout_item_dealdetail_image_list);
      sKeys.put("layout/layout_item_deallist_banner_0", R.layout.layout_item_deallist_banner);
      sKeys.put("layout/layout_item_user_adapter_banner_0", R.layout.layout_item_user_adapter_banner);
      sKeys.put("layout/layout_item_user_deal_comment_adapter_banner_0", R.layout.layout_item_user_deal_comment_adapter_banner);
      // This is the last entry. Its key and the tag literal in the
      // profile_image_select_type_bottom_sheet case must stay identical; if either is edited
      // alone, getLayoutId and getDataBinder disagree about the tag.
      sKeys.put("layout/profile_image_select_type_bottom_sheet_0", R.layout.profile_image_select_type_bottom_sheet);
    }
  }
}
