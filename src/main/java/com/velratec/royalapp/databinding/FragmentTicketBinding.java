/*
 * Binds the views of the fragment_ticket layout into final, non-null fields. These include two
 * buttons, three text inputs, two spinners, a list, a progress bar and an empty-state text.
 * inflate always inflates without attaching, optionally adds the root to the given parent, then
 * hands it to bind. bind checks twelve ids in declaration order and builds the object only if all
 * are present. Otherwise it throws, naming the first id it could not find.
 */
package com.velratec.royalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.velratec.royalapp.R;

public final class FragmentTicketBinding implements ViewBinding {
  /**
   * Top-level view, returned by getRoot. The layout's outermost element must be a
   * ConstraintLayout, because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The twelve child views below are set once by the constructor and never reassigned, so
   * references taken from them stay valid as long as this view tree lives.
   */
  @NonNull
  public final Button btnBuscarCliente;

  @NonNull
  public final Button btnCrearTicket;

  @NonNull
  public final TextInputEditText etAsunto;

  @NonNull
  public final TextInputEditText etCedula;

  @NonNull
  public final TextInputEditText etDescripcion;

  @NonNull
  public final LinearLayout layoutGestionTickets;

  @NonNull
  public final LinearLayout layoutIdentificacion;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvTicketHistory;

  @NonNull
  public final Spinner spinnerCategorias;

  @NonNull
  public final Spinner spinnerContratoTicket;

  @NonNull
  public final TextView tvNoTickets;

  /**
   * Private constructor; only bind calls it, after confirming that every argument was found.
   */
  private FragmentTicketBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBuscarCliente, @NonNull Button btnCrearTicket,
      @NonNull TextInputEditText etAsunto, @NonNull TextInputEditText etCedula,
      @NonNull TextInputEditText etDescripcion, @NonNull LinearLayout layoutGestionTickets,
      @NonNull LinearLayout layoutIdentificacion, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvTicketHistory, @NonNull Spinner spinnerCategorias,
      @NonNull Spinner spinnerContratoTicket, @NonNull TextView tvNoTickets) {
    this.rootView = rootView;
    this.btnBuscarCliente = btnBuscarCliente;
    this.btnCrearTicket = btnCrearTicket;
    this.etAsunto = etAsunto;
    this.etCedula = etCedula;
    this.etDescripcion = etDescripcion;
    this.layoutGestionTickets = layoutGestionTickets;
    this.layoutIdentificacion = layoutIdentificacion;
    this.progressBar = progressBar;
    this.rvTicketHistory = rvTicketHistory;
    this.spinnerCategorias = spinnerCategorias;
    this.spinnerContratoTicket = spinnerContratoTicket;
    this.tvNoTickets = tvNoTickets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the root exactly as bind received it, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The root gets no container layout params and is not
    // attached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's root rather than the parent, while still
    // letting a non-null parent supply layout params.
    View root = inflater.inflate(R.layout.fragment_ticket, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the missing view's id, which is then reported.
    int id;
    missingId: {
      // Lookups run in this order, and id keeps the value of the last one attempted. If
      // btnBuscarCliente exists but btnCrearTicket does not, id is R.id.btnCrearTicket when the
      // block is left.
      id = R.id.btnBuscarCliente;
      Button btnBuscarCliente = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscarCliente == null) {
        break missingId;
      }

      id = R.id.btnCrearTicket;
      Button btnCrearTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnCrearTicket == null) {
        break missingId;
      }

      id = R.id.etAsunto;
      TextInputEditText etAsunto = ViewBindings.findChildViewById(rootView, id);
      if (etAsunto == null) {
        break missingId;
      }

      id = R.id.etCedula;
      TextInputEditText etCedula = ViewBindings.findChildViewById(rootView, id);
      if (etCedula == null) {
        break missingId;
      }

      id = R.id.etDescripcion;
      TextInputEditText etDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (etDescripcion == null) {
        break missingId;
      }

      id = R.id.layoutGestionTickets;
      LinearLayout layoutGestionTickets = ViewBindings.findChildViewById(rootView, id);
      if (layoutGestionTickets == null) {
        break missingId;
      }

      id = R.id.layoutIdentificacion;
      LinearLayout layoutIdentificacion = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdentificacion == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvTicketHistory;
      // The RecyclerView is typed by its own class, so whatever is declared under this id in the
      // layout must be a RecyclerView or a subclass.
      RecyclerView rvTicketHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketHistory == null) {
        break missingId;
      }

      id = R.id.spinnerCategorias;
      Spinner spinnerCategorias = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategorias == null) {
        break missingId;
      }

      id = R.id.spinnerContratoTicket;
      Spinner spinnerContratoTicket = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContratoTicket == null) {
        break missingId;
      }

      id = R.id.tvNoTickets;
      TextView tvNoTickets = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTickets == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new FragmentTicketBinding((ConstraintLayout) rootView, btnBuscarCliente, btnCrearTicket,
          etAsunto, etCedula, etDescripcion, layoutGestionTickets, layoutIdentificacion,
          progressBar, rvTicketHistory, spinnerCategorias, spinnerContratoTicket, tvNoTickets);
    }
    // Converts the failing numeric id into its resource name, for example
    // com.velratec.royalapp:id/spinnerCategorias, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Later ids are never checked once one is missing, so the message always names exactly one
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
