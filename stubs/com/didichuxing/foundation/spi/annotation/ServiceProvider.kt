/*
 * Stand-in for the service-provider annotations of the foundation SDK: marks a class as a provider
 * of the given interfaces.
 */
package com.didichuxing.foundation.spi.annotation

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ServiceProvider(val value: Array<KClass<*>>)
