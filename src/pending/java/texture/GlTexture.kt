/*
 * Owns one OpenGL texture on a given unit and target. It either wraps an existing id or generates
 * a new one and runs a setup block while the texture is bound. Calls need a thread with a current
 * GL context, and unbind leaves texture unit 0 active.
 */
package texture

import android.opengl.GLES11Ext
import android.opengl.GLES20
import com.otaliastudios.opengl.texture.`GlTexture$1`
import gl.GlUtil

class GlTexture(
        val unit: Int = GLES20.GL_TEXTURE0,
        val target: Int = GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
        id: Int? = null
) {

    /**
     * These filter and wrap values are never set here and stay null.
     */
    val minFilter: Int? = null
    val magFilter: Int? = null
    val wrapS: Int? = null
    val wrapT: Int? = null

    val textureId = id ?: run {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GlUtil.checkGlError("glGenTextures")
        textures[0]
    }

    init {
        if (id == null) {
            // run the setup block while the newly generated texture is bound
            val setup = `GlTexture$1`(this, null)
            bind()
            setup.d()
            unbind()
        }
    }

    fun bind() {
        GLES20.glActiveTexture(unit)
        GLES20.glBindTexture(target, textureId)
        GlUtil.checkGlError("bind")
    }

    fun unbind() {
        GLES20.glBindTexture(target, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GlUtil.checkGlError("unbind")
    }

}
