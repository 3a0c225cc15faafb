package com.evbetor.app.ad

import android.widget.TextView

/** Shows this view's text, converted to the reader's script, in target (see AdUtils). */
fun TextView.copyConvertedText(target: TextView) = AdUtils.copyConvertedText(this, target)
