package lorririx

import android.os.Bundle
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The form's navigation arguments: all three are read back, and a missing one is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LorriRixFragmentArgsTest {
    @Test
    fun readsTheThreeArgumentsAndRefusesAMissingOne() {
        val args = LorriRixFragmentArgs.fromBundle(bundleOf("itemType" to 1, "thingId" to 7L, "parentId" to 3L))
        assertEquals(LorriRixFragmentArgs(1, 7L, 3L), args)

        val missing = assertThrows(IllegalArgumentException::class.java) {
            LorriRixFragmentArgs.fromBundle(bundleOf("itemType" to 1, "thingId" to 7L))
        }
        assertEquals("Required argument \"parentId\" is missing and does not have an android:defaultValue", missing.message)
    }
}
