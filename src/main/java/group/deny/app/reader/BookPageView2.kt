/*
 * Shows a book chapter as a page-turning View that draws pages into two off-screen RGB_565 bitmaps
 * and lets a PageAnimator combine them in onDraw at currentX/currentY. Touches pass through the
 * GestureHandler held in gestureDetector, whose listener receives onDown, onScroll, onSingleTapUp
 * and onFling. scrollToNextPage and scrollToPreviousPage start an OverScroller animation. When it
 * ends, computeScroll moves the PageCursor to the next page or an adjacent chapter and swaps the
 * two bitmaps. stateFlags packs a scroll state and a direction into separate bit fields, changed
 * through setMaskedFlags. layout must be set before onSizeChanged, which allocates the bitmaps,
 * then repaginates and draws.
 */
package group.deny.app.reader

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import androidx.credentials.v_2
import animator.PageAnimator
import com.facebook.appevents.i_2
import com.evbetor.app.common.config.FlipAnimation
import com.evbetor.app.ui.authorization.LoginActivity
import com.evbetor.app.ui.reader.endpage.EndPageActivity
import com.mirotro.academy.R
import app.image.BackgroundWrapperDrawable
import effects.OverlayPageDelegate
import effects.ScrollPageDelegate
import effects.TranslationPageDelegate
import events.ReaderEventsAdapter
import group.deny.reader.config.ReaderOptionListener
import kotlin.math.abs
import layout.PageLayout
import page.CoverItem
import page.TextPage
import util.StringUtils
import units.Dimensions
import app.wrapper.ObjectWrapper

/**
 * Reader option changes arrive through onOptionsChanged, the ReaderOptionListener callback.
 */
class BookPageView2(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0), ReaderOptionListener {
  /**
   * onTouchEvent reads value and casts it to GestureHandler on every event, so value must stay a
   * GestureHandler.
   */
  @JvmField
  val gestureDetector = ObjectWrapper().also {
    it.value = GestureHandler(context, PageGestureListener(this))
  }
  /**
   * Runs automatic page turns. The interpolator factor 1.25 slows the end of the motion more than
   * the default, and computeScroll copies the scroller's position into currentX/currentY.
   */
  @JvmField
  val scroller = OverScroller(context, DecelerateInterpolator(1.25f))
  @JvmField
  val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
  /**
   * Starting offsets for scrollToNextPage/scrollToPreviousPage. onDraw also uses the sign to pick
   * the page order when auto scrolling with no direction set.
   */
  @JvmField var offsetX = 0
  @JvmField var offsetY = 0

  /**
   * Position handed to the animator's drawPages; reset to 0 once a turn completes.
   */
  @JvmField var currentX = 0f
  @JvmField var currentY = 0f
  /**
   * Measured size from onMeasure, used as the distance of an automatic page turn.
   */
  @JvmField var viewWidth = 0
  @JvmField var viewHeight = 0

  /**
   * onSizeChanged writes its width and height, so it must be assigned before the view is first
   * sized.
   */
  lateinit var layout: PageLayout

  /**
   * previousChapter and nextChapter hold only the loaded neighbours of the current chapter.
   * setCurrentChapter clears both, and computeScroll rotates the current cursor into one of them
   * when a turn crosses a chapter boundary.
   */
  var currentChapter: PageCursor? = null
  var previousChapter: PageCursor? = null
  var nextChapter: PageCursor? = null

  @JvmField var pageOverlay: PageDecorator? = null

  /**
   * currentBitmap holds the visible page and nextBitmap the page being turned to. They are swapped
   * by reference after each completed turn, so the old visible buffer becomes the next scratch
   * buffer.
   */
  lateinit var currentBitmap: Bitmap
  lateinit var nextBitmap: Bitmap
  /**
   * Target of canvas; holds the theme background that each page draw starts from.
   */
  lateinit var backgroundBitmap: Bitmap
  /**
   * Middle half of the view on each axis; for 1080x1920 it is (270, 480) to (810, 1440).
   */
  @JvmField
  val centerRect = Rect()

  /**
   * Cast to ReaderActivity by the scroll and start/end checks, so those need a ReaderActivity
   * here.
   */
  @JvmField var callback: ReaderTag? = null
  @JvmField var menuAreaListener: ReaderEventListener? = null
  /**
   * Cast to ReaderEventsAdapter wherever it is used.
   */
  @JvmField var readerEventListener: PageListener? = null
  /**
   * Last battery level, kept so it can be applied again after repagination. toInt truncates, so
   * 87.9 becomes 87.
   */
  @JvmField var battery: Float = 0f
  @JvmField var coverBitmap: Bitmap? = null
  @JvmField
  var animatorRender: PageAnimator = OverlayPageDelegate()
  /**
   * setupBookmarkDrawable sets its bounds, and it is passed into every page draw.
   */
  @JvmField
  val bookmarkDrawable =
      BackgroundWrapperDrawable(resources.getDrawable(com.evbetor.app.R.drawable.ic_reader_added_bookmark, null))
  /**
   * Bits 0x700 hold the scroll state and bits 0x70 the direction; the default is 0x200 or 0x40,
   * which is 0x240.
   */
  @JvmField var stateFlags = defaultState

  /**
   * Bound to backgroundBitmap in onSizeChanged; onOptionsChanged paints the theme background
   * through it.
   */
  @JvmField
  val canvas = Canvas()

  /**
   * Changed through setShowAd, which repaginates when the value differs.
   */
  @JvmField var showAd = true

  /**
   * With long press on, ACTION_DOWN also schedules handler message 2.
   */
  init {
    (gestureDetector.value as GestureHandler).longpressEnabled = true
  }

  fun setOnMenuAreaClick(menuClick: ReaderEventListener?) {
    menuAreaListener = menuClick
  }

  fun setCallback(renderCallback: ReaderTag?) {
    callback = renderCallback
  }

  /**
   * Called while the view draws. Nothing happens unless the state is auto scrolling. While the
   * scroller runs, its position is copied and the view redrawn. After it stops, the turn named by
   * the direction bits is committed, and the state returns to showing the current page with no
   * direction.
   */
  public override fun computeScroll() {
    if (stateFlags and SCROLL_STATE_MASK != SCROLL_STATE_AUTO_SCROLLING) // Scrolling?
    {
      return
    }

    // computeScrollOffset is true until the animation reaches its end.
    if (scroller.computeScrollOffset()) {
      currentX = scroller.currX.toFloat()
      currentY = scroller.currY.toFloat()
      invalidate()
      return
    }

    val direction = stateFlags and SCROLL_STATE_DIRECTION_MASK

    // Inside the chapter the page index moves by one. Otherwise a loaded next chapter becomes
    // current and the old current becomes previous, dropping the old previous cursor. With
    // neither, only the state reset below runs.
    if (direction == SCROLL_STATE_DIRECTION_NEXT) {
      if (currentChapter!!.hasNextPage()) {
        currentChapter!!.pageIndex++
        currentChapter!!.syncCharOffset()

        // Swap the page bitmaps
        val temp = currentBitmap
        // The neighbour page drawn into nextBitmap is now the visible one.
        currentBitmap = nextBitmap
        nextBitmap = temp

        readerEventListener?.let {
          val pageIndex = currentChapter!!.pageIndex
          val pageCount = currentChapter!!.pageItems.size
          currentChapter!!.title
          (it as ReaderEventsAdapter).updatePageProgress(pageIndex, pageCount)
        }
      } else if (nextChapter != null) {
        previousChapter = currentChapter
        currentChapter = nextChapter!!
        nextChapter = null

        // Swap the page bitmaps
        val temp = currentBitmap
        currentBitmap = nextBitmap
        nextBitmap = temp

        readerEventListener?.let {
          val adapter = it as ReaderEventsAdapter
          val pageCount = currentChapter!!.pageItems.size
          currentChapter!!.title
          // The entering chapter was moved to offset 0 by prepareNextPage, so page 0 is reported
          // directly.
          adapter.updatePageProgress(0, pageCount)
          adapter.onPageSelected(currentChapter!!.chapterId)
        }
        // Lets the activity load a chapter into the now empty nextChapter slot.
        callback?.let { (it as ReaderActivity).preloadNextChapter() }
      }
    } else if (direction == SCROLL_STATE_DIRECTION_PREV) {
      if (currentChapter!!.hasPrevPage()) {
        currentChapter!!.pageIndex--
        currentChapter!!.syncCharOffset()

        // Swap the page bitmaps
        val temp = currentBitmap
        currentBitmap = nextBitmap
        nextBitmap = temp

        readerEventListener?.let {
          val pageIndex = currentChapter!!.pageIndex
          val pageCount = currentChapter!!.pageItems.size
          currentChapter!!.title
          (it as ReaderEventsAdapter).updatePageProgress(pageIndex, pageCount)
        }
      } else if (previousChapter != null) {
        // The chapter being left becomes the next neighbour, mirroring the forward case.
        nextChapter = currentChapter
        currentChapter = previousChapter!!
        previousChapter = null

        // Swap the page bitmaps
        val temp = currentBitmap
        currentBitmap = nextBitmap
        nextBitmap = temp

        readerEventListener?.let {
          val adapter = it as ReaderEventsAdapter
          // preparePreviousPage put the entering chapter on its last page, so its own pageIndex is
          // reported.
          val pageIndex = currentChapter!!.pageIndex
          val pageCount = currentChapter!!.pageItems.size
          currentChapter!!.title
          adapter.updatePageProgress(pageIndex, pageCount)
          adapter.onPageSelected(currentChapter!!.chapterId)
        }
      }
    }

    // The two calls touch separate masks, so their order does not matter.
    setMaskedFlags(SCROLL_STATE_SHOWING_CURRENT, SCROLL_STATE_MASK)
    setMaskedFlags(SCROLL_STATE_NOT_SCROLLING, SCROLL_STATE_DIRECTION_MASK)

    currentY = 0f
    currentX = 0f

    invalidate()
  }

  /**
   * Clears the masked bits, then sets newFlags limited to the mask. For example, stateFlags 0x240
   * with (0x100, 0x700) gives 0x240 and not 0x700 = 0x040, then or 0x100 = 0x140, leaving the
   * direction bits alone.
   */
  fun setMaskedFlags(
      newFlags: Int,
      mask: Int,
  ) {
    stateFlags = stateFlags and mask.inv() or (newFlags and mask)
  }

  public override fun onCreateContextMenu(menu: ContextMenu) {
    super.onCreateContextMenu(menu)
  }

  public override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    System.gc()
  }

  /**
   * Picks which bitmap goes in front. Toward the previous page currentBitmap is the first
   * argument, toward the next page nextBitmap is. While only the current page shows, null is
   * passed as the second page.
   */
  public override fun onDraw(canvas: Canvas) {
    if (stateFlags and SCROLL_STATE_MASK == SCROLL_STATE_USER_SCROLLING) {
      if (stateFlags and SCROLL_STATE_DIRECTION_MASK == SCROLL_STATE_DIRECTION_PREV) {
        animatorRender.drawPages(canvas, currentBitmap, nextBitmap, currentX, currentY, true)
      } else if (stateFlags and SCROLL_STATE_DIRECTION_MASK == SCROLL_STATE_DIRECTION_NEXT) {
        animatorRender.drawPages(canvas, nextBitmap, currentBitmap, currentX, currentY, true)
      }
    }
    if (stateFlags and SCROLL_STATE_MASK == SCROLL_STATE_SHOWING_CURRENT) {
      animatorRender.drawPages(canvas, currentBitmap, null, currentX, currentY, false)
    }
    if (stateFlags and SCROLL_STATE_MASK == SCROLL_STATE_AUTO_SCROLLING &&
          stateFlags and SCROLL_STATE_DIRECTION_MASK == SCROLL_STATE_DIRECTION_PREV
    ) {
      animatorRender.drawPages(canvas, currentBitmap, nextBitmap, currentX, currentY, true)
    }
    if (stateFlags and SCROLL_STATE_MASK == SCROLL_STATE_AUTO_SCROLLING &&
          stateFlags and SCROLL_STATE_DIRECTION_MASK == SCROLL_STATE_DIRECTION_NEXT
    ) {
      animatorRender.drawPages(canvas, nextBitmap, currentBitmap, currentX, currentY, true)
    }
    if (stateFlags and SCROLL_STATE_MASK == SCROLL_STATE_AUTO_SCROLLING &&
          stateFlags and SCROLL_STATE_DIRECTION_MASK == SCROLL_STATE_NOT_SCROLLING
    ) {
      // ScrollPageDelegate, used for vertical flipping, moves along Y, so offsetY decides; other
      // animators use offsetX.
      val forward =
          if (animatorRender is ScrollPageDelegate) {
            offsetY > 0
          } else {
            offsetX > 0
          }
      if (forward) {
        animatorRender.drawPages(canvas, currentBitmap, nextBitmap, currentX, currentY, true)
      } else {
        animatorRender.drawPages(canvas, nextBitmap, currentBitmap, currentX, currentY, true)
      }
    }
  }

  /**
   * Caches the measured size and recomputes centerRect from it.
   */
  public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    viewWidth = measuredWidth
    viewHeight = measuredHeight

    centerRect.set(
        viewWidth / 4,
        viewHeight / 4,
        viewWidth * 3 / 4,
        viewHeight * 3 / 4,
    )
  }

  /**
   * redrawBookmark repaints the background bitmap and resizes the bookmark. redrawPages
   * repaginates every loaded chapter, and rebuildPages also re-prepares their text first. Every
   * call ends by redrawing the current page.
   */
  override fun onOptionsChanged(
      redrawBookmark: Boolean,
      redrawPages: Boolean,
      rebuildPages: Boolean,
  ) {
    if (redrawBookmark) {
      // Cache the page background that doesn't change between chapters
      val theme =
          layout.config.theme
      // Sized to the layout, not the view. The canvas writes into backgroundBitmap once
      // onSizeChanged has bound it.
      val background = theme.createDrawable(context, false).apply {
        setBounds(0, 0, layout.width.toInt(), layout.height.toInt())
      }
      background.draw(canvas)

      setupBookmarkDrawable(layout)
    }
    if (redrawPages || rebuildPages) {
      if (currentChapter != null) {
        if (rebuildPages) {
          currentChapter!!.prepareText(layout)
        }
        // All three cursors are repaginated so the neighbour pages match the new layout before
        // they are drawn.
        currentChapter!!.paginate(layout)
      }
      if (nextChapter != null) {
        if (rebuildPages) {
          nextChapter!!.prepareText(layout)
        }
        nextChapter!!.paginate(layout)
      }
      if (previousChapter != null) {
        if (rebuildPages) {
          previousChapter!!.prepareText(layout)
        }
        previousChapter!!.paginate(layout)
      }
      // Applies the cached battery level to the freshly paginated cursors.
      setBattery(battery)
      // The new pagination's page and count go to the page bar, as a page turn's do.
      currentChapter?.let { (readerEventListener as ReaderEventsAdapter?)?.updatePageProgress(it.pageIndex, it.pageItems.size) }
    }
    drawOverlays()
    // postInvalidate queues the redraw through the view's message queue and may be called from any
    // thread.
    postInvalidate()
  }

  /**
   * Allocates the three page-sized bitmaps, sizes the layout and runs a full redraw and
   * repagination without re-preparing text.
   */
  public override fun onSizeChanged(
      w: Int,
      h: Int,
      oldw: Int,
      oldh: Int,
  ) {
    // Without a real size nothing is allocated, so the lateinit bitmaps stay unset; drawOverlays
    // checks backgroundBitmap for this.
    if (w <= 0 || h <= 0) return

    // RGB_565 uses 2 bytes per pixel, so 1080x1920 is 4,147,200 bytes per bitmap.
    currentBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
    nextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
    // Must come before onOptionsChanged, which reads the layout size for background bounds and
    // pagination.
    layout.width = w.toFloat()
    layout.height = h.toFloat()
    backgroundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
    canvas.setBitmap(backgroundBitmap)
    onOptionsChanged(true, true, false)
  }

  /**
   * Does its own gesture detection. It averages the pointers into a focal point, tracks velocity
   * and dispatches to tracker.listener. Handler messages 1, 2 and 3 are timed callbacks scheduled
   * or cancelled here. It returns true for a down, for an up outside a long press, and for moves
   * that scroll.
   */
  public override fun onTouchEvent(ev: MotionEvent): Boolean {
    val tracker = gestureDetector.value as GestureHandler
    var handled = false
    val action = ev.action

    // Obtained lazily and recycled on up or cancel, so each gesture starts with empty velocity
    // history.
    if (tracker.velocityTracker == null) {
      tracker.velocityTracker = VelocityTracker.obtain()
    }
    tracker.velocityTracker!!.addMovement(ev)

    val actionMasked = action and MotionEvent.ACTION_MASK
    val pointerUp = actionMasked == MotionEvent.ACTION_POINTER_UP
    // The lifting pointer is left out of the focal average. With pointers at x=100 and x=300 and
    // the second lifting, sumX is 100, div is 1 and focusX is 100.
    val skipIndex = if (pointerUp) ev.actionIndex else -1

    // Determine focal point
    var sumX = 0f
    var sumY = 0f
    val count = ev.pointerCount
    for (i in 0 until count) {
      if (skipIndex == i) continue
      sumX += ev.getX(i)
      sumY += ev.getY(i)
    }
    val div = if (pointerUp) count - 1 else count
    val focusX = sumX / div
    val focusY = sumY / div

    val handler = tracker.handler
    val listener = tracker.listener

    when (actionMasked) {
      // Resets the down and last points to the new focal point so the scroll delta does not jump.
      // Pending timed messages are cancelled and the gesture can no longer count as a tap.
      MotionEvent.ACTION_POINTER_DOWN -> {
        tracker.lastX = focusX
        tracker.downX = focusX
        tracker.lastY = focusY
        tracker.downY = focusY
        // Cancel long press and taps
        handler.removeMessages(1)
        handler.removeMessages(2)
        handler.removeMessages(3)
        tracker.isDoubleTapping = false
        tracker.alwaysInTapRegion = false
        if (tracker.inLongPress) {
          tracker.inLongPress = false
        }
      }

      MotionEvent.ACTION_POINTER_UP -> {
        tracker.lastX = focusX
        tracker.downX = focusX
        tracker.lastY = focusY
        tracker.downY = focusY

        // Check the dot product of current velocities.
        // If the pointer that left was opposing another velocity vector, clear.
        tracker.velocityTracker!!.computeCurrentVelocity(1000, tracker.maximumFlingVelocity.toFloat())
        val upIndex = ev.actionIndex
        val id1 = ev.getPointerId(upIndex)
        val x1 = tracker.velocityTracker!!.getXVelocity(id1)
        val y1 = tracker.velocityTracker!!.getYVelocity(id1)
        for (i in 0 until count) {
          if (i == upIndex) continue

          val id2 = ev.getPointerId(i)
          val x = x1 * tracker.velocityTracker!!.getXVelocity(id2)

          val y = y1 * tracker.velocityTracker!!.getYVelocity(id2)

          // A negative dot product means two pointers move against each other. X velocities 500
          // and -400 with no Y velocity give -200000, so the tracker is cleared.
          val dot = x + y
          if (dot < 0) {
            tracker.velocityTracker!!.clear()
            break
          }
        }
      }

      MotionEvent.ACTION_DOWN -> {
        tracker.lastX = focusX
        tracker.downX = focusX
        tracker.lastY = focusY
        tracker.downY = focusY
        // The previous down copy is recycled before a new one is kept; onScroll and onFling
        // receive it as their first event.
        tracker.currentDownEvent?.recycle()
        tracker.currentDownEvent = MotionEvent.obtain(ev)

        tracker.alwaysInTapRegion = true
        tracker.inLongPress = false

        // Message 2 fires at the down time plus the tap and long-press timeouts, message 1 after
        // the tap timeout alone.
        if (tracker.longpressEnabled) {
          handler.removeMessages(2)
          handler.sendEmptyMessageAtTime(
              2,
              tracker.currentDownEvent!!.downTime + GestureHandler.TAP_TIMEOUT
                  + GestureHandler.LONG_PRESS_TIMEOUT,
          )
        }
        handler.sendEmptyMessageAtTime(
            1,
            tracker.currentDownEvent!!.downTime + GestureHandler.TAP_TIMEOUT,
        )
        listener.onDown(ev)
        handled = true
      }

      MotionEvent.ACTION_MOVE -> if (!tracker.inLongPress) {
        // Last position minus current focus, so dragging 30 px left gives scrollX 30.
        val scrollX = tracker.lastX - focusX
        val scrollY = tracker.lastY - focusY
        if (tracker.isDoubleTapping) {
          throw NullPointerException()
        }
        if (tracker.alwaysInTapRegion) {
          val deltaX = (focusX - tracker.downX).toInt()
          val deltaY = (focusY - tracker.downY).toInt()
          // Squared distance is compared with touchSlopSquare, so no square root is needed. Deltas
          // 6 and 8 give 100, which crosses a slop of 8 (64). The first scroll reports the whole
          // distance from the down point, because lastX still equals downX.
          val distance = deltaY * deltaY + deltaX * deltaX
          if (distance > tracker.touchSlopSquare) {
            listener.onScroll(tracker.currentDownEvent, ev, scrollX, scrollY)
            tracker.lastX = focusX
            tracker.lastY = focusY
            tracker.alwaysInTapRegion = false
            handler.removeMessages(3)
            handler.removeMessages(1)
            handler.removeMessages(2)
            return true
          }
        } else if ((abs(scrollX) >= 1f) || (abs(scrollY) >= 1f)) {
          listener.onScroll(tracker.currentDownEvent, ev, scrollX, scrollY)
          tracker.lastX = focusX
          tracker.lastY = focusY
          return true
        }
      }

      MotionEvent.ACTION_UP -> {
        val currentUpEvent = MotionEvent.obtain(ev)
        if (tracker.isDoubleTapping) {
          throw NullPointerException()
        }
        if (tracker.inLongPress) {
          handler.removeMessages(3)
          tracker.inLongPress = false
        } else {
          // A gesture that never left the tap region is a tap. Otherwise a fling is reported with
          // the velocity of pointer index 0.
          if (tracker.alwaysInTapRegion) {
            listener.onSingleTapUp(ev)
          } else {
            val velocityTracker = tracker.velocityTracker!!
            val pointerId = ev.getPointerId(0)
            velocityTracker.computeCurrentVelocity(1000, tracker.maximumFlingVelocity.toFloat())
            val velocityY = velocityTracker.getYVelocity(pointerId)
            val velocityX = velocityTracker.getXVelocity(pointerId)
            listener.onFling(tracker.currentDownEvent, ev, velocityX, velocityY)
          }
          handled = true
        }
        // The up copy is kept as previousUpEvent and the older one recycled.
        tracker.previousUpEvent?.recycle()
        tracker.previousUpEvent = currentUpEvent
        tracker.velocityTracker?.let {
          it.recycle()
          tracker.velocityTracker = null
        }
        tracker.isDoubleTapping = false
        handler.removeMessages(1)
        handler.removeMessages(2)
      }

      MotionEvent.ACTION_CANCEL -> {
        // Drops every pending timer and the velocity history, and ends any tap or long press.
        handler.removeMessages(1)
        handler.removeMessages(2)
        handler.removeMessages(3)
        tracker.velocityTracker!!.recycle()
        tracker.velocityTracker = null
        tracker.isDoubleTapping = false
        tracker.alwaysInTapRegion = false
        if (tracker.inLongPress) {
          tracker.inLongPress = false
        }
      }
    }
    return handled
  }

  /**
   * Sizes the bookmark to 20 by 50 dp, right-aligned inside marginEnd. With width 1080, marginEnd
   * 48 and 20 dp as 60 px, left is 972.
   */
  fun setupBookmarkDrawable(layout: PageLayout) {
    val bookmarkWidth = Dimensions.dpToPxFloat(20f).toInt()
    val bookmarkHeight = Dimensions.dpToPxFloat(50f).toInt()

    val theme = layout.config
    val bookmarkLeft = (layout.width - theme.marginEnd - bookmarkWidth).toInt()
    val bookmarkTop = (theme.marginTop + theme.marginTopExtra - Dimensions.dpToPxFloat(4f)).toInt()

    bookmarkDrawable.setBounds(
        bookmarkLeft,
        0,
        bookmarkLeft + bookmarkWidth,
        bookmarkHeight,
    )
  }

  /**
   * When a next page exists in this chapter or a next chapter is loaded, starts a 400 ms automatic
   * turn. Otherwise asks the activity to load the next chapter, unless its progress indicator is
   * already showing.
   */
  fun scrollToNextPage() {
    if (currentChapter!!.hasNextPage() || nextChapter != null) {
      setMaskedFlags(SCROLL_STATE_AUTO_SCROLLING, SCROLL_STATE_MASK)
      setMaskedFlags(SCROLL_STATE_DIRECTION_NEXT, SCROLL_STATE_DIRECTION_MASK)
      // The scroll runs from offset plus size to minus extraScrollDistance. With offsetX 0, width
      // 1080 and no extra, x goes from 1080 to 0.
      scroller.startScroll(
          offsetX + viewWidth,
          offsetY + viewHeight,
          -offsetX - viewWidth - animatorRender.extraScrollDistance(),
          -offsetY - viewHeight - animatorRender.extraScrollDistance(),
          (400),
      )
      postInvalidate()
    } else {
      val activity = callback as ReaderActivity

      if (activity.mProgressIndicator.isShown) return

      val nextChapterInfo =
          activity.mViewModel.getCurrentChapter().nextChapter ?: return
      // A chapter whose vip is 1 opens LoginActivity instead of loading when v_2.H() returns 0.
      if (nextChapterInfo.vip == 1 && v_2.H() == 0) {
        val intent = Intent(activity, LoginActivity::class.java)
        intent.putExtra("source_page", "reader")
        activity.startActivity(intent)
      } else {
        activity.showProgress(true)
        activity.mLoadDirection = 1
        val vm = activity.mViewModel
        // The subscription is registered with the view model's disposables.
        vm.addDisposable(vm.requestChapter(nextChapterInfo.id, -1, 1, false).subscribe())
      }
    }
  }

  /**
   * Backward turn, from the offset to the full size. With offsetX 0 and width 1080, x goes from 0
   * to 1080 over 400 ms.
   */
  fun scrollToPreviousPage() {
    if (currentChapter!!.hasPrevPage() || previousChapter != null) {
      setMaskedFlags(SCROLL_STATE_AUTO_SCROLLING, SCROLL_STATE_MASK)
      setMaskedFlags(SCROLL_STATE_DIRECTION_PREV, SCROLL_STATE_DIRECTION_MASK)

      scroller.startScroll(
          offsetX,
          offsetY,
          viewWidth - offsetX,
          viewHeight - offsetY,
          400,
      )
      postInvalidate()
    } else {
      val activity = callback as ReaderActivity

      if (activity.mProgressIndicator.isShown) return
      // The previous chapter is looked up in the view model, not in the previousChapter slot.
      val prevChapterInfo =
          activity.mViewModel.getCurrentChapter().prevChapter ?: return
      if (prevChapterInfo.vip == 1 && v_2.H() == 0) {
        val intent = Intent(activity, LoginActivity::class.java)
        intent.putExtra("source_page", "reader")
        activity.startActivity(intent)
      } else {
        activity.showProgress(true)
        activity.mLoadDirection = -1
        val vm = activity.mViewModel
        vm.addDisposable(vm.requestChapter(prevChapterInfo.id, -1, -1, false).subscribe())
      }
    }
  }

  /**
   * True, with a message shown, when the view model has no previous chapter and the cursor has no
   * previous page.
   */
  fun checkStartOfBook(): Boolean {
    val activity = callback as ReaderActivity
    if (activity.mViewModel.getCurrentChapter().prevChapter == null && !currentChapter!!.hasPrevPage()) {
      readerEventListener?.let {
        val host = (it as ReaderEventsAdapter).activity as ReaderActivity
        val message = host.getString(R.string.message_reach_starting)
        i_2.u(host, StringUtils.toDisplayText(message))
      }
      return true
    }
    return false
  }

  /**
   * Like checkStartOfBook but for the end, and also opens EndPageActivity with the book id.
   */
  fun checkEndOfBook(): Boolean {
    val activity = callback as ReaderActivity
    if (activity.mViewModel.getCurrentChapter().nextChapter == null && !currentChapter!!.hasNextPage()) {
      readerEventListener?.let {
        val host = (it as ReaderEventsAdapter).activity as ReaderActivity
        val message = host.getString(R.string.message_reach_ending)
        i_2.u(host, StringUtils.toDisplayText(message))
        val intent = Intent(host, EndPageActivity::class.java)
        intent.putExtra("book_id", host.mBookId)
        host.startActivity(intent)
      }
      return true
    }
    return false
  }

  /**
   * Caches the level and passes it, truncated to an int, to every loaded cursor.
   */
  fun setBattery(battery: Float) {
    this.battery = battery
    if (currentChapter != null) {
      currentChapter!!.setBatteryLevel(battery.toInt(), layout)
    }
    if (nextChapter != null) {
      nextChapter!!.setBatteryLevel(battery.toInt(), layout)
    }
    if (previousChapter != null) {
      previousChapter!!.setBatteryLevel(battery.toInt(), layout)
    }
  }

  /**
   * A negative startPosition opens page 0; otherwise the cursor seeks to that character offset.
   * Both neighbours are dropped and must be loaded again.
   */
  fun setCurrentChapter(
      newChapter: PageCursor,
      startPosition: Long,
  ) {
    currentChapter = newChapter
    newChapter.setBatteryLevel(battery.toInt(), layout)
    if (newChapter.showTitleHeader) {
      // preparePreviousPage later uses this callback to draw CoverItem pages.
      currentChapter!!.callback = PageBitmapUpdater(this, 0)
    }
    if (startPosition < 0) {
      currentChapter!!.goToPage(0)
    } else {
      currentChapter!!.seekToOffset(startPosition)
    }

    previousChapter = null
    nextChapter = null

    drawOverlays()
    invalidate()

    readerEventListener?.let {
      val pageIndex = currentChapter!!.pageIndex
      val pageCount = currentChapter!!.pageItems.size
      currentChapter!!.title
      (it as ReaderEventsAdapter).updatePageProgress(pageIndex, pageCount)
    }
  }

  /**
   * Character offset of the current page, or 0 with no chapter.
   */
  val currentPosition: Long
    get() = currentChapter?.charOffset?.toLong() ?: 0L

  /**
   * Both translation animators get a fresh Matrix; any other value falls back to the overlay
   * animator.
   */
  fun setAnimatorRender(animation: FlipAnimation) {
    animatorRender = when (animation) {
      FlipAnimation.OVERLAY -> OverlayPageDelegate()

      FlipAnimation.TRANSLATION -> {
        val translate = TranslationPageDelegate()
        translate.matrix = Matrix()
        translate
      }

      FlipAnimation.TRANSLATION_VERTICAL -> {
        val translateVertical = ScrollPageDelegate()
        translateVertical.matrix = Matrix()
        translateVertical
      }

      else -> OverlayPageDelegate()
    }
  }

  /**
   * Draws the page a forward turn will show into nextBitmap. Inside the chapter only a TextPage is
   * drawn, so other items leave nextBitmap as it was. A loaded next chapter is first moved to
   * offset 0.
   */
  fun prepareNextPage() {
    if (currentChapter!!.hasNextPage()) {
      val chapter = currentChapter!!
      if (chapter.pageItems[chapter.pageIndex + 1] is TextPage) {
        chapter.drawTextPage(bookmarkDrawable, backgroundBitmap, nextBitmap, chapter.pageIndex + 1, layout)
      }
    } else if (nextChapter != null) {
      nextChapter!!.seekToOffset(0)
      nextChapter!!.drawCurrentPage(bookmarkDrawable, backgroundBitmap, nextBitmap, layout)
    }
  }

  /**
   * Draws the page a backward turn will show into nextBitmap; a CoverItem is drawn by the cursor's
   * callback.
   */
  fun preparePreviousPage() {
    if (currentChapter!!.hasPrevPage()) {
      val chapter = currentChapter!!
      val item = chapter.pageItems[chapter.pageIndex - 1]
      if (item is TextPage) {
        chapter.drawTextPage(bookmarkDrawable, backgroundBitmap, nextBitmap, chapter.pageIndex - 1, layout)
      } else if (item is CoverItem) {
        chapter.callback?.accept(nextBitmap)
      }
    } else if (previousChapter != null) {
      // Moves to the last page; a 12-page chapter lands on index 11.
      previousChapter!!
          .goToPage(previousChapter!!.pageItems.size - 1)
      previousChapter!!.drawCurrentPage(bookmarkDrawable, backgroundBitmap, nextBitmap, layout)
    }
  }

  /**
   * Redraws the visible page into currentBitmap and lays out pageOverlay for the current size.
   */
  fun drawOverlays() {
    // If there's not a chapter loaded, there's nothing to draw
    val chapter = currentChapter
    // Skipped until the chapter's layout is ready (and the view has its size: onSizeChanged lays it out again).
    if (chapter != null && chapter.layoutReady && ::backgroundBitmap.isInitialized) {
      chapter.drawCurrentPage(bookmarkDrawable, backgroundBitmap, currentBitmap, layout)
    }

    pageOverlay?.layoutLines(viewWidth, viewHeight, layout)
  }

  fun setReaderEventListener(listener: PageListener?) {
    readerEventListener = listener
  }

  /**
   * Redraws only when the current chapter shows its title header and is on its first page.
   */
  fun setCoverBitmap(u: Bitmap?) {
    coverBitmap = u
    val cursor = currentChapter
    if (cursor != null && cursor.showTitleHeader && !cursor.hasPrevPage()) {
      drawOverlays()
      invalidate()
    }
  }

  /**
   * Repaginates without re-preparing text, and only when the value changes.
   */
  fun setShowAd(y: Boolean) {
    if (showAd != y) {
      showAd = y
      onOptionsChanged(false, true, false)
    }
  }

  /**
   * Scroll state and direction sit in separate bit fields, so setMaskedFlags can change one
   * without touching the other.
   */
  companion object {
    private const val SCROLL_STATE_MASK = 0x700
    private const val SCROLL_STATE_AUTO_SCROLLING = 0x100
    private const val SCROLL_STATE_SHOWING_CURRENT = 0x200
    private const val SCROLL_STATE_USER_SCROLLING = 0x400

    private const val SCROLL_STATE_DIRECTION_MASK = 0x70
    private const val SCROLL_STATE_DIRECTION_PREV = 0x10
    private const val SCROLL_STATE_DIRECTION_NEXT = 0x20
    private const val SCROLL_STATE_NOT_SCROLLING = 0x40

    private val defaultState = SCROLL_STATE_NOT_SCROLLING or SCROLL_STATE_SHOWING_CURRENT
  }
}
