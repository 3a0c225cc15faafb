package com.elritix.data

import com.elritix.data.network.model.YlTopic1Model
import app.model.TopicItem

internal object RankDataRepositoryYLlistRankingTypeTopic1 :
        (List<YlTopic1Model>) -> List<TopicItem> {
    override fun invoke(it: List<YlTopic1Model>): List<TopicItem> {
        // Fields go by position, so this order must track the TopicItem constructor's parameter
        // order.
        return it.map { model ->
            TopicItem(
                    model.id,
                    model.topicName,
                    model.shortName,
                    model.intro,
                    model.shortIntro,
                    model.addTime,
                    model.sectionId,
                    model.topicCover
            )
        }
    }
}
