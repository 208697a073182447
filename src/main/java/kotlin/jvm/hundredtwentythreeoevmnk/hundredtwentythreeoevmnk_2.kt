package kotlin.jvm.hundredtwentythreeoevmnk

/**
 * The Kotlin function type with two parameters and a result, under the name the code uses.
 */
typealias hundredtwentythreeoevmnk_2<P1, P2, R> = (P1, P2) -> R
