package home

import app.store.home.PositionListener
import app.store.home.StoreItemAdapter

/** A store section of recommended books in detailed rows; a row tap reports (1, position) to listener. */
abstract class RecommendGroupAdapter(@JvmField val listener: PositionListener) : StoreItemAdapter()
