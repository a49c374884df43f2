package unnamed

/**
 * Declares no members; only R is passed on to Function.
 */
interface TwelveParamFunction<E, F, G, H, J, K, L, M, N, O, P, Q, R> : Function<R> {

}
