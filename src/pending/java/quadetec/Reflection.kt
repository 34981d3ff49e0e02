/*
 * Entry point for reflection objects. On first use it picks one factory, preferring
 * ReflectionFactoryImpl and falling back to the base ReflectionFactory, and every method delegates
 * to it.
 */
package quadetec

import kotlin.jvm.internal.MutablePropertyReference1
import kotlin.jvm.internal.PropertyReference1
import reflect.KClass
import reflect.KMutableProperty1
import reflect.KProperty1
import reflectimpl.ReflectionFactoryImpl

object Reflection {

    @JvmField
    val factory: ReflectionFactory

    init {
        var factory: ReflectionFactory? = null
        // If instantiation throws one of the caught exceptions, factory stays null and the base
        // factory is used instead.
        try {
            factory = ReflectionFactoryImpl::class.java.newInstance() as ReflectionFactory
        } catch (ignored: ClassCastException) {
        } catch (ignored: ClassNotFoundException) {
        } catch (ignored: InstantiationException) {
        } catch (ignored: IllegalAccessException) {
        }

        this.factory = factory ?: ReflectionFactory()
    }

    /**
     * Shared empty array for callers that need a KClass array with no elements.
     */
    @JvmField
    val EMPTY_K_CLASS_ARRAY = arrayOf<KClass<*>>()

    @JvmStatic
    fun getOrCreateKotlinClass(javaClass: Class<*>): KClass<*> {
        return factory.createKotlinClass(javaClass)
    }

    @JvmStatic
    fun mutableProperty1(p: MutablePropertyReference1): KMutableProperty1<*, *> {
        return factory.mutableProperty1(p)
    }

    @JvmStatic
    fun property1(p: PropertyReference1): KProperty1<*, *> {
        return factory.property1(p)
    }

}
