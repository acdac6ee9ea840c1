/*
 * Inflates a data-bound layout in onCreateView and ties the binding to the view's lifecycle.
 * releaseViews lets subclasses drop view references before the view is destroyed. bindViewModel
 * routes an EventViewModel's loading events to showLoading, unlike the activity version without
 * finishing anything on a result.
 */
package com.brareto.architecture.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/** A fragment whose layout is bound with data binding; initView then initData run on its view. */
abstract class LibFragment<B : ViewDataBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException, and
     * after onDestroyView it still points at the old views.
     */
    lateinit var binding: B

    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroyView() {
        // Runs before super, so subclasses can still reach the binding and its views.
        releaseViews()
        super.onDestroyView()
    }

    open fun initView() {}

    open fun initData() {}

    open fun releaseViews() {}

    open fun showLoading(show: Boolean, msg: String = "") {}

    /** Shows the view model's loading states: a Boolean, or a String message while loading. */
    fun bindViewModel(vm: ViewModel) {
        if (vm !is EventViewModel) return
        val loading = LiveDataObserver {
            if (it is Boolean) showLoading(it) else if (it is String) showLoading(true, it)
        }
        // viewLifecycleOwner is available only while the view exists, so call this from initView
        // or later; the observers stop with the view.
        vm.eventLiveData.observe(viewLifecycleOwner, loading)
        vm.loadingState.observe(viewLifecycleOwner, loading)
        vm.uiState.observe(viewLifecycleOwner, loading)
        vm.loadingLiveData.observe(viewLifecycleOwner, loading)
    }
}
