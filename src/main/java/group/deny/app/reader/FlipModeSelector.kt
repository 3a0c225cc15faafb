package group.deny.app.reader

import app.ui.widget.OnCheckedChangeListener
import callbacks.ReaderCallbackImpl
import com.evbetor.app.common.config.FlipAnimation
import com.evbetor.app.data.PreferenceManager
import elritix.io.component.widget.RadioGroupLayout

/**
 * The controller's page-turn choice: the checked button's position is the FlipAnimation ordinal
 * (the order setFlipAnimation relies on); the choice is saved and given to the page view.
 */
class FlipModeSelector(private val controller: PageControllerView2) : OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroupLayout?, checkedId: Int) {
        val index = group?.indexOfChild(group.findViewById(checkedId)) ?: return
        if (index < 0) return
        val animation = FlipAnimation.values()[index]
        PreferenceManager.saveReaderFlipMode(animation)
        ((controller.callback as? ReaderCallbackImpl)?.host as? ReaderActivity)?.mPageView?.setAnimatorRender(animation)
    }
}
