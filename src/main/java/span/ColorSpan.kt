package span

import android.text.style.ForegroundColorSpan

/** Text colour span. */
class ColorSpan(color: Int) : ForegroundColorSpan(color)
