/*
 * Binds the network scan screen: a ConstraintLayout root with a scan button, a progress bar, a
 * RecyclerView for devices, an empty-state text and an SSID text. Both inflate overloads build the
 * tree from fragment_scan_network and hand its root to bind. bind confirms that all five children
 * exist before the private constructor runs. The binding exposes both the list and the empty-state
 * text, and callers decide which one is shown.
 */
package com.velratec.royalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratec.royalapp.R;

public final class FragmentScanNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnScanNetwork;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This field holds only the view reference, and this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView recyclerViewDevices;

  @NonNull
  public final TextView tvEmptyState;

  @NonNull
  public final TextView tvSsid;

  private FragmentScanNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnScanNetwork, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerViewDevices, @NonNull TextView tvEmptyState,
      @NonNull TextView tvSsid) {
    this.rootView = rootView;
    this.btnScanNetwork = btnScanNetwork;
    this.progressBar = progressBar;
    this.recyclerViewDevices = recyclerViewDevices;
    this.tvEmptyState = tvEmptyState;
    this.tvSsid = tvSsid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the other overload with no parent and no attaching, so the returned root has no parent
    // and the layout params in its XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check writes its id before searching. If tvEmptyState is absent, id stays
    // R.id.tvEmptyState after the break and tvSsid is skipped.
    missingId: {
      id = R.id.btnScanNetwork;
      Button btnScanNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnScanNetwork == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewDevices;
      RecyclerView recyclerViewDevices = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDevices == null) {
        break missingId;
      }

      id = R.id.tvEmptyState;
      TextView tvEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyState == null) {
        break missingId;
      }

      id = R.id.tvSsid;
      TextView tvSsid = ViewBindings.findChildViewById(rootView, id);
      if (tvSsid == null) {
        break missingId;
      }

      return new FragmentScanNetworkBinding((ConstraintLayout) rootView, btnScanNetwork, progressBar,
          recyclerViewDevices, tvEmptyState, tvSsid);
    }
    // Reached only through a break. getResourceName turns the integer id into its full
    // package:type/entry name so that the exception message can name the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
