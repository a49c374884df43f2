// Stand-in for the preference key functions of datastore-preferences before 1.0.0 (booleanKey,
// intKey, longKey, stringKey), which the served 1.0.0 names booleanPreferencesKey and so on.
// Each hands on to the 1.0.0 function.
@file:JvmName("PreferencesKeysCompat")

package androidx.datastore.preferences.core

fun booleanKey(name: String): Preferences.Key<Boolean> = booleanPreferencesKey(name)

fun intKey(name: String): Preferences.Key<Int> = intPreferencesKey(name)

fun longKey(name: String): Preferences.Key<Long> = longPreferencesKey(name)

fun stringKey(name: String): Preferences.Key<String> = stringPreferencesKey(name)
