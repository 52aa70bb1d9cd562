/*
 * Creates any requested ViewModel by handing its Java class to ViewModelCreator and ignores the
 * creation extras. A single object instance serves every request.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.util.ViewModelCreator
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
      ViewModelCreator.createViewModel(modelClass.java)
}
