package com.pelreria.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class KeyboardObserver(private val activity: Activity) {

    /**
     * Emits OPEN or CLOSED on each global layout pass. Repeats are dropped so subscribers see only
     * changes.
     */
    fun observeKeyboard(): Observable<PanelState> {
        return Observable.create { emitter: ObservableEmitter<PanelState> ->
            registerLayoutListener(
                this@KeyboardObserver,
                emitter
            )
        }
            .distinctUntilChanged()
    }

    companion object {
        private fun registerLayoutListener(
            observer: KeyboardObserver,
            emitter: ObservableEmitter<PanelState>
        ) {
            val contentView = observer.activity.findViewById<View>(android.R.id.content)!!
            val listener = OnGlobalLayoutListener { emitKeyboardState(contentView, emitter) }
            contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)

            // Disposing the subscription removes the listener; without this the listener, and with
            // it the activity's view, would stay registered.
            emitter.setCancellable { unregisterLayoutListener(contentView, listener) }
        }

        private fun emitKeyboardState(
            contentView: View,
            emitter: ObservableEmitter<PanelState>
        ) {
            val r = Rect()
            contentView.getWindowVisibleDisplayFrame(r)
            val screenHeight = contentView.rootView.height
            // The part of the root view below the visible window frame is taken as the keyboard
            // height. For example, a 2000-pixel view with a frame bottom of 1400 gives a 600-pixel
            // keyboard.
            val keypadHeight = screenHeight - r.bottom


            if (keypadHeight > screenHeight * 0.15) { // keyboard counts as open when it hides more than 15% of the view
                emitter.onNext(PanelState.OPEN)
            } else {
                emitter.onNext(PanelState.CLOSED)
            }
        }

        private fun unregisterLayoutListener(
            contentView: View,
            globalLayoutListener: OnGlobalLayoutListener
        ) {
            contentView.viewTreeObserver
                .removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }
}
