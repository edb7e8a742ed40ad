/*
 * Binds the item_device layout, a LinearLayout holding two text views, deviceIp and deviceStatus.
 * inflate inflates the layout, attaches it by hand if requested, and passes the root to bind. bind
 * looks up both views in order and constructs the object only when both exist; otherwise it
 * throws, naming the first missing id. Fields are final and non-null once built.
 */
package com.velratec.royalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratec.royalapp.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceIp;

  @NonNull
  public final TextView deviceStatus;

  private ItemDeviceBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceIp,
      @NonNull TextView deviceStatus) {
    this.rootView = rootView;
    this.deviceIp = deviceIp;
    this.deviceStatus = deviceStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is responsible for placing the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it always returns this layout's root. A given
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the missing view's id, which is then reported.
    int id;
    missingId: {
      // deviceIp is looked up first, so when both views are absent the error names deviceIp.
      id = R.id.deviceIp;
      TextView deviceIp = ViewBindings.findChildViewById(rootView, id);
      if (deviceIp == null) {
        break missingId;
      }

      id = R.id.deviceStatus;
      TextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      // Only reached once both lookups succeed; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ItemDeviceBinding((LinearLayout) rootView, deviceIp, deviceStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id's resource name, for example com.velratec.royalapp:id/deviceStatus, makes the failing
    // view identifiable from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
