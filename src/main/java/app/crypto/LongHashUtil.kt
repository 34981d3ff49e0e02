package app.crypto

/**
 * MD5 steps on 32-bit words held in Longs (SignedRequestInterceptor). Every result is masked to
 * 32 bits; toHex writes a state word low byte first, as MD5 lays out its digest.
 */
object LongHashUtil {

    private const val MASK = 0xFFFFFFFFL

    @JvmStatic
    fun addMod32(x: Long, y: Long): Long = (x + y) and MASK

    private fun rotateLeft(value: Long, shift: Long): Long {
        val v = value and MASK
        return ((v shl shift.toInt()) or (v ushr (32 - shift.toInt()))) and MASK
    }

    private fun step(q: Long, a: Long, b: Long, x: Long, s: Long, t: Long): Long =
        addMod32(rotateLeft(addMod32(addMod32(a, q), addMod32(x and MASK, t)), s), b)

    @JvmStatic
    fun roundF(a: Long, b: Long, c: Long, d: Long, x: Long, s: Long, t: Long): Long =
        step((b and c) or (b.inv() and MASK and d), a, b, x, s, t)

    @JvmStatic
    fun roundG(a: Long, b: Long, c: Long, d: Long, x: Long, s: Long, t: Long): Long =
        step((b and d) or (c and (d.inv() and MASK)), a, b, x, s, t)

    @JvmStatic
    fun roundH(a: Long, b: Long, c: Long, d: Long, x: Long, s: Long, t: Long): Long =
        step(b xor c xor d, a, b, x, s, t)

    @JvmStatic
    fun roundI(a: Long, b: Long, c: Long, d: Long, x: Long, s: Long, t: Long): Long =
        step(c xor (b or (d.inv() and MASK)), a, b, x, s, t)

    @JvmStatic
    fun toHex(value: Long): String {
        val builder = StringBuilder()
        for (i in 0 until 4) {
            builder.append(String.format("%02x", (value ushr (i * 8)) and 0xFF))
        }
        return builder.toString()
    }
}
