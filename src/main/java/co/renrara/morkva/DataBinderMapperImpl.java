/*
 * Turns this module's layout resource ids into binding objects: given the root view inflated from
 * one of its layouts, it returns a new binding of the class paired with that layout. A static
 * table maps each of 77 layout resource ids to a local index from 1 to 77. A switch on that index
 * checks the root view's tag against one expected string and then constructs the paired binding. A
 * second table maps those same tag strings back to resource ids for getLayoutId. Neither table is
 * written by any method here once its static initializer has run, and the base-adapters mapper is
 * reported as this mapper's only dependency.
 */
package co.renrara.morkva;

import android.databinding.DataBindingComponent;
import android.databinding.DataBinderMapper;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityBaseBinding;
import unnamed.ChatEmptyHolderBinding;
import unnamed.DialogAddKlipBinding;
import unnamed.AlbumsBindingImpl;
import unnamed.FrameContainerBinding;
import unnamed.SimpleContainerBinding;
import unnamed.LinearContainerBinding;
import unnamed.GalleryPickerBinding;
import unnamed.BubbleBinding;
import unnamed.BubbleDetailBinding;
import unnamed.VideoBinding;
import unnamed.CameraBinding;
import unnamed.ChatFragmentBindingImpl;
import unnamed.VideoItemBindingImpl;
import unnamed.CameraRecordBindingImpl;
import unnamed.ChatVideoMessageBindingImpl;
import unnamed.ConversationBinding;
import unnamed.AllEventsBinding;
import unnamed.MyEventsBinding;
import unnamed.LoginBinding;
import unnamed.LoginFormBinding;
import unnamed.FeedBinding;
import unnamed.LoginPulseBinding;
import unnamed.CameraBaseBindingImpl;
import unnamed.VideoProgressBinding;
import unnamed.VideoThumbnailBinding;
import unnamed.PulseLoaderBindingImpl;
import unnamed.BubbleMessageBindingImpl;
import unnamed.EditFieldBindingImpl;
import unnamed.EmailFieldBindingImpl;
import unnamed.DateInputBindingImpl;
import unnamed.ProfileCardBindingImpl;
import unnamed.FrameBindingImpl;
import unnamed.MatchCardBindingImpl;
import unnamed.BoardingBindingImpl;
import unnamed.MainTabsBindingImpl;
import unnamed.PhotosBindingImpl;
import unnamed.ProfileDetailsBindingImpl;
import unnamed.SettingsBinding;
import unnamed.VideoCardBinding;
import unnamed.ChatVideoBinding;
import unnamed.ReshootBinding;
import unnamed.ReadyBinding;
import unnamed.ChatEmptyRootBinding;
import unnamed.ChatTimeBindingImpl;
import unnamed.DialogWithMessagesBindingImpl;
import unnamed.DialogWithoutMessagesBindingImpl;
import unnamed.EventBindingImpl;
import unnamed.EventEmptyBindingImpl;
import unnamed.EventPeopleBindingImpl;
import unnamed.FilterBindingImpl;
import unnamed.GalleryAlbumsBindingImpl;
import unnamed.GalleryPhotoBindingImpl;
import unnamed.ItemHolderLoadingBindingImpl;
import unnamed.ItemImageMyBindingImpl;
import unnamed.ItemImagePartnerBindingImpl;
import unnamed.FrameBindingBaseImpl;
import unnamed.ItemLivewallImageMyBindingImpl;
import unnamed.ItemLivewallImagePartnerBindingImpl;
import unnamed.ItemLivewallTextMyBindingImpl;
import unnamed.ItemLivewallTextPartnerBindingImpl;
import unnamed.ItemMessageMyBindingImpl;
import unnamed.ItemMessagePartnerBindingImpl;
import unnamed.FrameLayoutBindingImpl;
import unnamed.FrameRootBindingImpl;
import unnamed.LinearRootBindingImpl;
import unnamed.ProfileAddKlipBindingImpl;
import unnamed.ProfileKlipBindingImpl;
import unnamed.LogoTitleBindingImpl;
import unnamed.VideoRequestMyBindingImpl;
import unnamed.VideoRequestPartnerBindingImpl;
import unnamed.VideoResponseMyBindingImpl;
import unnamed.VideoResponsePartnerBindingImpl;
import unnamed.ReadyLabelBindingImpl;
import unnamed.TutorSuperLikeBindingImpl;
import unnamed.SingleImageBindingImpl;
import unnamed.SingleTextBindingImpl;

/**
 * Holds no instance state, only the two static tables, so any instance gives the same answers;
 * each successful getDataBinder call constructs a new binding object rather than reusing an
 * earlier one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to local binding indices (1-based).
  private static final SparseIntArray layoutIds = new SparseIntArray(77);

  static {
    // Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
    // left free to mean "not a layout of this mapper". Adding a layout takes three edits kept in
    // step: a new unused index here, a case with that index in getDataBinder, and an entry with
    // the same tag string in InnerLayoutIdLookup.
    layoutIds.put(R.layout.activity_base, 1);
    layoutIds.put(R.layout.chat_empty_holder, 2);
    layoutIds.put(R.layout.dialog_add_klip, 3);
    layoutIds.put(R.layout.fragment_albums, 4);
    layoutIds.put(R.layout.fragment_avatar_camera, 5);
    layoutIds.put(R.layout.fragment_avatar_gallery, 6);
    layoutIds.put(R.layout.fragment_avatar_klip, 7);
    layoutIds.put(R.layout.fragment_avatar_pager, 8);
    layoutIds.put(R.layout.fragment_blocked_user, 9);
    layoutIds.put(R.layout.fragment_blocked_video, 10);
    layoutIds.put(R.layout.fragment_board_info, 11);
    layoutIds.put(R.layout.fragment_camera, 12);
    layoutIds.put(R.layout.fragment_chat, 13);
    layoutIds.put(R.layout.fragment_chat_video_reply, 14);
    layoutIds.put(R.layout.fragment_chat_video_request, 15);
    layoutIds.put(R.layout.fragment_continue, 16);
    layoutIds.put(R.layout.fragment_dialogs, 17);
    layoutIds.put(R.layout.fragment_events_all, 18);
    layoutIds.put(R.layout.fragment_events_my, 19);
    layoutIds.put(R.layout.fragment_explanation, 20);
    layoutIds.put(R.layout.fragment_facebook_login, 21);
    layoutIds.put(R.layout.fragment_feed_container, 22);
    layoutIds.put(R.layout.fragment_feed_item_last, 23);
    layoutIds.put(R.layout.fragment_freestyle, 24);
    layoutIds.put(R.layout.fragment_klip_one, 25);
    layoutIds.put(R.layout.fragment_klip_play, 26);
    layoutIds.put(R.layout.fragment_loading, 27);
    layoutIds.put(R.layout.fragment_location_permission, 28);
    layoutIds.put(R.layout.fragment_mis_age, 29);
    layoutIds.put(R.layout.fragment_mis_email, 30);
    layoutIds.put(R.layout.fragment_mis_hometown, 31);
    layoutIds.put(R.layout.fragment_missing_values, 32);
    layoutIds.put(R.layout.fragment_navigation, 33);
    layoutIds.put(R.layout.fragment_new_match, 34);
    layoutIds.put(R.layout.fragment_on_boarding, 35);
    layoutIds.put(R.layout.fragment_pager, 36);
    layoutIds.put(R.layout.fragment_photos, 37);
    layoutIds.put(R.layout.fragment_profile, 38);
    layoutIds.put(R.layout.fragment_settings, 39);
    layoutIds.put(R.layout.fragment_video_participant, 40);
    layoutIds.put(R.layout.fragment_video_profile, 41);
    layoutIds.put(R.layout.fragment_video_profile_my, 42);
    layoutIds.put(R.layout.holder_no_video, 43);
    // Indices follow the alphabetical order of the layout names, with the item_ layouts starting
    // at 44; neither SparseIntArray nor the switch depends on that order, only on each index being
    // distinct.
    layoutIds.put(R.layout.item_chat_empty, 44);
    layoutIds.put(R.layout.item_chat_time, 45);
    layoutIds.put(R.layout.item_dialog_with_messages, 46);
    layoutIds.put(R.layout.item_dialog_without_messages, 47);
    layoutIds.put(R.layout.item_event, 48);
    layoutIds.put(R.layout.item_event_empty, 49);
    layoutIds.put(R.layout.item_event_people, 50);
    layoutIds.put(R.layout.item_filter, 51);
    layoutIds.put(R.layout.item_gallery_albums, 52);
    layoutIds.put(R.layout.item_gallery_photo, 53);
    layoutIds.put(R.layout.item_holder_loading, 54);
    layoutIds.put(R.layout.item_image_my, 55);
    layoutIds.put(R.layout.item_image_partner, 56);
    layoutIds.put(R.layout.item_last_message, 57);
    layoutIds.put(R.layout.item_livewall_image_my, 58);
    layoutIds.put(R.layout.item_livewall_image_partner, 59);
    layoutIds.put(R.layout.item_livewall_text_my, 60);
    layoutIds.put(R.layout.item_livewall_text_partner, 61);
    layoutIds.put(R.layout.item_message_my, 62);
    layoutIds.put(R.layout.item_message_partner, 63);
    layoutIds.put(R.layout.item_navigation_event, 64);
    layoutIds.put(R.layout.item_navigation_main, 65);
    layoutIds.put(R.layout.item_no_dialogs, 66);
    layoutIds.put(R.layout.item_profile_add_klip, 67);
    layoutIds.put(R.layout.item_profile_klip, 68);
    layoutIds.put(R.layout.item_question_category, 69);
    layoutIds.put(R.layout.item_video_request_my, 70);
    layoutIds.put(R.layout.item_video_request_partner, 71);
    layoutIds.put(R.layout.item_video_response_my, 72);
    layoutIds.put(R.layout.item_video_response_partner, 73);
    layoutIds.put(R.layout.layout_no_video_alert, 74);
    layoutIds.put(R.layout.layout_super_klip_like_tutorial, 75);
    layoutIds.put(R.layout.toolbar_main, 76);
    // Index 77 is the highest and equals the initial capacity passed to both tables. A larger
    // count would only make the backing arrays grow; no entry would be lost.
    layoutIds.put(R.layout.toolbar_message, 77);
  }

  /**
   * Resolves one root view in two steps: resource id to local index through layoutIds, then local
   * index to binding class through the switch. The view's tag is read only for a known layout, and
   * it must be the exact string for that layout or the call throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.item_filter yields 51 and leads to case 51. A resource id that was never
    // put in the table, such as a layout of another module, yields 0, and the method skips to the
    // final return of null.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Keeping the tag read inside this check means an unknown layout returns null even if its view
    // has no tag, instead of throwing.
    if(localizedLayoutId > 0) {
      // The root tag links the inflated view to the layout it came from; it is read once here and
      // then compared by whichever case the index selects.
      final Object tag = view.getTag();
      if(tag == null) {
        // For a known layout, a missing tag is treated as an error rather than a miss, so the
        // caller gets an exception instead of null.
        throw new RuntimeException("view must have a tag");
      }
      // Each index from 1 to 77 in layoutIds has its own case below, and every case either returns
      // or throws. So no case falls through to the next, and no default is needed for any index
      // the table can produce.
      switch(localizedLayoutId) {
        case  1 : {
          // The string literal is the receiver of equals, so a tag of some other type, such as an
          // Integer, just fails the match instead of causing a ClassCastException. A match needs
          // exactly "layout/", the layout name and "_0"; any other suffix goes to the throw below.
          if ("layout/activity_base_0".equals(tag)) {
            // The component and the view go straight to the binding's constructor; the result is
            // returned under the common ViewDataBinding type, and a caller casts it to the
            // concrete class if needed.
            return new ActivityBaseBinding(bindingComponent, view);
          }
          // A wrong tag means the view came from some layout other than the id given. The message
          // names the expected layout and includes the received tag, so the two can be compared
          // directly.
          throw new IllegalArgumentException("The tag for activity_base is invalid. Received: " + tag);
        }
        case  2 : {
          if ("layout/chat_empty_holder_0".equals(tag)) {
            return new ChatEmptyHolderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chat_empty_holder is invalid. Received: " + tag);
        }
        case  3 : {
          if ("layout/dialog_add_klip_0".equals(tag)) {
            return new DialogAddKlipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_klip is invalid. Received: " + tag);
        }
        case  4 : {
          if ("layout/fragment_albums_0".equals(tag)) {
            // Binding class names are chosen per case and do not always follow the layout name.
            // Here fragment_albums gives AlbumsBindingImpl, while the next case gives
            // FrameContainerBinding for fragment_avatar_camera.
            return new AlbumsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_albums is invalid. Received: " + tag);
        }
        case  5 : {
          if ("layout/fragment_avatar_camera_0".equals(tag)) {
            // A caller that casts the result must use the class named in this case, not one
            // inferred from the layout name fragment_avatar_camera.
            return new FrameContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_avatar_camera is invalid. Received: " + tag);
        }
        case  6 : {
          if ("layout/fragment_avatar_gallery_0".equals(tag)) {
            return new SimpleContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_avatar_gallery is invalid. Received: " + tag);
        }
        case  7 : {
          if ("layout/fragment_avatar_klip_0".equals(tag)) {
            return new LinearContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_avatar_klip is invalid. Received: " + tag);
        }
        case  8 : {
          if ("layout/fragment_avatar_pager_0".equals(tag)) {
            // Four fragment_avatar_ layouts in a row (indices 5 to 8) each get a different binding
            // class; keeping each case on its own index stops one avatar screen from getting
            // another's binding.
            return new GalleryPickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_avatar_pager is invalid. Received: " + tag);
        }
        case  9 : {
          if ("layout/fragment_blocked_user_0".equals(tag)) {
            return new BubbleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blocked_user is invalid. Received: " + tag);
        }
        case  10 : {
          if ("layout/fragment_blocked_video_0".equals(tag)) {
            return new BubbleDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blocked_video is invalid. Received: " + tag);
        }
        case  11 : {
          if ("layout/fragment_board_info_0".equals(tag)) {
            // Layout fragment_board_info produces a VideoBinding; the pairing rests only on index
            // 11 and the tag string, so renaming the class requires editing this case.
            return new VideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_board_info is invalid. Received: " + tag);
        }
        case  12 : {
          if ("layout/fragment_camera_0".equals(tag)) {
            return new CameraBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        case  13 : {
          if ("layout/fragment_chat_0".equals(tag)) {
            // Classes with and without the Impl suffix are mixed across the cases. Because all of
            // them are returned as ViewDataBinding, the switch treats them the same way.
            return new ChatFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  14 : {
          if ("layout/fragment_chat_video_reply_0".equals(tag)) {
            return new VideoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_video_reply is invalid. Received: " + tag);
        }
        case  15 : {
          if ("layout/fragment_chat_video_request_0".equals(tag)) {
            return new CameraRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_video_request is invalid. Received: " + tag);
        }
        case  16 : {
          if ("layout/fragment_continue_0".equals(tag)) {
            return new ChatVideoMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_continue is invalid. Received: " + tag);
        }
        case  17 : {
          if ("layout/fragment_dialogs_0".equals(tag)) {
            return new ConversationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialogs is invalid. Received: " + tag);
        }
        case  18 : {
          if ("layout/fragment_events_all_0".equals(tag)) {
            return new AllEventsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_events_all is invalid. Received: " + tag);
        }
        case  19 : {
          if ("layout/fragment_events_my_0".equals(tag)) {
            return new MyEventsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_events_my is invalid. Received: " + tag);
        }
        case  20 : {
          if ("layout/fragment_explanation_0".equals(tag)) {
            // Cases 20 and 21 return LoginBinding and LoginFormBinding for two different layouts.
            // Each layout still has its own index, tag and error message.
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_explanation is invalid. Received: " + tag);
        }
        case  21 : {
          if ("layout/fragment_facebook_login_0".equals(tag)) {
            return new LoginFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_facebook_login is invalid. Received: " + tag);
        }
        case  22 : {
          if ("layout/fragment_feed_container_0".equals(tag)) {
            return new FeedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_container is invalid. Received: " + tag);
        }
        case  23 : {
          if ("layout/fragment_feed_item_last_0".equals(tag)) {
            // Index 23, fragment_feed_item_last, builds a LoginPulseBinding; the tag test and the
            // constructor call in a case must both refer to the same layout, or a view would be
            // wrapped by a binding for a different view tree.
            return new LoginPulseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feed_item_last is invalid. Received: " + tag);
        }
        case  24 : {
          if ("layout/fragment_freestyle_0".equals(tag)) {
            return new CameraBaseBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_freestyle is invalid. Received: " + tag);
        }
        case  25 : {
          if ("layout/fragment_klip_one_0".equals(tag)) {
            return new VideoProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_klip_one is invalid. Received: " + tag);
        }
        case  26 : {
          if ("layout/fragment_klip_play_0".equals(tag)) {
            return new VideoThumbnailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_klip_play is invalid. Received: " + tag);
        }
        case  27 : {
          if ("layout/fragment_loading_0".equals(tag)) {
            // Traced through: R.layout.fragment_loading gives 27, the tag must be
            // "layout/fragment_loading_0", and then a PulseLoaderBindingImpl is built. Any other
            // tag throws an IllegalArgumentException that names fragment_loading.
            return new PulseLoaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading is invalid. Received: " + tag);
        }
        case  28 : {
          if ("layout/fragment_location_permission_0".equals(tag)) {
            return new BubbleMessageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_location_permission is invalid. Received: " + tag);
        }
        case  29 : {
          if ("layout/fragment_mis_age_0".equals(tag)) {
            // The three fragment_mis_ layouts (indices 29 to 31) return EditFieldBindingImpl,
            // EmailFieldBindingImpl and DateInputBindingImpl, each tied to its own tag string.
            return new EditFieldBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mis_age is invalid. Received: " + tag);
        }
        case  30 : {
          if ("layout/fragment_mis_email_0".equals(tag)) {
            return new EmailFieldBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mis_email is invalid. Received: " + tag);
        }
        case  31 : {
          if ("layout/fragment_mis_hometown_0".equals(tag)) {
            return new DateInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mis_hometown is invalid. Received: " + tag);
        }
        case  32 : {
          if ("layout/fragment_missing_values_0".equals(tag)) {
            return new ProfileCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_missing_values is invalid. Received: " + tag);
        }
        case  33 : {
          if ("layout/fragment_navigation_0".equals(tag)) {
            // Frame-named classes appear in cases 33, 57, 64 and 65, each tied to exactly one
            // layout; choosing the wrong one while editing would compile but would bind the wrong
            // view tree.
            return new FrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_navigation is invalid. Received: " + tag);
        }
        case  34 : {
          if ("layout/fragment_new_match_0".equals(tag)) {
            return new MatchCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_match is invalid. Received: " + tag);
        }
        case  35 : {
          if ("layout/fragment_on_boarding_0".equals(tag)) {
            return new BoardingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_on_boarding is invalid. Received: " + tag);
        }
        case  36 : {
          if ("layout/fragment_pager_0".equals(tag)) {
            // fragment_pager is bound by MainTabsBindingImpl; as in every case, the returned
            // object is new and is not stored by this mapper.
            return new MainTabsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pager is invalid. Received: " + tag);
        }
        case  37 : {
          if ("layout/fragment_photos_0".equals(tag)) {
            return new PhotosBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photos is invalid. Received: " + tag);
        }
        case  38 : {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new ProfileDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  39 : {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  40 : {
          if ("layout/fragment_video_participant_0".equals(tag)) {
            return new VideoCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_participant is invalid. Received: " + tag);
        }
        case  41 : {
          if ("layout/fragment_video_profile_0".equals(tag)) {
            return new ChatVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_profile is invalid. Received: " + tag);
        }
        case  42 : {
          if ("layout/fragment_video_profile_my_0".equals(tag)) {
            return new ReshootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_profile_my is invalid. Received: " + tag);
        }
        case  43 : {
          if ("layout/holder_no_video_0".equals(tag)) {
            // Index 43, holder_no_video, is the last layout before the item_ group and returns a
            // ReadyBinding.
            return new ReadyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_no_video is invalid. Received: " + tag);
        }
        case  44 : {
          if ("layout/item_chat_empty_0".equals(tag)) {
            // The item_ layouts start here at index 44 and are handled exactly like the fragment_
            // layouts: same tag format, same exceptions.
            return new ChatEmptyRootBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_empty is invalid. Received: " + tag);
        }
        case  45 : {
          if ("layout/item_chat_time_0".equals(tag)) {
            return new ChatTimeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_time is invalid. Received: " + tag);
        }
        case  46 : {
          if ("layout/item_dialog_with_messages_0".equals(tag)) {
            // Two dialog item layouts, with and without messages, are separate cases with separate
            // binding classes; a view inflated from one cannot be passed with the other's id,
            // because the tag check would throw.
            return new DialogWithMessagesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_with_messages is invalid. Received: " + tag);
        }
        case  47 : {
          if ("layout/item_dialog_without_messages_0".equals(tag)) {
            return new DialogWithoutMessagesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_without_messages is invalid. Received: " + tag);
        }
        case  48 : {
          if ("layout/item_event_0".equals(tag)) {
            return new EventBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
        }
        case  49 : {
          if ("layout/item_event_empty_0".equals(tag)) {
            return new EventEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_event_empty is invalid. Received: " + tag);
        }
        case  50 : {
          if ("layout/item_event_people_0".equals(tag)) {
            return new EventPeopleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_event_people is invalid. Received: " + tag);
        }
        case  51 : {
          if ("layout/item_filter_0".equals(tag)) {
            return new FilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
        }
        case  52 : {
          if ("layout/item_gallery_albums_0".equals(tag)) {
            return new GalleryAlbumsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery_albums is invalid. Received: " + tag);
        }
        case  53 : {
          if ("layout/item_gallery_photo_0".equals(tag)) {
            return new GalleryPhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_gallery_photo is invalid. Received: " + tag);
        }
        case  54 : {
          if ("layout/item_holder_loading_0".equals(tag)) {
            return new ItemHolderLoadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_holder_loading is invalid. Received: " + tag);
        }
        case  55 : {
          if ("layout/item_image_my_0".equals(tag)) {
            return new ItemImageMyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_image_my is invalid. Received: " + tag);
        }
        case  56 : {
          if ("layout/item_image_partner_0".equals(tag)) {
            return new ItemImagePartnerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_image_partner is invalid. Received: " + tag);
        }
        case  57 : {
          if ("layout/item_last_message_0".equals(tag)) {
            // Index 57, item_last_message, returns FrameBindingBaseImpl. This is one of the
            // pairings whose class name does not reflect the layout name.
            return new FrameBindingBaseImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_last_message is invalid. Received: " + tag);
        }
        case  58 : {
          if ("layout/item_livewall_image_my_0".equals(tag)) {
            return new ItemLivewallImageMyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_livewall_image_my is invalid. Received: " + tag);
        }
        case  59 : {
          if ("layout/item_livewall_image_partner_0".equals(tag)) {
            return new ItemLivewallImagePartnerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_livewall_image_partner is invalid. Received: " + tag);
        }
        case  60 : {
          if ("layout/item_livewall_text_my_0".equals(tag)) {
            return new ItemLivewallTextMyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_livewall_text_my is invalid. Received: " + tag);
        }
        case  61 : {
          if ("layout/item_livewall_text_partner_0".equals(tag)) {
            return new ItemLivewallTextPartnerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_livewall_text_partner is invalid. Received: " + tag);
        }
        case  62 : {
          if ("layout/item_message_my_0".equals(tag)) {
            // The _my and _partner layouts come in pairs (indices 55 to 63 and 70 to 73), and each
            // member has its own case and binding class.
            return new ItemMessageMyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message_my is invalid. Received: " + tag);
        }
        case  63 : {
          if ("layout/item_message_partner_0".equals(tag)) {
            return new ItemMessagePartnerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message_partner is invalid. Received: " + tag);
        }
        case  64 : {
          if ("layout/item_navigation_event_0".equals(tag)) {
            return new FrameLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_navigation_event is invalid. Received: " + tag);
        }
        case  65 : {
          if ("layout/item_navigation_main_0".equals(tag)) {
            return new FrameRootBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_navigation_main is invalid. Received: " + tag);
        }
        case  66 : {
          if ("layout/item_no_dialogs_0".equals(tag)) {
            return new LinearRootBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_no_dialogs is invalid. Received: " + tag);
        }
        case  67 : {
          if ("layout/item_profile_add_klip_0".equals(tag)) {
            return new ProfileAddKlipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_add_klip is invalid. Received: " + tag);
        }
        case  68 : {
          if ("layout/item_profile_klip_0".equals(tag)) {
            return new ProfileKlipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_klip is invalid. Received: " + tag);
        }
        case  69 : {
          if ("layout/item_question_category_0".equals(tag)) {
            // item_question_category is bound by LogoTitleBindingImpl; the index 69 here must
            // equal the value put for that layout in layoutIds.
            return new LogoTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_question_category is invalid. Received: " + tag);
        }
        case  70 : {
          if ("layout/item_video_request_my_0".equals(tag)) {
            return new VideoRequestMyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_video_request_my is invalid. Received: " + tag);
        }
        case  71 : {
          if ("layout/item_video_request_partner_0".equals(tag)) {
            return new VideoRequestPartnerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_video_request_partner is invalid. Received: " + tag);
        }
        case  72 : {
          if ("layout/item_video_response_my_0".equals(tag)) {
            // The video response layouts (72 and 73) follow the same my/partner split as the
            // request layouts just above.
            return new VideoResponseMyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_video_response_my is invalid. Received: " + tag);
        }
        case  73 : {
          if ("layout/item_video_response_partner_0".equals(tag)) {
            return new VideoResponsePartnerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_video_response_partner is invalid. Received: " + tag);
        }
        case  74 : {
          if ("layout/layout_no_video_alert_0".equals(tag)) {
            // The two layout_ resources (74 and 75) are bound by ReadyLabelBindingImpl and
            // TutorSuperLikeBindingImpl.
            return new ReadyLabelBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_video_alert is invalid. Received: " + tag);
        }
        case  75 : {
          if ("layout/layout_super_klip_like_tutorial_0".equals(tag)) {
            return new TutorSuperLikeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_super_klip_like_tutorial is invalid. Received: " + tag);
        }
        case  76 : {
          if ("layout/toolbar_main_0".equals(tag)) {
            return new SingleImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_main is invalid. Received: " + tag);
        }
        case  77 : {
          if ("layout/toolbar_message_0".equals(tag)) {
            // Index 77 is the last case and matches the highest index in layoutIds; a new layout
            // would need index 78, a case here and a tag entry below.
            return new SingleTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_message is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the local index is 0, because every nonzero index from the table returns
    // or throws inside the switch. Null tells the caller that this mapper does not handle the
    // layout.
    return null;
  }

  /**
   * Overload for a layout inflated to several root views. For null or empty input, and for an
   * unknown layout, it returns null; for a known layout it throws if the first view has no tag and
   * otherwise returns null, so this path never yields a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before views[0] is read, so an empty array cannot cause an
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so 0 again means the layout is not known
    // here.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is inspected; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, for known and unknown layouts alike.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to a layout resource id, with 0 meaning unknown. It
   * relies on the same tag format tested in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early on null means InnerLayoutIdLookup is not touched, and so not initialized,
    // for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first access here triggers initialization of InnerLayoutIdLookup, which builds the map.
    // Example: "layout/item_event_0" gives R.layout.item_event, while "layout/item_event_1" is not
    // a key and gives null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test comes before unboxing. Unboxing a missing value directly would throw
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The bindings of this module pass their variable ids as plain numbers, so there is no BR table
   * to name them from.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every id, so anything that turns variable ids into names gets null from
    // this mapper.
    return null;
  }

  /**
   * Lists the other mappers this one depends on; each call builds a new list and a new mapper
   * instance rather than returning a shared one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapters mapper from the data binding library is the only dependency listed.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept as a separate static nested class so that, by Java's class initialization rules, the tag
   * map is built only when getLayoutId first reads it, not when the outer class loads.
   */
  static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings tested in getDataBinder, and values are the matching R.layout
     * ids boxed as Integer. All 77 keys are distinct, so no put overwrites another.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(77);

    static {
      // Each key must equal, character for character, the tag string tested in the matching case
      // of getDataBinder. Otherwise getLayoutId would return 0 for a view that getDataBinder
      // accepts.
      sKeys.put("layout/activity_base_0", R.layout.activity_base);
      sKeys.put("layout/chat_empty_holder_0", R.layout.chat_empty_holder);
      sKeys.put("layout/dialog_add_klip_0", R.layout.dialog_add_klip);
      sKeys.put("layout/fragment_albums_0", R.layout.fragment_albums);
      sKeys.put("layout/fragment_avatar_camera_0", R.layout.fragment_avatar_camera);
      sKeys.put("layout/fragment_avatar_gallery_0", R.layout.fragment_avatar_gallery);
      sKeys.put("layout/fragment_avatar_klip_0", R.layout.fragment_avatar_klip);
      sKeys.put("layout/fragment_avatar_pager_0", R.layout.fragment_avatar_pager);
      sKeys.put("layout/fragment_blocked_user_0", R.layout.fragment_blocked_user);
      sKeys.put("layout/fragment_blocked_video_0", R.layout.fragment_blocked_video);
      sKeys.put("layout/fragment_board_info_0", R.layout.fragment_board_info);
      sKeys.put("layout/fragment_camera_0", R.layout.fragment_camera);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_chat_video_reply_0", R.layout.fragment_chat_video_reply);
      sKeys.put("layout/fragment_chat_video_request_0", R.layout.fragment_chat_video_request);
      sKeys.put("layout/fragment_continue_0", R.layout.fragment_continue);
      sKeys.put("layout/fragment_dialogs_0", R.layout.fragment_dialogs);
      sKeys.put("layout/fragment_events_all_0", R.layout.fragment_events_all);
      sKeys.put("layout/fragment_events_my_0", R.layout.fragment_events_my);
      sKeys.put("layout/fragment_explanation_0", R.layout.fragment_explanation);
      sKeys.put("layout/fragment_facebook_login_0", R.layout.fragment_facebook_login);
      sKeys.put("layout/fragment_feed_container_0", R.layout.fragment_feed_container);
      sKeys.put("layout/fragment_feed_item_last_0", R.layout.fragment_feed_item_last);
      sKeys.put("layout/fragment_freestyle_0", R.layout.fragment_freestyle);
      sKeys.put("layout/fragment_klip_one_0", R.layout.fragment_klip_one);
      sKeys.put("layout/fragment_klip_play_0", R.layout.fragment_klip_play);
      sKeys.put("layout/fragment_loading_0", R.layout.fragment_loading);
      sKeys.put("layout/fragment_location_permission_0", R.layout.fragment_location_permission);
      sKeys.put("layout/fragment_mis_age_0", R.layout.fragment_mis_age);
      sKeys.put("layout/fragment_mis_email_0", R.layout.fragment_mis_email);
      sKeys.put("layout/fragment_mis_hometown_0", R.layout.fragment_mis_hometown);
      sKeys.put("layout/fragment_missing_values_0", R.layout.fragment_missing_values);
      sKeys.put("layout/fragment_navigation_0", R.layout.fragment_navigation);
      sKeys.put("layout/fragment_new_match_0", R.layout.fragment_new_match);
      sKeys.put("layout/fragment_on_boarding_0", R.layout.fragment_on_boarding);
      sKeys.put("layout/fragment_pager_0", R.layout.fragment_pager);
      sKeys.put("layout/fragment_photos_0", R.layout.fragment_photos);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_video_participant_0", R.layout.fragment_video_participant);
      sKeys.put("layout/fragment_video_profile_0", R.layout.fragment_video_profile);
      sKeys.put("layout/fragment_video_profile_my_0", R.layout.fragment_video_profile_my);
      sKeys.put("layout/holder_no_video_0", R.layout.holder_no_video);
      sKeys.put("layout/item_chat_empty_0", R.layout.item_chat_empty);
      sKeys.put("layout/item_chat_time_0", R.layout.item_chat_time);
      sKeys.put("layout/item_dialog_with_messages_0", R.layout.item_dialog_with_messages);
      sKeys.put("layout/item_dialog_without_messages_0", R.layout.item_dialog_without_messages);
      sKeys.put("layout/item_event_0", R.layout.item_event);
      sKeys.put("layout/item_event_empty_0", R.layout.item_event_empty);
      sKeys.put("layout/item_event_people_0", R.layout.item_event_people);
      sKeys.put("layout/item_filter_0", R.layout.item_filter);
      sKeys.put("layout/item_gallery_albums_0", R.layout.item_gallery_albums);
      sKeys.put("layout/item_gallery_photo_0", R.layout.item_gallery_photo);
      sKeys.put("layout/item_holder_loading_0", R.layout.item_holder_loading);
      sKeys.put("layout/item_image_my_0", R.layout.item_image_my);
      sKeys.put("layout/item_image_partner_0", R.layout.item_image_partner);
      // item_last_message maps back to its own resource id here even though its binding class is
      // named FrameBindingBaseImpl; this table deals only in tags and ids, never in binding
      // classes.
      sKeys.put("layout/item_last_message_0", R.layout.item_last_message);
      sKeys.put("layout/item_livewall_image_my_0", R.layout.item_livewall_image_my);
      sKeys.put("layout/item_livewall_image_partner_0", R.layout.item_livewall_image_partner);
      sKeys.put("layout/item_livewall_text_my_0", R.layout.item_livewall_text_my);
      sKeys.put("layout/item_livewall_text_partner_0", R.layout.item_livewall_text_partner);
      sKeys.put("layout/item_message_my_0", R.layout.item_message_my);
      sKeys.put("layout/item_message_partner_0", R.layout.item_message_partner);
      sKeys.put("layout/item_navigation_event_0", R.layout.item_navigation_event);
      sKeys.put("layout/item_navigation_main_0", R.layout.item_navigation_main);
      sKeys.put("layout/item_no_dialogs_0", R.layout.item_no_dialogs);
      sKeys.put("layout/item_profile_add_klip_0", R.layout.item_profile_add_klip);
      sKeys.put("layout/item_profile_klip_0", R.layout.item_profile_klip);
      sKeys.put("layout/item_question_category_0", R.layout.item_question_category);
      sKeys.put("layout/item_video_request_my_0", R.layout.item_video_request_my);
      sKeys.put("layout/item_video_request_partner_0", R.layout.item_video_request_partner);
      sKeys.put("layout/item_video_response_my_0", R.layout.item_video_response_my);
      sKeys.put("layout/item_video_response_partner_0", R.layout.item_video_response_partner);
      sKeys.put("layout/layout_no_video_alert_0", R.layout.layout_no_video_alert);
      sKeys.put("layout/layout_super_klip_like_tutorial_0", R.layout.layout_super_klip_like_tutorial);
      sKeys.put("layout/toolbar_main_0", R.layout.toolbar_main);
      // The last entry matches index 77 in layoutIds; this table and layoutIds must list the same
      // layouts so that the forward and reverse lookups agree.
      sKeys.put("layout/toolbar_message_0", R.layout.toolbar_message);
    }
  }
}
