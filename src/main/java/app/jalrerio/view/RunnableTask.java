package app.jalrerio.view;

import com.facebook.drawee.view.SimpleDraweeView;

import chat.ChatPresenter;
import common.Constants;
import app.databinding.AvatarPreviewBinding;
import model.ChatMessage;
import search.SearchController;
import app.ui.UiHelpersKt;

public final class RunnableTask implements Runnable {
   public final int index;
   public final Object first;
   public final Object second;

   /**
    * index selects the action. 0 loads a map preview for an attached location, 1 hands a message
    * to the presenter, and any other value passes a String to a SearchController listener.
    */
   public RunnableTask(Object first, Object second, int index) {
      this.index = index;
      this.first = first;
      this.second = second;
   }

   public final void run() {
      switch (index) {
         case 0:
            AvatarPreviewBinding binding = (AvatarPreviewBinding) first;
            SavedLocation location = (SavedLocation) second;
            int initialPosition = ChatFragment.INITIAL_POSITION;
            f4.c_2.x(binding, "$attachedLocationView");
            f4.c_2.x(location, "$location");
            // The size is read when run executes. Before layout both values are 0, so this must
            // run after the image view is laid out.
            int width = binding.mapImage.getWidth();
            int height = binding.mapImage.getHeight();
            SimpleDraweeView mapView = binding.mapImage;
            Double coordinate = location.latitude;
            // Both coordinates are unboxed below, so this case needs a location with latitude and
            // longitude set.
            f4.c_2.v(coordinate);
            double latitude = coordinate.doubleValue();
            coordinate = location.longitude;
            f4.c_2.v(coordinate);
            mapView.setImageURI(UiHelpersKt.buildStaticMapUrl(latitude, coordinate.doubleValue(), width, height));
            break;
         case 1:
            ChatPresenter.ViewHolder holder = (ChatPresenter.ViewHolder) first;
            ChatMessage message = (ChatMessage) second;
            ChatPresenter presenter = holder.presenter;
            int defaultValue = Constants.DEFAULT_VALUE;
            presenter.handleMessage(message);
            break;
         default:
            ((SearchController.Listener) first).onSelected((String) second);
      }

   }
}
