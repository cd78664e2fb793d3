/*
 * Holds one calendar day cell and looks up its calendarDayText TextView once, so day binders can
 * reuse it without searching the view again.
 */
package com.melvitix.tncscedpc.ui.tokengeneration.fragment

import android.view.View
import android.widget.TextView

import com.kizitonwose.calendar.view.ViewContainer
import com.melvitix.tncscedpc.R

class DayViewContainer(view: View) : ViewContainer(view) {

    val textView: TextView = view.findViewById(R.id.calendarDayText)
}
