/*
 * Handles clicks on a draft manuscript for a DraftListFragment host, with the action chosen by
 * mode. Modes 0 and 2 both ask the host to confirm deleting the item. Mode 1 opens the pun draft
 * editor, and any other value opens the show draft editor unless a restriction flag is set. Each
 * editor receives the manuscript as a parcelable under BS_EXTRA_1.
 */
package app.collecting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brivavo.boarstar.R;
import com.brivavo.boarstar.activity.pun.CreatePunDraftActivity;
import com.brivavo.boarstar.activity.pun.CreateShowDraftActivity;
import com.brivavo.boarstar.data.Manuscript;

import app.util.AppUtils;

public final class ManuscriptClickListener implements View.OnClickListener {
  /**
   * Any int is accepted; values other than 0, 1 and 2 fall through to the default branch.
   */
  public final int mode;

  public final DraftListFragment host;

  public final Manuscript item;

  @Override
  public final void onClick(View view) {
    switch (mode) {
      case 0: {
        DraftListFragment.confirmDelete(host, item);
        break;
      } 
      case 1: {
        Context context = host.requireContext();
        Intent intent = new Intent(context, CreatePunDraftActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("BS_EXTRA_1", item);
        intent.putExtras(bundle);
        context.startActivity(intent);
        break;
      } 
      case 2: {
        DraftListFragment.confirmDelete(host, item);
        break;
      } 
      default: {
        Context context = host.requireContext();
        // When the flag reported for this context is true, only a restriction toast is shown and
        // no activity starts.
        if (AppUtils.getFlag(context)) {
          AppUtils.showToast(context, R.string.restrict_story);
        } else {
          Intent intent = new Intent(context, CreateShowDraftActivity.class);
          Bundle bundle = new Bundle();
          bundle.putParcelable("BS_EXTRA_1", item);
          intent.putExtras(bundle);
          context.startActivity(intent);
        }
        break;
      } 
    }
  }
  
  public ManuscriptClickListener(DraftListFragment host, Manuscript item, int i0) {
    this.mode = i0;
    this.host = host;
    this.item = item;
  }
}
