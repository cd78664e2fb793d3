/*
 * Wraps a month header view for the calendar library and adds no fields or view lookups of its
 * own.
 */
package com.melvitix.tncscedpc.ui.tokengeneration.fragment

import android.view.View

import com.kizitonwose.calendar.view.ViewContainer

class MonthViewContainer(view: View) : ViewContainer(view) {
}
