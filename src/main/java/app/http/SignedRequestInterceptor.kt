/*
 * Signs every outgoing request and adds the signature and client headers. For GET or DELETE it
 * takes the query parameters, and for POST or PUT with a form body it takes the form fields, into
 * a map sorted by key. That map, the timestamp, the client id, the token and the URL path are
 * joined into one string. The string is Base64-encoded, packed into 32-bit words and run through a
 * four-round, 64-step block digest. The hex result is sent with the timestamp and token so the
 * server can rebuild the same string.
 */
package app.http

import android.content.Context
import android.os.Build
import android.util.Base64
import app.crypto.LongHashUtil
import app.util.AppUtils
import com.brivavo.boarstar.App
import java.net.URLDecoder
import java.util.Date
import java.util.TreeMap
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response

class SignedRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // TreeMap keeps keys in natural string order, so parameters are signed in the same order
        // however they were added.
        val args = TreeMap<String, String>()
        val request = chain.request()
        val method = request.method
        val body = request.body
        // Other methods, and POST or PUT with a non-form body, sign no parameters, only the client
        // id, time, token and path.
        if (method == "GET" || method == "DELETE") {
            val url = request.url
            val queryNames = url.queryParameterNames
            for (key in queryNames) {
                // queryParameter gives the first value for a name, so repeated names sign only
                // their first value; a name with no value is skipped.
                val value = url.queryParameter(key) ?: continue
                args[key] = value
            }
        } else if ((method == "POST" || method == "PUT") && body is FormBody) {
            val size = body.size
            if (size > 0) {
                for (i in 0 until size) {
                    val key = body.encodedName(i)
                    // A form name that appears twice keeps only its last decoded value in the map.
                    val value = URLDecoder.decode(body.encodedValue(i), "UTF-8")
                    args[key] = value
                }
            }
        }

        // The same string is both signed and sent in ACCEPT-TIME, so the server can recompute the
        // signature.
        val timestamp = AppUtils.formatDate(Date(), "yyyy-MM-dd HH:mm:ss")

        // Each pair is key followed by trimmed value with no separator, so {b=2, a=1} becomes
        // "a1b2", then the timestamp follows.
        val builder = StringBuffer()
        for (entry in args.entries) {
            builder.append(entry.key + entry.value.trim())
        }
        builder.append(timestamp)
        val clientId = App.getInstance().getSharedPreferences("BoarStar", Context.MODE_PRIVATE).getString("ClientId", "")!!
        // The client id goes at the front, after the pairs and timestamp are already in place, so
        // the final order is clientId, pairs, timestamp, token, encoded path.
        builder.insert(0, clientId)
        val token = AppUtils.getToken(App.getInstance())
        val all = builder.append(token).append(request.url.encodedPath).toString()

        // NO_WRAP produces a single line of Base64, so the digest input has no line breaks.
        val signTmp = Base64.encodeToString(all.toByteArray(Charsets.UTF_8), Base64.NO_WRAP).replace("(\\r\\n)".toRegex(), "\n")
        // Re-encode every char as UTF-8 byte values, one char per byte
        val signTmpBytes = StringBuilder()
        val signLength = signTmp.length
        if (signLength > 0) {
            var index = 0

            do {
                val code: Int = signTmp.get(index++).code
                // Characters below 0x80 are kept as they are, and two- and three-byte forms are
                // spread over several chars; Base64 output contains only such ASCII characters.
                if (0x80 > code) {
                    signTmpBytes.append(Character.toChars(code))
                } else if (code > 0x7f && 0x800 > code) {
                    signTmpBytes.append(Character.toChars(code shr 6 or 0xC0))
                    signTmpBytes.append(Character.toChars(code and 0x3F or 0x80))
                } else {
                    signTmpBytes.append(Character.toChars(code shr 12 or 0xE0))
                    signTmpBytes.append(Character.toChars(code shr 6 and 0x3F or 0x80))
                    signTmpBytes.append(Character.toChars(code and 0x3F or 0x80))
                }
            } while (index < signLength)
        }
        val message: String = signTmpBytes.toString()
        // Pack the message into little-endian 32-bit words, padded to whole 16-word blocks
        val lengthWord = ((message.length + 8 - (message.length + 8) % 64) / 64 + 1) * 16
        val messageWordArray = IntArray(lengthWord)

        var byteCount = 0
        val messageLength = message.length
        while (messageLength > byteCount) {
            val bytePosition = byteCount % 4
            val wordIndex = (byteCount - bytePosition) / 4
            // Little-endian packing: byte 5 lands in word 1 at bit 8, and byte 0 in word 0 at bit
            // 0.
            messageWordArray[wordIndex] = messageWordArray[wordIndex] or (message[byteCount].code shl bytePosition * 8)
            byteCount++
        }

        val padPosition = byteCount % 4
        val padIndex = (byteCount - padPosition) / 4
        // The 0x80 marker goes in the byte just after the message; for 10 bytes it is word 2,
        // shifted 16 bits.
        messageWordArray[padIndex] = messageWordArray[padIndex] or (0x80 shl padPosition * 8)
        // The last two words hold the message length in bits, low 32 bits first and the bits above
        // them second; 10 bytes gives 80 and 0.
        messageWordArray[lengthWord - 2] = messageLength shl 3
        messageWordArray[lengthWord - 1] = messageLength ushr 29

        // Per-step rotation amounts, four for each of the four rounds, used in a repeating cycle
        // within each round.
        val s11 = 7L
        val s12 = 12L
        val s13 = 17L
        val s14 = 22L
        val s21 = 5L
        val s22 = 9L
        val s23 = 14L
        val s24 = 20L
        val s31 = 4L
        val s32 = 11L
        val s33 = 16L
        val s34 = 23L
        val s41 = 6L
        val s42 = 10L
        val s43 = 15L
        val s44 = 21L

        // The four running state words, held in Long and carried from one 16-word block to the
        // next.
        var stateA = 1732584193L
        var stateB = 4023233417L
        var stateC = 2562383102L
        var stateD = 271733878L
        var offset = 0

        // One pass per 64-byte block; lengthWord is always a multiple of 16, so offset lands
        // exactly on lengthWord.
        while (lengthWord > offset) {
            // Working copies, so the block's result can be added back onto the state from before
            // the block.
            var a = stateA
            var b = stateB
            var c = stateC
            var d = stateD
            /* Round 1 */
            a = LongHashUtil.roundF(a, b, c, d, messageWordArray[offset + 0].toLong(), s11, 3614090360L)
            d = LongHashUtil.roundF(d, a, b, c, messageWordArray[offset + 1].toLong(), s12, 3905402710L)
            c = LongHashUtil.roundF(c, d, a, b, messageWordArray[offset + 2].toLong(), s13, 606105819L)
            b = LongHashUtil.roundF(b, c, d, a, messageWordArray[offset + 3].toLong(), s14, 3250441966L)
            a = LongHashUtil.roundF(a, b, c, d, messageWordArray[offset + 4].toLong(), s11, 4118548399L)
            d = LongHashUtil.roundF(d, a, b, c, messageWordArray[offset + 5].toLong(), s12, 1200080426L)
            c = LongHashUtil.roundF(c, d, a, b, messageWordArray[offset + 6].toLong(), s13, 2821735955L)
            b = LongHashUtil.roundF(b, c, d, a, messageWordArray[offset + 7].toLong(), s14, 4249261313L)
            a = LongHashUtil.roundF(a, b, c, d, messageWordArray[offset + 8].toLong(), s11, 1770035416L)
            d = LongHashUtil.roundF(d, a, b, c, messageWordArray[offset + 9].toLong(), s12, 2336552879L)
            c = LongHashUtil.roundF(c, d, a, b, messageWordArray[offset + 10].toLong(), s13, 4294925233L)
            b = LongHashUtil.roundF(b, c, d, a, messageWordArray[offset + 11].toLong(), s14, 2304563134L)
            a = LongHashUtil.roundF(a, b, c, d, messageWordArray[offset + 12].toLong(), s11, 1804603682L)
            d = LongHashUtil.roundF(d, a, b, c, messageWordArray[offset + 13].toLong(), s12, 4254626195L)
            c = LongHashUtil.roundF(c, d, a, b, messageWordArray[offset + 14].toLong(), s13, 2792965006L)
            b = LongHashUtil.roundF(b, c, d, a, messageWordArray[offset + 15].toLong(), s14, 1236535329L)
            /* Round 2 */
            a = LongHashUtil.roundG(a, b, c, d, messageWordArray[offset + 1].toLong(), s21, 4129170786L)
            // Each round reads all 16 words of the block exactly once, but rounds two to four
            // visit them in different orders.
            d = LongHashUtil.roundG(d, a, b, c, messageWordArray[offset + 6].toLong(), s22, 3225465664L)
            c = LongHashUtil.roundG(c, d, a, b, messageWordArray[offset + 11].toLong(), s23, 643717713L)
            b = LongHashUtil.roundG(b, c, d, a, messageWordArray[offset + 0].toLong(), s24, 3921069994L)
            a = LongHashUtil.roundG(a, b, c, d, messageWordArray[offset + 5].toLong(), s21, 3593408605L)
            d = LongHashUtil.roundG(d, a, b, c, messageWordArray[offset + 10].toLong(), s22, 38016083L)
            c = LongHashUtil.roundG(c, d, a, b, messageWordArray[offset + 15].toLong(), s23, 3634488961L)
            b = LongHashUtil.roundG(b, c, d, a, messageWordArray[offset + 4].toLong(), s24, 3889429448L)
            a = LongHashUtil.roundG(a, b, c, d, messageWordArray[offset + 9].toLong(), s21, 568446438L)
            d = LongHashUtil.roundG(d, a, b, c, messageWordArray[offset + 14].toLong(), s22, 3275163606L)
            c = LongHashUtil.roundG(c, d, a, b, messageWordArray[offset + 3].toLong(), s23, 4107603335L)
            b = LongHashUtil.roundG(b, c, d, a, messageWordArray[offset + 8].toLong(), s24, 1163531501L)
            a = LongHashUtil.roundG(a, b, c, d, messageWordArray[offset + 13].toLong(), s21, 2850285829L)
            d = LongHashUtil.roundG(d, a, b, c, messageWordArray[offset + 2].toLong(), s22, 4243563512L)
            c = LongHashUtil.roundG(c, d, a, b, messageWordArray[offset + 7].toLong(), s23, 1735328473L)
            b = LongHashUtil.roundG(b, c, d, a, messageWordArray[offset + 12].toLong(), s24, 2368359562L)
            /* Round 3 */
            a = LongHashUtil.roundH(a, b, c, d, messageWordArray[offset + 5].toLong(), s31, 4294588738L)
            d = LongHashUtil.roundH(d, a, b, c, messageWordArray[offset + 8].toLong(), s32, 2272392833L)
            c = LongHashUtil.roundH(c, d, a, b, messageWordArray[offset + 11].toLong(), s33, 1839030562L)
            b = LongHashUtil.roundH(b, c, d, a, messageWordArray[offset + 14].toLong(), s34, 4259657740L)
            a = LongHashUtil.roundH(a, b, c, d, messageWordArray[offset + 1].toLong(), s31, 2763975236L)
            d = LongHashUtil.roundH(d, a, b, c, messageWordArray[offset + 4].toLong(), s32, 1272893353L)
            c = LongHashUtil.roundH(c, d, a, b, messageWordArray[offset + 7].toLong(), s33, 4139469664L)
            b = LongHashUtil.roundH(b, c, d, a, messageWordArray[offset + 10].toLong(), s34, 3200236656L)
            a = LongHashUtil.roundH(a, b, c, d, messageWordArray[offset + 13].toLong(), s31, 681279174L)
            d = LongHashUtil.roundH(d, a, b, c, messageWordArray[offset + 0].toLong(), s32, 3936430074L)
            c = LongHashUtil.roundH(c, d, a, b, messageWordArray[offset + 3].toLong(), s33, 3572445317L)
            b = LongHashUtil.roundH(b, c, d, a, messageWordArray[offset + 6].toLong(), s34, 76029189L)
            a = LongHashUtil.roundH(a, b, c, d, messageWordArray[offset + 9].toLong(), s31, 3654602809L)
            d = LongHashUtil.roundH(d, a, b, c, messageWordArray[offset + 12].toLong(), s32, 3873151461L)
            c = LongHashUtil.roundH(c, d, a, b, messageWordArray[offset + 15].toLong(), s33, 530742520L)
            b = LongHashUtil.roundH(b, c, d, a, messageWordArray[offset + 2].toLong(), s34, 3299628645L)
            /* Round 4 */
            a = LongHashUtil.roundI(a, b, c, d, messageWordArray[offset + 0].toLong(), s41, 4096336452L)
            d = LongHashUtil.roundI(d, a, b, c, messageWordArray[offset + 7].toLong(), s42, 1126891415L)
            c = LongHashUtil.roundI(c, d, a, b, messageWordArray[offset + 14].toLong(), s43, 2878612391L)
            b = LongHashUtil.roundI(b, c, d, a, messageWordArray[offset + 5].toLong(), s44, 4237533241L)
            a = LongHashUtil.roundI(a, b, c, d, messageWordArray[offset + 12].toLong(), s41, 1700485571L)
            d = LongHashUtil.roundI(d, a, b, c, messageWordArray[offset + 3].toLong(), s42, 2399980690L)
            c = LongHashUtil.roundI(c, d, a, b, messageWordArray[offset + 10].toLong(), s43, 4293915773L)
            b = LongHashUtil.roundI(b, c, d, a, messageWordArray[offset + 1].toLong(), s44, 2240044497L)
            a = LongHashUtil.roundI(a, b, c, d, messageWordArray[offset + 8].toLong(), s41, 1873313359L)
            d = LongHashUtil.roundI(d, a, b, c, messageWordArray[offset + 15].toLong(), s42, 4264355552L)
            c = LongHashUtil.roundI(c, d, a, b, messageWordArray[offset + 6].toLong(), s43, 2734768916L)
            b = LongHashUtil.roundI(b, c, d, a, messageWordArray[offset + 13].toLong(), s44, 1309151649L)
            a = LongHashUtil.roundI(a, b, c, d, messageWordArray[offset + 4].toLong(), s41, 4149444226L)
            d = LongHashUtil.roundI(d, a, b, c, messageWordArray[offset + 11].toLong(), s42, 3174756917L)
            c = LongHashUtil.roundI(c, d, a, b, messageWordArray[offset + 2].toLong(), s43, 718787259L)
            b = LongHashUtil.roundI(b, c, d, a, messageWordArray[offset + 9].toLong(), s44, 3951481745L)

            // The block's output is combined with the earlier state through addMod32 before the
            // next block starts.
            stateA = LongHashUtil.addMod32(a, stateA)
            stateB = LongHashUtil.addMod32(b, stateB)
            stateC = LongHashUtil.addMod32(c, stateC)
            stateD = LongHashUtil.addMod32(d, stateD)

            offset += 16
        }
        // The four words are turned into hex by LongHashUtil.toHex and joined in A, B, C, D order
        // to make the signature.
        val sign = LongHashUtil.toHex(stateA) + LongHashUtil.toHex(stateB) + LongHashUtil.toHex(stateC) + LongHashUtil.toHex(stateD)

        // A copy of the request gets the headers, since OkHttp requests are immutable.
        val newBuilder = request.newBuilder()

        // addHeader appends rather than replaces, so a request that already has one of these names
        // sends both values.
        newBuilder.addHeader("ACCEPT-SIGN", sign)
        newBuilder.addHeader("ACCEPT-TIME", timestamp)
        newBuilder.addHeader("ACCEPT-TOKEN", token)
        newBuilder.addHeader("ACCEPT-DEVICE", "android")
        newBuilder.addHeader("pkg-version", "18")
        val pkgName = "com.example.lumen".replace(".debug", "")
        newBuilder.addHeader("pkg-name", pkgName)
        newBuilder.addHeader("User-Agent", "Android/" + Build.VERSION.RELEASE + " Lumen/2.1.3")

        // Only the signed copy moves down the chain; the original request is not sent.
        return chain.proceed(newBuilder.build())
    }
}
