package com.brareto.architecture.base

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

/**
 * A screen whose layout is bound with data binding. onCreate runs the hooks in this order:
 * initStatusBar, initViewModel, initView, initListener, initData, initObserver, onEnterPage.
 */
abstract class LibActivity<B : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: B

    private var resultCallback: ((ActivityResult) -> Unit)? = null

    /** Starts a screen for its result, which goes to the callback set last by setResultCallback. */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            resultCallback?.invoke(it)
        }

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        initViewModel()
        initView()
        initListener()
        initData()
        initObserver()
        onEnterPage()
    }

    fun setResultCallback(callback: ((ActivityResult) -> Unit)?) {
        resultCallback = callback
    }

    open fun initStatusBar() {}

    open fun initViewModel() {}

    open fun initView() {}

    open fun initListener() {}

    open fun initData() {}

    open fun initObserver() {}

    open fun onEnterPage() {}

    open fun showLoading(show: Boolean, msg: String = "") {}

    /**
     * Shows the view model's loading states (a Boolean, or a String message while loading) and
     * closes the screen on its result.
     */
    fun bindViewModel(vm: ViewModel) {
        if (vm !is EventViewModel) return
        val loading = LiveDataObserver {
            if (it is Boolean) showLoading(it) else if (it is String) showLoading(true, it)
        }
        vm.eventLiveData.observe(this, loading)
        vm.loadingState.observe(this, loading)
        vm.uiState.observe(this, loading)
        vm.loadingLiveData.observe(this, loading)
        vm.resultLiveData.observe(this, LiveDataObserver { finish() })
    }
}
