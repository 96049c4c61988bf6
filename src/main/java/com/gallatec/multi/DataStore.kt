package com.gallatec.multi

import com.gallatec.multi.Interface.IMultiData
import com.gallatec.multi.Interface.MultiConstants
import com.store.multi.PrefsHelper

/**
 * Gives each conf interface its table: the implementation class from MultiConstants (else the
 * interface name plus "Imp"), made once, loaded from the store, then kept.
 */
class DataStore private constructor() {
    private val confs = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getConf(clazz: Class<T>): T = synchronized(confs) {
        confs.getOrPut(clazz) {
            val impl = MultiConstants.CLASSES[clazz] as Class<*>? ?: PrefsHelper.getImplClass(clazz)
                ?: throw IllegalArgumentException("no table for $clazz")
            val conf = impl.getDeclaredConstructor().newInstance()
            (conf as IMultiData).loadMulti(true)
            conf
        } as T
    }

    /** Writes obj's values into clazz's table. */
    @Suppress("UNCHECKED_CAST")
    fun <T> put(clazz: Class<T>, obj: T) {
        (getConf(clazz) as com.gallatec.multi.Interface.IMultiClassData<T>).saveByObj(obj)
    }

    companion object {
        @JvmField
        val INSTANCE = DataStore()

        @JvmField
        val instance = INSTANCE

        @JvmStatic
        fun <T> get(clazz: Class<T>): T = INSTANCE.getConf(clazz)
    }
}
