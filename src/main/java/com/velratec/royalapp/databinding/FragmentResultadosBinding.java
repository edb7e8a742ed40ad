/*
 * Binds the results screen: a ConstraintLayout root holding an app bar, a tab layout, a
 * ViewPager2, a separator view, a nested ConstraintLayout with two buttons, and a progress bar.
 * All eight children are required. bind finds them one by one in the order of its checks and
 * constructs the binding only after the last one succeeds. Both inflate overloads inflate
 * fragment_resultados and pass that root to bind, so each binding holds views from one tree.
 */
package com.velratec.royalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.velratec.royalapp.R;

public final class FragmentResultadosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnDescargar;

  @NonNull
  public final Button btnPse;

  /**
   * This is a ConstraintLayout found as a child of the root. It is a different view from rootView
   * even though both share this type, and getRoot returns the outer one.
   */
  @NonNull
  public final ConstraintLayout layoutBotones;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Typed as a plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View viewSeparator;

  private FragmentResultadosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnDescargar, @NonNull Button btnPse,
      @NonNull ConstraintLayout layoutBotones, @NonNull ProgressBar progressBar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnDescargar = btnDescargar;
    this.btnPse = btnPse;
    this.layoutBotones = layoutBotones;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating and attaching are split: the inflater returns the new root instead of the parent,
    // and that root is the view bind must receive. addView then attaches it when requested, and it
    // throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_resultados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultadosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order matters for error reports. appBarLayout is checked first and viewSeparator last,
    // so with several views absent the message names the earliest one, for example btnPse before
    // tabLayout.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnDescargar;
      Button btnDescargar = ViewBindings.findChildViewById(rootView, id);
      if (btnDescargar == null) {
        break missingId;
      }

      id = R.id.btnPse;
      Button btnPse = ViewBindings.findChildViewById(rootView, id);
      if (btnPse == null) {
        break missingId;
      }

      id = R.id.layoutBotones;
      // The button ids were searched from the root and not from this layout, so they pass whether
      // or not they sit inside layoutBotones.
      ConstraintLayout layoutBotones = ViewBindings.findChildViewById(rootView, id);
      if (layoutBotones == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      return new FragmentResultadosBinding((ConstraintLayout) rootView, appBarLayout, btnDescargar,
          btnPse, layoutBotones, progressBar, tabLayout, viewPager, viewSeparator);
    }
    // Reached only after a break. id then holds the first absent view's id, and its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
