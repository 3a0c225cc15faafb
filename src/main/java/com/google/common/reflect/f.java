package com.google.common.reflect;

/** Shrunk TypeResolver.TypeTable: the table of variable mappings a resolver works with. */
public class f {
}
