/*
 * A callback with one method, run when a popup has been dismissed.
 */
package com.velratec.royalapp

interface OnPopupDismissedListener {
    fun onPopupDismissed()
}
