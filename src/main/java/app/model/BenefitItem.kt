/*
 * Immutable record of one benefit task: reward, progress against a maximum, ad and link targets,
 * and reuse and finish counts.
 */
package app.model

data class BenefitItem constructor(

        val id: Int,

        val unit: String,

        val rewardValue: Int,

        /**任务状态*/
        val statusCode: String,

        /**任务名称*/
        val taskName: String,

        /**任务说明*/
        val desc: String,

        /**图标*/
        val icon: String,

        /**进度最大值*/
        val max: Int,

        val progress: Int,

        /**进度单位*/
        val progressUnit: String,

        val actionName: String,

        val action: String,

        val adType: Int,

        /**服务器广告id*/
        val adId: String,

        val url: String,

        val deepLink: String,

        val taskType: Int,

        val taskReuseNum: Int,

        val taskFinishNum: Int,

        val taskSeconds: Long
) {
    /**
     * Declared in the body, so equals, hashCode and toString ignore it, and copy resets it to
     * false.
     */
    var u: Boolean = false
}
