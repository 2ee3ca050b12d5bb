/*
 * Base fragment that holds a data-binding object for the lifetime of its view. onCreateView stores
 * the binding from createBinding and returns its root. onViewCreated then calls initViews,
 * bindData and initListeners, in that order.
 */
package app.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BindingFragment<V : ViewDataBinding?> : Fragment() {
    var binding: V? = null
    open fun onBeforeDestroyView() = releaseViews()
    open fun releaseViews() {}
    open fun initListeners() {}
    open fun onAfterDestroyView() {

    }

    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): V
    abstract fun initViews()
    abstract fun bindData()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        return binding!!.root
    }

    /**
     * onBeforeDestroyView, which calls releaseViews by default, runs while binding is still set;
     * onAfterDestroyView runs after binding is null and must not touch it.
     */
    override fun onDestroyView() {
        onBeforeDestroyView()
        super.onDestroyView()
        binding = null
        onAfterDestroyView()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        initViews()
        bindData()
        initListeners()
    }
}
