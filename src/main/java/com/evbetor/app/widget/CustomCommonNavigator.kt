package com.evbetor.app.widget

import android.content.Context
import android.database.DataSetObserver
import indicator.NavigatorHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * The home screen's tab navigator: the common navigator with the settings the home screen sets on
 * it (smooth scrolling, following the finger, reselecting after layout), the titles' positions,
 * the observer of its adapter and its scroll helper.
 */
class CustomCommonNavigator(context: Context) : CommonNavigator(context) {
    var smoothScroll = false
    var followTouch = false
    var reselectWhenLayout = false
    var positionDataList: ArrayList<Any>? = null
    var dataSetObserver: DataSetObserver? = null
    var navigatorHelper: NavigatorHelper? = null
}
