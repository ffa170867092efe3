/*
 * Builds a dialog from one fixed layout that holds a title, a description and two buttons. The
 * constructor caches the four views. Each setter fills one view with a fixed string resource, and
 * the button setters also attach a listener made with this dialog. show() installs a system UI
 * visibility listener before displaying.
 */
package com.module.horoscope.gallery.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.amazon.utils.ColumnDef
import faceapp.aging.ai.face.scanner.R
import unnamed.Transformer

class ConfirmDialog(context: Context) : Dialog(context, R.style.j6) {

    private var titleView: TextView
    private var descView: TextView
    private var leftButton: Button
    private var rightButton: Button

    init {
        this.setContentView(R.layout.d1)
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, so the dialog spans the window's
        // width and sizes its height to its content.
        window!!.setLayout(-1, -2)
        // The !! makes construction throw if the layout lacks any of these ids.
        this.titleView = this.findViewById<TextView>(R.id.dialog_title)!!
        this.descView = this.findViewById<TextView>(R.id.dialog_desc)!!
        this.leftButton = this.findViewById<Button>(R.id.dialog_btn_left)!!
        this.rightButton = this.findViewById<Button>(R.id.dialog_btn_right)!!
        ColumnDef.setImmersive(this.window)
    }

    fun showTitle() {
        this.titleView.visibility = View.VISIBLE
        this.titleView.setText(R.string.dd)
    }

    fun showDescription() {
        this.descView.setText(R.string.pi)
    }

    fun showLeftButton() {
        this.leftButton.setText(R.string.db)
        this.leftButton.setOnClickListener(DismissClickListener(this))
    }

    fun setRightButtonAction(clickAction: Transformer<View, Any?>) {
        this.rightButton.setText(R.string.dc)
        this.rightButton.setOnClickListener(ConfirmClickListener(this, clickAction))
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun show() {
        try {
            // Visibility 0 is VISIBLE. When only one button shows, for example left VISIBLE and
            // right GONE, the left button is picked and its params are reapplied. The cast throws
            // if its parent is not a LinearLayout.
            if (this.leftButton.visibility != this.rightButton.visibility) {
                var visibleButton = if (this.leftButton.visibility == 0) this.leftButton else this.rightButton
                var layoutParams = visibleButton.layoutParams
                visibleButton.setLayoutParams(layoutParams as LinearLayout.LayoutParams)
            }

            this.window!!.decorView.setOnSystemUiVisibilityChangeListener(
                FullscreenVisibilityListener(this)
            )
            super.show()
        } catch (e: Exception) {
            this.dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun getRightButton(dialog: ConfirmDialog): Button {
            return dialog.rightButton
        }
    }
}
