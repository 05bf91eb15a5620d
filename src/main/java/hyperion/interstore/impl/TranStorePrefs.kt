/*
 * Keeps string and byte values for one namespace in a Preferences DataStore, and tracks every key
 * saved through saveString in an observable list that is itself persisted in the same store. The
 * constructor first resolves the DataStore, then synchronously reads that list back from
 * Java-serialized bytes held under storageKey. Only after that does it attach a callback that
 * rewrites the whole list whenever entries are inserted or removed. Byte values are stored as
 * strings converted with the same charset in both directions.
 */
package hyperion.interstore.impl

import android.content.Context
import android.util.Log
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.transsion.security.aosp.hap.base.interstore.InterStoreStore
import app.crypto.Charsets
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class TranStorePrefs(context_: Context, namespace:String) : InterStoreStore {

    private val tag = "StorePrefs"
    // key under which the serialized list of stored keys is persisted
    private val storageKey = "1c1de458-c44b-11eb-8529-0242ac130003"

    /**
     * In-memory copy of the saved keys. saveString keeps it free of duplicates, and inserts or
     * removals trigger a rewrite of the persisted copy.
     */
    private val keys = ObservableArrayList<String>()

    companion object {
        // Constructor reference, so callers can build instances through a plain (Context, String)
        // function.
        val creator: (Context, String) -> TranStorePrefs = ::TranStorePrefs
    }


    /**
     * A corrupt file is replaced by empty preferences, which drops every value and the persisted
     * key list, so later loads return null.
     */
    private val Context.stringDataStore: DataStore<Preferences> by preferencesDataStore(
        name = namespace,
        corruptionHandler = ReplaceFileCorruptionHandler {
            Log.e(tag, "something went wrong!! preferences corrupted!")
            mutablePreferencesOf()
        }
    )

    /**
     * Must be initialized before the init block, because loadBytes there reads this field.
     */
    private val dataStore = context_.stringDataStore

    init {

        // Blocks the constructing thread until the key list has been read.
        runBlocking {
            val storeArray = loadBytes(storageKey)
            // Null when nothing has been saved yet, leaving keys empty.
            if (null != storeArray) {
                // I/O or class-resolution failures yield null, so keys starts empty instead of the
                // constructor throwing.
                val deSerialized = try {
                    val bi = ByteArrayInputStream(storeArray)
                    val si = ObjectInputStream(bi)
                    val tmp1 = si.readObject()
                    si.close()
                    bi.close()
                    tmp1
                } catch (ie: IOException) {
                    ie.printStackTrace()
                    null
                } catch (e: ClassNotFoundException) {
                    println("Class not found")
                    e.printStackTrace()
                    null
                }

                // Only an ArrayList is accepted; any other decoded object is ignored.
                when (deSerialized) {
                    is ArrayList<*> -> {
                        // Runs before the callback is attached, so loading does not write the list
                        // straight back.
                        keys.addAll(deSerialized as ArrayList<String>)
                    }
                    else -> {
                        // not handled
                    }
                }
            }
        }

        keys.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<String>>() {
            override fun onItemRangeRemoved(
                sender: ObservableList<String>?,
                positionStart: Int,
                itemCount: Int
            ) {
                // Serializes the whole current list, not just the removed range. It saves through
                // saveStringInner because saveString would add storageKey to keys and re-enter
                // this callback.
                runBlocking {
                    if (sender != null) {
                        val serialized = ArrayList(sender)
                        val storeArray = try {
                            val bo = ByteArrayOutputStream()
                            val so = ObjectOutputStream(bo)
                            so.writeObject(serialized)
                            val res = bo.toByteArray()
                            so.close()
                            bo.close()
                            res
                        } catch (ie: IOException) {
                            ie.printStackTrace()
                            null
                        }

                        if (null != storeArray)
                            // Uses the same charset that loadBytes reverses in the init block.
                            saveStringInner(storageKey, storeArray.toString(Charsets.latin1))
                    }
                }
            }

            // Moves and in-place changes are not persisted.
            override fun onItemRangeMoved(
                sender: ObservableList<String>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
            }

            override fun onItemRangeInserted(
                sender: ObservableList<String>?,
                positionStart: Int,
                itemCount: Int
            ) {
                // For example, saveString("a") on an empty list makes keys ["a"], and this writes
                // a serialized ArrayList ["a"] under storageKey.
                runBlocking {
                    if (sender != null) {
                        val serialized = ArrayList(sender)
                        val storeArray = try {
                            val bo = ByteArrayOutputStream()
                            val so = ObjectOutputStream(bo)
                            so.writeObject(serialized)
                            val res = bo.toByteArray()
                            so.close()
                            bo.close()
                            res
                        } catch (ie: IOException) {
                            ie.printStackTrace()
                            null
                        }

                        if (null != storeArray)
                            saveStringInner(storageKey, storeArray.toString(Charsets.latin1))
                    }
                }

            }

            override fun onItemRangeChanged(
                sender: ObservableList<String>?,
                positionStart: Int,
                itemCount: Int
            ) {
            }

            override fun onChanged(sender: ObservableList<String>?) {
            }
        })

    }

    /**
     * Returns a snapshot copy, so callers cannot alter the tracked list.
     */
    override suspend fun getKeys(): List<String> =
        keys.toList()

    override suspend fun loadString(key: String): String? {
        // Takes the first emission of the data flow, the current contents; null when the key is
        // absent.
        return dataStore.data.map { prefs ->
            prefs[stringPreferencesKey(key)]
        }.first()
    }

    override suspend fun loadBytes(key: String): ByteArray? {
        val str = loadString(key)
        if (null == str)
            return null
        return str.toByteArray(Charsets.latin1)
    }

    /**
     * Goes through saveString, so byte entries are also registered in keys.
     */
    override suspend fun writeBytes(key: String, bytes: ByteArray) =
        saveString(key, bytes.toString(Charsets.latin1))

    override suspend fun saveString(key: String, value: String) {
        // The value is written before the key is registered, so the persisted list changes only
        // after the value is stored. Saving an existing key overwrites the value and leaves keys
        // unchanged.
        saveStringInner(key, value)
        if(keys.indexOf(key) == -1)
            keys.add(key)
    }

    // writes the value without registering the key in the key list
    private suspend fun saveStringInner(key: String, value: String) {
        dataStore.edit { prefs ->
            prefs[stringPreferencesKey(key)] = value
        }
    }

}
