/*
 * Shows router help text in a bottom sheet dialog. onCreateView inflates the layout, then
 * onViewCreated fills the steps and warning text views from string resources parsed as HTML, so
 * markup inside those strings is shown as styled text rather than literal tags.
 */
package com.velratec.royalapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class HelpBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "HelpBottomSheet"

        fun newInstance(): HelpBottomSheetFragment {
            return HelpBottomSheetFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bottom_sheet_help, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvSteps = view.findViewById<TextView>(R.id.tv_help_steps)
        val tvWarning = view.findViewById<TextView>(R.id.tv_help_warning)

        val stepsString = getString(R.string.router_help_steps)
        val warningString = getString(R.string.router_help_warning_footer)

        // FROM_HTML_MODE_LEGACY separates block elements such as paragraphs with blank lines, and
        // a string with no tags comes through as plain text.
        tvSteps.text = HtmlCompat.fromHtml(stepsString, HtmlCompat.FROM_HTML_MODE_LEGACY)
        tvWarning.text = HtmlCompat.fromHtml(warningString, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
