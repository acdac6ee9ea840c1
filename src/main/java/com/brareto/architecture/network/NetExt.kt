/*
 * Runs network calls in coroutines and sends failures first to the global error handler from
 * ApiCreator.netConfig(), passing showToast along. A caller callback runs only when no handler
 * exists or the handler returns false. doLeakRequest catches failures with try/catch inside a
 * GlobalScope job. requestNetApi and suspendRequestNetApi launch the call as a child inside
 * supervisorScope with its own CoroutineExceptionHandler, so a failing call reaches that handler
 * rather than cancelling the enclosing scope. suspendRequestNetApi then returns the call's value
 * or rethrows the captured exception.
 */
package com.brareto.architecture.network

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.launch

/**
 * 没有结构化的协程任务，由 [GlobalScope] 启动的协程，不会随调用方的作用域自动取消，慎用。
 *
 * @param context 请求线程的上下文
 * @param showToast 是否需要弹出错误消息，传给全局错误处理器
 * @param error 异常回调，全局错误处理器不存在或未处理时触发
 * @param finally 请求结束后执行
 * @param call 请求方法
 */
fun doLeakRequest(
    context: CoroutineContext,
    showToast: Boolean,
    error: (Throwable) -> Unit,
    finally: () -> Unit,
    call: suspend () -> Unit
): Job = GlobalScope.launch(context) {
    // Because finally is invoked from the finally block, it runs after success, after either error
    // path, and when the job is cancelled.
    try {
        call.invoke()
    } catch (t: Throwable) {
        ApiCreator.netConfig().errorHandler()?.let {
            if (!it.handle(t, showToast)) {
                error.invoke(t)
            }
        } ?: run {
            error.invoke(t)
        }
    } finally {
        finally.invoke()
    }
}

/**
 * 发起网络请求,网络请求的任务与当前作用域的协程绑定，请求自动取消。
 * 网络异常先交由全局异常处理器 ApiCreator.netConfig().errorHandler() 处理，[showToast] 一并传入；
 * 全局异常处理器不存在或返回false时，再交由[error]处理。
 */
fun CoroutineScope.requestNetApi(
    showToast: Boolean = true,  //是否需要弹出错误消息(须有全局错误处理器)
    error: ((Throwable) -> Unit) = {},
    finally: () -> Unit = {},
    call: suspend () -> Unit
) = launch {
    // supervisorScope suspends until the launched child finishes, so finally is reached only after
    // call completes.
    supervisorScope {
        val errorContext = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                ApiCreator.netConfig().errorHandler()?.let {
                    if (!it.handle(exception, showToast)) {
                        /*如果handle返回false，那么剩余的异常处理交由UI层处理*/
                        error?.invoke(exception)
                    }
                } ?: run { error?.invoke(exception) }
            }
        }
        launch(errorContext) {
            call.invoke()
        }
    }
    finally.invoke()
}

suspend fun <T> suspendRequestNetApi(
    showToast: Boolean,  //是否需要弹出错误消息(须有全局错误处理器)
    call: suspend () -> T
): T {
    // Written from the child coroutine and its handler, then read after supervisorScope returns.
    var error: Throwable? = null
    var result: T? = null
    supervisorScope {
        val errorContext = object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Stored before delegating, so the exception is rethrown to the caller even when
                // the global handler consumes it.
                error = exception
                ApiCreator.netConfig().errorHandler()?.handle(exception, showToast)
            }
        }

        launch(errorContext) {
            result = call.invoke()
        }
    }
    // A null result counts as failure: if call returns null without an error, ApiException is
    // thrown instead of returning null.
    return result ?: throw error ?: ApiException("未知异常")
}
