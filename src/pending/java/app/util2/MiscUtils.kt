/*
 * Top-level helpers that share no state apart from two mutable flags. They cover closing that
 * routes close failures to p_2.b when an exception is already present, generic appending,
 * null-first comparison, type lookups that read a ProtoBuf field inline or through a type table,
 * scope name merging and ARGB blending.
 */
package app.util2

import app.util.p_2

import java.io.Closeable

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

import pd.r_2
import pd.z_2

import yc.f_2

var debugMode = false

var strictMode = false

/**
 * With no exception, a failure from close propagates. With one, the failure is caught and passed
 * to p_2.b together with that exception.
 */
fun closeQuietly(closeable: Closeable?, exception: Throwable?) {
    if (closeable == null) return
    if (exception == null) closeable.close() else
        try {
            closeable.close()
        } catch (e: Throwable) {
            p_2.b(exception, e)
        }
}

/**
 * With no transform, a null item reaches append with a null CharSequence, which writes the text
 * null under the Appendable contract. A Char goes to the Char overload.
 */
inline fun <T> appendTo(where: Appendable, item: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> where.append(transform(item))
        item == null || item is CharSequence -> where.append(item as CharSequence?)
        item is Char -> where.append(item)
        else -> where.append(item.toString())
    }
}


/**
 * A null value is ordered before any non-null value.
 *
 * If both objects are not null this method invokes [Comparable.compareTo] of the first argument.
 *
 * @param v1 one object to compare or null
 * @param v2 another object to compare or null
 */
fun <T : Comparable<*>> compareNullable(v1: T?, v2: T?): Int = when {
    // Identity is checked first, so two nulls or the same instance give 0 without calling
    // compareTo.
    v1 === v2 -> 0
    v1 == null -> -1
    v2 == null -> 1
    else -> @Suppress("UNCHECKED_CAST") (v1 as Comparable<Any>).compareTo(v2)
}

fun ProtoBuf.Property.hasPropertyFlags() = r() || s()

fun ProtoBuf.Function.hasFunctionFlags() = r() || s()

/**
 * Returns proto.m if proto.u() holds. Otherwise it returns typeTable.a(proto.n) if bit 0x200 of
 * proto.c is set, and null if neither holds.
 */
fun getExpandedType(proto: ProtoBuf.Type, typeTable: wc.e_2): ProtoBuf.Type? {
    return when {
        proto.u() -> proto.m
        (proto.c.and(0x00000200) == 0x00000200) -> typeTable.a(proto.n)
        else -> null
    }
}

/**
 * Same inline-then-table order with mask 0x10, but it throws instead of returning null; the two
 * functions below repeat this pattern.
 */
fun getPropertyReturnType(proto: ProtoBuf.Property, typeTable: wc.e_2): ProtoBuf.Type {
    return when {
        proto.t() -> proto.g
        proto.c.and(0x00000010) == 0x00000010 -> typeTable.a(proto.h)
        else -> throw IllegalStateException("No returnType in ProtoBuf.Property")
    }
}

fun getValueParameterType(proto: ProtoBuf.ValueParameter, typeTable: wc.e_2): ProtoBuf.Type {
    return when {
        proto.r() -> proto.f
        proto.c.and(0x00000008) == 0x00000008 -> typeTable.a(proto.g)
        else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter")
    }
}

val cc.z_2.hasNoContainingDeclaration
    get() = p() == null

fun z_2.isTopLevelDescriptor() = a1() is r_2

/**
 * Here the table branch tests proto.s() rather than a mask on proto.c.
 */
fun getFunctionReceiverType(proto: ProtoBuf.Function, typeTable: wc.e_2): ProtoBuf.Type? {
    return when {
        proto.r() -> proto.j
        proto.s() -> typeTable.a(proto.k)
        else -> null
    }
}

@JvmName("getFunctionReturnType")
fun getFunctionReturnType(proto: ProtoBuf.Function, typeTable: wc.e_2): ProtoBuf.Type {
    return when {
        proto.t() -> proto.g
        proto.c.and(0x00000010) == 0x00000010 -> typeTable.a(proto.h)
        else -> throw IllegalStateException("No returnType in ProtoBuf.Function")
    }
}

/**
 * A single null from e() discards everything gathered so far and returns null. An empty iterable
 * yields an empty set.
 */
fun Iterable<MemberScope>.mergeScopeNames(): Set<f_2>? {
    val out: MutableSet<f_2> = HashSet()
    forEach {
        out += it.e() ?: return null
    }
    return out
}

// Interpolates each ARGB channel linearly between start and stop.
fun interpolateArgb(fraction: Float, start: Int, stop: Int): Int {
    val startA = start shr 24 and 0xff
    val startR = start shr 16 and 0xff
    val startG = start shr 8 and 0xff
    val startB = start and 0xff

    // Each channel is start plus the scaled difference, truncated. For example, fraction 0.5 with
    // red going from 0x10 to 0x20 gives 0x10 + 8 = 0x18.
    return ((startA + (((stop shr 24 and 0xff) - startA) * fraction).toInt()) shl 24) or
            ((startR + (((stop shr 16 and 0xff) - startR) * fraction).toInt()) shl 16) or
            ((startG + (((stop shr 8 and 0xff) - startG) * fraction).toInt()) shl 8) or
            (startB + (fraction * ((stop and 0xff) - startB)).toInt())
}
