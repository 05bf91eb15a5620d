/*
 * Stores and reads single typed values in one preferences DataStore file named "transsion", which
 * every caller in the process shares. input picks the key type from the runtime class of the value
 * it writes. output and outputNullable read one snapshot and pick the key type from the runtime
 * class of the default, so a reader must pass a default of the same type that was written.
 */
package com.transsion.baselib.utils

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object DataStoreUtil {

    /**
     * The delegate yields one DataStore per process for this file. If the file cannot be read as
     * preferences, it is replaced with an empty set and the recovery is logged, so stored values
     * are lost rather than reads failing.
     */
    private val Context.mDataStore: DataStore<Preferences> by preferencesDataStore(
        name = "transsion",
        corruptionHandler = ReplaceFileCorruptionHandler(
            produceNewData = {
                Log.e(BaseLibConfig.logger.tag, "datastore error recover")
                emptyPreferences()
            }
        )
    )

    @JvmStatic
    suspend fun input(context: Context, key: String, value: Any) {
        // edit applies the change in one transaction and suspends until it is written to disk.
        context.mDataStore.edit {
            // Only these six types are accepted; any other value, such as a List, throws before
            // anything is written.
            when (value) {
                is String -> it[stringPreferencesKey(key)] = value
                is Boolean -> it[booleanPreferencesKey(key)] = value
                is Int -> it[intPreferencesKey(key)] = value
                is Long -> it[longPreferencesKey(key)] = value
                is Float -> it[floatPreferencesKey(key)] = value
                is Double -> it[doublePreferencesKey(key)] = value
                else -> throw IllegalArgumentException("Type not supported: $value")
            }
        }
    }

    suspend fun <T> output(context: Context, key: String, default: T): T {
        // The result is held outside the lambda because map only transforms the flow; first()
        // collects one emission, which runs the lambda.
        var value: Any? = default
        // Reads only the current snapshot of the preferences.
        context.mDataStore.data.map {
            // For example, output(ctx, "count", 0) takes the Int branch and returns 0 when the key
            // is absent.
            value = when (default) {
                is String -> it[stringPreferencesKey(key)] ?: default
                is Boolean -> it[booleanPreferencesKey(key)] ?: default
                is Int -> it[intPreferencesKey(key)] ?: default
                is Long -> it[longPreferencesKey(key)] ?: default
                is Float -> it[floatPreferencesKey(key)] ?: default
                is Double -> it[doublePreferencesKey(key)] ?: default
                else -> throw IllegalArgumentException("Type not supported: $key")
            }
        }.first()
        // The cast is unchecked, so T must match the default's type.
        return value as T
    }

    suspend fun outputNullable(app: Application, key: String, default: Any?): Any? {
        var value: Any? = default
        // Reads only the current snapshot of the preferences.
        app.mDataStore.data.map {
            // Unlike output, an absent key yields null instead of the default, and a null default
            // reaches else and throws.
            value = when (default) {
                is String -> it[stringPreferencesKey(key)]
                is Boolean -> it[booleanPreferencesKey(key)]
                is Int -> it[intPreferencesKey(key)]
                is Long -> it[longPreferencesKey(key)]
                is Float -> it[floatPreferencesKey(key)]
                is Double -> it[doublePreferencesKey(key)]
                else -> throw IllegalArgumentException("Type not supported: $key")
            }
        }.first()
        return value
    }
}
