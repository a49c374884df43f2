package com.ba.mobile.ui.module.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import unnamed.BaseModuleView
import unnamed.TimelineItemBinding

/**
 * Two-argument constructor lets layout XML inflate this view; attrs may be null.
 */
class TimelineModuleHome constructor(context: Context, attrs: AttributeSet?) :
  BaseModuleView(context, attrs) {

  init {
    // Inflate the module layout and attach it to this view
    TimelineItemBinding.inflate(LayoutInflater.from(context), this, true)
  }
}
