/*
 * Checks under Robolectric that the app's binding mapper turns each data-binding layout into the
 * binding class this test expects, and that a bound message reaches its views. The first test
 * reads layout ids from DataBinderMapperImpl's key map, inflates each layout with a themed
 * inflater and compares class names. The second inflates one binding directly, sets a MyMessage
 * and forces the bindings to run before reading the views.
 */
package co.renrara.morkva;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.renrara.morkva.classmodel.chat.MyMessage;
import unnamed.VideoResponseMyBinding;

/**
 * Robolectric supplies the Android framework, so layouts inflate on the JVM without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    /** Each data-binding layout and the binding class the app's mapper builds for it. */
    private static final String[][] LAYOUTS = {
            {"activity_base", "ActivityBaseBinding"},
            {"chat_empty_holder", "ChatEmptyHolderBinding"},
            {"dialog_add_klip", "DialogAddKlipBinding"},
            {"fragment_albums", "AlbumsBindingImpl"},
            {"fragment_avatar_camera", "FrameContainerBinding"},
            {"fragment_avatar_gallery", "SimpleContainerBinding"},
            {"fragment_avatar_klip", "LinearContainerBinding"},
            {"fragment_avatar_pager", "GalleryPickerBinding"},
            {"fragment_blocked_user", "BubbleBinding"},
            {"fragment_blocked_video", "BubbleDetailBinding"},
            {"fragment_board_info", "VideoBinding"},
            {"fragment_camera", "CameraBinding"},
            {"fragment_chat", "ChatFragmentBindingImpl"},
            {"fragment_chat_video_reply", "VideoItemBindingImpl"},
            {"fragment_chat_video_request", "CameraRecordBindingImpl"},
            {"fragment_continue", "ChatVideoMessageBindingImpl"},
            {"fragment_dialogs", "ConversationBinding"},
            {"fragment_events_all", "AllEventsBinding"},
            {"fragment_events_my", "MyEventsBinding"},
            {"fragment_explanation", "LoginBinding"},
            {"fragment_facebook_login", "LoginFormBinding"},
            {"fragment_feed_container", "FeedBinding"},
            {"fragment_feed_item_last", "LoginPulseBinding"},
            {"fragment_freestyle", "CameraBaseBindingImpl"},
            {"fragment_klip_one", "VideoProgressBinding"},
            {"fragment_klip_play", "VideoThumbnailBinding"},
            {"fragment_loading", "PulseLoaderBindingImpl"},
            {"fragment_location_permission", "BubbleMessageBindingImpl"},
            {"fragment_mis_age", "EditFieldBindingImpl"},
            {"fragment_mis_email", "EmailFieldBindingImpl"},
            {"fragment_mis_hometown", "DateInputBindingImpl"},
            {"fragment_missing_values", "ProfileCardBindingImpl"},
            {"fragment_navigation", "FrameBindingImpl"},
            {"fragment_new_match", "MatchCardBindingImpl"},
            {"fragment_on_boarding", "BoardingBindingImpl"},
            {"fragment_pager", "MainTabsBindingImpl"},
            {"fragment_photos", "PhotosBindingImpl"},
            {"fragment_profile", "ProfileDetailsBindingImpl"},
            {"fragment_settings", "SettingsBinding"},
            {"fragment_video_participant", "VideoCardBinding"},
            {"fragment_video_profile", "ChatVideoBinding"},
            {"fragment_video_profile_my", "ReshootBinding"},
            {"holder_no_video", "ReadyBinding"},
            {"item_chat_empty", "ChatEmptyRootBinding"},
            {"item_chat_time", "ChatTimeBindingImpl"},
            {"item_dialog_with_messages", "DialogWithMessagesBindingImpl"},
            {"item_dialog_without_messages", "DialogWithoutMessagesBindingImpl"},
            {"item_event", "EventBindingImpl"},
            {"item_event_empty", "EventEmptyBindingImpl"},
            {"item_event_people", "EventPeopleBindingImpl"},
            {"item_filter", "FilterBindingImpl"},
            {"item_gallery_albums", "GalleryAlbumsBindingImpl"},
            {"item_gallery_photo", "GalleryPhotoBindingImpl"},
            {"item_holder_loading", "ItemHolderLoadingBindingImpl"},
            {"item_image_my", "ItemImageMyBindingImpl"},
            {"item_image_partner", "ItemImagePartnerBindingImpl"},
            {"item_last_message", "FrameBindingBaseImpl"},
            {"item_livewall_image_my", "ItemLivewallImageMyBindingImpl"},
            {"item_livewall_image_partner", "ItemLivewallImagePartnerBindingImpl"},
            {"item_livewall_text_my", "ItemLivewallTextMyBindingImpl"},
            {"item_livewall_text_partner", "ItemLivewallTextPartnerBindingImpl"},
            {"item_message_my", "ItemMessageMyBindingImpl"},
            {"item_message_partner", "ItemMessagePartnerBindingImpl"},
            {"item_navigation_event", "FrameLayoutBindingImpl"},
            {"item_navigation_main", "FrameRootBindingImpl"},
            {"item_no_dialogs", "LinearRootBindingImpl"},
            {"item_profile_add_klip", "ProfileAddKlipBindingImpl"},
            {"item_profile_klip", "ProfileKlipBindingImpl"},
            {"item_question_category", "LogoTitleBindingImpl"},
            {"item_video_request_my", "VideoRequestMyBindingImpl"},
            {"item_video_request_partner", "VideoRequestPartnerBindingImpl"},
            {"item_video_response_my", "VideoResponseMyBindingImpl"},
            {"item_video_response_partner", "VideoResponsePartnerBindingImpl"},
            {"layout_no_video_alert", "ReadyLabelBindingImpl"},
            {"layout_super_klip_like_tutorial", "TutorSuperLikeBindingImpl"},
            {"toolbar_main", "SingleImageBindingImpl"},
            {"toolbar_message", "SingleTextBindingImpl"},
    };

    /**
     * Both tests use this inflater so that their layouts resolve theme attributes against
     * AppTheme. An inflater on the application alone would not have AppTheme applied, and layouts
     * reading its attributes could fail to inflate.
     */
    private LayoutInflater inflater() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void everyMappedLayoutInflatesToItsBinding() {
        LayoutInflater inflater = inflater();
        // A parent lets inflate build layout params for each root, while attachToRoot false keeps
        // the views out of it, so one parent serves every row.
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // The mapper must know exactly as many layouts as the table lists. With the table's names
        // distinct and each one found below, the two sets match, so a layout added to the mapper
        // alone fails here.
        assertEquals(LAYOUTS.length, DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.size());
        for (String[] row : LAYOUTS) {
            // Keys have the form layout/<name>_0, for example layout/fragment_settings_0. A name
            // missing from the map gives null, and unboxing it into int throws
            // NullPointerException, which fails the test.
            int layoutId = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.get("layout/" + row[0] + "_0");
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
            // The layout name is the failure message. The full name must match exactly, for
            // example unnamed.SettingsBinding for fragment_settings, so a subclass or another
            // package fails.
            assertEquals(row[0], "unnamed." + row[1], binding.getClass().getName());
        }
    }

    @Test
    public void aBoundMessageReachesItsViews() {
        // A null parent is allowed with attachToRoot false; the binding's root then stands alone.
        VideoResponseMyBinding binding = VideoResponseMyBinding.inflate(inflater(), null, false);
        MyMessage message = new MyMessage();
        message.setId("m1");
        message.setOverlayText("Where was this?");

        binding.setMessage(message);
        // Without this the bindings wait for the next frame, and the assertions below would read
        // the views before the message is applied.
        binding.executePendingBindings();

        // The overlay label shows the message's overlay text unchanged.
        assertEquals("Where was this?", binding.overlayLabel.getText().toString());
        // The avatar view's tag is expected to carry the message id, m1 here, not the overlay
        // text.
        assertEquals("m1", binding.avatar.getTag());
    }
}
