/*
 * Binds the account-statement form: a ScrollView root holding a consult button, the cedula text
 * input and its wrapping layout, a progress bar and three text views. Callers either inflate fresh
 * views through the inflate overloads or wrap an existing tree with bind, and both paths end in
 * bind. bind checks all seven children before constructing the object. Every field is final and
 * set once, so the binding keeps the references it was built with even if the tree changes later.
 */
package com.velratec.royalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.velratec.royalapp.R;

public final class FragmentEstadoCuentaBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConsultar;

  @NonNull
  public final TextInputEditText etCedula;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This view is looked up on its own, apart from etCedula. bind only checks that both ids exist
   * under the root and does not check that the edit text sits inside this layout.
   */
  @NonNull
  public final TextInputLayout tilCedula;

  @NonNull
  public final TextView tvLegalesInfo;

  @NonNull
  public final TextView tvLinkPolitica;

  @NonNull
  public final TextView tvLinkTerminos;

  private FragmentEstadoCuentaBinding(@NonNull ScrollView rootView, @NonNull Button btnConsultar,
      @NonNull TextInputEditText etCedula, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilCedula, @NonNull TextView tvLegalesInfo,
      @NonNull TextView tvLinkPolitica, @NonNull TextView tvLinkTerminos) {
    this.rootView = rootView;
    this.btnConsultar = btnConsultar;
    this.etCedula = etCedula;
    this.progressBar = progressBar;
    this.tilCedula = tilCedula;
    this.tvLegalesInfo = tvLegalesInfo;
    this.tvLinkPolitica = tvLinkPolitica;
    this.tvLinkTerminos = tvLinkTerminos;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEstadoCuentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEstadoCuentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and addView attaches it afterwards, so bind receives the
    // ScrollView itself. With attachToParent true and a null parent, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_estado_cuenta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEstadoCuentaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives all seven checks a single exit. The first null lookup breaks out
    // with id still holding that view's id, which skips the return.
    missingId: {
      id = R.id.btn_consultar;
      Button btnConsultar = ViewBindings.findChildViewById(rootView, id);
      if (btnConsultar == null) {
        break missingId;
      }

      id = R.id.et_cedula;
      // The result of findChildViewById is assigned with no explicit cast, so a view that has this
      // id but a different type throws ClassCastException here and not the missing-view exception.
      TextInputEditText etCedula = ViewBindings.findChildViewById(rootView, id);
      if (etCedula == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.til_cedula;
      TextInputLayout tilCedula = ViewBindings.findChildViewById(rootView, id);
      if (tilCedula == null) {
        break missingId;
      }

      id = R.id.tv_legales_info;
      TextView tvLegalesInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalesInfo == null) {
        break missingId;
      }

      id = R.id.tv_link_politica;
      TextView tvLinkPolitica = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkPolitica == null) {
        break missingId;
      }

      id = R.id.tv_link_terminos;
      TextView tvLinkTerminos = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTerminos == null) {
        break missingId;
      }

      return new FragmentEstadoCuentaBinding((ScrollView) rootView, btnConsultar, etCedula,
          progressBar, tilCedula, tvLegalesInfo, tvLinkPolitica, tvLinkTerminos);
    }
    // Example: if tv_link_politica is absent, id equals R.id.tv_link_politica at this point and
    // the message ends with that view's full resource name. tv_link_terminos is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
