package com.velratec.royalapp

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * An activity with a header above and a footer below its content: the header is padded by the
 * status bar's inset and the footer by the navigation bar's, from the root's window insets.
 */
abstract class BaseFooterActivity : AppCompatActivity() {

    abstract fun getRootLayoutId(): Int
    abstract fun getHeaderLayoutId(): Int
    abstract fun getFooterLayoutId(): Int

    override fun onContentChanged() {
        super.onContentChanged()
        val root = findViewById<View>(getRootLayoutId()) ?: return
        val header = findViewById<View>(getHeaderLayoutId())
        val footer = findViewById<View>(getFooterLayoutId())
        // The layout's own paddings, so repeated insets are not added up.
        val headerTop = header?.paddingTop ?: 0
        val footerBottom = footer?.paddingBottom ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            header?.let { it.setPadding(it.paddingLeft, headerTop + statusBar.top, it.paddingRight, it.paddingBottom) }
            footer?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, footerBottom + navigationBar.bottom) }
            insets
        }
    }
}
