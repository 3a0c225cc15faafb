/*
 * Animated ring of ten dots whose sizes cycle through a shared offset. start() schedules the
 * drawable as its own Runnable; each run() advances offset by the elapsed time, reschedules itself
 * frameDelay ms later and invalidates. onBoundsChange derives radius from the shorter side, and
 * onStateChange takes the paint color from the ColorStateList.
 */
package app.image

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sqrt

internal class DotSpinnerDrawable(private val colors: ColorStateList) : Animatable, Drawable(), Runnable {
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  private var color = colors.defaultColor
  private val squareBounds = Rect()
  private val dotCount = 10
  private var radius = 1f
  private val frameDelay = 15
  private var offset = 0f
  private var running = false
  private var lastTime = 0L

  init {
    paint.style = Paint.Style.FILL
  }

  override fun draw(canvas: Canvas) {
    paint.color = color
    val count = dotCount
    val angle = 360f / count
    val distance = radius / count
    canvas.save()
    canvas.translate(bounds.width()/2.toFloat(), 0f)
    for (i in 0 until count) {
      canvas.rotate(angle, 0f, (bounds.height() / 2).toFloat())
      // With radius 10 and offset 0, dot 0 gets delta 0 and size 10, dot 1 gets delta 9 and size
      // 1, and dot 9 gets delta 1 and size 9.
      val delta = abs(offset + radius - i * distance) % radius
      val r = radius - delta
      canvas.drawCircle(0f, radius, r, paint)
    }
    canvas.restore()
  }

  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }

  override fun isRunning(): Boolean {
    return running
  }

  override fun isStateful(): Boolean {
    return true
  }

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    val size = min(bounds.width(), bounds.height())
    squareBounds.set(bounds.left, bounds.top, bounds.left + size, bounds.top + size)
    val halfSize = squareBounds.width()/2
    // chord is the spacing of neighbouring centres on a unit circle, and halfSize*chord/(2+chord)
    // makes full-size neighbours just touch on square bounds; 0.7 leaves a gap, so 100 px gives
    // 50*0.618/2.618*0.7, about 8.3.
    val chord = sqrt(2.0 - 2.0 * cos(2.0*Math.PI / dotCount))
    val scaled = halfSize * chord / (2.0 + chord) * 0.7
    val margin = scaled.toFloat()
    radius = margin
    invalidateSelf()
  }

  override fun onStateChange(stateSet: IntArray): Boolean {
    val newColor = colors.getColorForState(stateSet, color)
    if (newColor != color) {
      color = newColor
      invalidateSelf()
      return true
    }
    return false
  }

  override fun run() {
    val currentTime = SystemClock.uptimeMillis()
    val interval = currentTime - lastTime
    lastTime = currentTime
    // Offset grows by radius/60 for every frameDelay ms elapsed, so with 15 ms frames it wraps
    // after 60 frames, about 0.9 s.
    offset = (offset + radius / 60 * interval / frameDelay) % radius
    scheduleSelf(this, currentTime + frameDelay)
    invalidateSelf()
  }

  override fun setAlpha(i: Int) {
    paint.alpha = i
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.colorFilter = colorFilter
  }

  override fun start() {
    if (running) {
      return
    }
    running = true
    // Resetting the clock here keeps the first interval from spanning all uptime.
    lastTime = SystemClock.uptimeMillis()
    scheduleSelf(this, 0)
    invalidateSelf()
  }

  override fun stop() {
    if (!running) {
      return
    }
    running = false
    unscheduleSelf(this)
    invalidateSelf()
  }
}
