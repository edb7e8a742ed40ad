/*
 * Binds a two-text-view row layout, item_detail_row, holding a label and a value under a
 * ConstraintLayout root. inflate builds the row without attaching, adds it to parent only when
 * asked, and then calls bind. bind returns an instance only if both text views are found, and
 * otherwise throws with the missing id's resource name.
 */
package com.velratec.royalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratec.royalapp.R;

public final class ItemDetailRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvValue;

  private ItemDetailRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLabel,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the row's root gets no container layout params, so its size attributes from
    // the layout may not take effect until it is placed in a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next lines so that the inflater returns the row root, not the
    // parent.
    View root = inflater.inflate(R.layout.item_detail_row, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailRowBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the missing view's id, which is then reported.
    int id;
    missingId: {
      // tvLabel is checked before tvValue; if both are missing, only tvLabel is reported.
      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Cast requires the passed root to be a ConstraintLayout.
      return new ItemDetailRowBinding((ConstraintLayout) rootView, tvLabel, tvValue);
    }
    // Yields a name such as com.velratec.royalapp:id/tvValue for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
