/*
 * A c_2 that can also supply a default type.
 */
package app.types

import app.types.c_2
import pd.z_2

interface TypeProvider : c_2 {
    fun getDefaultType(): z_2
}
