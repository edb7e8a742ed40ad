/*
 * Shows a full-screen, frameless dialog built at runtime from a SduiNotificationResponse, either
 * as a web page with a bottom action bar or as a scrolling column of views made from its
 * components. The response travels through the companion's pendingData rather than fragment
 * arguments: newInstance sets it, onCreate dismisses when it is absent, onCreateView reads it and
 * onDismiss clears it. pendingData therefore holds one response at most, and calling newInstance
 * again before the earlier dialog is dismissed replaces it. Every exit (main action, skip text,
 * close button) ends in dismiss, which notifies the optional listener.
 */
package com.velratec.royalapp

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide

class SduiNotificationDialog : DialogFragment() {

    companion object {
        /**
         * Shared by all instances and the only path by which the response reaches the dialog; it
         * starts null and is null again after any dismiss.
         */
        var pendingData: SduiNotificationResponse? = null

        /**
         * Stores data in pendingData before the dialog is shown; the listener lives only in this
         * instance's field, not in saved state, so a fragment recreated by the system has none.
         */
        fun newInstance(data: SduiNotificationResponse, listener: OnPopupDismissedListener? = null) =
            SduiNotificationDialog().also {
                pendingData = data
                it.dismissListener = listener
            }
    }

    private var dismissListener: OnPopupDismissedListener? = null
    /**
     * The LinearLayout constants equal the ViewGroup ones, so they are also used for FrameLayout
     * params and the window size.
     */
    private val MATCH = LinearLayout.LayoutParams.MATCH_PARENT
    private val WRAP  = LinearLayout.LayoutParams.WRAP_CONTENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tema a schermo intero, senza cornice
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        // With no pending data there is nothing to render, so the dialog closes at once;
        // onCreateView then returns an empty FrameLayout.
        if (pendingData == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val data = pendingData ?: return FrameLayout(requireContext())
        val htmlUrl = data.htmlUrl
        // A non-blank htmlUrl selects the web layout; a null, empty or whitespace-only value such
        // as " " falls back to the component layout.
        return if (!htmlUrl.isNullOrBlank()) buildWebViewLayout(data)
               else buildComponentLayout(data)
    }

    // ── Layout A: pagina HTML a schermo intero ───────────────────────────────
    private fun buildWebViewLayout(data: SduiNotificationResponse): View {
        val ctx = requireContext()
        val frame = FrameLayout(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH, MATCH)
            setBackgroundColor(Color.parseColor("#1e2847"))
        }

        val webView = WebView(ctx).apply {
            // The bottom margin keeps the page from running under the bottom bar, which is
            // overlaid on the frame's bottom edge.
            layoutParams = FrameLayout.LayoutParams(MATCH, MATCH).apply { bottomMargin = dp(116) }
            settings.apply {
                javaScriptEnabled = false
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(false)
                displayZoomControls = false
            }
            webViewClient = WebViewClient()
            setBackgroundColor(Color.TRANSPARENT)
            // The !! holds because this builder is only reached when htmlUrl is not blank.
            loadUrl(data.htmlUrl!!)
        }

        // Bottom bar: azione principale + skip
        val bottomBar = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(MATCH, WRAP, Gravity.BOTTOM)
            setBackgroundColor(Color.parseColor("#1e2847"))
            setPadding(dp(20), dp(14), dp(20), dp(22))
        }

        data.mainAction?.let { action ->
            val btn = Button(ctx).apply {
                text = action.text
                textSize = 15f
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.parseColor("#313e63"))
                // Sfondo arrotondato tramite GradientDrawable
                val shape = GradientDrawable().apply {
                    setColor(Color.parseColor("#4fc3f7"))
                    cornerRadius = dp(10).toFloat()
                }
                background = shape
                setTextColor(Color.parseColor("#1e2847"))
                layoutParams = LinearLayout.LayoutParams(MATCH, dp(52))
                // dismiss runs whether or not actionUrl is set and whether or not opening it
                // succeeds.
                setOnClickListener {
                    action.actionUrl?.let { openUrl(it) }
                    dismiss()
                }
            }
            bottomBar.addView(btn)
        }

        val skip = TextView(ctx).apply {
            text = "No gracias"
            textSize = 13f
            setTextColor(Color.parseColor("#7a8ab0"))
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(MATCH, WRAP).apply { topMargin = dp(8) }
            setOnClickListener { dismiss() }
        }
        bottomBar.addView(skip)

        // Children stack in the order added, so the close button, added last, is drawn above the
        // page and the bar.
        return frame.apply {
            addView(webView)
            addView(bottomBar)
            addView(buildCloseButton())
        }
    }

    // ── Layout B: componenti strutturati ────────────────────────────────────
    private fun buildComponentLayout(data: SduiNotificationResponse): View {
        val ctx = requireContext()
        val container = FrameLayout(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH, MATCH)
        }

        val scroll = ScrollView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH, MATCH)
            isVerticalScrollBarEnabled = false
        }

        val inner = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(MATCH, WRAP)
            // An unparsable color string throws inside runCatching and leaves the default
            // background.
            data.backgroundColor?.let { hex ->
                runCatching { setBackgroundColor(Color.parseColor(hex)) }
            }
        }

        // A null list adds nothing; components whose type buildComponent does not handle yield
        // null and are skipped, and the rest keep their order.
        data.components?.forEach { component ->
            buildComponent(component)?.let { inner.addView(it) }
        }

        // The action button and skip text sit inside the scrolled column after the components, so
        // long content pushes them down instead of being covered.
        data.mainAction?.let { action ->
            val btn = Button(ctx).apply {
                text = action.text
                textSize = 16f
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.parseColor("#313e63"))
                layoutParams = LinearLayout.LayoutParams(MATCH, dp(52)).apply {
                    setMargins(dp(24), dp(20), dp(24), dp(4))
                }
                setOnClickListener {
                    action.actionUrl?.let { openUrl(it) }
                    dismiss()
                }
            }
            inner.addView(btn)
        }

        val skip = TextView(ctx).apply {
            text = "No gracias"
            textSize = 14f
            setTextColor(Color.parseColor("#888888"))
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(MATCH, WRAP).apply {
                setMargins(0, dp(4), 0, dp(28))
            }
            setOnClickListener { dismiss() }
        }
        inner.addView(skip)

        scroll.addView(inner)
        container.addView(scroll)
        // Added after the scroll view so it stays on top and does not move while the content
        // scrolls.
        container.addView(buildCloseButton())
        return container
    }

    /**
     * Maps one component by its type string to text, image, spacer or divider; any other type,
     * including null, gives null. Missing sizes and margins fall back to defaults, e.g. a spacer
     * without a height is 16dp tall.
     */
    private fun buildComponent(c: UiComponent): View? {
        val ctx = requireContext()
        return when (c.type) {
            "text" -> TextView(ctx).apply {
                text = c.content ?: ""
                textSize = c.size ?: 14f
                // A bad color string leaves the TextView's default text color.
                runCatching { setTextColor(Color.parseColor(c.color ?: "#000000")) }
                typeface = when (c.style) {
                    "bold"   -> Typeface.DEFAULT_BOLD
                    "italic" -> Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
                    else     -> Typeface.DEFAULT
                }
                layoutParams = LinearLayout.LayoutParams(MATCH, WRAP).apply {
                    setMargins(dp(24), dp(c.marginTop ?: 0), dp(24), 0)
                }
            }
            "image" -> ImageView(ctx).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = LinearLayout.LayoutParams(
                    MATCH, c.height?.let { dp(it) } ?: WRAP
                ).apply { topMargin = dp(c.marginTop ?: 0) }
                c.url?.let { url ->
                    runCatching { Glide.with(this@SduiNotificationDialog).load(url).into(this) }
                }
            }
            "spacer" -> View(ctx).apply {
                layoutParams = LinearLayout.LayoutParams(MATCH, dp(c.height ?: 16))
            }
            "divider" -> View(ctx).apply {
                runCatching { setBackgroundColor(Color.parseColor(c.color ?: "#EEEEEE")) }
                layoutParams = LinearLayout.LayoutParams(MATCH, dp(1)).apply {
                    setMargins(dp(24), dp(c.marginTop ?: 8), dp(24), 0)
                }
            }
            else -> null
        }
    }

    /**
     * A 48dp square pinned top-end with 8dp margins, used by both layouts.
     */
    private fun buildCloseButton(): ImageButton =
        ImageButton(requireContext()).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setBackgroundColor(Color.TRANSPARENT)
            setColorFilter(Color.WHITE)
            layoutParams = FrameLayout.LayoutParams(dp(48), dp(48), Gravity.TOP or Gravity.END)
                .apply { setMargins(0, dp(8), dp(8), 0) }
            setOnClickListener { dismiss() }
        }

    /**
     * Failures such as no app handling the URL are caught, so the caller's dismiss still runs.
     */
    private fun openUrl(url: String) = runCatching {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onStart() {
        super.onStart()
        // Sizing the window to match parent here, once the dialog is starting, makes it fill the
        // screen.
        dialog?.window?.apply {
            setLayout(MATCH, MATCH)
            setGravity(Gravity.CENTER)
            // Rimuove FLAG_DIM_BEHIND: nessun oscuramento dello schermo sottostante
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is told before pendingData is cleared; once cleared, any later onCreate
        // reached without newInstance dismisses itself.
        dismissListener?.onPopupDismissed()
        pendingData = null
    }

    /**
     * Converts dp to pixels, truncating: at density 2.75, dp(10) is 27.5 and becomes 27.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
