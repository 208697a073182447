/*
 * Stand-in for the service-provider annotations of the foundation SDK: marks an interface whose
 * providers are looked up.
 */
package com.didichuxing.foundation.spi.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ServiceProviderInterface
