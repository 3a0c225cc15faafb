/*
 * Holds one daily reward's text, premium name, received flag and description.
 */
package app.model

data class VipDailyRewards(val reward:String,
                           val premiumName:String,val hasReceived:Boolean, //领奖为true
                           val desc:String)
