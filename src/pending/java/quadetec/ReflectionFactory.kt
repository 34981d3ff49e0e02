/*
 * Base reflection factory with plain results: classes and packages are wrapped in reference
 * objects, function and property references come back unchanged, and lambdas render as their
 * function type names.
 */
package quadetec

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference1
import reflect.KClass
import reflect.KDeclarationContainer
import reflect.KFunction
import reflect.KMutableProperty1
import reflect.KProperty1

open class ReflectionFactory {

    open fun createKotlinClass(javaClass: Class<*>): KClass<*> {
        return ClassReference(javaClass)
    }

    open fun getOrCreateKotlinPackage(javaClass: Class<*>, moduleName: String): KDeclarationContainer {
        return PureClassReference(javaClass, moduleName)
    }

    open fun renderLambdaToString(lambda: Lambda<*>): String {
        return renderFunctionToString(lambda)
    }

    open fun renderFunctionToString(f: FunctionBase<*>): String {
        // Reads the first generic interface, such as
        // kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit>, and strips the package to
        // give Function1<java.lang.String, kotlin.Unit>.
        val string = f.javaClass.genericInterfaces[0].toString()
        val prefix = "kotlin.jvm.functions."
        return if (string.startsWith(prefix)) string.substring(prefix.length) else string
    }

    /**
     * The reference already implements the requested interface, so it is returned as is.
     */
    open fun function(p: FunctionReference): KFunction<*> {
        return p
    }

    open fun mutableProperty1(p: MutablePropertyReference1): KMutableProperty1<*, *> {
        return p
    }

    open fun property1(p: PropertyReference1): KProperty1<*, *> {
        return p
    }

}
