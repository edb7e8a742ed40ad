/*
 * Binds the home screen: a ScrollView root with four card views, each held in a final field that
 * callers can attach listeners to or change. bind looks the cards up in a fixed order and
 * constructs the binding only when all four exist. Both inflate overloads inflate the
 * fragment_inicio layout and then go through bind.
 */
package com.velratec.royalapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velratec.royalapp.R;

public final class FragmentInicioBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Like the other cards, this field is non-null whenever a binding exists, because bind throws
   * before construction if any card is absent.
   */
  @NonNull
  public final CardView cardClaveWifi;

  @NonNull
  public final CardView cardFacturas;

  @NonNull
  public final CardView cardScan;

  @NonNull
  public final CardView cardSoporte;

  private FragmentInicioBinding(@NonNull ScrollView rootView, @NonNull CardView cardClaveWifi,
      @NonNull CardView cardFacturas, @NonNull CardView cardScan, @NonNull CardView cardSoporte) {
    this.rootView = rootView;
    this.cardClaveWifi = cardClaveWifi;
    this.cardFacturas = cardFacturas;
    this.cardScan = cardScan;
    this.cardSoporte = cardSoporte;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInicioBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers with no parent: the root is inflated without parent layout params and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInicioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_inicio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInicioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are four lookups, and each sets id first. If cardScan is absent, the block exits after
    // cardFacturas has been found, id equals R.id.cardScan, and cardSoporte is never searched.
    missingId: {
      id = R.id.cardClaveWifi;
      CardView cardClaveWifi = ViewBindings.findChildViewById(rootView, id);
      if (cardClaveWifi == null) {
        break missingId;
      }

      id = R.id.cardFacturas;
      CardView cardFacturas = ViewBindings.findChildViewById(rootView, id);
      if (cardFacturas == null) {
        break missingId;
      }

      id = R.id.cardScan;
      CardView cardScan = ViewBindings.findChildViewById(rootView, id);
      if (cardScan == null) {
        break missingId;
      }

      id = R.id.cardSoporte;
      CardView cardSoporte = ViewBindings.findChildViewById(rootView, id);
      if (cardSoporte == null) {
        break missingId;
      }

      // Only the root is cast, and its ScrollView type is checked only after every card has been
      // found.
      return new FragmentInicioBinding((ScrollView) rootView, cardClaveWifi, cardFacturas, cardScan,
          cardSoporte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
