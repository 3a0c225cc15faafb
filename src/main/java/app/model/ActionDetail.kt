package app.model

/**
 * A user-action popup as the popup dialogs show it, built from its network model. The one-letter
 * names are the same fields in declaration order (a = id ... u = groupId), as the dialogs read
 * them; link, buttonText, type/eventType/analyticsTitle, addr1/analyticsPage and
 * addr2/eventName/analyticsPosition repeat action, actionName, popPosition, eventId and groupId.
 */
data class ActionDetail(
    val id: Int,
    val title: String,
    val desc: String,
    val action: String,
    val actionName: String,
    val startTime: Int,
    val endTime: Int,
    val updateTime: Int,
    val image: String,
    val popupWeight: Int,
    val isLoop: Int,
    val loopTime: Int,
    val showType: Int,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray,
    val books: List<Book>,
    val popPosition: String,
    val actionCondition: String,
    val actionConditionNum: String,
    val eventId: String,
    val groupId: String
) {
    val a: Int get() = id
    val b: String get() = title
    val c: String get() = desc
    val d: String get() = action
    val e: String get() = actionName
    val f: Int get() = startTime
    val g: Int get() = endTime
    val h: Int get() = updateTime
    val i: String get() = image
    val j: Int get() = popupWeight
    val k: Int get() = isLoop
    val l: Int get() = loopTime
    val m: Int get() = showType
    val n: FloatArray get() = cancelRectF
    val o: FloatArray get() = confirmRectF
    val p: List<Book> get() = books
    val q: String get() = popPosition
    val r: String get() = actionCondition
    val s: String get() = actionConditionNum
    val t: String get() = eventId
    val u: String get() = groupId

    val link: String get() = action
    val buttonText: String get() = actionName
    val type: String get() = popPosition
    val eventType: String get() = popPosition
    val addr1: String get() = eventId
    val addr2: String get() = groupId
    val eventName: String get() = groupId
    val analyticsTitle: String get() = popPosition
    val analyticsPage: String get() = eventId
    val analyticsPosition: String get() = groupId

    // BaseActivity's names: how often it repeats (2 after repeatInterval seconds, 1 once) and which dialog shows it
    val repeatType: Int get() = isLoop
    val repeatInterval: Int get() = loopTime
    val dialogType: Int get() = showType
}
