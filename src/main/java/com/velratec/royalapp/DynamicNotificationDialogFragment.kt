/*
 * Shows a full-screen dialog built from an SduiNotificationResponse passed in through newInstance.
 * onViewCreated reads the response back from the arguments, tints the root layout, and turns each
 * component of type "image" or "text" into a view appended to the dynamic container. It also wires
 * an optional main action button. The host activity must implement OnPopupDismissedListener:
 * onAttach stores it, and onDismiss calls it however the dialog closes, whether through the close
 * text, the main action or missing arguments.
 */
package com.velratec.royalapp

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide

class DynamicNotificationDialogFragment : DialogFragment() {

    /**
     * Set by onAttach from the host context and called by onDismiss on every close.
     */
    var listener: OnPopupDismissedListener? = null

    companion object {
        private const val ARG_RESPONSE = "sdui_response"

        fun newInstance(response: SduiNotificationResponse): DynamicNotificationDialogFragment {
            val fragment = DynamicNotificationDialogFragment()
            val args = Bundle()
            // The response travels in the arguments bundle, so it is restored along with the
            // fragment; onViewCreated reads it back under the same key.
            args.putParcelable(ARG_RESPONSE, response)
            fragment.arguments = args
            return fragment
        }
    }

    // Estilo a pantalla completa
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_NoActionBar)
    }

    // Conectar con la actividad que escucha el cierre
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The throw means this dialog can only be attached to an activity that implements the
        // interface.
        if (context is OnPopupDismissedListener) {
            listener = context
        } else {
            throw RuntimeException("$context debe implementar OnPopupDismissedListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflamos el XML del diálogo
        return inflater.inflate(R.layout.dialog_dynamic_notification, container, false)
    }

    // Avisar al listener cuando se cierre
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onPopupDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rootLayout = view.findViewById<ConstraintLayout>(R.id.root_constraint_layout)
        // La "X" de cierre es un TextView
        val btnClose = view.findViewById<TextView>(R.id.btn_close_text)
        val btnMainAction = view.findViewById<Button>(R.id.btn_main_action)
        val container = view.findViewById<LinearLayout>(R.id.dynamic_container)

        btnClose.setOnClickListener {
            dismiss()
        }

        // Missing arguments close the dialog at once, and onDismiss still notifies the listener.
        val sduiResponse = arguments?.getParcelable<SduiNotificationResponse>(ARG_RESPONSE)

        if (sduiResponse == null) {
            dismiss()
            return
        }

        try {
            // Color.parseColor throws for strings it can't parse, such as "red1"; the catch logs
            // it and the layout keeps its own background.
            sduiResponse.backgroundColor?.let { rootLayout.setBackgroundColor(Color.parseColor(it)) }
        } catch (e: Exception) {
            Log.e("SDUI", "Color de fondo inválido", e)
        }

        // Views are added in list order, and unknown types map to null and are skipped.
        for (component in sduiResponse.components) {
            val viewItem = when (component.type) {
                "image" -> createImageView(component)
                "text" -> createTextView(component)
                else -> null
            }

            viewItem?.let {
                // Image views already carry LinearLayout params holding their fixed height, so
                // those are reused. Text views have no params yet and get wrap_content on both
                // sides.
                val params = it.layoutParams as? LinearLayout.LayoutParams ?: LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // marginTop is in dp, so 8 becomes 24 px at density 3.0; a missing value means no
                // margin.
                val margin = component.marginTop?.toFloat() ?: 0f
                params.topMargin = dpToPx(margin, requireContext())
                it.layoutParams = params
                container.addView(it)
            }
        }

        // The button is only shown and wired when mainAction is present.
        sduiResponse.mainAction?.let { action ->
            btnMainAction.text = action.text
            btnMainAction.visibility = View.VISIBLE
            btnMainAction.setOnClickListener {
                // A null actionUrl makes the button just close the dialog. Otherwise the URL goes
                // to any app handling ACTION_VIEW, a missing handler is only logged, and the
                // dialog is dismissed in both cases.
                action.actionUrl?.let { urlPath ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlPath))
                    try {
                        startActivity(intent)
                    } catch (e: Exception) {
                        Log.e("SDUI", "No se pudo abrir la URL: $urlPath", e)
                    }
                }
                dismiss()
            }
        }
    }

    private fun createImageView(component: UiComponent): ImageView {
        val imageView = ImageView(requireContext())

        // Height defaults to 200 dp, which is 400 px at density 2.0; the width fills the
        // container.
        val heightInPx = dpToPx(component.height?.toFloat() ?: 200f, imageView.context)

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            heightInPx
        )
        imageView.layoutParams = params
        // CENTER_CROP fills the fixed-height box and crops whatever overflows.
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.adjustViewBounds = true

        // Glide is bound to this fragment, so the load follows its lifecycle. Without a url the
        // view stays empty at its set height.
        component.url?.let { imageUrl ->
            Glide.with(this)
                .load(imageUrl)
                .into(imageView)
        }
        return imageView
    }

    private fun createTextView(component: UiComponent): TextView {
        val textView = TextView(requireContext())
        textView.text = component.content
        // textSize is read as sp, and 16 is used when size is absent.
        textView.textSize = component.size ?: 16f
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER

        try {
            component.color?.let { textView.setTextColor(Color.parseColor(it)) }
        } catch (e: Exception) {
            Log.e("SDUI", "Color de texto inválido", e)
        }

        // Only the exact string "bold" changes the typeface; any other style leaves it normal.
        if (component.style == "bold") {
            textView.setTypeface(null, android.graphics.Typeface.BOLD)
        }
        return textView
    }

    private fun dpToPx(dp: Float, context: Context): Int {
        // Truncates rather than rounds: 1.5 dp at density 2.625 is 3.9375, which becomes 3.
        return (dp * context.resources.displayMetrics.density).toInt()
    }
}
