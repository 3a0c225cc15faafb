package mapper

import com.elritix.data.network.model.RecommendModel
import kotlin.reflect.v_2

/** A recommend module as the store shows it (cache.transform()). */
fun RecommendModel.transform() = with(v_2) { mapRecommend }
