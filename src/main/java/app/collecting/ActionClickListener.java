/*
 * Routes a click to one of five actions chosen by mode. Each constructor fixes the mode together
 * with a target and an item, and both are stored as Object. onClick casts them back to the types
 * that constructor took, so mode, target and item must stay matched. The actions are opening a
 * user page, showing one of two poster preview dialogs at an image's index, expanding a TextView's
 * text, or dismissing an AlertDialog and then running a callback.
 */
package app.collecting;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.brivavo.boarstar.activity.user.PosterHostFragment;
import com.brivavo.boarstar.data.Image;
import com.brivavo.boarstar.data.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Set only by the constructors, to a value from 0 to 4; it picks the switch branch and so
   * decides which casts are applied to target and item.
   */
  public final int mode;

  public final Object target;

  public final Object item;

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0: {
        FriendListFragment2 fragment = (FriendListFragment2) target;
        User user = (User) item;
        Context context = fragment.requireContext();
        ProfileNavigator.openUserPage(context, user);
        break;
      } 
      case 1: {
        PosterListFragment fragment = (PosterListFragment) target;
        Image image = (Image) item;
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        // indexOf returns -1 when the image is not in the view model's list, and that value is
        // passed on unchanged as BS_EXTRA_1.
        int index = fragment.getViewModel().images.indexOf(image);
        PosterPreviewDialogFragment dialog = new PosterPreviewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BS_EXTRA_1", index);
        dialog.setArguments(bundle);
        dialog.show(childFragmentManager, "PreviewPoster");
        break;
      } 
      case 2: {
        PosterHostFragment fragment = (PosterHostFragment) target;
        Image image = (Image) item;
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        // The list position is lowered by one before it is sent, so an image at position 3 is
        // passed as 2.
        int index = fragment.getViewModel().images.indexOf(image) - 1;
        // The fully qualified name is required because the imported fragment class has the same
        // simple name.
        app.collecting.PosterHostFragment dialog = new app.collecting.PosterHostFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("BS_EXTRA_1", index);
        dialog.setArguments(bundle);
        dialog.show(childFragmentManager, "PreviewPoster");
        break;
      } 
      case 3: {
        TextView textView = (TextView) target;
        String text = (String) item;
        // Removes all four compound drawables and lifts the line limit before setting the full
        // text.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setText(text);
        break;
      } 
      // Only the last constructor sets mode 4, so this branch handles the dialog case; the dialog
      // is dismissed before the callback runs.
      default: {
        AlertDialog dialog = (AlertDialog) target;
        Function0<Unit> callback = (Function0<Unit>) item;
        dialog.dismiss();
        callback.invoke();
        break;
      } 
    }
  }
  
  public ActionClickListener(FriendListFragment2 userListFragment, User user) {
    this.target = userListFragment;
    this.item = user;
    mode = 0;
  }
  
  public ActionClickListener(PosterListFragment imagePosterFragment, Image image) {
    this.target = imagePosterFragment;
    this.item = image;
    mode = 1;
  }
  
  public ActionClickListener(PosterHostFragment posterHostFragment, Image image) {
    this.target = posterHostFragment;
    this.item = image;
    mode = 2;
  }
  
  public ActionClickListener(TextView textView, String string) {
    this.target = textView;
    this.item = string;
    mode = 3;
  }
  
  public ActionClickListener(AlertDialog dialog, Function0<Unit> dismissCallback) {
    this.target = dialog;
    this.item = dismissCallback;
    mode = 4;
  }
}
