/*
 * Stand-in for the foundation SDK's service annotation: marks a service interface.
 */
package com.didichuxing.foundation.service.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ServiceInterface
