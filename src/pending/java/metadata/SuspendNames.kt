package metadata

import kotlin.reflect.jvm.internal.impl.builtins.c_2
import names.ClassId
import names.FqName
import names.Name

object SuspendNames {
    @JvmField
    val SUSPEND_FQ_NAME = FqName("kotlin.suspend")

    init {
        // Class id of the built-in "suspend" function; the value is not kept
        ClassId(c_2.k, Name.identifier("suspend"))
    }
}
