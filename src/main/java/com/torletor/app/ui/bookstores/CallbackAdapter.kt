/*
 * Wraps one Kotlin function so it can act as an Rx function, consumer or predicate. Each of
 * accept, test and apply passes its argument to callback, and kind changes only the type apply
 * casts the result to.
 */
package com.torletor.app.ui.bookstores

import functions.RxPredicate
import functions.RxConsumer
import functions.RxFunction
import sc.BookExtensionPair
import resource.ResourceResult

public  class CallbackAdapter(val kind : Int,val callback : Function1<Any?,Any?>) : RxFunction<Any?,Any?>, RxConsumer<Any?>, RxPredicate<Any?> {

	override fun accept(p0: Any?) {
		when(kind) {
			16-> {
				callback.invoke(p0)
			}
			18-> {
				callback.invoke(p0)
			}
			17-> {
				callback.invoke(p0)
			}
			10->{
				callback.invoke(p0)
			}
			11->{
				callback.invoke(p0)
			}
			12->{
				callback.invoke(p0)
			}
			26-> {
				callback.invoke(p0)
			}
			9->{
				callback.invoke(p0)
			}
			27->{
				callback.invoke(p0)
			}
			else -> callback.invoke(p0)
		}


	}

	override fun test(p0:Any?):Boolean {
		when(kind){
			// The callback must return a Boolean here; any other result, null included, throws.
			0  -> {return callback.invoke(p0) as Boolean }
			else -> {return callback.invoke(p0) as Boolean }
		}

	}

	/**
	 * Kinds 7, 8, 5, 23 and 24 expect a BookExtensionPair; 19 and any other kind expect a
	 * ResourceResult, and a mismatch throws.
	 */
	override fun apply(p0:Any?):Any {
		when(kind) {
			7  -> return callback.invoke(p0) as BookExtensionPair<*>
			8  -> return callback.invoke(p0) as BookExtensionPair<*>
			5  -> return callback.invoke(p0) as BookExtensionPair<*>
			19 -> return callback.invoke(p0) as ResourceResult<*>
			23 -> return callback.invoke(p0) as BookExtensionPair<*>
			24 -> return callback.invoke(p0) as BookExtensionPair<*>

			else -> {
				return callback.invoke(p0) as ResourceResult<*>
			}
		}

	}
}
