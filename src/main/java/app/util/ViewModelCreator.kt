/*
 * Creates ViewModels by reflection and grows char and int arrays. createViewModel calls a class's
 * no-argument constructor and wraps lookup, instantiation and access failures in a
 * RuntimeException that names the class. The two resize helpers never modify their input; each
 * returns a new array with the old contents at the front.
 */
package app.util

import androidx.lifecycle.ViewModel

object ViewModelCreator {
    /**
     * Creates a new ViewModel instance with the default constructor.
     *
     * @param dialogFragmentViewModel The Class of the ViewModel
     * @return The new ViewModel
     *
     * @throws RuntimeException If the ViewModel cannot be created
     */
    fun createViewModel(dialogFragmentViewModel: Class<*>): ViewModel {
        return try {
            val viewModelClass =
                dialogFragmentViewModel.getDeclaredConstructor().newInstance()
            // The cast happens inside try but is not among the caught exception types, so a class
            // that is not a ViewModel surfaces as ClassCastException.
            viewModelClass as ViewModel
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $dialogFragmentViewModel", e)

        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $dialogFragmentViewModel", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $dialogFragmentViewModel", e)
        }
    }


    fun resizeCharArray(original: CharArray?, additionalSize: Int): CharArray {
        if (original == null) {
            return CharArray(additionalSize)
        }

        val newSize = original.size + additionalSize
        val newArray = CharArray(newSize)
        System.arraycopy(original, 0, newArray, 0, original.size)

        return newArray
    }

    /**
     * Same rule as resizeCharArray, with the added slots zero.
     */
    fun resizeIntArray(original: IntArray?, additionalSize: Int): IntArray {
        if (original == null) {
            return IntArray(additionalSize)
        }

        val newSize = original.size + additionalSize
        val newArray = IntArray(newSize)
        System.arraycopy(original, 0, newArray, 0, original.size)

        return newArray
    }

}
