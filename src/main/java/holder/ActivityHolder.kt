package holder

/**
 * A view binding made by hand: the root view and the one child the screen uses.
 */
class ActivityHolder<R, C>(val root: R, val child: C)
