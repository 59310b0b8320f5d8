/*
 * Inflates this fragment's view from its view binding type. onCreateView climbs from the runtime
 * class to the first superclass declared with generic arguments, takes the first argument as the
 * binding class, calls its static inflate and returns the binding's root. onDestroyView empties
 * bindingCache after the base teardown.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
abstract class BaseBindingFragment<out VB : ViewBinding> : Fragment() {
    val bindingCache = LinkedHashMap<Int, View>()

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Starting from javaClass lets a deeper subclass still find the binding type, because the
        // loop climbs until a parameterized superclass appears.
        var clazz: Class<*> = javaClass

        // 向上查找带泛型参数的父类
        while (clazz.genericSuperclass !is ParameterizedType) {
            clazz = clazz.superclass
        }

        val parameterizedType = clazz.genericSuperclass as ParameterizedType
        val typeArgs = parameterizedType.actualTypeArguments

        // 反射调用 VB.inflate(LayoutInflater, ViewGroup, boolean)
        val binding = typeArgs
            .firstOrNull()
            .let { it as? Class<*> }
            ?.run {
                // Boolean::class.java is the primitive boolean class, so it matches
                // inflate(LayoutInflater, ViewGroup, boolean). invoke then passes null as the
                // receiver because that method is static.
                getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.java
                )
            }
            ?.invoke(null, layoutInflater, container, false) as VB
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingCache.clear()
    }
}
