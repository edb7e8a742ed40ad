/*
 * Shows router information rendered from an HTML string resource, with a button whose click goes
 * to the hosting Activity. The host is taken as the listener in onAttach and dropped in onDetach,
 * so a click reaches it only while the fragment is attached.
 */
package com.velratec.royalapp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment

/**
 * Fragmento de información sobre el router.
 * La Activity debe implementar **OnGoToRouterListener** para recibir el clic en el botón.
 */
class RouterInfoFragment : Fragment() {

    interface OnGoToRouterListener {
        fun onGoToRouterClicked()
    }

    private var listener: OnGoToRouterListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface fails at attach time with a
        // RuntimeException, not later when the button is clicked.
        if (context is OnGoToRouterListener) listener = context
        else throw RuntimeException("$context must implement OnGoToRouterListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_router_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The string resource holds HTML markup.
        view.findViewById<TextView>(R.id.tvInfoBody).text =
            HtmlCompat.fromHtml(getString(R.string.router_info_summary), HtmlCompat.FROM_HTML_MODE_LEGACY)

        view.findViewById<Button>(R.id.btnGoToRouter).setOnClickListener {
            listener?.onGoToRouterClicked()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After this the fragment keeps no reference to the old Activity, and the ?. call in the
        // click handler does nothing.
        listener = null
    }
}
