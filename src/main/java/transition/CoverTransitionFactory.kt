package transition

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.TransitionFactory

/** The book cover's fade-in on the detail header: Glide's drawable cross-fade. */
class CoverTransitionFactory : TransitionFactory<Drawable> by DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
