/*
 * Converts each YlTopic1Model into a TopicItem by copying eight fields by position: id,
 * topic_name, short_name, intro, short_intro, add_time, section_id and topic_cover. This order
 * must match the order of the TopicItem constructor parameters.
 */
package com.elritix.data

import com.elritix.data.network.model.YlTopic1Model
import app.model.TopicItem

internal object RankDataRepositoryYLlistRankingTypeTopic1 :
        (List<YlTopic1Model>) -> List<TopicItem> {
    override fun invoke(it: List<YlTopic1Model>): List<TopicItem> {
        return it.map { model ->
            TopicItem(
                    model.id,
                    model.topic_name,
                    model.short_name,
                    model.intro,
                    model.short_intro,
                    model.add_time,
                    model.section_id,
                    model.topic_cover
            )
        }
    }
}
