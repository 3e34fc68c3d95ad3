/*
 * Turns a layout resource id and an inflated root view into the matching binding object, and turns
 * a view's tag string back into a layout resource id. Two static tables hold the shared state:
 * INTERNAL_LAYOUT_ID_LOOKUP maps each R.layout id to a small case number, and
 * LayoutTags.tagToLayoutId maps each tag string to its R.layout id. getDataBinder goes from the
 * layout id to the case number, then checks that the root view's tag is the exact string expected
 * for that layout before it constructs the binding. getLayoutId reads only the tag table, and
 * collectDependencies hands back two further mappers for layouts not listed here.
 */
package com.ixvonia.jalrerio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AttachedImageViewBindingImpl;
import app.databinding.AdapterRoomInnerReplyImageBindingImpl;
import app.databinding.AttachedLocationViewBindingImpl;
import app.databinding.FragmentChatBindingImpl;
import app.databinding.ViewMessageReplyBindingImpl;
import app.databinding.AdapterRoomInnerReplyDeletedBindingImpl;
import app.databinding.AdapterRoomMessageRightBindingImpl;
import app.databinding.ActivityImageDetailBindingImpl;
import app.databinding.FragmentMyFavoritesBindingImpl;
import app.databinding.ActivityPrivateChatBindingImpl;
import app.databinding.AdapterFavoriteRoomBindingImpl;
import app.databinding.ViewGifReplyBindingImpl;
import app.databinding.AttachedGifViewBindingImpl;
import app.databinding.AdapterRoomGifLeftBindingImpl;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.AdapterRoomInnerReplyLocationBindingImpl;
import app.databinding.AdapterRoomInnerReplyGifBindingImpl;
import app.databinding.AdapterChatInfoBindingImpl;
import app.databinding.AdapterRoomGifRightBindingImpl;
import app.databinding.AdapterRoomImageLeftBindingImpl;
import app.databinding.AdapterRoomImageRightBindingImpl;
import app.databinding.AdapterRoomAdBindingImpl;
import app.databinding.ViewMapReplyBindingImpl;
import app.databinding.ViewImageReplyBindingImpl;
import app.databinding.PrivateChatAttachMenuBindingImpl;
import app.databinding.AdapterTrendingTopicBindingImpl;
import app.databinding.ActivitySettingsBindingImpl;
import app.databinding.FragmentMyProfileBindingImpl;
import app.databinding.ActivityLocationBindingImpl;
import app.databinding.SuggestionsRecyclerViewBindingImpl;
import app.databinding.ActivityPrivateChatsBindingImpl;
import app.databinding.AdapterRoomReplyLeftBindingImpl;
import app.databinding.AdapterRoomReplyRightBindingImpl;
import app.databinding.FragmentSearchBindingImpl;
import app.databinding.AdapterSuggestionBindingImpl;
import app.databinding.FragmentTrendingBindingImpl;
import app.databinding.AdapterRoomMessageLeftBindingImpl;
import app.databinding.AdapterRoomLocationRightBindingImpl;
import app.databinding.AdapterRoomInnerReplyMessageBindingImpl;
import app.databinding.AdapterRoomLocationLeftBindingImpl;
import app.databinding.ActivityProfileDetailBindingImpl;
import app.databinding.AdapterChatWallpaperBindingImpl;

/**
 * Maps layout resource ids of this module to their generated binding classes. Each layout gets a
 * compact index from 1 to 42 that the switch in getDataBinder dispatches on. Each layout's
 * binding class is named after it: activity_main gives ActivityMainBindingImpl, which extends
 * ActivityMainBinding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the case numbers that the switch in getDataBinder uses.
     * SparseIntArray.get returns 0 for a key that was never put, so the numbering starts at 1 and
     * 0 stays free to mean that the layout is not listed here. The constructor argument is only
     * the starting capacity, equal to the number of puts below.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

    static {
        // Each number put here must equal a case label in getDataBinder, and each layout here must
        // also appear in LayoutTags with its tag string. To add a layout, give it the next unused
        // number, add a case with that number and add its tag to LayoutTags. A layout put here
        // without a case passes the tag-null check, then falls through the switch and gets null.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_detail, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private_chat, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private_chats, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_detail, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_chat_info, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_chat_wallpaper, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_favorite_room, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_ad, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_gif_left, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_gif_right, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_image_left, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_image_right, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_inner_reply_deleted, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_inner_reply_gif, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_inner_reply_image, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_inner_reply_location, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_inner_reply_message, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_location_left, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_location_right, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_message_left, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_message_right, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_reply_left, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_room_reply_right, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_suggestion, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_trending_topic, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attached_gif_view, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attached_image_view, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attached_location_view, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_favorites, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_profile, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trending, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.private_chat_attach_menu, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggestions_recycler_view, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gif_reply, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_image_reply, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_map_reply, 41);
        // The last index equals the capacity given to the SparseIntArray, so these puts need no
        // growth of its arrays.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_message_reply, 42);
    }

    /**
     * Resolves one inflated root view to its binding, with three possible outcomes. A listed
     * layout whose view carries that layout's exact tag gets a new binding. A listed layout whose
     * tag is missing or different gets an exception. An unlisted layout gets null. Example:
     * R.layout.fragment_search with tag "layout/fragment_search_0" yields index 35 and a
     * FragmentSearchBindingImpl. The same id with tag "layout/fragment_trending_0" throws
     * IllegalArgumentException naming fragment_search.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id from another module, and 0 itself, come back as 0 here.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The view is inspected only for listed layouts. For any other id the method returns null
        // without reading the tag, even when the view has none.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A null tag fails here, before the switch, with RuntimeException. A tag that is
            // present but wrong fails inside the switch with IllegalArgumentException, so the two
            // cases surface as different exception types.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case calls equals on its string literal, not on the tag. A tag that is not a
            // String, such as an Integer, is therefore never equal and reaches that case's
            // IllegalArgumentException, with the tag's toString in the message.
            switch (localizedLayoutId) {
                // The case label is the only link between this block and its layout, so it must
                // equal the value put for activity_image_detail in the static block.
                case 1: {
                    if ("layout/activity_image_detail_0".equals(tag)) {
                        // ImageDetailActivity casts the binding it gets for activity_image_detail
                        // to ActivityImageDetailBinding. The class returned here must stay
                        // assignable to that type, or the cast there fails at runtime.
                        return new ActivityImageDetailBindingImpl(bindingComponent, view);
                    }
                    // The message appends the tag, so it shows the value actually received. For
                    // example, an activity_main root bound with the activity_image_detail id
                    // reports "Received: layout/activity_main_0".
                    throw new IllegalArgumentException("The tag for activity_image_detail is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/activity_location_0".equals(tag)) {
                        return new ActivityLocationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_main_0".equals(tag)) {
                        return new ActivityMainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_private_chat_0".equals(tag)) {
                        return new ActivityPrivateChatBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_private_chat is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_private_chats_0".equals(tag)) {
                        return new ActivityPrivateChatsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_private_chats is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_profile_detail_0".equals(tag)) {
                        return new ActivityProfileDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_profile_detail is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/activity_settings_0".equals(tag)) {
                        return new ActivitySettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
                }
                case 8: {
                    if ("layout/adapter_chat_info_0".equals(tag)) {
                        return new AdapterChatInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_chat_info is invalid. Received: " + tag);
                }
                case 9: {
                    if ("layout/adapter_chat_wallpaper_0".equals(tag)) {
                        return new AdapterChatWallpaperBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_chat_wallpaper is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/adapter_favorite_room_0".equals(tag)) {
                        return new AdapterFavoriteRoomBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_favorite_room is invalid. Received: " + tag);
                }
                // getDataBinder keeps no cache. Each successful call constructs a new binding
                // object, so binding the same view twice builds two objects.
                case 11: {
                    if ("layout/adapter_room_ad_0".equals(tag)) {
                        return new AdapterRoomAdBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_ad is invalid. Received: " + tag);
                }
                // Left and right variants, such as 12 and 13 or 23 and 24, are separate layouts
                // with separate ids and tags. A view inflated from the left layout fails the tag
                // check of the right layout's case.
                case 12: {
                    if ("layout/adapter_room_gif_left_0".equals(tag)) {
                        return new AdapterRoomGifLeftBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_gif_left is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/adapter_room_gif_right_0".equals(tag)) {
                        return new AdapterRoomGifRightBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_gif_right is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/adapter_room_image_left_0".equals(tag)) {
                        return new AdapterRoomImageLeftBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_image_left is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/adapter_room_image_right_0".equals(tag)) {
                        return new AdapterRoomImageRightBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_image_right is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/adapter_room_inner_reply_deleted_0".equals(tag)) {
                        return new AdapterRoomInnerReplyDeletedBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_inner_reply_deleted is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/adapter_room_inner_reply_gif_0".equals(tag)) {
                        return new AdapterRoomInnerReplyGifBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_inner_reply_gif is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/adapter_room_inner_reply_image_0".equals(tag)) {
                        return new AdapterRoomInnerReplyImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_inner_reply_image is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/adapter_room_inner_reply_location_0".equals(tag)) {
                        return new AdapterRoomInnerReplyLocationBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_inner_reply_location is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/adapter_room_inner_reply_message_0".equals(tag)) {
                        return new AdapterRoomInnerReplyMessageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_inner_reply_message is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/adapter_room_location_left_0".equals(tag)) {
                        return new AdapterRoomLocationLeftBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_location_left is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/adapter_room_location_right_0".equals(tag)) {
                        return new AdapterRoomLocationRightBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_location_right is invalid. Received: " + tag);
                }
                case 23: {
                    if ("layout/adapter_room_message_left_0".equals(tag)) {
                        return new AdapterRoomMessageLeftBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_message_left is invalid. Received: " + tag);
                }
                case 24: {
                    if ("layout/adapter_room_message_right_0".equals(tag)) {
                        return new AdapterRoomMessageRightBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_message_right is invalid. Received: " + tag);
                }
                case 25: {
                    if ("layout/adapter_room_reply_left_0".equals(tag)) {
                        return new AdapterRoomReplyLeftBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_reply_left is invalid. Received: " + tag);
                }
                case 26: {
                    if ("layout/adapter_room_reply_right_0".equals(tag)) {
                        return new AdapterRoomReplyRightBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_room_reply_right is invalid. Received: " + tag);
                }
                case 27: {
                    if ("layout/adapter_suggestion_0".equals(tag)) {
                        return new AdapterSuggestionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_suggestion is invalid. Received: " + tag);
                }
                case 28: {
                    if ("layout/adapter_trending_topic_0".equals(tag)) {
                        return new AdapterTrendingTopicBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_trending_topic is invalid. Received: " + tag);
                }
                case 29: {
                    if ("layout/attached_gif_view_0".equals(tag)) {
                        return new AttachedGifViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for attached_gif_view is invalid. Received: " + tag);
                }
                case 30: {
                    if ("layout/attached_image_view_0".equals(tag)) {
                        return new AttachedImageViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for attached_image_view is invalid. Received: " + tag);
                }
                case 31: {
                    if ("layout/attached_location_view_0".equals(tag)) {
                        return new AttachedLocationViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for attached_location_view is invalid. Received: " + tag);
                }
                case 32: {
                    if ("layout/fragment_chat_0".equals(tag)) {
                        return new FragmentChatBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
                }
                case 33: {
                    if ("layout/fragment_my_favorites_0".equals(tag)) {
                        return new FragmentMyFavoritesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_favorites is invalid. Received: " + tag);
                }
                case 34: {
                    if ("layout/fragment_my_profile_0".equals(tag)) {
                        return new FragmentMyProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_my_profile is invalid. Received: " + tag);
                }
                case 35: {
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new FragmentSearchBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                }
                case 36: {
                    if ("layout/fragment_trending_0".equals(tag)) {
                        return new FragmentTrendingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_trending is invalid. Received: " + tag);
                }
                case 37: {
                    if ("layout/private_chat_attach_menu_0".equals(tag)) {
                        return new PrivateChatAttachMenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for private_chat_attach_menu is invalid. Received: " + tag);
                }
                case 38: {
                    if ("layout/suggestions_recycler_view_0".equals(tag)) {
                        return new SuggestionsRecyclerViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for suggestions_recycler_view is invalid. Received: " + tag);
                }
                case 39: {
                    if ("layout/view_gif_reply_0".equals(tag)) {
                        return new ViewGifReplyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_gif_reply is invalid. Received: " + tag);
                }
                case 40: {
                    if ("layout/view_image_reply_0".equals(tag)) {
                        return new ViewImageReplyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_image_reply is invalid. Received: " + tag);
                }
                case 41: {
                    if ("layout/view_map_reply_0".equals(tag)) {
                        return new ViewMapReplyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_map_reply is invalid. Received: " + tag);
                }
                // 42 is the highest index. A larger index with no case of its own ends the switch
                // without a match and reaches the null return.
                case 42: {
                    if ("layout/view_message_reply_0".equals(tag)) {
                        return new ViewMessageReplyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_message_reply is invalid. Received: " + tag);
                }
            }
        }
        // Reached for any layoutId not in the table. Null tells the caller that this mapper has no
        // binding for the id, so other mappers, such as those from collectDependencies, can be
        // asked instead.
        return null;
    }

    /**
     * Lists the mappers of other modules that this one depends on, so their layouts can be
     * resolved alongside these. Each call builds a new list holding new mapper instances. The
     * capacity of 2 matches the two entries added.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new gun0912.tedimagepicker.DataBinderMapperImpl());
        return result;
    }

    /**
     * Handles a binding whose root is made of several views. No layout here is built this way: for
     * any layoutId the method either throws or returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The length test comes first so that views[0] is read only when the array has an element;
        // an empty array returns null without an exception. The tag rule matches the single-view
        // method. For a listed layout, a first view without a tag throws RuntimeException, and the
        // other views in the array are not checked.
        if (views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // A listed layout whose first view carries the right tag also gets null here, so a binding
        // for one of these layouts comes only from the single-view method.
        return null;
    }

    /**
     * Maps a tag string read from a view back to its R.layout id, or to 0 when the tag is null or
     * unknown. The result can be passed as layoutId to getDataBinder: "layout/activity_settings_0"
     * gives R.layout.activity_settings, which INTERNAL_LAYOUT_ID_LOOKUP turns into case 7. A near
     * miss such as "layout/activity_settings_1" is not a key and gives 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        // Returning 0 for null matches the 0 used for an unknown tag, so callers need to test only
        // one value.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
        // tmpVal is unboxed only in the non-null branch. Unboxing a null Integer would throw
        // NullPointerException, so an unknown tag becomes 0 instead of an exception.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The tag table sits in a nested class, so its HashMap is built when LayoutTags is first used,
     * not when the outer class loads. The first use is a getLayoutId call with a non-null tag,
     * because the null case returns before LayoutTags is touched.
     */
    public static final class LayoutTags {
        /**
         * HashMap rounds the capacity of 42 up to 64 buckets. At the default load factor of 0.75
         * that gives a resize threshold of 48, so the 42 entries below fit without a rehash. The
         * keys must be exactly the strings that getDataBinder compares tags against.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(42);

        static {
            // 42 pairs in total, matching INTERNAL_LAYOUT_ID_LOOKUP.
            tagToLayoutId.put("layout/activity_image_detail_0", R.layout.activity_image_detail);
            // Each key is "layout/", then the layout name, then "_0", the same string the matching
            // case in getDataBinder expects. Changing one without the other makes getLayoutId and
            // getDataBinder disagree about that layout.
            tagToLayoutId.put("layout/activity_location_0", R.layout.activity_location);
            tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
            tagToLayoutId.put("layout/activity_private_chat_0", R.layout.activity_private_chat);
            tagToLayoutId.put("layout/activity_private_chats_0", R.layout.activity_private_chats);
            tagToLayoutId.put("layout/activity_profile_detail_0", R.layout.activity_profile_detail);
            tagToLayoutId.put("layout/activity_settings_0", R.layout.activity_settings);
            tagToLayoutId.put("layout/adapter_chat_info_0", R.layout.adapter_chat_info);
            tagToLayoutId.put("layout/adapter_chat_wallpaper_0", R.layout.adapter_chat_wallpaper);
            tagToLayoutId.put("layout/adapter_favorite_room_0", R.layout.adapter_favorite_room);
            tagToLayoutId.put("layout/adapter_room_ad_0", R.layout.adapter_room_ad);
            tagToLayoutId.put("layout/adapter_room_gif_left_0", R.layout.adapter_room_gif_left);
            tagToLayoutId.put("layout/adapter_room_gif_right_0", R.layout.adapter_room_gif_right);
            tagToLayoutId.put("layout/adapter_room_image_left_0", R.layout.adapter_room_image_left);
            tagToLayoutId.put("layout/adapter_room_image_right_0", R.layout.adapter_room_image_right);
            tagToLayoutId.put("layout/adapter_room_inner_reply_deleted_0", R.layout.adapter_room_inner_reply_deleted);
            tagToLayoutId.put("layout/adapter_room_inner_reply_gif_0", R.layout.adapter_room_inner_reply_gif);
            tagToLayoutId.put("layout/adapter_room_inner_reply_image_0", R.layout.adapter_room_inner_reply_image);
            tagToLayoutId.put("layout/adapter_room_inner_reply_location_0", R.layout.adapter_room_inner_reply_location);
            tagToLayoutId.put("layout/adapter_room_inner_reply_message_0", R.layout.adapter_room_inner_reply_message);
            tagToLayoutId.put("layout/adapter_room_location_left_0", R.layout.adapter_room_location_left);
            tagToLayoutId.put("layout/adapter_room_location_right_0", R.layout.adapter_room_location_right);
            tagToLayoutId.put("layout/adapter_room_message_left_0", R.layout.adapter_room_message_left);
            tagToLayoutId.put("layout/adapter_room_message_right_0", R.layout.adapter_room_message_right);
            tagToLayoutId.put("layout/adapter_room_reply_left_0", R.layout.adapter_room_reply_left);
            tagToLayoutId.put("layout/adapter_room_reply_right_0", R.layout.adapter_room_reply_right);
            tagToLayoutId.put("layout/adapter_suggestion_0", R.layout.adapter_suggestion);
            tagToLayoutId.put("layout/adapter_trending_topic_0", R.layout.adapter_trending_topic);
            tagToLayoutId.put("layout/attached_gif_view_0", R.layout.attached_gif_view);
            tagToLayoutId.put("layout/attached_image_view_0", R.layout.attached_image_view);
            tagToLayoutId.put("layout/attached_location_view_0", R.layout.attached_location_view);
            tagToLayoutId.put("layout/fragment_chat_0", R.layout.fragment_chat);
            tagToLayoutId.put("layout/fragment_my_favorites_0", R.layout.fragment_my_favorites);
            tagToLayoutId.put("layout/fragment_my_profile_0", R.layout.fragment_my_profile);
            tagToLayoutId.put("layout/fragment_search_0", R.layout.fragment_search);
            tagToLayoutId.put("layout/fragment_trending_0", R.layout.fragment_trending);
            tagToLayoutId.put("layout/private_chat_attach_menu_0", R.layout.private_chat_attach_menu);
            tagToLayoutId.put("layout/suggestions_recycler_view_0", R.layout.suggestions_recycler_view);
            tagToLayoutId.put("layout/view_gif_reply_0", R.layout.view_gif_reply);
            tagToLayoutId.put("layout/view_image_reply_0", R.layout.view_image_reply);
            tagToLayoutId.put("layout/view_map_reply_0", R.layout.view_map_reply);
            // Each value put here is also a key of INTERNAL_LAYOUT_ID_LOOKUP, so any nonzero id
            // from getLayoutId leads to a case in getDataBinder rather than to the null return.
            tagToLayoutId.put("layout/view_message_reply_0", R.layout.view_message_reply);
        }
    }
}
