/*
 * Configures showing a page link: remaining and allowed display counts, display time and its
 * maximum, clickPro, resumePro and untyped rules.
 */
package app.model

data class H5PageConfig(val id: Int,
                        val link: String,
                        val showNum: Int,//剩余展示次数
                        val displayNum: Int,//限制展示次数
                        val showTime: Int,//展示时间
                        val showTimeMax: Int,//展示时间上限
                        val clickPro: Int,
                        val resumePro: Int,
                        val rules: List<*>)
