package binding

/** A layout's view binding (the app/ui/binding classes implement a2.ViewBinding). */
typealias Binding = a2.ViewBinding
