/*
 * Binds the item_ticket layout, a CardView holding a summary container, an expandable container, a
 * progress bar and four text views. inflate inflates the card without attaching, adds it to the
 * parent only on request, and calls bind on the result. bind checks the seven required ids in a
 * fixed order and builds the object only when all are present. If any is missing it throws, naming
 * the first missing id.
 */
package com.velratec.royalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratec.royalapp.R;

public final class ItemTicketBinding implements ViewBinding {
  /**
   * Outer card, returned by getRoot; bind casts to CardView, so the layout's top element must be
   * one.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Layout ids for the two containers use underscores, layout_expandable and layout_summary, while
   * the fields use camel case. Renaming an id in the layout requires changing the matching R.id
   * reference in bind.
   */
  @NonNull
  public final LinearLayout layoutExpandable;

  @NonNull
  public final LinearLayout layoutSummary;

  /**
   * Non-null like the other fields, since bind refuses to construct the object unless every view
   * was found.
   */
  @NonNull
  public final ProgressBar progressBarReplies;

  @NonNull
  public final TextView tvDescripcion;

  @NonNull
  public final TextView tvFecha;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTicketId;

  /**
   * Only bind calls this, and only with views it has found in the same tree.
   */
  private ItemTicketBinding(@NonNull CardView rootView, @NonNull LinearLayout layoutExpandable,
      @NonNull LinearLayout layoutSummary, @NonNull ProgressBar progressBarReplies,
      @NonNull TextView tvDescripcion, @NonNull TextView tvFecha, @NonNull TextView tvStatus,
      @NonNull TextView tvTicketId) {
    this.rootView = rootView;
    this.layoutExpandable = layoutExpandable;
    this.layoutSummary = layoutSummary;
    this.progressBarReplies = progressBarReplies;
    this.tvDescripcion = tvDescripcion;
    this.tvFecha = tvFecha;
    this.tvStatus = tvStatus;
    this.tvTicketId = tvTicketId;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the card exactly as passed to bind.
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the card is attached nowhere and receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the card itself rather than the
    // parent; attachment is handled just below.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      // parent must not be null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the missing view's id, which is then reported.
    int id;
    missingId: {
      // The first check uses the underscored id. If the layout defines this view under another
      // name, binding fails here with R.id.layout_expandable reported.
      id = R.id.layout_expandable;
      LinearLayout layoutExpandable = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpandable == null) {
        break missingId;
      }

      id = R.id.layout_summary;
      LinearLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      // The lookups continue in declaration order. id always holds the most recent attempt, so a
      // missing progressBarReplies is reported as R.id.progressBarReplies.
      id = R.id.progressBarReplies;
      ProgressBar progressBarReplies = ViewBindings.findChildViewById(rootView, id);
      if (progressBarReplies == null) {
        break missingId;
      }

      id = R.id.tvDescripcion;
      TextView tvDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (tvDescripcion == null) {
        break missingId;
      }

      id = R.id.tvFecha;
      TextView tvFecha = ViewBindings.findChildViewById(rootView, id);
      if (tvFecha == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTicketId;
      TextView tvTicketId = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketId == null) {
        break missingId;
      }

      // Reached only after all seven views are found; a root that is not a CardView fails the cast
      // with ClassCastException.
      return new ItemTicketBinding((CardView) rootView, layoutExpandable, layoutSummary,
          progressBarReplies, tvDescripcion, tvFecha, tvStatus, tvTicketId);
    }
    // Produces a readable name such as com.velratec.royalapp:id/tvTicketId for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the failing id never run, so the message names one view only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
