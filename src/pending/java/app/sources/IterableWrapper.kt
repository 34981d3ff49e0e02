/*
 * Stores the given iterable as items and calls context.b() on construction.
 */
package app.sources

import od.j_2

class IterableWrapper(context: j_2, samWithReceiverResolvers: Iterable<Any>) : SamResolver {

    val items = samWithReceiverResolvers

    init {
        context.b()
    }
}
