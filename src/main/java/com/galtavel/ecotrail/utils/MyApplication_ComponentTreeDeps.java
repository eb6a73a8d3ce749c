/*
 * Declares an empty final class with no fields, methods or annotations of its own.
 */
package com.galtavel.ecotrail.utils;

public final class MyApplication_ComponentTreeDeps {
}
