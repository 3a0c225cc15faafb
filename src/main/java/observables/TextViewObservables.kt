package observables

/** The same text stream as binding.TextViewObservables. */
typealias TextViewObservables = binding.TextViewObservables
