/*
 * Defines the annotation processor for the NetApi annotation; it accepts a ModuleName option and
 * targets Java 8 source. It prepares KotlinPoet pieces lazily: the coroutine Job type, two
 * function names, and parameter specs for showToast, onError and onFinally. The default values are
 * source text that is copied verbatim into generated code.
 */
package com.brareto.architecture.network

import com.squareup.kotlinpoet.ClassName
import com.squareup.kotlinpoet.LambdaTypeName
import com.squareup.kotlinpoet.ParameterSpec
import com.squareup.kotlinpoet.asClassName

import javax.annotation.processing.AbstractProcessor
import javax.annotation.processing.RoundEnvironment
import javax.annotation.processing.SupportedAnnotationTypes
import javax.annotation.processing.SupportedOptions
import javax.annotation.processing.SupportedSourceVersion
import javax.lang.model.SourceVersion
import javax.lang.model.element.TypeElement

/** 处理 @NetApi 注解的 apt 处理器 */
@SupportedAnnotationTypes("com.brareto.architecture.network.NetApi")
@SupportedOptions("ModuleName")
@SupportedSourceVersion(SourceVersion.RELEASE_8)
class NetApiProcessor : AbstractProcessor() {

    private val jobClassName by lazy { ClassName("kotlinx.coroutines", "Job") }
    private val requestNetApiFunName by lazy { "requestNetApi" }
    private val doLeakRequestFunName by lazy { "doLeakRequest" }
    private val throwableClassName by lazy { Throwable::class.asClassName() }
    /**
     * The default "true" is a code literal, so a generated call may leave showToast out.
     */
    private val showToastParams by lazy {
        ParameterSpec.builder("showToast", Boolean::class).defaultValue("true").build()
    }
    // 错误回调：以 Throwable 为接收者、返回 Unit 的 lambda，默认空实现
    private val errorParams by lazy {
        ParameterSpec.builder(
            "onError",
            LambdaTypeName.get(receiver = throwableClassName, returnType = Unit::class.asClassName())
        ).defaultValue("{}").build()
    }
    /**
     * The first argument null means no receiver, so the lambda takes a single Boolean and returns
     * Unit.
     */
    private val finallyParams by lazy {
        ParameterSpec.builder(
            "onFinally",
            LambdaTypeName.get(null, Boolean::class.asClassName(), returnType = Unit::class.asClassName())
        ).defaultValue("{}").build()
    }

    /**
     * Returning true claims the supported annotation, so no other processor receives it in this
     * round.
     */
    override fun process(annotations: MutableSet<out TypeElement>, roundEnv: RoundEnvironment): Boolean {
        return true
    }

}
