/*
 * Declaration container that exposes the Java class it is based on.
 */
package quadetec

import reflect.KDeclarationContainer

interface ClassBasedDeclarationContainer : KDeclarationContainer {
    val jClass: Class<*>
}
