/*
 * Lazily builds one store the first time the delegated Context property is read, and returns that
 * same instance on every later read from any thread. The first reader takes the lock and switches
 * to the application context. It asks migrationsFactory for migrations and nests them, together
 * with the delegate itself and the scope, into the store. Later reads return the cached field
 * without locking.
 */
package app.datastore

import android.content.Context
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import fa.m_2
import q0.m1_2

class DataStoreDelegate(
    val name: String,
    private val corruptionHandler: Y0.t_2?,
    private val migrationsFactory: (Context) -> List<Any?>,
    private val scope: CoroutineScope
) {
    /**
     * Marked volatile so that the unlocked read in getValue sees a store only once it has been
     * fully assigned.
     */
    @Volatile
    private var cachedStore: t2.d_2? = null
    private val lock = Any()

    operator fun getValue(
        thisRef: Context,
        property: KProperty<*>
    ): t2.d_2 {
        return cachedStore ?: synchronized(lock) {
            // Checked again under the lock so that threads that raced past the first null check
            // don't build a second store.
            if (cachedStore == null) {
                val applicationContext = thisRef.applicationContext
                val migrations = migrationsFactory(applicationContext)
                cachedStore = t2.d_2(
                    t2.d_2(
                        p2.N_2(
                            r2.f_2(
                                m_2.a,
                                t2.i.q,
                                m1_2(
                                    C8.c_2(applicationContext, 26, this),
                                    3
                                )
                            ),
                            listOf(p2.e_2(migrations, null)),
                            corruptionHandler ?: Q5.e_2(26),
                            scope
                        )
                    )
                )
            }
            cachedStore!!
        }
    }
}
