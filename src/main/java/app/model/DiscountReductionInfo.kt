package app.model

//订阅信息的相关数据
data class DiscountReductionInfo(val totalReductionCoin:Int, //自动订阅减免的虹币数
                                 val totalReductionChapter:Int, //自动购买奖励的章数
                                 val total:Int, //应付
                                 val discountRank: ArrayList<*>)
