/*
 * Binds the router information screen: a ConstraintLayout root with a button and three text views
 * for a title, a body and a warning. inflate builds the tree from fragment_router_info and hands
 * it to bind. bind checks the four children in order and, instead of returning a partial binding,
 * throws a NullPointerException naming the first absent one.
 */
package com.velratec.royalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratec.royalapp.R;

public final class FragmentRouterInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGoToRouter;

  @NonNull
  public final TextView tvInfoBody;

  @NonNull
  public final TextView tvInfoTitle;

  @NonNull
  public final TextView tvWarning;

  /**
   * Private, so each instance comes through bind, which has already found every argument. The
   * fields are assigned once and never changed.
   */
  private FragmentRouterInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoToRouter, @NonNull TextView tvInfoBody, @NonNull TextView tvInfoTitle,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.btnGoToRouter = btnGoToRouter;
    this.tvInfoBody = tvInfoBody;
    this.tvInfoTitle = tvInfoTitle;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRouterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRouterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params suited to that parent even when
    // it is not attached. Attaching is left to addView so that bind receives the root itself.
    View root = inflater.inflate(R.layout.fragment_router_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRouterInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Example: in a layout lacking tvInfoTitle, the btnGoToRouter and tvInfoBody checks pass,
      // the block breaks with id equal to R.id.tvInfoTitle, and tvWarning is never looked up.
      id = R.id.btnGoToRouter;
      Button btnGoToRouter = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToRouter == null) {
        break missingId;
      }

      id = R.id.tvInfoBody;
      TextView tvInfoBody = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBody == null) {
        break missingId;
      }

      id = R.id.tvInfoTitle;
      TextView tvInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoTitle == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs last, so a root of another type raises
      // ClassCastException only after all four children have been found.
      return new FragmentRouterInfoBinding((ConstraintLayout) rootView, btnGoToRouter, tvInfoBody,
          tvInfoTitle, tvWarning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
