package home

import app.store.home.PositionListener
import app.store.home.StoreItemAdapter

/** A store section of navigation entries; a tap reports (3, position) to listener. */
abstract class NavigationAdapter(@JvmField val listener: PositionListener) : StoreItemAdapter()
