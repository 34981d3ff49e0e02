/*
 * Unchecked error that carries only a message, with no cause or code.
 */
package com.brivavo.boarstar.infrastructure.exceptions

class RefreshException(message: String) : RuntimeException(message) {

}
