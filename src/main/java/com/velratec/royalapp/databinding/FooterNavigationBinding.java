/*
 * Holds typed references to the footer's root row and its five icon views so callers can reach
 * them without repeated id lookups. Both inflate overloads build the view tree from the
 * footer_navigation layout and pass its root to bind. bind finds each required icon before it
 * calls the private constructor. The object keeps no other state, and its fields are fixed once
 * bind succeeds.
 */
package com.velratec.royalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratec.royalapp.R;

public final class FooterNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the root itself here instead of
   * searching for a child, so both fields point at one LinearLayout.
   */
  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivFacturas;

  @NonNull
  public final ImageView ivInicio;

  @NonNull
  public final ImageView ivOpciones;

  @NonNull
  public final ImageView ivScan;

  private FooterNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout footerContainer, @NonNull ImageView ivChat,
      @NonNull ImageView ivFacturas, @NonNull ImageView ivInicio, @NonNull ImageView ivOpciones,
      @NonNull ImageView ivScan) {
    this.rootView = rootView;
    this.footerContainer = footerContainer;
    this.ivChat = ivChat;
    this.ivFacturas = ivFacturas;
    this.ivInicio = ivInicio;
    this.ivOpciones = ivOpciones;
    this.ivScan = ivScan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below, because inflating with attach set to true
    // would return the parent instead of the new root that bind needs. If attachToParent is true
    // while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.footer_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterNavigationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting the root throws ClassCastException if the view given to bind is not a
      // LinearLayout.
      LinearLayout footerContainer = (LinearLayout) rootView;

      // Each step stores its id before searching, so a failed lookup leaves id naming that view.
      // For example, if ivInicio is absent the block exits with id equal to R.id.ivInicio, and
      // ivOpciones and ivScan are never searched.
      id = R.id.ivChat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivFacturas;
      ImageView ivFacturas = ViewBindings.findChildViewById(rootView, id);
      if (ivFacturas == null) {
        break missingId;
      }

      id = R.id.ivInicio;
      ImageView ivInicio = ViewBindings.findChildViewById(rootView, id);
      if (ivInicio == null) {
        break missingId;
      }

      id = R.id.ivOpciones;
      ImageView ivOpciones = ViewBindings.findChildViewById(rootView, id);
      if (ivOpciones == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      return new FooterNavigationBinding((LinearLayout) rootView, footerContainer, ivChat,
          ivFacturas, ivInicio, ivOpciones, ivScan);
    }
    // Reached only through a break. getResourceName turns the integer id into its full
    // package:type/entry name, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
