package com.ba.mobile.ui.module.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import unnamed.u66
import unnamed.y72

/**
 * Two-argument constructor lets layout XML inflate this view; attrs may be null.
 */
class TimelineModuleHome constructor(context: Context, attrs: AttributeSet?) :
  u66(context, attrs) {

  init {
    // Inflate the module layout and attach it to this view
    y72.c(LayoutInflater.from(context), this, true)
  }
}
