package com.ixvonia.jalrerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every layout of the app's mapper binds, through DataBindingUtil, each view field to the view of its id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {

    /** Layout, binding class, then its view fields: "field:id", "field" where the id has its name, "field:" for the root. */
    private static final String[] BINDINGS = {
        "activity_image_detail ErrorLogBindingImpl image toolbar",
        "activity_location ProgressFormBindingImpl addresText checkButton progressIndicator",
        "activity_main MainScreenBinding adContainer tablayout toolbar viewPager",
        "activity_private_chat FragmentContainerBinding",
        "activity_private_chats RecyclerMainBinding banner recyclerView toolbar",
        "activity_profile_detail UserProfileBinding appDescriptionView:app_description_user appNameView:app_name_user"
            + " appPhotoView:app_photo_user appSendMessageButton:app_send_message_user bannerLayout:banner"
            + " progressIndicator:progress toolbar",
        "activity_settings ProfileEditBinding banner chatWallpaperRecycler countryValue descriptionValue editImageProfile"
            + " nameValue privacyLayout profileLabel progressIndicator:progress separatorTop:separator0"
            + " separatorBottom:separator3 separatorChat:separatorChat1 separatorCountry separatorProfile1"
            + " separatorProfile2 termsAndConditionsLayout toolbar trendingLayout userDescriptionLayout userImage"
            + " userNameLayout",
        "adapter_chat_info MessageItemBinding2 attachedContainer commentImage date gifComment messageContent userImage userName",
        "adapter_chat_wallpaper WallpaperBinding rootLayout: wallpaperContainer:selectedDrawable wallpaperImage",
        "adapter_favorite_room GifCommentBinding attachedContainer commentImage date:trendingTopicName gifComment"
            + " messageContent:lasCommentText streamFullscreenButton:favoriteIcon userImage:app_icon_user userName",
        "adapter_room_ad NativeAdBinding adImage messageText:adMessage nativeAdView: titleText:adTitle",
        "adapter_room_gif_left GiphyMessageBinding " + gifFields(),
        "adapter_room_gif_right MessageItemBinding3 " + gifFields(),
        "adapter_room_image_left MessageItemBindingImpl " + imageFields(),
        "adapter_room_image_right MessageItemLandBindingImpl " + imageFields(),
        "adapter_room_inner_reply_deleted ChatTextItemBinding constraintLayout: userName",
        "adapter_room_inner_reply_gif MediaMessageItemBinding constraintLayout: image message userName",
        "adapter_room_inner_reply_image AvatarMessageItemBinding constraintLayout: image message userName",
        "adapter_room_inner_reply_location MapMessageBinding constraintLayout: image:map message userName",
        "adapter_room_inner_reply_message UserMessageBinding2 message rootLayout: userNameView:userName",
        "adapter_room_location_left UserMessageBinding3 address map " + imageFields().replace(" image", ""),
        "adapter_room_location_right UserCardBinding address map " + imageFields().replace(" image", ""),
        "adapter_room_message_left TrendingItemBinding avatarImage:app_icon_user dateText:app_text_date"
            + " messageText:content moreButton userNameText:userName view",
        "adapter_room_message_right ContentCommentBinding " + textFields(),
        "adapter_room_reply_left ReplyCommentBinding replyContainer " + textFields(),
        "adapter_room_reply_right ReplyItemBinding replyContainer " + textFields(),
        "adapter_suggestion SuggestionItemBindingImpl suggestion",
        "adapter_trending_topic PostItemBindingImpl appIconUser:app_icon_user attachedContainer commentImage gifComment"
            + " lasCommentText messagesCount position trendingTopicName userName",
        "attached_gif_view GifPreviewItemBinding cancelButton gif",
        "attached_image_view AttachmentItemBinding attachedImage cancelButton",
        "attached_location_view AvatarPreviewItemBinding attachedImage cancelButton",
        "fragment_chat BlockedUserCommentsBinding background backgroundBottom blockedUserView commentEditText"
            + " commentsRecycler progressBar replyContainer rootLayout: scrollToBottomButton sendButton toolbar"
            + " unblockUserButton userImage userNameLayout:userName",
        "fragment_my_favorites FavoritesBinding favoritesRecycler loginButton progressBar:ProgressBar",
        "fragment_my_profile ProfileHeaderBinding2",
        "fragment_search SearchBinding searchInputEditText searchInputLayout",
        "fragment_trending TrendingBinding progress recyclerTrending",
        "private_chat_attach_menu PictureOptionsBinding locationText:location optionsContainer:gifButton"
            + " titleText:pictureOrGallery",
        "suggestions_recycler_view RecyclerBinding recyclerView:",
        "view_gif_reply GifInputBinding cancelButton gif message userName",
        "view_image_reply PendingMessageBindingImpl cancelButton message picture userName",
        "view_map_reply PendingMessageAltBindingImpl cancelButton map:map2 message userName",
        "view_message_reply ChatMessageItemBinding cancelButton message userName",
    };

    private static String gifFields() {
        return "appIconUser:app_icon_user appTextDate:app_text_date backgroundView:background gifView:image helpText"
            + " messageValue moreButton rootLayout: userNameText:userName";
    }

    private static String imageFields() {
        return "appIconUser:app_icon_user appTextDate:app_text_date background helpText image messageValue moreButton"
            + " userName";
    }

    private static String textFields() {
        return "appIconUser:app_icon_user contentText:content contentView:view dateText:app_text_date moreButton"
            + " userNameText:userName";
    }

    @Test
    public void everyLayoutBindsEachFieldToTheViewOfItsId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Fresco.initialize(app);
        // A FragmentActivity's inflater, since activity_location holds the map fragment.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = activity.getLayoutInflater();
        assertEquals(DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size(), BINDINGS.length);
        for (String entry : BINDINGS) {
            String[] words = entry.split(" ");
            int layoutId = R.layout.class.getField(words[0]).getInt(null);
            assertTrue(words[0], DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false, null);
            assertEquals(words[0], "app.databinding." + words[1], binding.getClass().getName());
            View root = binding.getRoot();
            Set<String> expected = new TreeSet<>();
            for (int i = 2; i < words.length; i++) {
                String[] fieldAndId = (words[i] + (words[i].contains(":") ? "" : ":" + words[i])).split(":", -1);
                expected.add(fieldAndId[0]);
                View view = fieldAndId[1].isEmpty() ? root : root.findViewById(R.id.class.getField(fieldAndId[1]).getInt(null));
                assertTrue(words[0] + " " + words[i], view != null);
                assertSame(words[0] + " " + words[i], view, binding.getClass().getField(fieldAndId[0]).get(binding));
            }
            Set<String> viewFields = new TreeSet<>();
            for (Field field : binding.getClass().getFields()) {
                if (View.class.isAssignableFrom(field.getType()) && field.getDeclaringClass() != ViewDataBinding.class) {
                    viewFields.add(field.getName());
                }
            }
            assertEquals(words[0], expected, viewFields);
        }
    }
}
