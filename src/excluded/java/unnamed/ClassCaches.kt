/*
 * Keeps module-level caches keyed by Java Class, each built by createCache from a single factory
 * function, and exposes two of them through getOrCreateKClass and getOrCreateClassReference, which
 * read via locate. Both package factories first take the class's ComponentRegistry from
 * kotlinClassCache and differ only in the boolean passed to ReflectionFactory.createInvocation.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

val kotlinClassCache = createCache(::createKClass)

val reflectClassCache = createCache(::createClassReference)

val packageCache = createCache(::createKotlinPackage)

val moduleCache = createCache(::createKotlinPackageWithFlag)

val concurrentMapCache = createCache(::createConcurrentMap)

fun createKotlinPackage(it: Class<*>) =
    ReflectionFactory.createInvocation(getOrCreateKClass(it), emptyList(), false, emptyList())

/**
 * Gives each class its own empty map from a parameter list and flag pair to an Invocation.
 */
fun createConcurrentMap(it: Class<*>) = ConcurrentHashMap<Pair2<List<KParameterInfo>, Boolean>, Invocation>()

fun createKotlinPackageWithFlag(it: Class<*>) =
    ReflectionFactory.createInvocation(getOrCreateKClass(it), emptyList(), true, emptyList())

fun createKClass(it: Class<*>) = ComponentRegistry(it)

fun createClassReference(it: Class<*>) = KotlinPackage(it)

/**
 * The new* functions call the factories directly and skip every cache, so each call yields a fresh
 * object.
 */
fun newKClass(c: Class<*>) = createKClass(c)

fun newClassReference(c: Class<*>) = createClassReference(c)

fun newKotlinPackage(c: Class<*>) = createKotlinPackage(c)

fun newKotlinPackageWithFlag(c: Class<*>) = createKotlinPackageWithFlag(c)

fun newConcurrentMap(c: Class<*>) = createConcurrentMap(c)

/**
 * The cast is unchecked; it holds because kotlinClassCache entries come from createKClass for that
 * same Class.
 */
fun <T> getOrCreateKClass(jClass: Class<T>): ComponentRegistry<T> =
    kotlinClassCache.locate(jClass) as ComponentRegistry<T>

fun <T> getOrCreateClassReference(jClass: Class<T>): ClassContainer =
    reflectClassCache.locate(jClass)
