/*
 * Checks every generated data-binding class against the table in BINDINGS. Each layout must
 * inflate through DataBindingUtil into the named binding class. Each listed public field must hold
 * exactly the view that carries its id, and the binding's View fields must match the list with
 * nothing missing or extra. The table must have as many rows as DataBinderMapperImpl's lookup, so
 * a layout known to the mapper but absent from the table fails the test. The mirrored left and
 * right rows share field lists built by the three helper methods when the class is initialised.
 */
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
        "activity_image_detail ActivityImageDetailBindingImpl image toolbar",
        "activity_location ActivityLocationBindingImpl addresText checkButton progressIndicator",
        "activity_main ActivityMainBindingImpl adContainer tablayout toolbar viewPager",
        "activity_private_chat ActivityPrivateChatBindingImpl",
        "activity_private_chats ActivityPrivateChatsBindingImpl banner recyclerView toolbar",
        "activity_profile_detail ActivityProfileDetailBindingImpl appDescriptionView:app_description_user appNameView:app_name_user"
            + " appPhotoView:app_photo_user appSendMessageButton:app_send_message_user bannerLayout:banner"
            + " progressIndicator:progress toolbar",
        "activity_settings ActivitySettingsBindingImpl banner chatWallpaperRecycler countryValue descriptionValue editImageProfile"
            + " nameValue privacyLayout profileLabel progressIndicator:progress separatorTop:separator0"
            + " separatorBottom:separator3 separatorChat:separatorChat1 separatorCountry separatorProfile1"
            + " separatorProfile2 termsAndConditionsLayout toolbar trendingLayout userDescriptionLayout userImage"
            + " userNameLayout",
        "adapter_chat_info AdapterChatInfoBindingImpl attachedContainer commentImage date gifComment messageContent userImage userName",
        "adapter_chat_wallpaper AdapterChatWallpaperBindingImpl rootLayout: wallpaperContainer:selectedDrawable wallpaperImage",
        "adapter_favorite_room AdapterFavoriteRoomBindingImpl attachedContainer commentImage trendingTopicName gifComment"
            + " messageContent:lasCommentText favoriteIcon userImage:app_icon_user userName",
        "adapter_room_ad AdapterRoomAdBindingImpl adImage messageText:adMessage nativeAdView: titleText:adTitle",
        "adapter_room_gif_left AdapterRoomGifLeftBindingImpl " + gifFields(),
        "adapter_room_gif_right AdapterRoomGifRightBindingImpl " + gifFields(),
        "adapter_room_image_left AdapterRoomImageLeftBindingImpl " + imageFields(),
        "adapter_room_image_right AdapterRoomImageRightBindingImpl " + imageFields(),
        "adapter_room_inner_reply_deleted AdapterRoomInnerReplyDeletedBindingImpl constraintLayout: userName",
        "adapter_room_inner_reply_gif AdapterRoomInnerReplyGifBindingImpl constraintLayout: image message userName",
        "adapter_room_inner_reply_image AdapterRoomInnerReplyImageBindingImpl constraintLayout: image message userName",
        "adapter_room_inner_reply_location AdapterRoomInnerReplyLocationBindingImpl constraintLayout: image:map message userName",
        "adapter_room_inner_reply_message AdapterRoomInnerReplyMessageBindingImpl message rootLayout: userNameView:userName",
        "adapter_room_location_left AdapterRoomLocationLeftBindingImpl address map " + imageFields().replace(" image", ""),
        "adapter_room_location_right AdapterRoomLocationRightBindingImpl address map " + imageFields().replace(" image", ""),
        "adapter_room_message_left AdapterRoomMessageLeftBindingImpl avatarImage:app_icon_user dateText:app_text_date"
            + " messageText:content moreButton userNameText:userName view",
        "adapter_room_message_right AdapterRoomMessageRightBindingImpl " + textFields(),
        "adapter_room_reply_left AdapterRoomReplyLeftBindingImpl replyContainer " + textFields(),
        "adapter_room_reply_right AdapterRoomReplyRightBindingImpl replyContainer " + textFields(),
        "adapter_suggestion AdapterSuggestionBindingImpl suggestion",
        "adapter_trending_topic AdapterTrendingTopicBindingImpl appIconUser:app_icon_user attachedContainer commentImage gifComment"
            + " lasCommentText messagesCount position trendingTopicName userName",
        "attached_gif_view AttachedGifViewBindingImpl cancelButton gif",
        "attached_image_view AttachedImageViewBindingImpl attachedImage cancelButton",
        "attached_location_view AttachedLocationViewBindingImpl attachedImage cancelButton",
        "fragment_chat FragmentChatBindingImpl background backgroundBottom blockedUserView commentEditText"
            + " commentsRecycler progressBar replyContainer rootLayout: scrollToBottomButton sendButton toolbar"
            + " unblockUserButton userImage userNameLayout:userName",
        "fragment_my_favorites FragmentMyFavoritesBindingImpl favoritesRecycler loginButton progressBar:ProgressBar",
        "fragment_my_profile FragmentMyProfileBindingImpl",
        "fragment_search FragmentSearchBindingImpl searchInputEditText searchInputLayout",
        "fragment_trending FragmentTrendingBindingImpl progress recyclerTrending",
        "private_chat_attach_menu PrivateChatAttachMenuBindingImpl locationText:location gifButton"
            + " pictureOrGallery",
        "suggestions_recycler_view SuggestionsRecyclerViewBindingImpl recyclerView:",
        "view_gif_reply ViewGifReplyBindingImpl cancelButton gif message userName",
        "view_image_reply ViewImageReplyBindingImpl cancelButton message picture userName",
        "view_map_reply ViewMapReplyBindingImpl cancelButton map:map2 message userName",
        "view_message_reply ViewMessageReplyBindingImpl cancelButton message userName",
    };

    /**
     * Shared by the left and right GIF rows, which must bind identical fields to identical ids;
     * "rootLayout:" means that field holds the root view.
     */
    private static String gifFields() {
        return "appIconUser:app_icon_user appTextDate:app_text_date backgroundView:background gifView:image helpText"
            + " messageValue moreButton rootLayout: userNameText:userName";
    }

    /**
     * Used as is by the image rows, and with its single " image" token removed by the location
     * rows, which add address and map in its place.
     */
    private static String imageFields() {
        return "appIconUser:app_icon_user appTextDate:app_text_date background helpText image messageValue moreButton"
            + " userName";
    }

    /**
     * Shared by the right message row and both reply rows, which differ only by the reply rows'
     * extra replyContainer.
     */
    private static String textFields() {
        return "appIconUser:app_icon_user contentText:content contentView:view dateText:app_text_date moreButton"
            + " userNameText:userName";
    }

    @Test
    public void everyLayoutBindsEachFieldToTheViewOfItsId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fresco is initialised so that any Fresco view in the layouts can inflate.
        Fresco.initialize(app);
        // A FragmentActivity's inflater, since activity_location holds the map fragment.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is applied before inflation so that themed attributes in the layouts resolve.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = activity.getLayoutInflater();
        // The row count must equal the mapper's lookup size, so every mapped layout has a row.
        assertEquals(DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.size(), BINDINGS.length);
        for (String entry : BINDINGS) {
            String[] words = entry.split(" ");
            // Layout and id names resolve reflectively through R; a name with no such field throws
            // NoSuchFieldException and fails the test.
            int layoutId = R.layout.class.getField(words[0]).getInt(null);
            // The mapper must map the layout's id to a positive value.
            assertTrue(words[0], DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0);
            // The layout is inflated with no parent and without attaching; the final null is the
            // DataBindingComponent.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false, null);
            assertEquals(words[0], "app.databinding." + words[1], binding.getClass().getName());
            View root = binding.getRoot();
            Set<String> expected = new TreeSet<>();
            for (int i = 2; i < words.length; i++) {
                // A word without a colon is doubled into field:field, so "image" becomes
                // ["image","image"] and "progressIndicator:progress" becomes
                // ["progressIndicator","progress"]. The limit of -1 keeps the trailing empty
                // string of "rootLayout:", which gives ["rootLayout",""]; without it, index 1
                // would throw.
                String[] fieldAndId = (words[i] + (words[i].contains(":") ? "" : ":" + words[i])).split(":", -1);
                expected.add(fieldAndId[0]);
                // An empty id means the root itself; otherwise findViewById searches the root and
                // its descendants.
                View view = fieldAndId[1].isEmpty() ? root : root.findViewById(R.id.class.getField(fieldAndId[1]).getInt(null));
                assertTrue(words[0] + " " + words[i], view != null);
                // assertSame requires the very same view object, not an equal one.
                assertSame(words[0] + " " + words[i], view, binding.getClass().getField(fieldAndId[0]).get(binding));
            }
            Set<String> viewFields = new TreeSet<>();
            // getFields returns public fields, inherited ones included, so the View fields of the
            // generated base class count while those declared by ViewDataBinding itself are
            // skipped.
            for (Field field : binding.getClass().getFields()) {
                if (View.class.isAssignableFrom(field.getType()) && field.getDeclaringClass() != ViewDataBinding.class) {
                    viewFields.add(field.getName());
                }
            }
            // Comparing the sets fails on any View field the row does not list, for example one
            // newly added to a layout.
            assertEquals(words[0], expected, viewFields);
        }
    }
}
