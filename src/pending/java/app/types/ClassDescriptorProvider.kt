/*
 * A c_2 that also exposes a class descriptor.
 */
package app.types

import app.types.c_2

interface ClassDescriptorProvider : c_2 {
    val classDescriptor: cc.c_2
}
