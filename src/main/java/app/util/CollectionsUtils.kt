package app.util

/** Sizes of video covers in lists, and one-item lists for the landing screens. */
object CollectionsUtils {

    /**
     * 1 when the shape (short side to long side) is between 9:16 and 1:1, so the cover keeps its
     * true ratio; 2 when it is narrower than 9:16 and the cover uses 4:3 (or 3:4) instead.
     */
    @JvmStatic
    fun ratioType(shortSide: Int, longSide: Int): Int =
        if (longSide > 0 && shortSide.toLong() * 16 >= longSide.toLong() * 9) 1 else 2

    /** The cover size [width, height] for a video of [w] x [h] shown at [width]. */
    @JvmStatic
    fun fitSize(width: Int, w: Int, h: Int): IntArray {
        val height = when {
            w <= 0 || h <= 0 || w == h -> width
            w > h -> if (ratioType(h, w) == 1) width * h / w else width * 3 / 4
            else -> if (ratioType(w, h) == 1) width * h / w else width * 4 / 3
        }
        return intArrayOf(width, height)
    }

    @JvmStatic
    fun <T> toArrayList(item: T): ArrayList<T> = arrayListOf(item)
}
