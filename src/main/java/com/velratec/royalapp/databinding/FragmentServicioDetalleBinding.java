/*
 * Gives typed, non-null access to the views of the fragment_servicio_detalle layout so calling
 * code reads fields instead of searching by id. Either inflate overload builds the view tree and
 * passes its root to bind; bind can also be called on a tree that was inflated elsewhere. bind
 * looks up each required child in a fixed order and either returns a new instance or throws naming
 * the first id it could not find. All fields are final and set once by the private constructor, so
 * an instance only exists when every lookup succeeded and the root really is a ScrollView.
 */
package com.velratec.royalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratec.royalapp.R;

public final class FragmentServicioDetalleBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. bind casts whatever root it receives to
   * ScrollView, so the layout's top element must be one or binding fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Icons, labels, row containers and value text views come in groups of five. Each field is
   * guaranteed non-null, because bind throws before construction if any of them is absent.
   */
  @NonNull
  public final ImageView iconDatos;

  @NonNull
  public final ImageView iconDireccion;

  @NonNull
  public final ImageView iconPlan;

  @NonNull
  public final ImageView iconSaldo;

  @NonNull
  public final ImageView iconTelefono;

  @NonNull
  public final TextView labelDatos;

  @NonNull
  public final TextView labelDireccion;

  @NonNull
  public final TextView labelPlan;

  @NonNull
  public final TextView labelSaldo;

  @NonNull
  public final TextView labelTelefono;

  @NonNull
  public final LinearLayout layoutDatosCliente;

  @NonNull
  public final LinearLayout layoutDireccion;

  @NonNull
  public final LinearLayout layoutPlan;

  @NonNull
  public final LinearLayout layoutSaldo;

  @NonNull
  public final LinearLayout layoutTelefono;

  @NonNull
  public final TextView tvDireccion;

  @NonNull
  public final TextView tvNombreCompleto;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvSaldo;

  @NonNull
  public final TextView tvTelefono;

  /**
   * Private, so bind is the only way to get an instance, and bind only calls this after all twenty
   * lookups returned a view from the same tree.
   */
  private FragmentServicioDetalleBinding(@NonNull ScrollView rootView, @NonNull ImageView iconDatos,
      @NonNull ImageView iconDireccion, @NonNull ImageView iconPlan, @NonNull ImageView iconSaldo,
      @NonNull ImageView iconTelefono, @NonNull TextView labelDatos,
      @NonNull TextView labelDireccion, @NonNull TextView labelPlan, @NonNull TextView labelSaldo,
      @NonNull TextView labelTelefono, @NonNull LinearLayout layoutDatosCliente,
      @NonNull LinearLayout layoutDireccion, @NonNull LinearLayout layoutPlan,
      @NonNull LinearLayout layoutSaldo, @NonNull LinearLayout layoutTelefono,
      @NonNull TextView tvDireccion, @NonNull TextView tvNombreCompleto, @NonNull TextView tvPlan,
      @NonNull TextView tvSaldo, @NonNull TextView tvTelefono) {
    this.rootView = rootView;
    this.iconDatos = iconDatos;
    this.iconDireccion = iconDireccion;
    this.iconPlan = iconPlan;
    this.iconSaldo = iconSaldo;
    this.iconTelefono = iconTelefono;
    this.labelDatos = labelDatos;
    this.labelDireccion = labelDireccion;
    this.labelPlan = labelPlan;
    this.labelSaldo = labelSaldo;
    this.labelTelefono = labelTelefono;
    this.layoutDatosCliente = layoutDatosCliente;
    this.layoutDireccion = layoutDireccion;
    this.layoutPlan = layoutPlan;
    this.layoutSaldo = layoutSaldo;
    this.layoutTelefono = layoutTelefono;
    this.tvDireccion = tvDireccion;
    this.tvNombreCompleto = tvNombreCompleto;
    this.tvPlan = tvPlan;
    this.tvSaldo = tvSaldo;
    this.tvTelefono = tvTelefono;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the exact object bind received, already typed as ScrollView so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentServicioDetalleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere; the caller must add it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicioDetalleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. A non-null parent is still used to build the root's layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_servicio_detalle, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a required view is missing, the exception comes after
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentServicioDetalleBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the missing view's id, which is then reported.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the id that failed.
      // For example, if iconDatos and iconDireccion are found but iconPlan is not, id is
      // R.id.iconPlan when control leaves the block.
      id = R.id.iconDatos;
      // findChildViewById yields null when no view with this id exists under the root; that null
      // is what triggers the break.
      ImageView iconDatos = ViewBindings.findChildViewById(rootView, id);
      if (iconDatos == null) {
        break missingId;
      }

      id = R.id.iconDireccion;
      ImageView iconDireccion = ViewBindings.findChildViewById(rootView, id);
      if (iconDireccion == null) {
        break missingId;
      }

      id = R.id.iconPlan;
      ImageView iconPlan = ViewBindings.findChildViewById(rootView, id);
      if (iconPlan == null) {
        break missingId;
      }

      id = R.id.iconSaldo;
      ImageView iconSaldo = ViewBindings.findChildViewById(rootView, id);
      if (iconSaldo == null) {
        break missingId;
      }

      id = R.id.iconTelefono;
      ImageView iconTelefono = ViewBindings.findChildViewById(rootView, id);
      if (iconTelefono == null) {
        break missingId;
      }

      id = R.id.labelDatos;
      TextView labelDatos = ViewBindings.findChildViewById(rootView, id);
      if (labelDatos == null) {
        break missingId;
      }

      id = R.id.labelDireccion;
      TextView labelDireccion = ViewBindings.findChildViewById(rootView, id);
      if (labelDireccion == null) {
        break missingId;
      }

      id = R.id.labelPlan;
      TextView labelPlan = ViewBindings.findChildViewById(rootView, id);
      if (labelPlan == null) {
        break missingId;
      }

      id = R.id.labelSaldo;
      TextView labelSaldo = ViewBindings.findChildViewById(rootView, id);
      if (labelSaldo == null) {
        break missingId;
      }

      id = R.id.labelTelefono;
      TextView labelTelefono = ViewBindings.findChildViewById(rootView, id);
      if (labelTelefono == null) {
        break missingId;
      }

      id = R.id.layoutDatosCliente;
      LinearLayout layoutDatosCliente = ViewBindings.findChildViewById(rootView, id);
      if (layoutDatosCliente == null) {
        break missingId;
      }

      id = R.id.layoutDireccion;
      LinearLayout layoutDireccion = ViewBindings.findChildViewById(rootView, id);
      if (layoutDireccion == null) {
        break missingId;
      }

      id = R.id.layoutPlan;
      LinearLayout layoutPlan = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlan == null) {
        break missingId;
      }

      id = R.id.layoutSaldo;
      LinearLayout layoutSaldo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaldo == null) {
        break missingId;
      }

      id = R.id.layoutTelefono;
      LinearLayout layoutTelefono = ViewBindings.findChildViewById(rootView, id);
      if (layoutTelefono == null) {
        break missingId;
      }

      id = R.id.tvDireccion;
      TextView tvDireccion = ViewBindings.findChildViewById(rootView, id);
      if (tvDireccion == null) {
        break missingId;
      }

      id = R.id.tvNombreCompleto;
      TextView tvNombreCompleto = ViewBindings.findChildViewById(rootView, id);
      if (tvNombreCompleto == null) {
        break missingId;
      }

      id = R.id.tvPlan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tvSaldo;
      TextView tvSaldo = ViewBindings.findChildViewById(rootView, id);
      if (tvSaldo == null) {
        break missingId;
      }

      id = R.id.tvTelefono;
      TextView tvTelefono = ViewBindings.findChildViewById(rootView, id);
      if (tvTelefono == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view. The cast needs the passed root itself
      // to be a ScrollView; the lookups never check the root's type.
      return new FragmentServicioDetalleBinding((ScrollView) rootView, iconDatos, iconDireccion,
          iconPlan, iconSaldo, iconTelefono, labelDatos, labelDireccion, labelPlan, labelSaldo,
          labelTelefono, layoutDatosCliente, layoutDireccion, layoutPlan, layoutSaldo,
          layoutTelefono, tvDireccion, tvNombreCompleto, tvPlan, tvSaldo, tvTelefono);
    }
    // getResourceName turns the numeric id into a readable name such as
    // com.velratec.royalapp:id/tvSaldo, so the error names the layout entry rather than an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because lookups after the failing one never run;
    // fixing that id may expose the next missing one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
