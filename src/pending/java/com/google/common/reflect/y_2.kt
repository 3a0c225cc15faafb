package com.google.common.reflect

import com.google.common.collect.ImmutableList
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Type

/**
 * Shrunk Guava type-variable proxy handler: a TypeVariable proxy answers its calls from [a]
 * (declaration in b, name in c, bounds in d).
 */
class y_2(@JvmField val a: x_2) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? = when (method.name) {
        "getBounds" -> (a.d as ImmutableList<*>).toTypedArray<Any?>().map { it as Type }.toTypedArray()
        "getGenericDeclaration" -> a.b
        "getName", "getTypeName", "toString" -> a.c
        "equals" -> a == args?.get(0)
        "hashCode" -> a.hashCode()
        else -> throw UnsupportedOperationException(method.name)
    }
}
