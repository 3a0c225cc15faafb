package binding

/** A layout's view binding (the app/ui/binding classes implement a2.a_2). */
typealias Binding = a2.a_2
